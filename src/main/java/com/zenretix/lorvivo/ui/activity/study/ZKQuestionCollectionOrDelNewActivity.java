/*
 * Lists the user's collected or wrong questions for one sub-course, built on CommonListActivity's
 * refreshable list. Intent extras supply the two courses and the list type. initTitleAndLoad sets
 * the title from the type, takes courseId from realCourse and subCourseId from chaCourse, and then
 * calls requestData. requestData picks one of two CoursePresenter calls according to listType. A
 * course list delivered to showCourseList2 is filtered to the sub-course before it goes to the
 * base list and the CourseWrongAdapter. Returning from any started activity runs requestData
 * again, and most other CourseView callbacks are forwarded to QuestionViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.d.a.history.CourseWrongAdapter;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.dialog.CourseNewPopMenu;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏/错题列表, 章节
 */
public class ZKQuestionCollectionOrDelNewActivity extends CommonListActivity<CoursePresenter> implements CourseView {
    /**
     * Static, so its value is shared by all instances and outlives this screen. A value of 0
     * titles the page as collections, 2 selects loadCoursesByMajor, and any other value titles it
     * as faults. If the next launch omits the Litype extra, the previous value stays.
     */
    public static int listType = 0;
    // 0.收藏; 1.错题
    private CourseWrongAdapter questionAdapter;
    private Course chaCourse;  //子项目科目
    private Course realCourse; //当前项目科目
    /**
     * Starts at 0 and is replaced by chaCourse's id. It is sent as a request parameter and also
     * used as the pid filter in showCourseList2.
     */
    private int subCourseId = 0;
    /**
     * Taken from realCourse in initTitleAndLoad and sent as courseId with every request.
     */
    private int courseId;
    private CourseNewPopMenu zkCourseDialog;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.question_record_select_type)
    LinearLayout question_record_select_type;


    @Override
    protected int getLayoutId() {
        return R.layout.zk_question_record_new_activity;
    }


    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void requestData() {
        // Without a user the error state shows (its retry asks again) and nothing is requested.
        if (HaoOuBaUtils.getUserInfo() == null) {
            showError();
            return;
        }
        // With no default course stored, it returns without sending a request and without changing
        // the view.
        if (LocalDataUtils.getInstance().getDeftCourse() == null)
        return;

        // All three values are sent as strings. courseId and subCourseId come from the fields set
        // in initTitleAndLoad, so that method must run first.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", "" + courseId);
        map.put("userId", "" + HaoOuBaUtils.getUserId());
        map.put("subCourseId", "" + subCourseId);
        // Offline, it returns silently: unlike the missing-user case, no error state is shown.
        if (!CustomUtils.isNetWorkConnected(this))
            return;

        // A listType of 2 uses the by-major query; 0, 1 and any other value use the by-city query.
        if (listType == 2) {
            presenter.loadCoursesByMajor(RequestParams.build(map));
        } else {
            presenter.loadCourseListByCity(RequestParams.build(map));
        }
    }

    /**
     * Returns the refresh layout as this screen's empty-state view.
     */
    @Override
    protected View getEmptyView() {
        return smartRefresh;
    }

    /**
     * Creates the adapter once, with no data, and attaches it to rvList with a vertical
     * LinearLayoutManager. Later calls return the same instance, which showCourseList2 casts back
     * to CourseWrongAdapter.
     */
    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getListAdapter() {
        if (questionAdapter == null) {
            questionAdapter = new CourseWrongAdapter(null);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(questionAdapter);
        }
        return questionAdapter;
    }

    /**
     * Every result, whatever its request or result code, triggers a reload before the base class
     * handles it, so changes made on a started screen show up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_finish})
    public void onClick(View view) {
        if (view.getId() == R.id.img_finish) {
            finish();
        }
    }

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // The extras must be read before the title is set and the data loaded, because both depend
        // on listType and the two courses.
        readIntentExtras();
        initTitleAndLoad();
    }

    /**
     * 读取IntentExtras信息
     */
    private void readIntentExtras() {
        // Each extra is read only if it is present, so a missing chaCourse or realCourse leaves
        // that field null. initTitleAndLoad reads both ids without a check, so callers must supply
        // both.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("chaCourse")) {
                chaCourse = (Course) bundle.getSerializable("chaCourse");
            }
            if (bundle.containsKey("Litype")) {
                // Litype is read as a Serializable and unboxed into the static field.
                listType = (Integer) bundle.getSerializable("Litype");
            }
            if (bundle.containsKey("realCourse")) {
                realCourse = (Course) bundle.getSerializable("realCourse");
            }
        }
    }

    /**
     * 初始化标题并加载数据
     */
    private void initTitleAndLoad() {
        // The refresh layout is bound to the base list before the first request is made.
        bindSmartRefresh(smartRefresh);
        if (listType == 0) {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.edu_collection));
        } else {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.question_my_fault));
        }
        // The record-type selector is always hidden on this screen, whatever the list type.
        question_record_select_type.setVisibility(View.GONE);
        courseId = realCourse.getId();
        subCourseId = chaCourse.getId();
        requestData();
    }

    /**
     * Collect errors go to the base list's handleError, while the other error callbacks here go to
     * QuestionViewHelper.
     */
    @Override
    public void showCollectError(String error, int errorCode) {
        handleError(error, errorCode, false);
    }

    @Override
    public void showCourseNotice(String data) {
        QuestionViewHelper.showCourseNotice(this, data);
    }

    @Override
    public void showItemList(List data) {
        QuestionViewHelper.showItemList(this, data);
    }

    @Override
    public void showBaseList2(BaseListBaen baseListBaen) {
        QuestionViewHelper.showBaseList2(this, baseListBaen);
    }

    @Override
    public void showFreeCourses(List data) {
        QuestionViewHelper.showFreeCourses(this, data);
    }

    @Override
    public void showTopicError(String error, int code) {
        QuestionViewHelper.showTopicError(this, error, code);
    }

    @Override
    public void showReviewNotice(String data) {
        QuestionViewHelper.showReviewNotice(this, data);
    }

    @Override
    public void showOrderError(String error, int code) {
        QuestionViewHelper.showOrderError(this, error, code);
    }

    @Override
    public void showCourseLoadError(String error, int code) {
        QuestionViewHelper.showCourseLoadError(this, error, code);
    }

    @Override
    public void showBuyError(String error, int code) {
        QuestionViewHelper.showBuyError(this, error, code);
    }

    @Override
    public void showPracticeError(String error, int code) {
        QuestionViewHelper.showPracticeError(this, error, code);
    }

    @Override
    public void showVideoInfo(CCVideoInfo ccVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, ccVideoInfo);
    }

    @Override
    public void showStudyError(String error, int code) {
        QuestionViewHelper.showStudyError(this, error, code);
    }

    @Override
    public void showDailyPractice(List data) {
        QuestionViewHelper.showDailyPractice(this, data);
    }

    @Override
    public void showReviewError(String error, int code) {
        QuestionViewHelper.showReviewError(this, error, code);
    }

    @Override
    public void showMaterials(MaterialsBean materialsBeans) {
        QuestionViewHelper.showMaterials(this, materialsBeans);
    }

    @Override
    public void showNoteError(String error, int code) {
        QuestionViewHelper.showNoteError(this, error, code);
    }

    @Override
    public void showShareError(String error, int code) {
        QuestionViewHelper.showShareError(this, error, code);
    }

    @Override
    public void showProgressError(String error, int code) {
        QuestionViewHelper.showProgressError(this, error, code);
    }

    @Override
    public void showCourses(List data) {
        QuestionViewHelper.showCourses(this, data);
    }

    @Override
    public void showCommentList(List data) {
        QuestionViewHelper.showCommentList(this, data);
    }

    @Override
    public void showDownloadNotice(String data) {
        QuestionViewHelper.showDownloadNotice(this, data);
    }

    @Override
    public void showLiveReviewList(List data) {
        QuestionViewHelper.showLiveReviewList(this, data);
    }

    @Override
    public void showRatingError(String error, int code) {
        QuestionViewHelper.showRatingError(this, error, code);
    }

    @Override
    public void showUserDid(UserDidBean userDid) {
        QuestionViewHelper.showUserDid(this, userDid);
    }

    @Override
    public void showQuizError(String error, int code) {
        QuestionViewHelper.showQuizError(this, error, code);
    }

    @Override
    public void showCommentError(String error, int code) {
        QuestionViewHelper.showCommentError(this, error, code);
    }

    @Override
    public void showRecommendCourses(List data) {
        QuestionViewHelper.showRecommendCourses(this, data);
    }

    @Override
    public void showCollectedCourses(List data) {
        QuestionViewHelper.showCollectedCourses(this, data);
    }

    @Override
    public void showNewsList(List data) {
        QuestionViewHelper.showNewsList(this, data);
    }

    @Override
    public void showSectionList(List data) {
        QuestionViewHelper.showSectionList(this, data);
    }

    @Override
    public void showChapterList(List data) {
        QuestionViewHelper.showChapterList(this, data);
    }

    @Override
    public void showSubmitResult(Object s) {
        QuestionViewHelper.showSubmitResult(this, s);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showLoadError(String s, int i) {
        QuestionViewHelper.showLoadError(this, s, i);
    }

    @Override
    public void showSaveResult(String s, int i, boolean b) {
        QuestionViewHelper.showSaveResult(this, s, i, b);
    }

    @Override
    public void showSubmitError(String error, int code) {
        QuestionViewHelper.showSubmitError(this, error, code);
    }

    @Override
    public void showHotCourses(List data) {
        QuestionViewHelper.showHotCourses(this, data);
    }

    /**
     * Keeps only non-null courses whose pid equals subCourseId: with subCourseId 12 and pids 12,
     * 7, 12, two items remain. A null or empty input still calls showListData with an empty list,
     * and realCourse is passed to the adapter after the data is set.
     */
    @Override
    public void showCourseList2(List<Course> courses) {
        List<Course> tempList = new ArrayList<>();
        if (!StringUtils.isListEmpty(courses)) {
            for (Course c : courses) {
                if (c != null) {
                    if (c.getPid() == subCourseId) {
                        tempList.add(c);
                    }
                }
            }
        }
        showListData(tempList);
        ((CourseWrongAdapter) getListAdapter()).setRealCourse(realCourse);
    }


    @Override
    public void showCourseDetails(List data) {
        QuestionViewHelper.showCourseDetails(this, data);
    }

    @Override
    public void showPlayError(String error, int code) {
        QuestionViewHelper.showPlayError(this, error, code);
    }

    @Override
    public void showNewsError(String error, int code) {
        QuestionViewHelper.showNewsError(this, error, code);
    }

    @Override
    public void showCourseMaterials(List data) {
        QuestionViewHelper.showCourseMaterials(this, data);
    }

    @Override
    public void showEmptyHint(String error) {
        QuestionViewHelper.showEmptyHint(this, error);
    }

    @Override
    public void showHistoryError(String error, int code) {
        QuestionViewHelper.showHistoryError(this, error, code);
    }

    @Override
    public void showSearchCourses(List data) {
        QuestionViewHelper.showSearchCourses(this, data);
    }

    @Override
    public void showTimeError(String error, int code) {
        QuestionViewHelper.showTimeError(this, error, code);
    }

    @Override
    public void showCourseError(String error, int code) {
        QuestionViewHelper.showCourseError(this, error, code);
    }

    /**
     * The toast also goes through QuestionViewHelper with this activity, like the surrounding
     * callbacks.
     */
    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showMaterialError(String error, int code) {
        QuestionViewHelper.showMaterialError(this, error, code);
    }

    @Override
    public void showTopics(List data) {
        QuestionViewHelper.showTopics(this, data);
    }

    @Override
    public void showLikeError(String error, int code) {
        QuestionViewHelper.showLikeError(this, error, code);
    }
}
