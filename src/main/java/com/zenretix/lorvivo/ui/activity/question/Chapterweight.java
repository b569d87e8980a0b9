/*
 * Shows, in a WebView, either the exam syllabus or the chapter weights of one subject picked from
 * the subjects under the user's default course. Intent extras supply a parent course and a type
 * flag (1 or 2); the flag sets the title and which JSON field gets rendered. The subject list
 * comes from one of three requests, chosen by the default course id and the kind of user. Each
 * successful list is stored on the parent course, fed into a picker popup, and its first entry is
 * selected at once. Selecting a subject asks the presenter for its summary, which comes back
 * through showLoginHint as JSON carrying HTML.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.ui.dialog.CourseItemSelectPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.taltevan.base.util.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.json.JsonException;
import lib.json.JsonObject;

/**
 * Of the course view callbacks, only showLoginHint and showAddCourseError are handled here; every
 * other one forwards to CourseViewHelper with this activity.
 */
public class Chapterweight extends BaseActivity<CoursePresenter2> implements CourseHomeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_chapter_select_subject)
    LinearLayout home_chapter_select_subject;
    @BindView(R.id.home_chapter_subject_name)
    TextView home_chapter_subject_name;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.edu_weighweb)
    WebView edu_weighweb;
    /**
     * Filled from the "chaCourse" extra. When it is absent, no subject list is ever requested.
     * When a list arrives, it is stored on this object as its children.
     */
    private Course chapterCourse;//传递过来的专业课程实体
    /**
     * A value of 1 selects the exam syllabus and 2 the chapter weights. Any other value, including
     * the default 0 when the extra is missing, leaves the title unset and makes showLoginHint
     * render nothing.
     */
    private int weightOutlineType; //知识点大纲或者章节权重类别
    /**
     * Holds the last subject passed to selectCourse; onRetry reuses its id.
     */
    private Course selectedCourse;//选择的专业课程
    /**
     * Stays null until a subject list loads, so taps on the select row before then do nothing.
     */
    private BasePopupView subjectPopup;//专业对话框


    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_weightoutline;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        setStatusBarColor();
        // The extras must be read first, because the title check and the subject load below depend
        // on the fields they fill.
        readIntentExtras();
        initLoadService(llLoading);
        if (weightOutlineType == 1) {
            tvTitle.setText(getString(R.string.home_content_exam_outline));
        } else if (weightOutlineType == 2) {
            tvTitle.setText(getString(R.string.home_content_section_weights));
        }
        WebSettings webSettings = edu_weighweb.getSettings();
        //支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置Web点击事件
        edu_weighweb.setWebChromeClient(new WebChromeClient());
        // The custom client keeps every link inside this WebView.
        edu_weighweb.setWebViewClient(new ChapterWebViewClient());
        // 设置布局样式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true); // 调整图片至适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Without a parent course, no request is made and the page stays in its initial state.
        if (chapterCourse != null) {
            loadCoursesForDeftCourse();
        }

    }

    /**
     * 加载默认专业的科目
     */
    private void loadCoursesForDeftCourse() {
        // With no default course there is nothing to look up, so the empty view is shown and no
        // request is made.
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            showEmptyView();
            return;
        }
        // Any default course id other than 491 fetches that course's children directly. Id 491
        // instead picks its subject source by the kind of user.
        if (LocalDataUtils.getInstance().getDeftCourse().getId() != 491) {
            loadCoursesByCourseId();
        } else {
            loadCoursesByUser();
        }
    }

    /**
     * 根据courseId获取专业科目
     */
    private void loadCoursesByCourseId() {
        Map<String, String> maps = new HashMap<>();
        maps.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
        maps.put("account", HaoOuBaUtils.getUserInfo().getAccount() + "");
        // dlId is sent only when it is not "0". getDlId() is dereferenced here, so the stored user
        // info must hold a non-null dlId.
        if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
            maps.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        }
        // The result passes through RxResultUtils.handleResult before reaching the subscriber.
        // onFail is empty, so a failed load leaves the picker null and the page unchanged.
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getCourseChildren(RequestParams.build(maps))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> response) {
                        // An empty list is dropped silently on this path, unlike the two other
                        // loaders, which show a toast.
                        if (!StringUtils.isListEmpty(response)) {
                            chapterCourse.setChildrens(response);
                            // The popup is built over the list just stored on the parent course,
                            // so the picker and the stored children match. Tapping an item calls
                            // selectCourse.
                            subjectPopup = new XPopup.Builder(activity)
                                    .atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, chapterCourse.getChildrens(), (data, position) -> {
                                        selectCourse(data);
                                    }));
                            // Selecting the first subject right away means content loads without
                            // the user opening the picker.
                            selectCourse(chapterCourse.getChildrens().get(0));
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {

                    }
                });
    }

    /**
     * 初始专业课程
     */
    private void loadCoursesByUser() {
        // When isXkwUser or isDirecttUser is true, the list comes by province only. Otherwise it
        // is tied to the user id, the course and the region.
        if (HaoOuBaUtils.isXkwUser() || HaoOuBaUtils.isDirecttUser()) {
            loadProvinceCourses();
        } else {
            loadDefaultCourses();
        }
    }

    /**
     * 根据用户信息加载专业科目
     */
    private void loadDefaultCourses() {
        Map<String, String> maps = new HashMap<>();
        maps.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
        // dlId is added only when stored user info exists. This differs from
        // loadCoursesByCourseId, which reads it from HaoOuBaUtils unconditionally.
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            maps.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
        }
        // If no default city is saved, the provinceId falls back to "15".
        maps.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        maps.put("userId", HaoOuBaUtils.getUserId() + "");
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getUserCourseChildren(RequestParams.build(maps))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    protected void onSuccess(List<Course> response) {
                        if (!StringUtils.isListEmpty(response)) {
                            chapterCourse.setChildrens(response);
                            subjectPopup = new XPopup.Builder(activity)
                                    .atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, chapterCourse.getChildrens(), (data, position) -> {
                                        selectCourse(data);
                                    }));
                            selectCourse(chapterCourse.getChildrens().get(0));
                        } else {
                            // On this path an empty list gives a short toast instead of returning
                            // silently.
                            ToastUtils.showShort("专业数据空了");
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {

                    }
                });
    }

    /**
     * 根据省份获取专业科目
     */
    private void loadProvinceCourses() {
        Map<String, String> maps = new HashMap<>();
        // Only the province id is sent, using the same "15" fallback; no course or user id goes
        // with this request.
        maps.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getProvinceCourseChildren(RequestParams.build(maps))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    protected void onSuccess(List<Course> response) {
                        if (!StringUtils.isListEmpty(response)) {
                            chapterCourse.setChildrens(response);
                            subjectPopup = new XPopup.Builder(activity)
                                    .atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, chapterCourse.getChildrens(), (data, position) -> {
                                        selectCourse(data);
                                    }));
                            selectCourse(chapterCourse.getChildrens().get(0));
                        } else {
                            ToastUtils.showShort("专业数据空了");
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {

                    }
                });
    }


    /**
     * Error code 2000 shows the empty view; any other code shows the general error state.
     */
    @Override
    public void showAddCourseError(String msg, int code) {
        if (code == 2000) {
            showEmptyView();
        } else {
            showError();
        }
    }

    /**
     * 选择指定的专业
     */
    private void selectCourse(Course data) {
        // A null subject is ignored, so the previous selection, title and page all stay in place.
        if (data != null) {
            selectedCourse = data;
            home_chapter_subject_name.setText(data.getName());
            // The name is shown before the summary request, so the label updates even if that
            // request never runs.
            loadSubjectData(data.getId());
        }
    }

    class ChapterWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same view, and true is returned to cancel the default
            // handling, so navigation stays on this screen.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * The back icon closes the screen. The subject row opens the picker only after a subject list
     * has built it.
     */
    @OnClick({R.id.img_finish, R.id.home_chapter_select_subject})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.home_chapter_select_subject:
                if (subjectPopup != null) {
                    subjectPopup.show();
                }
                break;
        }
    }


    @Override
    public void showLoginHint(String msg) {
        // showSuccess runs before any check, so it happens even when msg is empty or fails to
        // parse.
        showSuccess();
        if (!StringUtils.isEmpty(msg)) {
            try {
                // msg is passed through CustomUtils.ReJsonVtr, and the result must parse as JSON.
                // A JsonException is only printed, which leaves the WebView showing whatever it
                // held before.
                JsonObject jsonObject = new JsonObject(CustomUtils.ReJsonVtr(msg));
                if (weightOutlineType == 1) {
                    // The HTML string is loaded with a null base URL, so any relative links or
                    // images inside it have no base to resolve against.
                    edu_weighweb.loadDataWithBaseURL(null, jsonObject.getString("examSyllabus"), "text/html", "utf-8", null);
                } else if (weightOutlineType == 2) {
                    edu_weighweb.loadDataWithBaseURL(null, jsonObject.getString("chapterWeight"), "text/html", "utf-8", null);
                }
            } catch (JsonException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry repeats only the summary request for the last selected subject; it does not
        // reload the subject list.
        loadSubjectData(selectedCourse.getId());
    }

    /**
     * 读取传来的参数
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("chaCourse")) {
                // The cast requires the extra to hold a serialized Course.
                chapterCourse = (Course) extras.getSerializable("chaCourse");
            }
            if (extras.containsKey("Weightoutline")) {
                // The value is cast to Integer and unboxed, so the extra must have been stored as
                // an int. A missing key leaves the type at 0.
                weightOutlineType = (Integer) extras.getSerializable("Weightoutline");
            }
        }
    }

    /**
     * 发送请求,获取所选科目的考试大纲或章节权重
     *
     * @param subjectID 所选的专业科目的id
     */
    public void loadSubjectData(int subjectID) {
        HashMap<String, String> map = new HashMap<>();
        // An id of 0 is ignored entirely, and no loading state is shown.
        if (subjectID != 0) {
            showLoading();
            map.put("subcourseId", subjectID + "");
            // Connectivity is checked before the call. When offline, the network error view is
            // shown instead, and onRetry can resend the request later.
            if (CustomUtils.isNetWorkConnected(this)) {
                // showLoginHint is where this screen renders a summary response.
                presenter.loadSummary(RequestParams.build(map));
            } else {
                showNetworkError();
            }
        }
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        // The presenter is built with this activity as its view, which is how the callbacks below
        // get reached.
        return new CoursePresenter2(this);
    }

    /**
     * From here to the end, each callback hands its arguments plus this activity to the
     * CourseViewHelper method of the matching name.
     */
    @Override public void showHomeError(String error, int code) {
        CourseViewHelper.showHomeError(this, error, code);
    }

    @Override public void showRegisterError(String registerError, int code) {
        CourseViewHelper.showRegisterError(this, registerError, code);
    }

    @Override public void showHomeNotice(String notice) {
        CourseViewHelper.showHomeNotice(this, notice);
    }

    @Override public void showCalendarError(String notice, int code) {
        CourseViewHelper.showCalendarError(this, notice, code);
    }

    @Override public void showBanXingList(List list) {
        CourseViewHelper.showBanXingList(this, list);
    }

    @Override public void showProvinceInfo(ProvinceInfoRsBean.VBean vBean) {
        CourseViewHelper.showProvinceInfo(this, vBean);
    }

    @Override public void showExamError(String error, int code) {
        CourseViewHelper.showExamError(this, error, code);
    }

    @Override public void showSignError(String error, int code) {
        CourseViewHelper.showSignError(this, error, code);
    }

    @Override public void showHomeInfoList(List list) {
        CourseViewHelper.showHomeInfoList(this, list);
    }

    @Override public void showCityNotice(String notice) {
        CourseViewHelper.showCityNotice(this, notice);
    }

    @Override public void showVideoTeachData(VideoTeachData videoTeachData) {
        CourseViewHelper.showVideoTeachData(this, videoTeachData);
    }

    @Override public void showSubjectNotice(String notice) {
        CourseViewHelper.showSubjectNotice(this, notice);
    }

    @Override public void showCurriculumError(String noticeError, int code) {
        CourseViewHelper.showCurriculumError(this, noticeError, code);
    }

    /**
     * This one breaks the naming pattern: showDataError forwards to showRequestError rather than
     * to a helper of its own name.
     */
    @Override public void showDataError(String meg, int code) {
        CourseViewHelper.showRequestError(this, meg, code);
    }

    @Override public void showClassError(String meg, int code) {
        CourseViewHelper.showClassError(this, meg, code);
    }

    @Override public void showCurriculum(CurriculumBean curriculumBeans) {
        CourseViewHelper.showCurriculum(this, curriculumBeans);
    }

    @Override public void showVideoData(VideoTeachData videoTeachData) {
        CourseViewHelper.showVideoData(this, videoTeachData);
    }

    @Override public void showVideoHistoryError(String meg, int code) {
        CourseViewHelper.showVideoHistoryError(this, meg, code);
    }

    @Override public void showBxCourses(BxCoursesBean bxCoursesBean) {
        CourseViewHelper.showBxCourses(this, bxCoursesBean);
    }

    @Override public void showEnrollError(String meg, int code) {
        CourseViewHelper.showEnrollError(this, meg, code);
    }

    @Override public void showHomeMaterials(List materials) {
        CourseViewHelper.showHomeMaterials(this, materials);
    }

    @Override public void showVideoTeachList(List videoTeachList) {
        CourseViewHelper.showVideoTeachList(this, videoTeachList);
    }

    /**
     * The failure message and code are passed on unchanged; this screen keeps no state of its own
     * for them.
     */
    @Override public void showLoadFailure(String meg, int code) {
        CourseViewHelper.showLoadFailure(this, meg, code);
    }

    @Override public void showSignFlow(List list) {
        CourseViewHelper.showSignFlow(this, list);
    }

    @Override public void showScheduleError(String meg, int code) {
        CourseViewHelper.showScheduleError(this, meg, code);
    }

    @Override public void showExamNotice(String notice) {
        CourseViewHelper.showExamNotice(this, notice);
    }

    @Override public void showExamCalendar(List list) {
        CourseViewHelper.showExamCalendar(this, list);
    }

    @Override public void showTeacherError(String meg, int code) {
        CourseViewHelper.showTeacherError(this, meg, code);
    }

    @Override public void showRecommendedCourses(List courses) {
        CourseViewHelper.showRecommendedCourses(this, courses);
    }

    @Override public void showBooks(List books) {
        CourseViewHelper.showBooks(this, books);
    }

    @Override public void showNewsDetailError(String meg, int code) {
        CourseViewHelper.showNewsDetailError(this, meg, code);
    }

    @Override public void showPaymentError(String meg, int code) {
        CourseViewHelper.showPaymentError(this, meg, code);
    }

    @Override public void showSearchError(String meg, int code) {
        CourseViewHelper.showSearchError(this, meg, code);
    }

    @Override public void showCartError(String meg, int code) {
        CourseViewHelper.showCartError(this, meg, code);
    }

    @Override public void showHomeResult(Object object) {
        CourseViewHelper.showHomeResult(this, object);
    }

    @Override public void showVipError(String meg, int code) {
        CourseViewHelper.showVipError(this, meg, code);
    }

    @Override public void showLiveError(String meg, int code) {
        CourseViewHelper.showLiveError(this, meg, code);
    }

    /**
     * The watch-history info goes straight to the helper; no field here stores it.
     */
    @Override public void showWatchHistory(UserVideoHistoryWatchInfo info) {
        CourseViewHelper.showWatchHistory(this, info);
    }

    @Override public void showMyCourses(List courses) {
        CourseViewHelper.showMyCourses(this, courses);
    }

    @Override public void showGroupError(String meg, int code) {
        CourseViewHelper.showGroupError(this, meg, code);
    }

    @Override public void showWelcome(String resultGroup) {
        CourseViewHelper.showWelcome(this, resultGroup);
    }

    /**
     * This is the last forwarding callback; none of them touch the WebView or the selected
     * subject.
     */
    @Override public void showOrderListError(String meg, int code) {
        CourseViewHelper.showOrderListError(this, meg, code);
    }
}
