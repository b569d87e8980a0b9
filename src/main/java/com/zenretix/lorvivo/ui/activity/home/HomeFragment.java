/*
 * Drives the home tab: it fetches the default course's class types, the user's courses, a
 * countdown and the regional exam calendar, then fills a tabbed pager, a countdown card, an ad
 * banner and an exam calendar panel from the results. Each fetch goes through the
 * CoursePresenter2, which answers through the CourseHomeView callbacks below. refreshHomeData
 * starts every load: from lazyLoad, pull-to-refresh, and the "ISlOGIN" and "UPDATE_LOCATION"
 * EventBus events. State shared between requests and callbacks lives in LocalDataUtils (default
 * course, major and city) and in the defaultCourse, banXingList and myCourses fields. The click
 * handler sends the user to course choice, location, customer service, study material, question
 * bank and info screens.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.AppAD;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyCourseMaterialListAct;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;
import com.zenretix.lorvivo.ui.activity.study.ZkSelectMajorPop;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.ui.dialog.MessageDialogPop;
import com.zenretix.lorvivo.ui.dialog.SelectMajorLevelPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.json.JsonData;
import com.zenretix.lorvivo.ui.adapter.TabPagerAdapter;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.ui.adapter.course.BxCoursesAdapter;
import com.zenretix.lorvivo.widget.other.AppBarStateChangeListener;
import com.zenretix.lorvivo.widget.other.CircleSlidingTabLayout;
import com.zenretix.lorvivo.widget.other.ImageCycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {
    @BindView(R.id.ll_home_util)
    View llHomeUtil;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_home_cut_course)
    TextView tvHomeCutCourse;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.tv_home_must_see)
    TextView tvHomeMustSee;
    @BindView(R.id.tv_home_common_problem)
    TextView tvHomeCommonProblem;
    @BindView(R.id.tv_home_examination_flow)
    TextView tvHomeExaminationFlow;
    @BindView(R.id.tv_exam_calendar)
    TextView tv_exam_calendar;
    @BindView(R.id.ll_exam_calendar)
    LinearLayout ll_exam_calendar;
    @BindView(R.id.tv_exam_calendar_text)
    TextView tv_exam_calendar_text;
    @BindView(R.id.tv_exam_signup_time)
    TextView tv_exam_signup_time;
    @BindView(R.id.tv_exam_print_time)
    TextView tv_exam_print_time;
    @BindView(R.id.tv_exam_score_time)
    TextView tv_exam_score_time;
    @BindView(R.id.tv_exam_certificate_time)
    TextView tv_exam_certificate_time;
    @BindView(R.id.tv_exam_notice)
    TextView tv_exam_notice;
    List<HomeExamCalendar> examCalendars = new ArrayList<>();
    @BindView(R.id.cv_home_count_down)
    CardView cvHomeCountDown;
    @BindView(R.id.rtv_home_count_down)
    RTextView rtvHomeCountDown;
    @BindView(R.id.ll_home_count_down)
    LinearLayout llHomeCountDown;
    @BindView(R.id.prjv_cycleview)
    ImageCycleView prjv_cycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_sell_course)
    RecyclerView rv_sell_course;
    @BindView(R.id.appbar_scroll)
    AppBarLayout appbarScroll;
    @BindView(R.id.home_tab)
    CircleSlidingTabLayout home_tab;
    @BindView(R.id.home_vp)
    ViewPager home_vp;
    @BindView(R.id.ll_bxState)
    LinearLayout ll_bxState;
    @BindView(R.id.iv_home_customer)
    ImageView iv_home_customer;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.layout_home_cut_course)
    LinearLayout layout_home_cut_course;
    private BxCoursesAdapter sellCourseAdapter;
    private User user;
    /**
     * Read when the fragment is constructed and again on each home data refresh. The countdown
     * guard, ad filtering and the problem and flow screens use this snapshot, while other code
     * re-reads getDeftCourse().
     */
    private Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    private Map<String, Object> requestParams = null;

    private ChooseLocationPop locationPop;

    /**
     * Asks for status text by agent id alone; it runs only as the fallback from showHomeError,
     * when there is no exam calendar to show.
     */
    private void requestProxyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("dlId", StaticUtils.getDaiLiID());
        presenter.fetchStatusText(RequestParams.build(params));
    }


    /**
     * Reads the default course live from LocalDataUtils rather than the defaultCourse snapshot;
     * the class-type list comes back through showBanXingList.
     */
    private void requestCourseInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseID", String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId()));
        presenter.loadBanXingList(RequestParams.build(params));
    }


    /**
     * Logged-out users get no calendar request, and the panel is hidden at once so a calendar from
     * an earlier session doesn't stay on screen.
     */
    private void requestCourseByCity() {
        if (!HaoOuBaUtils.isLogin()) {
            ll_exam_calendar.setVisibility(View.GONE);
            return;
        }
        Integer id = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(id)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", id + "");
        // With no default city stored, province id 20 is sent instead; requestCountDown uses the
        // same fallback.
        params.put("province_id", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "20");
        // The agent id is added only when the user's dlId is not the string "0", so for those
        // users the request has no dlId key at all.
        if (!(HaoOuBaUtils.getUserInfo().getDlId().equals("0"))) {
            params.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        }
        presenter.loadExamCalendar(RequestParams.build(params));
    }

    /**
     * 请求我的课程
     */
    private void requestUserCourses() {
        // Silently skipped when offline or logged out, so myCourses keeps whatever it last held.
        if (!CustomUtils.isNetWorkConnected(getActivity()) || !HaoOuBaUtils.isLogin()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        presenter.loadMyCourses(RequestParams.build(params));
    }

    /**
     * Guarded by the defaultCourse snapshot, but the id is read fresh from LocalDataUtils; the
     * result goes into the requestParams field before it is built and sent.
     */
    private void requestCountDown() {
        if (defaultCourse == null) return;
        Integer id = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(id)) return;
        requestParams = new HashMap<String, Object>();
        requestParams.put("courseId", "" + id);
        requestParams.put("dlId", HaoOuBaUtils.getProxyId());
        int provinceId = LocalDataUtils.getInstance().getDefaultCity() == null ? 20 : LocalDataUtils.getInstance().getDefaultCity().getId();
        requestParams.put("provinceId", String.valueOf(provinceId));
        requestParams.put("userId", HaoOuBaUtils.getUserId() + "");
        presenter.fetchText(RequestParams.build(requestParams));
    }

    /**
     * 展示轮播广告图条
     */
    private void showAdBanners(List<AppAD> list) {
        // An empty list hides the whole countdown card, not just the banner, because both sit
        // inside cvHomeCountDown.
        if (StringUtils.isListEmpty(list)) {
            cvHomeCountDown.setVisibility(View.GONE);
            return;
        } else {
            cvHomeCountDown.setVisibility(View.VISIBLE);
        }
        // Keeps only ads whose courseId equals the default course id. For example, ads with course
        // ids 5, 7 and 5 and a default course of 5 leave two banners.
        List<AppAD> appAdList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (defaultCourse != null && defaultCourse.getId().equals(list.get(i).getCourseId())) {
                appAdList.add(list.get(i));
            }
        }
        // When nothing matches (say, default course 9 in the example above), one blank AppAD is
        // added so the cycle view always gets at least one item.
        if (appAdList.size() < 1) {
            appAdList.add(new AppAD());
        }
        prjv_cycleview.setImageResources(appAdList, cycleViewListener);
    }

    /**
     * Supplies the image loading for each banner; taps on a banner do nothing.
     */
    private ImageCycleView.ImageCycleViewListener cycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(AppAD info, int postion, View imageView) {

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // The tag is cleared before Glide loads into this view, and the image is stretched
            // with a one-pixel side padding so neighbouring banners keep a small gap.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(null);
            imageView.setPadding(1, 0, 1, 0);
            GlideUtils.loadRoundCircleImage(activity, "https://img.courses.example/" + imageURL, imageView);
        }
    };

    /**
     * Refreshes the defaultCourse snapshot first, so the later guards, ad filtering and info
     * screens follow a course change made elsewhere. It then fires up to four independent
     * requests; their replies can arrive in any order.
     */
    private void refreshHomeData() {
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        // requestUserCourses also checks login and network, so this null check only spares that
        // call when no user info is stored.
        if (HaoOuBaUtils.getUserInfo() != null) {
            requestUserCourses();
        }
        requestCourseInfo();
        requestCountDown();
        requestCourseByCity();
    }

    private void setupListeners() {
        // Only pull-to-refresh is used; the pager content has no load-more paging here.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshHomeData();
            }
        });
        // Pull-to-refresh is turned on only when the app bar is fully expanded and off once it
        // starts to collapse, so a downward drag in the middle scrolls the bar instead of
        // refreshing; the collapsed state leaves the flag as it was.
        appbarScroll.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        smartRefresh.setEnableRefresh(true);
                        break;
                    case IDLE:
                        smartRefresh.setEnableRefresh(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void emptyInitHook() {
    }

    /**
     * 加载默认城市
     */
    private void loadDefaultCity() {
        // With no stored city the picker opens straight away; picking one posts "UPDATE_LOCATION",
        // which sets this label and reloads.
        CityLocalBean localCity = LocalDataUtils.getInstance().getDefaultCity();
        if (localCity == null) {
            showLocationPicker();
        } else {
            tvHomeLocation.setText(localCity.getName());
        }
    }

    /**
     * 初始化首页控件等
     */
    private void initHomeViews() {
        // Builds the static parts of the home screen; it runs from initView and again after the
        // "ISlOGIN" event.
        emptyInitHook();
        if (LocalDataUtils.getInstance().isHotCourseAndZkMajor()) {
            tvHomeTitle.setText(LocalDataUtils.getInstance().getDeftMajor().getName());
        } else {
            tvHomeTitle.setText(LocalDataUtils.getInstance().getDeftCourse().getName());
        }
        llHomeUtil.setVisibility(View.VISIBLE);
        cvHomeCountDown.setVisibility(View.GONE);
        // The banner is given a quarter of the window height minus 30 pixels; on a 2000-pixel-tall
        // window that is 500 - 30 = 470 pixels. requestLayout makes the new height take effect.
        prjv_cycleview.getLayoutParams().height = (CustomUtils.getWindowsHeigh(getActivity())) / 4 - 30;
        prjv_cycleview.requestLayout();
        prjv_cycleview.setIndicator(true); // 显示标志
        loadDefaultCity();
        // This listener and the tab listener below keep the ViewPager and the tab strip in step in
        // both directions: swiping selects the tab, and tapping a tab moves the pager.
        home_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                home_tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        home_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                home_vp.setCurrentItem(position);
            }
        });
    }

    private List<AddCourseRsBean.VBean.BanXingListBean> banXingList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Raw-typed list set by showMyCourses; it is handed to each class-type page when the pager is
     * built.
     */
    private List myCourses;

    /**
     * Rebuilds the pager from banXingList, one tab and one BxCoursesFragment per class type, using
     * the title as the tab label and the list index as the page position. Three class types give
     * tabs 0 to 2, and the pager always returns to the first tab.
     */
    private void setupCoursePager() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        if (titles != null && titles.size() > 0) {
            titles.clear();
        }
        for (int i = 0; i < banXingList.size(); i++) {
            AddCourseRsBean.VBean.BanXingListBean banXingListBean = banXingList.get(i);
            titles.add(banXingListBean.getTitle());
            // The myCourses reference held right now is what each page receives; if showMyCourses
            // later assigns a new list, pages already built don't get it.
            fragments.add(BxCoursesFragment.newInstance(banXingListBean, myCourses, i));
        }
        // A new adapter over the child fragment manager is set each time, replacing the previous
        // set of pages.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        home_vp.setAdapter(pagerAdapter);
        home_tab.setTextSize2(18, 14);// 设置tab大小
        home_tab.setDrawableResourse(R.mipmap.ic_bg_line);
        home_tab.setViewPager(home_vp);
        home_tab.setCurrentTab(0);
        home_vp.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the agent logo each time the fragment resumes.
        GlideUtils.setProxyLogo(activity, ivHomeLogo);
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initHomeViews();
        setupListeners();
    }

    /**
     * Data is first loaded here, not in initView, so the requests start only when the base
     * fragment decides the page should load.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refreshHomeData();
    }

    /**
     * 显示考试日历
     */
    @Override
    public void showExamCalendar(List<HomeExamCalendar> examCalendars1) {
        // An empty result goes to the same path as a calendar error: the panel is hidden and agent
        // status text is requested instead.
        if (StringUtils.isListEmpty(examCalendars1)) {
            showHomeError("", 102);
            return;
        }
        // A calendar and the countdown card are not shown together; the card is hidden whenever a
        // calendar is available.
        cvHomeCountDown.setVisibility(View.GONE);
        examCalendars = examCalendars1;
        showExamCalendar();
    }

    /**
     * 判断是否有考试日历，有的话展示
     */
    private void showExamCalendar() {
        // The field is cleared as well as the panel hidden, so a stale calendar can't reappear.
        if (StringUtils.isListEmpty(examCalendars)) {
            examCalendars.clear();
            ll_exam_calendar.setVisibility(View.GONE);
            return;
        }
        ll_exam_calendar.setVisibility(View.VISIBLE);
        // Only the first calendar entry is shown; the full list is on HomeExamCalendarAct.
        HomeExamCalendar exam = examCalendars.get(0);
        tv_exam_calendar_text.setText(exam.getExam_time_str());
        tv_exam_signup_time.setText(exam.getRegistration_time());
        tv_exam_print_time.setText(exam.getPrint_time());
        tv_exam_score_time.setText(exam.getCheck_mark_time());
        tv_exam_certificate_time.setText(exam.getReceive_course_time());
        // The notice link is shown as plain text, or as an empty string when missing.
        tv_exam_notice.setText(StringUtils.isEmpty(exam.getNotice_url()) ? "" : exam.getNotice_url());
        tv_exam_notice.setOnClickListener(v -> {
            if (StringUtils.isEmpty(exam.getNotice_url())) {
                StringUtils.showToast("暂无报名信息");
                return;
            }
            // Tapping the notice copies its link to the clipboard and tells the user to paste it
            // into a browser; exam is an effectively final local, so the listener always acts on
            // the entry shown when it was set.
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(exam.getNotice_url());
            new XPopup.Builder(activity).asCustom(
                    new MessageDialogPop(activity, 3, "请粘贴到手机浏览器内访问")).show();
        });
        // Opens the full calendar only when CustomUtils.isFastClick() returns true for this tap.
        ll_exam_calendar.setOnClickListener(v -> {
            if (CustomUtils.isFastClick()) {
                startActivity(new Intent(getActivity(), HomeExamCalendarAct.class));
            }
        });
    }

    /**
     * Reads a countdown from the response: it takes the "V" object, then the entry keyed by the
     * default course id, then its "day" value. A "day" of "12" shows 12 with a 2-pixel top margin
     * on the card; "0", a missing value or a non-number hides the countdown row and uses a
     * 30-pixel margin.
     */
    @Override
    public void showSubjectNotice(String list) {
        if (!StringUtils.isEmpty(list)) {
            try {
                int countDownDay = 0;
                // Any failure in the JSON lookups, or the layout-params cast, falls to the outer
                // catch and leaves the countdown views unchanged.
                String vStr = CustomUtils.getJsonStringToV(list);
                String courseDateStr = CustomUtils.getSingleString(vStr, String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId()));
                String countDown = CustomUtils.getSingleString(courseDateStr, "day");
                try {
                    if (countDown != null && !"".equals(countDown)) {
                        countDownDay = Integer.parseInt(countDown);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // countDownDay stays 0 when parsing fails, so a non-numeric day takes the hidden
                // branch.
                if (countDown != null && !countDown.isEmpty() && countDownDay > 0) {
                    rtvHomeCountDown.setText(countDown);
                    llHomeCountDown.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cvHomeCountDown.getLayoutParams();//获取当前控件的布局对象
                    params.setMargins(0, 2, 0, 0);
                    cvHomeCountDown.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cvHomeCountDown.getLayoutParams();//获取当前控件的布局对象
                    params.setMargins(0, 30, 0, 0);
                    cvHomeCountDown.setLayoutParams(params);
                    llHomeCountDown.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The "V" part of the response is parsed as a list of ads; an empty or unparsable list hides
     * the countdown card.
     */
    @Override
    public void showWelcome(String response) {
        String vStr = CustomUtils.reJsonVStr(response, "V");
        List<AppAD> list = new JsonData().jsonToList(vStr, new TypeToken<List<AppAD>>() {
        }.getType());
        if (!StringUtils.isListEmpty(list)) {
            showAdBanners(list);
        } else {
            cvHomeCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Runs on the main thread because both cases touch views. Event type strings must match
        // the senders exactly, including "ISlOGIN" as written; other types are ignored.
        String eventType = messageEvent.getEventType();
        switch (eventType) {
            case "ISlOGIN":
                initHomeViews();
                refreshHomeData();
                break;
            // Posted by the location picker after it has stored the new city, so getDefaultCity()
            // already returns the chosen city here.
            case "UPDATE_LOCATION":
                CityLocalBean local = LocalDataUtils.getInstance().getDefaultCity();
                tvHomeLocation.setText(local.getName());
                refreshHomeData();
                break;
        }
    }

    /**
     * 登录后刷新
     */
    private void refreshAfterLogin() {
        // Only the user's courses are reloaded after the login prompt that showVideoHistoryError
        // starts.
        requestUserCourses();
    }

    /**
     * Hides the countdown card and shows the message with its code in brackets, e.g.
     * "failed(500)".
     */
    @Override
    public void showCalendarError(String msg, int code) {
        cvHomeCountDown.setVisibility(View.GONE);
        showToast(msg + "(" + code + ")");
    }

    /**
     * msg and code are not used: every call clears and hides the calendar and falls back to the
     * agent status request.
     */
    @Override
    public void showHomeError(String msg, int code) {
        examCalendars.clear();
        ll_exam_calendar.setVisibility(View.GONE);
        requestProxyInfo();
    }

    /**
     * Stops the refresh spinner before the empty check, so a pull-to-refresh ends even when no
     * class types come back.
     */
    private void handleBanXingList(List<AddCourseRsBean.VBean.BanXingListBean> list) {
        // An empty list leaves the existing pager and banXingList untouched.
        smartRefresh.finishRefresh();
        if (StringUtils.isListEmpty(list)) return;
        banXingList = list;
        setupCoursePager();
    }


    @OnClick({R.id.tv_home_cut_course, R.id.tv_home_location, R.id.tv_home_common_problem, R.id.tv_home_examination_flow, R.id.tv_home_must_see, R.id.layout_home_cut_course, R.id.iv_home_customer, R.id.iv_study_material, R.id.iv_question_bank})
    @SuppressLint("CheckResult")
    void Clicked(View view) {
        // User info is reloaded on every click, so the login check below sees a login made since
        // the fragment was created.
        user = HaoOuBaUtils.getUserInfo();
        switch (view.getId()) {
            case R.id.iv_home_customer:
                new XPopup.Builder(activity).asCustom(new CustomerServicePop(activity)).show();
                break;
            case R.id.layout_home_cut_course:
            case R.id.tv_home_cut_course:
                // The same flag is set before opening course choice and the location picker.
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
            case R.id.tv_home_location:
                showLocationPicker();
                break;
            case R.id.iv_study_material: {//资料
                // Course id 491 has its own flow: if the major check passes, the material list
                // opens for the default major; otherwise a major picker opens first and, once a
                // major is chosen, the list opens with that major.
                if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                    if (LocalDataUtils.getInstance().isHotCourseAndZkMajor()) {
                        Intent in_material = new Intent(activity, StudyCourseMaterialListAct.class);
                        in_material.putExtra("courseId", 491);
                        in_material.putExtra("itemIds", LocalDataUtils.getInstance().getDeftMajor().getId());
                        in_material.putExtra("fromType", 1);
                        startActivity(in_material);
                    } else {
                        ZkSelectMajorPop zkSelectMajorPop = new ZkSelectMajorPop(activity);
                        zkSelectMajorPop.setOnChiocedListener(() -> {
                            zkSelectMajorPop.dismiss();
                            Intent in_material1 = new Intent(activity, StudyCourseMaterialListAct.class);
                            in_material1.putExtra("courseId", 491);
                            in_material1.putExtra("itemIds", LocalDataUtils.getInstance().getDeftMajor().getId());
                            in_material1.putExtra("fromType", 1);
                            startActivity(in_material1);
                        });
                        new XPopup.Builder(activity).asCustom(zkSelectMajorPop).show();
                    }
                } else {
                    // For other courses the stored "selectList" JSON gives the chosen second-level
                    // courses, and the first one is used. For example, with default course 30 and
                    // a stored first entry with pid 30 and id 301, the list opens with courseId 30
                    // and itemIds 301.
                    MMKV mmkv = MMKV.defaultMMKV();
                    String selectListJson = mmkv.decodeString("selectList");
                    List<Course> selectCourse = null;
                    if (!StringUtils.isEmpty(selectListJson)) {
                        Type type = new TypeToken<List<Course>>() {
                        }.getType();
                        selectCourse = new Gson().fromJson(selectListJson, type);
                    }
                    if (StringUtils.isListEmpty(selectCourse)) {
                        showMajorLevelPicker();
                        return;
                    }
                    Course course = selectCourse.get(0);
                    // A missing list, or a first entry whose pid is not the current default course
                    // (pid 25 while the default is 30), means the stored choice doesn't apply, so
                    // the level picker opens instead.
                    if (LocalDataUtils.getInstance().getDeftCourse().getId().intValue() != course.getPid()) {
                        showMajorLevelPicker();
                        return;
                    }
                    int secondLevelID = course.getId();
                    Intent intent = new Intent(activity, StudyCourseMaterialListAct.class);
                    intent.putExtra("courseId", LocalDataUtils.getInstance().getDeftCourse().getId());
                    intent.putExtra("itemIds", secondLevelID);
                    intent.putExtra("fromType", 1);
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_question_bank: {
                // With no default course the user is asked to choose the certificate again, and
                // nothing opens.
                if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                    showToast("请重新选择证书");
                    return;
                }
                if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                    if (LocalDataUtils.getInstance().isHotCourseAndZkMajor()) {
                        startActivity(new Intent(activity, StudyQuestionBankAct.class));
                    } else {
                        ZkSelectMajorPop zkSelectMajorPop = new ZkSelectMajorPop(activity);
                        zkSelectMajorPop.setOnChiocedListener(
                                () -> startActivity(new Intent(activity, StudyQuestionBankAct.class))
                        );
                        new XPopup.Builder(activity).asCustom(zkSelectMajorPop).show();
                    }
                } else {
                    startActivity(new Intent(activity, StudyQuestionBankAct.class));
                }
                break;
            }
            case R.id.tv_home_must_see:
                // Logged-out users go to login with a return flag and request code 10; logged-in
                // users open the must-see page directly.
                if (user == null) {
                    startActivityForResult(
                            new Intent(getActivity(), LoginActivity.class)
                                    .putExtra(getString(R.string.INTENT_LOGIN_RETURN),
                                            getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
                } else {
                    startActivity(new Intent(getActivity(), StudentMustSeeActivity.class));
                }
                break;
            case R.id.tv_home_common_problem:
                // Both info screens get the defaultCourse snapshot, which was last refreshed by
                // refreshHomeData, and do nothing when it is null.
                if (defaultCourse != null)
                    startActivity(new Intent(getActivity(), HomeComproblemsAct.class)
                            .putExtra("chaCourse", defaultCourse));
                break;
            case R.id.tv_home_examination_flow:
                if (defaultCourse != null)
                    startActivity(new Intent(getActivity(), HomeProcessAct.class)
                            .putExtra("chaCourse", defaultCourse));
                break;
        }
    }

    private void showLocationPicker() {
        // The picker starts with an empty city list; the handler below is kept in locationPop so
        // it can close the popup itself.
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
        locationPop = new ChooseLocationPop(getActivity(), new ArrayList<>(), new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View view, CityLocalBean city) {
                locationPop.dismiss();
                // The chosen city is saved before the event is posted, because the
                // "UPDATE_LOCATION" handler reads the city back from LocalDataUtils.
                LocalDataUtils.getInstance().setDefaultCity(city);
                EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
            }
        });
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(getActivity()).popupAnimation(PopupAnimation.TranslateFromTop).asCustom(locationPop).show();
    }

    /**
     * 显示选择二级专业弹出框
     */

    private void showMajorLevelPicker() {
        // Opens the material list for the current default course and the second-level course the
        // user picks in this popup.
        SelectMajorLevelPop selectMajorLevelPop = new SelectMajorLevelPop(activity, null);
        selectMajorLevelPop.setmOnChoiceListener(new SelectMajorLevelPop.OnChoiceListener() {
            @Override
            public void onChoose(Course course) {
                Intent in_material = new Intent(activity, StudyCourseMaterialListAct.class);
                in_material.putExtra("courseId", LocalDataUtils.getInstance().getDeftCourse().getId());
                in_material.putExtra("itemIds", course.getId());
                in_material.putExtra("fromType", 1);
                startActivity(in_material);
            }
        });
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(selectMajorLevelPop).show();
    }

    @Override
    public void showBanXingList(List<AddCourseRsBean.VBean.BanXingListBean> list) {
        // An empty class-type list stops the refresh and shows a retry toast, but keeps the pager
        // and its visibility as they were.
        if (StringUtils.isListEmpty(list)) {
            smartRefresh.finishRefresh();
            showToast("数据异常，请重试");
            return;
        }
        try {
            // Swaps the error state for the pager before building it; a failure while building is
            // shown as a toast with the exception message.
            ll_bxState.setVisibility(View.GONE);
            home_vp.setVisibility(View.VISIBLE);
            handleBanXingList(list);
        } catch (Exception e) {
            showToast("异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showCurriculumError(String msg, int errorCode) {
        // Ends the refresh and shows the error state in place of the pager.
        smartRefresh.finishRefresh();
        ll_bxState.setVisibility(View.VISIBLE);
        home_vp.setVisibility(View.GONE);
    }

    @Override
    public void showVideoHistoryError(String msg, int errorCode) {
        // Only error code 1001 prompts a login, after which the user's courses are reloaded; other
        // codes are ignored.
        if (errorCode == 1001) {
            CustomUtils.userLogin(getActivity(), this::refreshAfterLogin);
        }
    }

    @Override
    public void showMyCourses(List<MyCourseRsBean.VBean> list) {
        try {
            // An empty result returns early, keeping the previous myCourses and the stored id
            // string.
            if (StringUtils.isListEmpty(list)) return;
            myCourses = list;

            // Each item id is wrapped in pipes, so ids 12 and 34 give "|12||34|"; null entries and
            // entries without an item id are skipped. Looking for "|12|" in that string cannot
            // match 123.
            StringBuilder myCourseIds = new StringBuilder();
            if (list.size() > 0) {
                for (MyCourseRsBean.VBean v : list) {
                    if (v == null) continue;
                    if (v.getItemsId() == null) continue;
                    myCourseIds.append("|").append(v.getItemsId()).append("|");
                }
            }
            // The key ends with the user's phone number, so each user's ids are stored apart.
            LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserPhone(), myCourseIds.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLiveError(String s, int code) {
        // A live error hides the countdown row and resets the card's top margin to 30 pixels, the
        // same layout as when there is no countdown.
        if (cvHomeCountDown != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cvHomeCountDown.getLayoutParams();//获取当前控件的布局对象
            params.setMargins(0, 30, 0, 0);
            cvHomeCountDown.setLayoutParams(params);
        }
        llHomeCountDown.setVisibility(View.GONE);
    }
}
