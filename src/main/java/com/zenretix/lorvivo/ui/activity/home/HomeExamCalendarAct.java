/*
 * Activity that lists exam calendar entries for the stored default course and province, with
 * pull-to-refresh. initData sets up the load service and then initCourseData, which checks the
 * course id, sets the title and location label, and sends the first request. loadExamCalendar
 * builds the request map and hands it to CoursePresenter2, which answers through showExamCalendar
 * or showHomeError. Choosing a city in the location popup stores it and posts an UPDATE_LOCATION
 * event; the Event handler then refreshes the label and reloads. ExamCalendarAdapter draws each
 * entry, and tapping an entry's notice copies its link to the clipboard.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.MessageDialogPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeExamCalendarAct extends BaseActivity<CoursePresenter2> implements CourseHomeView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.layout_cut_course)
    LinearLayout layout_cut_course;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Stays -1 until initCourseData reads the default course; loadExamCalendar sends whatever
     * value it holds.
     */
    private int courseId = -1;
    private ChooseLocationPop locationPop;

    private ExamCalendarAdapter adapter;

    /**
     * The layout manager is set and the adapter bound to the list only on first use; later calls
     * return the same adapter.
     */
    private ExamCalendarAdapter getExamAdapter() {
        if (adapter == null) {
            adapter = new ExamCalendarAdapter(null);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            adapter.bindToRecyclerView(rvList);
        }
        return adapter;
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.img_finish,R.id.tv_location, R.id.layout_cut_course})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_location:
                showLocationPopup();
                break;
            case R.id.layout_cut_course:
                // The same flag is set before opening the location popup as well.
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE",true);
                startActivity(new Intent(activity,
                        ProfessionChoiceActivity.class));
                break;
        }
    }

    /**
     * Only UPDATE_LOCATION is handled; it is posted by onCityChosen just after the new city is
     * stored, and runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "UPDATE_LOCATION"://更新地址
                CityLocalBean ht = LocalDataUtils.getInstance().getDefaultCity();
                tv_location.setText(ht.getName());
                loadExamCalendar();
                break;
        }
    }


    @Override
    public void showHomeError(String msg, int code) {
        finishRefreshing(smartRefresh);
        // Codes 2000 and 102 show the empty view; any other code shows the error view.
        if (code == 2000 || code == 102) {
            showEmptyView();
        } else {
            showError();
        }
    }

    @Override
    public void showExamCalendar(List<HomeExamCalendar> calendarList) {
        finishRefreshing(smartRefresh);
        // A null or empty list is passed on as code 102, so an empty result shows the empty view
        // rather than the error view.
        if (!StringUtils.isListEmpty(calendarList)) {
            getExamAdapter().setNewData(calendarList);
        } else {
            showHomeError("", 102);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        // The load service is set up on the refresh layout before initCourseData, which may call
        // showEmptyView at once.
        initLoadService(smartRefresh);
        initCourseData();
    }

    private void loadExamCalendar() {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", "" + courseId);
        // The default city id is sent as the province; with no default city the value "20" is
        // sent, and a city with id 5 sends "5".
        map.put("province_id", LocalDataUtils.getInstance().getDefaultCity() != null ? "" + LocalDataUtils.getInstance().getDefaultCity().getId() : "20");
        // dlId is added only when it is not "0".
        if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
            map.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        }
        ((CoursePresenter2) presenter).loadExamCalendar(RequestParams.build(map));
    }


    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    private void initLocation() {
        CityLocalBean ht = LocalDataUtils.getInstance().getDefaultCity();
        // Without a stored city the user is asked to pick one; otherwise its name is shown.
        if (ht == null) {//为空时显示定位弹框
            showLocationPopup();
        } else {
            tv_location.setText(ht.getName());
        }
    }

    private void initCourseData() {
        courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        // An id rejected by CustomUtils.CourseIdIsOk shows the empty view and returns before any
        // request is sent or a refresh listener is set.
        if (!CustomUtils.CourseIdIsOk(courseId)) {
            showEmptyView();
            return;
        }
        // For course id 491 the title shows the default major's name instead of the course name.
        if (courseId == 491) {
            tv_title.setText(LocalDataUtils.getInstance().getDeftMajor().getName());
        } else {
            tv_title.setText(LocalDataUtils.getInstance().getDeftCourse().getName());
        }
        initLocation();
        loadExamCalendar();
        // Only pull-to-refresh is enabled, and it reruns the same request with the current course
        // and city.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadExamCalendar();
            }
        });
    }

    /**
     * Dismisses the popup, saves the city as the default, then broadcasts the change; this
     * activity's Event handler does the label update and reload.
     */
    private void onCityChosen(View view, CityLocalBean bean) {
        locationPop.dismiss();
        LocalDataUtils.getInstance().setDefaultCity(bean);
        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
    }

    private void showLocationPopup() {
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE",true);
        // A new popup is built on each call. onCityChosen calls dismiss() on this field, so it always
        // refers to the most recently shown popup.
        locationPop = new ChooseLocationPop(activity, new ArrayList<>(), (view, bean) -> {
            onCityChosen(view, bean);
        });
        // Sets a 600 ms animation duration before the popup is shown.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(locationPop).show();
    }

    /**
     * Fills each exam row from a HomeExamCalendar, with the six text fields mapped one to one.
     */
    class ExamCalendarAdapter extends BaseListAdapter<HomeExamCalendar> {

        public ExamCalendarAdapter(@Nullable List<HomeExamCalendar> data) {
            super(R.layout.item_exam, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeExamCalendar exam) {
            TextView tv_exam_calendar_text = (TextView) helper.getView(R.id.tv_exam_calendar_text);
            TextView tv_exam_signup_time = (TextView) helper.getView(R.id.tv_exam_signup_time);
            TextView tv_exam_print_time = (TextView) helper.getView(R.id.tv_exam_print_time);
            TextView tv_exam_score_time = (TextView) helper.getView(R.id.tv_exam_score_time);
            TextView tv_exam_certificate_time = (TextView) helper.getView(R.id.tv_exam_certificate_time);
            TextView tv_exam_notice = (TextView) helper.getView(R.id.tv_exam_notice);

            tv_exam_calendar_text.setText(exam.getExam_time_str());
            tv_exam_signup_time.setText(exam.getRegistration_time());
            tv_exam_print_time.setText(exam.getPrint_time());
            tv_exam_score_time.setText(exam.getCheck_mark_time());
            tv_exam_certificate_time.setText(exam.getReceive_course_time());
            // An empty notice URL shows as blank text.
            tv_exam_notice.setText(StringUtils.isEmpty(exam.getNotice_url()) ? "" : exam.getNotice_url());
            tv_exam_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no URL a toast is shown; otherwise the URL is copied to the clipboard
                    // and a dialog asks the user to paste it into a browser.
                    if (StringUtils.isEmpty(exam.getNotice_url())) {
                        StringUtils.showToast("暂无报名信息");
                    } else {
                        //获取剪贴板管理器，并把链接复制进去
                        ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(exam.getNotice_url());
                        //弹窗提示
                        MessageDialogPop popup = new MessageDialogPop(mContext, 3, "请粘贴到手机浏览器内访问");
                        new XPopup.Builder(mContext)
                                .asCustom(popup).show();
                    }
                }
            });
        }
    }

}
