/*
 * Shows the signed-in user's bought courses in a pull-to-refresh list, asking CoursePresenter2 for
 * them and getting results back through the CourseHomeView callbacks. Every trigger, whether first
 * display, pull-down, retry or one of the two bus events, goes through loadMyCourses, which checks
 * network and login before calling the presenter. The presenter then answers with showMyCourses or
 * showVideoHistoryError, and each of those, like the early exit, stops the refresh header and
 * picks the content, empty or error page.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.ui.activity.study.StudyLiveActivity;
import com.zenretix.lorvivo.ui.adapter.study.MineCourseNewAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程
 * The "my courses" tab of CourseFragment, ZkCourseFragment and the home MainActivity: one card per
 * bought course. It reloads on pull-down, on "ISlOGIN" and on "REFRESH_MY_COURSE".
 */
public class MyCourseFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {

    private TwinklingRefreshLayout srlMyCourse;
    private RecyclerView rvCourse;
    private MineCourseNewAdapter courseAdapter;

    /**
     * Must contain srl_my_course and rv_course, which initView looks up in rootView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        // The presenter holds this fragment as its view and answers through showMyCourses or
        // showVideoHistoryError.
        return new CoursePresenter2(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        srlMyCourse = (TwinklingRefreshLayout) rootView.findViewById(R.id.srl_my_course);
        rvCourse = (RecyclerView) rootView.findViewById(R.id.rv_course);
        rvCourse.setLayoutManager(new LinearLayoutManager(activity));
        // Registered on the list, inside the refresh layout, so a pull still works on the error
        // and no-course pages.
        initLoadService(rvCourse);
        // Load-more is off: the request carries no paging, so the whole list arrives at once and
        // only the pull-down header is active.
        srlMyCourse.setEnableLoadmore(false);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.drawable.pull_to_refresh);
        srlMyCourse.setHeaderView(sinaRefreshView);
        srlMyCourse.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadMyCourses();
            }
        });
    }

    /**
     * Courses load on first visible display.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadMyCourses();
    }

    @Override
    protected void onRetry() {
        // Goes through the same network and login checks as a pull-down.
        loadMyCourses();
    }

    private void loadMyCourses() {
        // Offline or logged out, no request is made.
        if (!CustomUtils.isNetWorkConnected(activity) || !HaoOuBaUtils.isLogin()) {
            // The header is stopped here too, since no presenter callback will come to stop it.
            srlMyCourse.finishRefreshing();
            showErrorView();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a string.
        params.put("userId", "" + HaoOuBaUtils.getUserId());
        mPresenter.loadMyCourses(RequestParams.build(params));
    }

    @Override
    public void showMyCourses(List<MyCourseRsBean.VBean> response) {
        // Stopped before the empty check, so an empty result also ends the pull animation.
        srlMyCourse.finishRefreshing();
        // An empty list shows the empty page instead of an empty adapter.
        if (StringUtils.isListEmpty(response)) {
            showEmptyView();
            return;
        }
        showContentView();
        // A new adapter is built on every load, replacing the old one and its data.
        courseAdapter = new MineCourseNewAdapter(response);
        // The live shortcut opens the course's live classes, with the other courses to switch to.
        courseAdapter.setLiveClickListener(position -> {
            // Reads the field at tap time, so after a reload it uses the adapter now on screen,
            // and position indexes that adapter's data.
            MyCourseRsBean.VBean item = courseAdapter.getData().get(position);
            startActivity(new Intent(activity, StudyLiveActivity.class)
                    .putExtra("itemsId", item.getItemsId())
                    .putExtra("itemsName", item.getKcname())
                    .putExtra("courses", (Serializable) courseAdapter.getData()));
        });
        rvCourse.setAdapter(courseAdapter);
    }

    /**
     * The presenter reports a failed course list here. 2000 means the user has no course.
     */
    @Override
    public void showVideoHistoryError(String msg, int code) {
        srlMyCourse.finishRefreshing();
        if (code == 2000) {
            showEmptyView();
        } else {
            showErrorView();
        }
    }

    /**
     * Delivered on the main thread, so loadMyCourses can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Guards the switch below, which throws a NullPointerException on a null string.
        if (messageEvent.getEventType() == null) {
            return;
        }
        switch (messageEvent.getEventType()) {
            case "ISlOGIN":
            case "REFRESH_MY_COURSE":
                loadMyCourses();
                break;
            default:
                break;
        }
    }
}
