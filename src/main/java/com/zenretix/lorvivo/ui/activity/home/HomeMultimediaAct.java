/*
 * Shows a list of study material for one sub-course and lets the user pick the sub-course from a
 * popup. On start it reads the parent course and flags from the launching intent. It then fetches
 * that course's sub-courses with one of three requests, chosen from the stored default course and
 * the user type, and whichever request succeeds fills the popup and selects the first entry.
 * Selecting a sub-course calls loadChapterData, which asks CoursePresenter2 for books, and the
 * presenter answers through showBooks or showRegisterError. currentCourse, selectedCourse and
 * isRelevant are static, so their values outlive this screen and are shared by every instance.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.adapter.list.MultimediaAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.ui.dialog.CourseItemSelectPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.taltevan.base.util.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMultimediaAct extends BaseActivity<CoursePresenter2> implements CourseHomeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.home_chapter_select_subject)
    LinearLayout home_chapter_select_subject;
    @BindView(R.id.question_chapter_subject_name)
    TextView question_chapter_subject_name;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Parent course taken from the "chaCourse" extra; its children are replaced by whatever list a
     * course request returns. Being static, a value from an earlier launch stays when the extra is
     * absent.
     */
    public static Course currentCourse;
    /**
     * Sub-course whose books are shown; selectCourse sets it, and loadChapterData shows the empty
     * view while it is null.
     */
    public static Course selectedCourse;
    public static boolean isRelevant;

    private MultimediaAdapter bookAdapter;
    /**
     * Sub-course picker; it stays null until a course request returns a non-empty list, so tapping
     * the selector before then does nothing.
     */
    private BasePopupView popupView;
    /**
     * Gates the login prompt for code 1001; it starts true and no method in this class sets it to
     * false.
     */
    private boolean canPromptLogin = true;
    /**
     * Read from the "bookType" extra; zero, which is also the value when the extra is missing,
     * makes loadChapterData call loadBooksByCourse, and any other value makes it call loadBooks.
     */
    private int bookType;

    /**
     * The label and the shared selectedCourse are updated before the reload because
     * loadChapterData reads selectedCourse.
     */
    private void selectCourse(Course course) {
        question_chapter_subject_name.setText(course.getName());
        selectedCourse = course;
        loadChapterData();
    }

    /**
     * Reached only when the default course id is 491: users for whom isXkwUser or isDirecttUser is
     * true get the province list, all others get the per-user list.
     */
    private void loadCoursesForDirectUser() {
        if (HaoOuBaUtils.isXkwUser() || HaoOuBaUtils.isDirecttUser()) {
            loadCoursesByProvince();
        } else {
            loadCoursesByUser();
        }
    }

    /**
     * Requests sub-courses for the default course and the logged-in account; dlId is sent only
     * when it differs from "0".
     */
    private void loadCoursesByAccount() {
        Map<String, String> pamar = new HashMap<>();
        pamar.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
        pamar.put("account", HaoOuBaUtils.getUserInfo().getAccount() + "");
        if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
            pamar.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        }
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCoursesByAccount(RequestParams.build(pamar))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> data) {
                        // On a null or empty list nothing happens here: no popup is built, no
                        // course is selected and, unlike the other two requests, no toast is
                        // shown.
                        if (!StringUtils.isListEmpty(data)) {
                            currentCourse.setChildrens(data);
                            popupView = new XPopup.Builder(activity).atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, currentCourse.getChildrens(), new CourseItemSelectPop.OnCourseSelectListener() {
                                        @Override
                                        public void onItemSelected(Course course, int position) {
                                            selectCourse(course);
                                        }
                                    }));
                            // The first sub-course is selected right away, so books load without
                            // waiting for the user to open the popup.
                            selectCourse(currentCourse.getChildrens().get(0));
                        }
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNet) {
                        showError();
                    }
                });
    }

    /**
     * Requests sub-courses for one user; dlId is sent only when stored user info exists, and
     * provinceId falls back to "15" when no default city is stored.
     */
    private void loadCoursesByUser() {
        Map<String, String> pamar = new HashMap<>();
        pamar.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            pamar.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
        }
        pamar.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        pamar.put("userId", HaoOuBaUtils.getUserId() + "");
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCoursesByUser(RequestParams.build(pamar))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(List<Course> data) {
                        if (!StringUtils.isListEmpty(data)) {
                            currentCourse.setChildrens(data);
                            popupView = new XPopup.Builder(activity).atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, currentCourse.getChildrens(), new CourseItemSelectPop.OnCourseSelectListener() {
                                        @Override
                                        public void onItemSelected(Course course, int position) {
                                            selectCourse(course);
                                        }
                                    }));
                            selectCourse(currentCourse.getChildrens().get(0));
                        } else {
                            // An empty list shows a toast instead of building the popup, and
                            // selectedCourse keeps whatever value it had before.
                            ToastUtils.showShort("专业数据空了");
                        }
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNet) {
                        showError();
                    }
                });
    }

    /**
     * Chooses which sub-course request to send. Without a stored default course there is nothing
     * to query, so the empty view is shown. Any default id other than 491 goes to
     * loadCoursesByAccount.
     */
    private void loadCourses() {
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            showEmptyView();
            return;
        }
        if (LocalDataUtils.getInstance().getDeftCourse().getId() != 491) {
            loadCoursesByAccount();
        } else {
            loadCoursesForDirectUser();
        }
    }

    /**
     * Requests sub-courses by province only, using the same "15" fallback as loadCoursesByUser
     * when no default city is stored.
     */
    private void loadCoursesByProvince() {
        Map<String, String> pamar = new HashMap<>();
        pamar.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCoursesByProvince(RequestParams.build(pamar))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(List<Course> data) {
                        if (!StringUtils.isListEmpty(data)) {
                            currentCourse.setChildrens(data);
                            popupView = new XPopup.Builder(activity).atView(home_chapter_select_subject)
                                    .asCustom(new CourseItemSelectPop(activity, currentCourse.getChildrens(), new CourseItemSelectPop.OnCourseSelectListener() {
                                        @Override
                                        public void onItemSelected(Course course, int position) {
                                            selectCourse(course);
                                        }
                                    }));
                            selectCourse(currentCourse.getChildrens().get(0));
                        } else {
                            ToastUtils.showShort("专业数据空了");
                        }
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNet) {
                        showError();
                    }
                });
    }

    /**
     * Each key is optional, and a missing key leaves the field's current value in place. The
     * values are read as Serializable and then cast or unboxed, so a key holding null or another
     * type throws at the cast.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("chaCourse")) {
            currentCourse = (Course) extras.getSerializable("chaCourse");
        }
        if (extras.containsKey("Relevant")) {
            isRelevant = (boolean) extras.getSerializable("Relevant");
        }
        if (extras.containsKey("bookType")) {
            bookType = (int) extras.getSerializable("bookType");
        }
    }

    /**
     * Error callback from the presenter: 2000 shows the empty view, 1001 starts the login flow and
     * reloads the books once login refreshes the view, and any other code shows the error view.
     */
    @Override
    public void showRegisterError(String message, int code) {
        if (code == 2000) {
            showEmptyView();//暂无数据
        } else if (code == 1001) {
            if (!canPromptLogin) return;
            //非法用户
            CustomUtils.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadChapterData();
                }
            });
        } else {
            showError();
        }
    }

    /**
     * Retry resends only the book request for selectedCourse; it does not resend the sub-course
     * request.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadChapterData();
    }

    @OnClick({R.id.img_finish, R.id.home_chapter_select_subject})
    void clicked(View v) {
        if (v.getId() == R.id.img_finish) {
            finish();
        } else if (v.getId() == R.id.home_chapter_select_subject) {
            // The popup exists only after a course request has returned a non-empty list.
            if (popupView != null) {
                popupView.show();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.multimedia_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        readIntentExtras();
        tvTitle.setText(getString(R.string.home_content_clearance_collection));
        initLoadService(llLoading);
        // With a parent course, the sub-course list is fetched first, and the books load once its
        // first entry is selected.
        if (currentCourse != null) {
            loadCourses();
        } else {
            // currentCourse is null in this branch, so selectedCourse becomes null and
            // loadChapterData ends in the empty view.
            selectedCourse = currentCourse;
            loadChapterData();
        }
    }


    /**
     * Success callback from the presenter. showSuccess runs first, so a null or empty list then
     * switches to the empty view; a non-empty list is cached in LocalDataUtils and bound through a
     * new adapter on every load.
     */
    @Override
    public void showBooks(List<Book> bookList) {
        showSuccess();
        if (!StringUtils.isListEmpty(bookList)) {
            LocalDataUtils.getInstance().setBookList(bookList);
            bookAdapter = new MultimediaAdapter(bookList);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(bookAdapter);
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9 reloads the books whatever the result code is.
        if (requestCode == 9) {
            loadChapterData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载所选科目的资料列表
     */
    public void loadChapterData() {
        // Loading is shown even when selectedCourse is null; the empty view then replaces it.
        showLoading();
        if (selectedCourse != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("subcourseId", selectedCourse.getId() + "");
            // Any non-zero bookType sends the fixed value "2". For example, bookType 1 builds
            // {subcourseId, bookType=2} and calls loadBooks, while bookType 0 sends only
            // subcourseId to loadBooksByCourse.
            if (bookType != 0) {
                map.put("bookType", "2");
            }
            if (bookType != 0) {
                presenter.loadBooks(RequestParams.build(map));
            } else {
                presenter.loadBooksByCourse(RequestParams.build(map));
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * 创建Presenter
     */
    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }
}
