/*
 * Shows a signed-in user's learning home tab: enrolled courses, study statistics, course materials
 * and the last watched video, plus entry points to the question bank, study report, customer
 * service, city choice and course switching. Loading starts from lazyLoad, onRetry,
 * pull-to-refresh or EventBus events and always runs through loadMyCourses, which fetches
 * statistics directly over Retrofit and asks the presenter for the course list. Results come back
 * through the CourseHomeView methods below. showMyCourses builds the list, stores the enrolled
 * item ids and only then requests watch history, so the adapter exists before the last video id
 * arrives. State shared across calls is the course adapter, the lazily built material adapter, the
 * location popup and a one-shot login-prompt flag.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.kingja.loadsir.core.Transport;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.taltevan.base.loadsir.GoStudyCallback;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.StudyRecordApi;
import com.zenretix.lorvivo.api.TeachApi;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.course.adapter.CourseMaterialAdapter;
import com.zenretix.lorvivo.ui.adapter.study.MineCourseNewAdapter;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.live.ZkCurriculumActivity;
import com.zenretix.lorvivo.ui.activity.webview.YkyWebActivity;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.ui.dialog.MessageDialogPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.widget.other.PercentLemon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习
 *
 */
public class StudyFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {

    /**
     * Ring that shows the answer correct rate as a percentage, animated by showLearnRecord.
     */
    @BindView(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_customer)
    ImageView iv_home_customer;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.rv_course_material)
    RecyclerView rv_course_material;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.ll_course)
    RelativeLayout ll_course;
    @BindView(R.id.ll_material)
    RelativeLayout ll_material;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.tv_home_cut_course)
    TextView tvHomeCutCourse;
    @BindView(R.id.ll_learn_record_bottom)
    LinearLayout ll_learn_record_bottom;
    @BindView(R.id.learn_record_video_name)
    TextView learn_record_video_name;
    @BindView(R.id.layout_home_cut_course)
    LinearLayout layout_home_cut_course;
    @BindView(R.id.tv_study_day)
    TextView tv_study_day;
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    @BindView(R.id.tv_study_tk)
    TextView tv_study_tk;
    @BindView(R.id.tv_study_tj_tmpty)
    TextView tv_study_tj_tmpty;
    @BindView(R.id.rl_tj)
    RelativeLayout rl_tj;
    @BindView(R.id.iv_study_report)
    ImageView iv_study_report;
    @BindView(R.id.iv_question_bank)
    ImageView iv_question_bank;
    /**
     * Pull-to-refresh container; its spinner is stopped either by showMyCourses or by the 3-second
     * timer in initRefreshLayout, whichever comes first.
     */
    @BindView(R.id.srl_my_course)
    TwinklingRefreshLayout srlMyCourse;
    /**
     * Rebuilt on every non-empty course list, so it stays null until the first list arrives;
     * showWatchHistory checks for that null.
     */
    private MineCourseNewAdapter courseAdapter;
    /**
     * Created on first use by getMaterialAdapter and reused afterwards.
     */
    private CourseMaterialAdapter materialAdapter;

    /**
     * Kept in a field so the city click listener can dismiss the popup it belongs to; replaced
     * each time the picker opens.
     */
    private ChooseLocationPop locationPop;

    /**
     * Entry point for every reload. It shows the loading view first; when offline or logged out it
     * switches to the error view with the empty-statistics hint and sends no request. Otherwise
     * the statistics request and the course request run side by side and update the screen
     * independently.
     */
    private void loadMyCourses() {
        showLoadingView();
        if (!CustomUtils.isNetWorkConnected(getActivity()) || !HaoOuBaUtils.isLogin()) {
            showErrorView();
            tv_study_tj_tmpty.setVisibility(View.VISIBLE);
        } else {
            loadLearnRecord();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", "" + HaoOuBaUtils.getUserId());
            mPresenter.loadMyCourses(RequestParams.build(params));
        }
    }

    /**
     * Requests course materials for the current user together with the dlId value taken from
     * getProxyId.
     */
    private void loadProxyCourses() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "" + HaoOuBaUtils.getUserId());
        params.put("dlId", HaoOuBaUtils.getProxyId());
        mPresenter.loadCourseMaterials(RequestParams.build(params));
    }

    /**
     * Fetches study statistics straight from StudyRecordApi rather than through the presenter.
     * handleResult unwraps the response into the VBean that onSuccess receives. A failure only
     * shows a toast, so the figures already on screen stay as they were.
     */
    private void loadLearnRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        RetrofitClient.createRetrofit(1)
                .create(StudyRecordApi.class)
                .getLearnRecord(RequestParams.build(params))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<LearnRecordRsBean.VBean>() {
                    @Override
                    protected void onSuccess(LearnRecordRsBean.VBean response) {
                        // Any exception while binding the figures becomes a toast with its
                        // message, so it does not escape the subscriber.
                        try {
                            if (response == null || "".equals(response)) {
                                tv_study_tj_tmpty.setVisibility(View.VISIBLE);
                            } else {
                                showLearnRecord(response);
                            }
                        } catch (Exception e) {
                            showToast("异常：" + e.getMessage());
                            e.printStackTrace();
                        }


                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Without stored user info the resume bar is hidden and no history request is sent.
     */
    private void loadVideoHistory() {
        if (HaoOuBaUtils.getUserInfo() == null) {
            this.ll_learn_record_bottom.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", HaoOuBaUtils.getUserId());
        mPresenter.loadWatchHistory(RequestParams.build(params));

    }

    /**
     * With no saved city, the picker opens immediately. A choice there is saved and announced as
     * UPDATE_LOCATION, and Event then fills the label.
     */
    private void initLocation() {
        CityLocalBean defaultCity = LocalDataUtils.getInstance().getDefaultCity();
        if (defaultCity == null) {
            // 显示选择城市
            showLocationPicker();
        } else {
            tvHomeLocation.setText(defaultCity.getName());
        }
    }

    /**
     * Three outcomes. A null record zeroes every figure and shows the empty hint. A record whose
     * four values are all zero shows only the hint and leaves the text views untouched. Anything
     * else fills the figures and hides the hint. Example: day 3, time "0", answers 0, rate 0
     * counts as data. The time check is a string compare, so "0.0" also counts as data.
     */
    private void showLearnRecord(LearnRecordRsBean.VBean response) {
        if (response == null) {
            tv_study_day.setText("0");
            tv_study_time.setText("0");
            tv_study_tk.setText("0");
            inte_percentlemon.animatToPercent(0, "%");
            tv_study_tj_tmpty.setVisibility(View.VISIBLE);
        } else if (response.getContinousDay() == 0 && response.getWholeTimeStr().equals("0")
                && response.getTotalAnswerNum() == 0 && response.getCorrectRate() == 0) {
            tv_study_tj_tmpty.setVisibility(View.VISIBLE);
        } else {
            tv_study_day.setText("" + response.getContinousDay());
            tv_study_time.setText(response.getWholeTimeStr());
            tv_study_tk.setText(String.valueOf(response.getTotalAnswerNum()));
            inte_percentlemon.animatToPercent(response.getCorrectRate(), "%");
            tv_study_tj_tmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Configures pull-down refresh only: load-more and over-scroll are off, and the header is a
     * SinaRefreshView with a custom arrow.
     */
    private void initRefreshLayout() {
        srlMyCourse.setEnableLoadmore(false);
        srlMyCourse.setEnableOverScroll(false);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.drawable.pull_to_refresh);
        srlMyCourse.setHeaderView(sinaRefreshView);
        srlMyCourse.setOnRefreshListener(new RefreshListenerAdapter() {

            private void finishRefresh() {
                // Checks the bound view for null because the delayed call can fire after the view
                // has been cleared.
                if (srlMyCourse != null) srlMyCourse.finishRefreshing();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 执行刷新操作
                loadMyCourses();
                // Stops the spinner after 3 seconds even if the course request never answers.
                new Handler().postDelayed(() -> finishRefresh(), 3000);
            }
        });
    }

    /**
     * Also runs again on the ISlOGIN event, so it re-applies the refresh setup, the title, the
     * location check and the logo listener each time.
     */
    private void initViews() {
        initRefreshLayout();
        // Title rule: no default course shows the no-certificate text; a hot course with a zk
        // major shows the major's name; otherwise it shows the default course's name.
        if (null == LocalDataUtils.getInstance().getDeftCourse()) {
            tvHomeTitle.setText("暂无证书");
        } else {
            if (LocalDataUtils.getInstance().isHotCourseAndZkMajor()) {
                tvHomeTitle.setText(LocalDataUtils.getInstance().getDeftMajor().getName());
            } else {
                tvHomeTitle.setText(LocalDataUtils.getInstance().getDeftCourse().getName());
            }
        }

        initLocation();
        // Starting value for the ring; showLearnRecord later animates it to the real rate or to 0.
        inte_percentlemon.animatToPercent(60, "%");
        // Starts disabled, so Android does not deliver clicks to the listener below while it stays
        // that way.
        ivHomeLogo.setEnabled(false);

        ivHomeLogo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // Fetches an access token; on success the token from getMsg, the fixed launch
                // parameters and the current screen size open YkyWebActivity. A failure is only
                // logged.
                RetrofitClient.createRetrofit(1)
                        .create(TeachApi.class)
                        .getYkyAccessToken()
                        .compose(RxResultUtils.handleStringResult())
                        .subscribeWith(new CommonSubscriber<BaseResponseData<String>>() {
                            @Override
                            protected void onSuccess(BaseResponseData<String> response) {
                                // appId、appKey、ag、vid、device
                                YkyWebActivity.start(getActivity(), response.getMsg(),
                                        "YOUR_APP_ID",
                                        "YOUR_APP_KEY",
                                        "9085",
                                        "55aee9959bf24460f427e9cab6066e03_5",
                                        "app",
                                        0, DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getActivity()));

                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                Log.e("getYkYAccessToken", errorMsg + code);
                            }
                        });

            }
        });
    }

    /**
     * Does nothing unless CustomUtils.isFastClick() returns true. Integer.valueOf throws
     * NumberFormatException if the stored sub-course id is not numeric. "from" is 2 here, unlike
     * the 1 and 4 used by startCourseVideo.
     */
    private void openVideoHistory(UserVideoHistoryWatchInfo info, View view) {
        if (!CustomUtils.isFastClick()) return;

        startActivity(new Intent(getActivity(), MyCourseVideoActivity.class)
                .putExtra("subCourse", new Course(Integer.valueOf(info.getSubCourseId())))
                .putExtra("itemId", info.getItemsId())
                .putExtra("lastVideoId", info.getVideoId())
                .putExtra("from", 2)
                .putExtra("Type", info.getMateriaProper())
        );


    }

    /**
     * Sets the same TOUCH_FINISH_TYPE preference as course switching, then opens an empty city
     * list that drops in from the top. A pick dismisses the popup, saves the city and posts
     * UPDATE_LOCATION.
     */
    private void showLocationPicker() {
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
        locationPop = new ChooseLocationPop(getActivity(), new ArrayList<>(), new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View view, CityLocalBean cityLocalBean) {
                locationPop.dismiss();
                LocalDataUtils.getInstance().setDefaultCity(cityLocalBean);
                EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
            }
        });
        // This is a static XPopup setting, so popups shown later also use 600 ms.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(getActivity())
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(locationPop)
                .show();

    }

    /**
     * Used for an empty course list and for history error code 2000; it swaps the content of
     * ll_course, the view that initView registered with loadService.
     */
    private void showNoCourse() {
        // The transport must be set before showCallback, so the button listener is attached when
        // the go-study layout appears.
        loadService.setCallBack(GoStudyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.rtv_go_study).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The go-study layout is the no-course screen. Its button asks for
                        // more courses to be selected.
                        EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE"));
                    }
                });
            }
        });
        loadService.showCallback(GoStudyCallback.class);
    }

    /**
     * Picks the sub-course to open. With materaiProper it scans every course for materiaProper "4"
     * and takes that course's first child; the last match wins. Example: [A type "2", B type "4"
     * with children x, y] gives x with type "4". Otherwise it takes the first course's first child
     * when one exists. When nothing matches, it sends id 0, an empty name and an empty type. The
     * activity starts for request code 10 with "from" set to 4 or 1.
     */
    private void startCourseVideo(MyCourseRsBean.VBean item, boolean materaiProper) {
        List<MyCourseRsBean.VBean.CoursesBean> child = item.getCourses();
        Integer subCourseId = 0;
        String subCourseName = "";
        String Type = "";
        if (materaiProper) {
            for (MyCourseRsBean.VBean.CoursesBean coursesBean : child) {
                if (coursesBean.getMateriaProper().equals("4")) {
                    subCourseId = coursesBean.getChildrens().get(0).getId();
                    subCourseName = coursesBean.getChildrens().get(0).getName();
                    Type = "4";
                }
            }
        } else if (child != null && child.size() > 0 && child.get(0).getChildrens() != null && child.get(0).getChildrens().size() > 0) {
            subCourseId = child.get(0).getChildrens().get(0).getId();
            subCourseName = child.get(0).getChildrens().get(0).getName();
            Type = child.get(0).getMateriaProper();

        }

        activity.startActivityForResult(
                new Intent(activity, MyCourseVideoActivity.class)
                        .putExtra("subCourse", new Course(subCourseId, subCourseName))
                        .putExtra("Type", Type)
                        .putExtra("itemId", item.getItemsId())
                        .putExtra("item", item)
                        .putExtra("from", materaiProper ? 4 : 1), 10);
    }

    /**
     * One ButterKnife handler for eight view ids; tv_tj, iv_study_report and rl_tj all open the
     * study report.
     */
    @OnClick({R.id.iv_question_bank, R.id.rl_tj, R.id.iv_home_customer, R.id.iv_study_report, R.id.tv_home_location, R.id.layout_home_cut_course, R.id.tv_tj, R.id.tv_home_cut_course})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.iv_home_customer:
                new XPopup.Builder(activity).asCustom(new CustomerServicePop(activity)).show();
                break;
            case R.id.tv_home_location:
                showLocationPicker();
                break;
            case R.id.tv_tj:
            case R.id.iv_study_report:
            case R.id.rl_tj:
                startActivity(new Intent(this.getActivity(), StudyReportAct.class));
                break;
            //刷题
            case R.id.iv_question_bank:
                // Without a default course it asks the user to choose a certificate again and does
                // not navigate.
                if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                    showToast("请重新选择证书");
                    return;
                }
                // Course id 491 first shows a major-selection popup; the question bank opens only
                // from its onSelected callback.
                if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                    ZkSelectMajorPop zkSelectMajorPop = new ZkSelectMajorPop(activity);
                    zkSelectMajorPop.setOnChiocedListener(new ZkSelectMajorPop.OnMajorSelectedListener() {
                        @Override
                        public void onSelected() {
                            startActivity(new Intent(activity, StudyQuestionBankAct.class));
                        }
                    });
                    new XPopup.Builder(activity).asCustom(zkSelectMajorPop).show();
                } else {
                    startActivity(new Intent(activity, StudyQuestionBankAct.class));
                }
                break;
            case R.id.layout_home_cut_course:
            case R.id.tv_home_cut_course:
                // 切换课程
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
        }
    }


    /**
     * Handled on the main thread because each case touches views. Unknown event types fall through
     * the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "UPDATE_LOCATION":
                CityLocalBean defaultCity = LocalDataUtils.getInstance().getDefaultCity();
                tvHomeLocation.setText(defaultCity.getName());
                break;
            // After login the header is rebuilt and the full load runs again.
            case "ISlOGIN":
                initViews();
                loadMyCourses();
                break;
            case "REFRESH_MY_COURSE":
                loadMyCourses();
                break;
            // Refreshes only the statistics, not the course list.
            case "REFRESH_CHART":
                loadLearnRecord();
                break;
        }
    }

    /**
     * On first call it builds the adapter with no data, gives the list a vertical layout and binds
     * the two together. Later calls return the same instance. A material click opens
     * ZkCurriculumActivity with type 1 and the clicked item.
     */
    public CourseMaterialAdapter getMaterialAdapter() {
        if (null == materialAdapter) {
            materialAdapter = new CourseMaterialAdapter(null);
            rv_course_material.setLayoutManager(new LinearLayoutManager(activity));
            materialAdapter.bindToRecyclerView(rv_course_material);

            materialAdapter.setOnMaterialClickListener(new CourseMaterialAdapter.OnMaterialClickListener() {
                @Override
                public void onMaterialClick(CourseMaterialBean.ItemsListBean item) {
                    startActivity(
                            new Intent(activity, ZkCurriculumActivity.class)
                                    .putExtra("type", 1)
                                    .putExtra("items", item));
                }
            });

        }
        return materialAdapter;
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    /**
     * A retry from the error or loading screen repeats the full load after the base handling.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadMyCourses();
    }

    /**
     * Lets code 1001 open the login flow once; after that, later 1001 errors are ignored for the
     * rest of this fragment's life.
     */
    private boolean showLoginPrompt = true;

    /**
     * Pull-to-refresh is switched off for every code. 1001 opens login, and a successful login
     * reloads the courses. 2000 means the user has no course and shows the go-study screen. Any
     * other code shows the error view. The last two cases also hide the resume bar.
     */
    @Override
    public void showVideoHistoryError(String msg, int code) {
        srlMyCourse.setEnableRefresh(false);
        switch (code) {
            case 1001:
                if (!showLoginPrompt) return;
                CustomUtils.userLogin(getActivity(), new OnRefreshView() {
                    @Override
                    public void RefreshView() {
                        loadMyCourses();
                    }
                });
                showLoginPrompt = false;
                break;
            case 2000:
                //无课
                showNoCourse();
                ll_learn_record_bottom.setVisibility(View.GONE);
                break;
            default:
                showErrorView();
                ll_learn_record_bottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only hides the resume bar; the rest of the screen is left as it is.
     */
    @Override
    public void showEnrollError(String msg, int code) {
        ll_learn_record_bottom.setVisibility(View.GONE);
    }

    /**
     * A non-empty list shows the materials section and replaces its data; a null or empty list
     * hides the section.
     */
    @Override
    public void showHomeMaterials(List<CourseMaterialBean> data) {
        if (!StringUtils.isListEmpty(data)) {
            ll_material.setVisibility(View.VISIBLE);
            getMaterialAdapter().setNewData(data);
        } else {
            ll_material.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailure(String msg, int code) {
        ll_material.setVisibility(View.GONE);
    }

    /**
     * Reloads the logo on every resume so a changed logo appears without a full reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.setProxyLogo(activity, ivHomeLogo);
    }

    /**
     * loadService must wrap ll_course before initViews or any later showCallback can swap its
     * content.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initLoadService(ll_course);
        initViews();
    }

    /**
     * Shows the resume bar and makes a tap continue the last video. The adapter receives the video
     * id only if it already exists; showMyCourses requests history after building it for that
     * reason.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showWatchHistory(UserVideoHistoryWatchInfo data) {
        ll_learn_record_bottom.setVisibility(View.VISIBLE);
        learn_record_video_name.setText(data.getVideoTitle());
        // 进入学习界面接着上次观看的视频播放
        ll_learn_record_bottom.setOnClickListener(view1 -> openVideoHistory(data, view1));
        if (courseAdapter != null) courseAdapter.setLastVideoId(data.getVideoId());
    }

    /**
     * First data load, run when the base class decides the fragment is ready.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadMyCourses();
    }

    /**
     * Replaces the loading view and stops the spinner. Each non-empty list gets a fresh adapter
     * and click listener. Courses whose isMateriaProper is 4 open directly in live-material mode.
     * Other courses first show a dialog saying there is no live session and asking whether to go
     * to the videos; OK opens the plain course video.
     */
    @Override
    public void showMyCourses(List<MyCourseRsBean.VBean> response) {
        showContentView();
        srlMyCourse.finishRefreshing();
        if (!StringUtils.isListEmpty(response)) {
            ll_course.setVisibility(View.VISIBLE);
            courseAdapter = new MineCourseNewAdapter(response);
            rv_course.setLayoutManager(new LinearLayoutManager(activity));
            rv_course.setAdapter(courseAdapter);
            courseAdapter.setOnCourseClickListener(new MineCourseNewAdapter.OnCourseClickListener() {
                @Override
                public void onCourseClick(int position) {
                    final MyCourseRsBean.VBean item = courseAdapter.getData().get(position);
                    if (item.getIsMateriaProper() == 4) {
                        startCourseVideo(item, true);
                    } else {
                        MessageDialogPop dialog = new MessageDialogPop(activity, 4, "该课程下没有直播,是否跳转学习视频");
                        dialog.setOnOkClickListener(new MessageDialogPop.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                startCourseVideo(item, false);
                            }

                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }
                        });
                        new XPopup.Builder(activity)
                                .asCustom(dialog)
                                .show();
                    }
                }
            });

            //itemIds存入本地
            String itemIds = "";
            // Each non-null id is wrapped in pipes and appended, so ids 12 and 34 give "|12||34|".
            // Null items and null ids are skipped.
            for (MyCourseRsBean.VBean item : response) {
                if (null == item) continue;
                if (null != item.getItemsId())
                    itemIds = itemIds + "|" + item.getItemsId() + "|";
            }
            // The key includes the user's phone, so each account keeps its own id string.
            LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserPhone(), itemIds);

        } else {
            showNoCourse();
        }
        // Runs for both empty and non-empty lists, after the adapter exists, so showWatchHistory
        // can pass it the last video id.
        loadVideoHistory();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }
}
