/*
 * Shows one page of courses for either the favourites list or the wrong-question book, chosen by
 * the static listType field. initListView reads the intent extras and sets the title. It then
 * calls requestData, which sends a courseId/userId map to CoursePresenter. The presenter answers
 * through CourseView callbacks. showCourseList2 and showCollectedCourses keep only courses whose
 * pid equals the CourseId extra and pass them to the base list through showListData. The other
 * CourseView callbacks are forwarded to QuestionViewHelper with this activity as the first
 * argument.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.RecordAdapter;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题本或者收藏夹
 */
public class QuestionCollectionOrDelActivity extends CommonListActivity<CoursePresenter> implements CourseView {
    /*
     * listType=0 是从收藏夹来,1从错题本来
     * */
    public static int listType;
    /**
     * Created once, in getListAdapter, and reused on every later call.
     */
    private RecordAdapter adapter;
    /**
     * Filter value for showCollectedCourses. If the CourseId extra is missing it stays 0, so only
     * courses with pid 0 are kept.
     */
    private int courseId;
    private Course chaCourse;
    // 真实请求的课程参数
    private Course realCourse;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_collection_del;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // Extras must be read before initView, because the title reads listType and requestData
        // reads realCourse.
        setStatusBarColor();
        readIntentExtras();
        initView();
    }

    @OnClick({R.id.iv_back,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initView() {
        // Hands the refresh layout to the base list class, so pull-to-refresh goes through its
        // paging logic.
        bindSmartRefresh(smartRefresh);
        // Only 0 selects the favourites title; any other value, 1 or 2, shows the wrong-question
        // title.
        if (listType == 0) {
            tvTitle.setText(BaseApplication.getInstance().getString(R.string.edu_collection));
        } else {
            tvTitle.setText(BaseApplication.getInstance().getString(R.string.question_my_fault));
        }
        requestData();
    }

    @Override
    protected void loadFirstPage() {
        super.loadFirstPage();
    }

    /**
     * Reloads the list after every return from a launched screen, whatever the request or result
     * code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the adapter lazily on the first call and attaches it to rvList together with a
     * vertical layout manager. realCourse is passed only at creation, so a later change to the
     * field does not reach the adapter.
     */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        if (adapter == null) {
            adapter = new RecordAdapter(null);
            // Matches isLoadMoreEnabled returning false: the list is a single page.
            adapter.setEnableLoadMore(false);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(adapter);
            adapter.setRealCourse(realCourse);
        }
        return adapter;
    }

    /**
     * Sends no request when the course id is below 1 (empty view) or when no user is logged in
     * (error view). Otherwise both values are sent as strings, so id 12 and user 34 become
     * {"courseId":"12","userId":"34"}. The result comes back through showCourseList2 or another
     * CourseView callback.
     */
    @Override
    protected void requestData() {
        if (realCourse.getId().intValue() < 1) {
            showEmptyView();
            return;
        }
        if (HaoOuBaUtils.getUserInfo() == null) {
            showError();
            return;
        }
        HashMap p = new HashMap<>();
        p.put("courseId", "" + realCourse.getId());
        p.put("userId", HaoOuBaUtils.getUserId() + "");
        // listType 2 uses the major-based loader, and every other value uses the city-based
        // loader. The title check above only tests for 0.
        if (listType == 2) {
            ((CoursePresenter) presenter).loadCoursesByMajor(RequestParams.build(p));

        } else {
            ((CoursePresenter) presenter).loadCourseListByCity(RequestParams.build(p));

        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Each response holds the whole list, so paging is turned off.
        return false;
    }

    @Override
    protected View getEmptyView() {
        // The base class shows its empty and error states over the refresh layout.
        return smartRefresh;
    }

    /**
     * Each key is optional, and a missing key leaves its field at its previous value. CourseId and
     * Litype are cast to int, so they must be stored as Integer values.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("CourseId")) {
                courseId = (int) bundle.getSerializable("CourseId");
            }
            if (bundle.containsKey("chaCourse")) {
                chaCourse = (Course) bundle.getSerializable("chaCourse");
            }
            if (bundle.containsKey("realCourse")) {
                realCourse = (Course) bundle.getSerializable("realCourse");
            }
            // listType is static, so a launch without Litype keeps the value left by the previous
            // launch.
            if (bundle.containsKey("Litype")) {
                listType = (int) bundle.getSerializable("Litype");
            }
        }
    }

    @Override
    public void showCollectedCourses(List<Course> response) {
        List<Course> courses = new ArrayList<>();
        for (Course course : response) {
            if (course != null && course.getPid() == courseId) {
                courses.add(course);
            }
        }
        showListData(courses);
    }

    @Override
    public void showCollectError(String info, int error) {
        // Collection failures go to the base list's handleError, so they show in the list's own
        // error state rather than through the helper.
        handleError(info, error, false);
    }

    @Override
    public void showUserDid(UserDidBean data) {
        QuestionViewHelper.showUserDid(this, data);
    }

    @Override
    public void showBuyError(String info, int error) {
        QuestionViewHelper.showBuyError(this, info, error);
    }

    @Override
    public void showTimeError(String info, int error) {
        QuestionViewHelper.showTimeError(this, info, error);
    }

    @Override
    public void showSubmitError(String info, int error) {
        QuestionViewHelper.showSubmitError(this, info, error);
    }

    @Override
    public void showOrderError(String info, int error) {
        QuestionViewHelper.showOrderError(this, info, error);
    }

    @Override
    public void showSubmitResult(Object data) {
        QuestionViewHelper.showSubmitResult(this, data);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showCourses(List data) {
        QuestionViewHelper.showCourses(this, data);
    }

    @Override
    public void showCourseLoadError(String info, int error) {
        QuestionViewHelper.showCourseLoadError(this, info, error);
    }

    @Override
    public void showLoadError(String info, int error) {
        QuestionViewHelper.showLoadError(this, info, error);
    }

    @Override
    public void showCourse(Course data) {
        QuestionViewHelper.showCourse(this, data);
    }

    @Override
    public void showChapterList(List data) {
        QuestionViewHelper.showChapterList(this, data);
    }

    @Override
    public void showSectionList(List data) {
        QuestionViewHelper.showSectionList(this, data);
    }

    @Override
    public void showStudyError(String info, int error) {
        QuestionViewHelper.showStudyError(this, info, error);
    }

    @Override
    public void showCourseNotice(String showInfo) {
        QuestionViewHelper.showCourseNotice(this, showInfo);
    }

    @Override
    public void showLikeError(String info, int error) {
        QuestionViewHelper.showLikeError(this, info, error);
    }

    @Override
    public void showRatingError(String info, int error) {
        QuestionViewHelper.showRatingError(this, info, error);
    }

    @Override
    public void showCommentList(List data) {
        QuestionViewHelper.showCommentList(this, data);
    }

    @Override
    public void showCommentError(String info, int error) {
        QuestionViewHelper.showCommentError(this, info, error);
    }

    @Override
    public void showTopicError(String info, int error) {
        QuestionViewHelper.showTopicError(this, info, error);
    }

    @Override
    public void showLiveReviewList(List data) {
        QuestionViewHelper.showLiveReviewList(this, data);
    }

    @Override
    public void showReviewError(String info, int error) {
        QuestionViewHelper.showReviewError(this, info, error);
    }

    @Override
    public void showReviewNotice(String showInfo) {
        QuestionViewHelper.showReviewNotice(this, showInfo);
    }

    @Override
    public void showCourseDetails(List data) {
        QuestionViewHelper.showCourseDetails(this, data);
    }

    @Override
    public void showVideoInfo(CCVideoInfo data) {
        QuestionViewHelper.showVideoInfo(this, data);
    }

    @Override
    public void showNoteError(String info, int error) {
        QuestionViewHelper.showNoteError(this, info, error);
    }

    @Override
    public void showQuizError(String info, int error) {
        QuestionViewHelper.showQuizError(this, info, error);
    }

    @Override
    public void showPracticeError(String info, int error) {
        QuestionViewHelper.showPracticeError(this, info, error);
    }

    @Override
    public void showPlayError(String info, int error) {
        QuestionViewHelper.showPlayError(this, info, error);
    }

    @Override
    public void showProgressError(String info, int error) {
        QuestionViewHelper.showProgressError(this, info, error);
    }

    @Override
    public void showHistoryError(String info, int error) {
        QuestionViewHelper.showHistoryError(this, info, error);
    }

    @Override
    public void showDownloadNotice(String showInfo) {
        QuestionViewHelper.showDownloadNotice(this, showInfo);
    }

    @Override
    public void showTopics(List data) {
        QuestionViewHelper.showTopics(this, data);
    }

    @Override
    public void showMaterials(MaterialsBean data) {
        QuestionViewHelper.showMaterials(this, data);
    }

    @Override
    public void showMaterialError(String info, int error) {
        QuestionViewHelper.showMaterialError(this, info, error);
    }

    @Override
    public void showCourseMaterials(List data) {
        QuestionViewHelper.showCourseMaterials(this, data);
    }

    @Override
    public void showNewsList(List data) {
        QuestionViewHelper.showNewsList(this, data);
    }

    @Override
    public void showNewsError(String info, int error) {
        QuestionViewHelper.showNewsError(this, info, error);
    }

    @Override
    public void showItemList(List data) {
        QuestionViewHelper.showItemList(this, data);
    }

    @Override
    public void showRecommendCourses(List locationLogo) {
        QuestionViewHelper.showRecommendCourses(this, locationLogo);
    }

    @Override
    public void showBaseList2(BaseListBaen data) {
        QuestionViewHelper.showBaseList2(this, data);
    }

    @Override
    public void showSaveResult(String iosSBean, int code, boolean isSave) {
        QuestionViewHelper.showSaveResult(this, iosSBean, code, isSave);
    }

    @Override
    public void showDailyPractice(List reportStatuss) {
        QuestionViewHelper.showDailyPractice(this, reportStatuss);
    }

    @Override
    public void showSearchCourses(List hoBaCourseBeans) {
        QuestionViewHelper.showSearchCourses(this, hoBaCourseBeans);
    }

    @Override
    public void showShareError(String info, int error) {
        QuestionViewHelper.showShareError(this, info, error);
    }

    @Override
    public void showFreeCourses(List courseBeans) {
        QuestionViewHelper.showFreeCourses(this, courseBeans);
    }

    @Override
    public void showHotCourses(List courseBeans) {
        QuestionViewHelper.showHotCourses(this, courseBeans);
    }

    @Override
    public void showCourseError(String info, int error) {
        // The helper method called here is showCourseInfoError, not a method of the same name.
        QuestionViewHelper.showCourseInfoError(this, info, error);
    }

    @Override
    public void showCourseList2(List data) {
        // Sends this delivery path through the same pid filter as showCollectedCourses.
        showCollectedCourses(data);
    }

    @Override
    public void showEmptyHint(String showInfo) {
        // Empty hints are shown through the helper's showTipNotice.
        QuestionViewHelper.showTipNotice(this, showInfo);
    }

}
