/*
 * Shows a paged list of news items for the locally stored default course, where pull-to-refresh
 * reloads page 1 and load-more asks for the next page. initData reads the course, wires the
 * refresh listener and adapter, then starts the first load. loadNews sends the request to
 * CoursePresenter, whose results come back through showNewsList or showNewsError. Both callbacks
 * read the shared pageIndex to decide between replacing and appending, and between keeping the
 * list and showing a full-page state. The header buttons open the chapter screen in one of two
 * modes, or the multimedia screen once the user is logged in.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.news.NewsAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.question.Chapterweight;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class StudentMustSeeActivity extends BaseActivity<CoursePresenter> implements CourseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    /**
     * Page number sent with every request; the callbacks treat 1 as a fresh list and anything
     * higher as an appended page.
     */
    private int pageIndex = 1;

    private Course course;
    private NewsAdapter newsAdapter;

    @Override
    protected void onRetry() {
        super.onRetry();
        showLoading();
        // Going back to page 1 makes the next successful response replace the adapter contents
        // instead of appending to them.
        pageIndex = 1;
        loadNews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        tvTitle.setText(R.string.home_content_candidates_must_see);
        // When this is null, loadNews returns before calling the presenter, so neither result
        // callback runs.
        course = LocalDataUtils.getInstance().getDeftCourse();
        initLoadService(smartRefresh);
        rvNews.setFocusable(false);
        //下拉刷新、上拉加载
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadNews();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 the next load-more asks for page
                // 2 and showNewsList appends the result.
                pageIndex++;
                loadNews();
            }
        });
        newsAdapter = new NewsAdapter(R.layout.item_student_must_see, new ArrayList<>());
        rvNews.setLayoutManager(new LinearLayoutManager(activity));
        rvNews.setAdapter(newsAdapter);
        loadNews();
    }


    public void loadNews() {
        HashMap<String, String> map = new HashMap<>();
        // The map is built first but discarded here when there is no course, so no request is
        // sent.
        if (course == null)
            return;
        map.put("courseId", course.getId() + "");
        map.put("pageIndex", pageIndex + "");
        map.put("dlId", StaticUtils.getDaiLiID());
        presenter.loadNews(RequestParams.build(map));
    }


    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to UMShareAPI, which needs it to finish its own
        // flows that return to this activity.
        UMShareAPI.get(this)
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_must_see_activity;
    }


    @OnClick({R.id.img_finish, R.id.index_ksdg, R.id.index_zjqz, R.id.index_lc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.index_ksdg:
                if (course != null) {
                    // Both chapter buttons open the same screen with the same course and differ
                    // only in the Weightoutline extra: 1 here, 2 for index_zjqz.
                    startActivity(new Intent(this, com.zenretix.lorvivo.ui.activity.question.Chapterweight.class)
                            .putExtra("chaCourse", course).putExtra("Weightoutline", 1));
                }
                break;
            case R.id.index_zjqz:
                if (course != null) {
                    startActivity(new Intent(this, com.zenretix.lorvivo.ui.activity.question.Chapterweight.class)
                            .putExtra("chaCourse", course).putExtra("Weightoutline", 2));
                }
                break;
            case R.id.index_lc:

                //未登录的情况
                if (!HaoOuBaUtils.isLogin()){
                    // Request code 10 is not handled separately in onActivityResult, so after
                    // login returns the user has to tap the button again.
                    startActivityForResult(new Intent(this, LoginActivity.class)
                            .putExtra(getString(R.string.INTENT_LOGIN_RETURN), getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
                    return;
                }


                if(course!=null)
                    startActivity(new Intent(this, HomeMultimediaAct.class)
                            .putExtra("chaCourse", course));
                break;
            default:
                break;
        }
    }


    @Override
    public void showNewsError(String error, int msgResId) {
        finishRefreshing(smartRefresh);
        // A failed later page leaves the rows already shown untouched; only a failed first page
        // replaces the content with a full-page state.
        if ((pageIndex > 1)) {//上拉
            return;
        } else {//下拉
            // A msgResId of 2000 leads to the empty view, and any other code leads to the error
            // view.
            if (msgResId == 2000) {
                showEmptyView();
            } else {
                showError();
            }
        }
    }
    @Override
    public void showNewsList(List<AppNews> appNewsList) {
        // pageIndex still holds the page that was requested: page 1 goes through setNewData, later
        // pages through addData.
        if (pageIndex == 1) {
            newsAdapter.setNewData(appNewsList);
        } else {
            newsAdapter.addData(appNewsList);
        }
        // The success state is shown only after the adapter has its data, and the refresh or
        // load-more indicator is closed after that.
        showSuccess();
        finishRefreshing(smartRefresh);
    }


}
