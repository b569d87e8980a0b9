/*
 * Shows the practice papers of one course and, when a paper is tapped, downloads its questions and
 * opens ExaminationActivity with them. initData reads the two Course extras and the record flags
 * from the intent, then loadPapers asks the question service for the papers of idCourse and fills
 * a lazily built adapter. When the activity is opened from a record, the list is cut down to the
 * paper whose id matches paperId. A tap on a bought paper joins its question ids into a
 * comma-separated string, and loadQuestions puts the fetched questions into the DataHolder
 * singleton before starting the exam screen.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.course.adapter.SyncTrainAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.DataHolder;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Its own work runs through direct Retrofit calls, since createPresenter supplies no presenter;
 * the CourseView callbacks are only forwarded to QuestionViewHelper.
 */
public class QuestionSyncTrainAct extends BaseActivity<CoursePresenter> implements CourseView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.nsv_loading)
    NestedScrollView nsv_loading;
    private int courseId;
    private SyncTrainAdapter adapter;
    /**
     * Its id is sent as subcourseId when the papers are requested, and it is passed on to
     * ExaminationActivity together with realCourse.
     */
    private Course idCourse;
    /**
     * Must be present in the extras; without it parseIntent shows a toast and finishes the
     * activity.
     */
    private Course realCourse;

    /**
     * When true and paperId is not -1, the paper list is narrowed to the single paper with that
     * id.
     */
    private boolean fromRecord;
    /**
     * Read only when fromRecord is set, with -1 as the default; otherwise it stays 0, which is
     * harmless because the narrowing check tests fromRecord first.
     */
    private int paperId;

    /**
     * Only the close image is bound, so the switch has a single case.
     */
    @OnClick({R.id.img_finish})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_train;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // parseIntent must run before loadPapers, because loadPapers reads idCourse, fromRecord
        // and paperId, which parseIntent sets.
        setStatusBarColor();
        parseIntent();
        loadPapers();
    }

    private void parseIntent() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("idCourse")) {
                idCourse = (Course) args.getSerializable("idCourse");
            }
            if (args.containsKey("realCourse")) {
                realCourse = (Course) args.getSerializable("realCourse");
            }
            // The getBoolean default means a missing "fromRecord" extra shows the full paper list.
            fromRecord = args.getBoolean("fromRecord", false);
            if (fromRecord) {
                paperId = args.getInt("paperId", -1);
            }
        }
        // The toast text starts with the class's simple name, followed by the fixed Chinese
        // message.
        if (realCourse == null) {
            showToast(this.getClass().getSimpleName() + "证书数据错误");
            finish();
            return;
        }
        courseId = realCourse.getId();
        tv_title.setText("高频题库");
        initLoadService(nsv_loading);
    }

    /**
     * Builds the adapter and binds the RecyclerView on the first call only. The first call comes
     * from the loadPapers success callback, so the list is not set up until papers arrive.
     */
    public SyncTrainAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SyncTrainAdapter(new ArrayList<>());
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            adapter.bindToRecyclerView(rvList);
            adapter.setOnActionClickListener(new SyncTrainAdapter.PaperActionListener() {
                @Override
                public void onActionClick(boolean isAnwser, Paper paper) {
                    // Only a nested paper whose isBuy is 1 can be opened; any other value shows
                    // the buy-course dialog instead.
                    if (paper.getPaper().getIsBuy() == 1) {
                        Filter filter = new Filter();
                        // LinkedHashMap keeps the question ids in server order. A repeated id
                        // keeps its first position but takes the type from its last pair:
                        // [[5,1],[7,2],[5,3]] gives {5=3, 7=2}.
                        Map<Integer, Integer> map = new LinkedHashMap<>();
                        for (int i = 0; i < paper.getQuestionIdTypes().length; i++) {
                            // Each element is a two-value pair, index 0 holding the question id
                            // and index 1 its type.
                            Integer[] questionIdType = paper.getQuestionIdTypes()[i];
                            int id = questionIdType[0].intValue();
                            int type = questionIdType[1].intValue();
                            map.put(id, type);
                        }
                        filter.setSecrenmap(map);
                        filter.setSubid(paper.getId());
                        // The size stored is the number of pairs, not of distinct ids; in the
                        // example above it is 3, while the map holds 2 entries.
                        filter.setQuesIdTypessize(paper.getQuestionIdTypes().length);
                        Iterator<Map.Entry<Integer, Integer>> iterator = filter.getSecrenmap().entrySet().iterator();
                        // Each key is followed by a comma, so the string keeps a trailing comma:
                        // {5=3, 7=2} gives "5,7,".
                        String Questionstr = "";
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, Integer> next = iterator.next();
                            Integer key = next.getKey();
                            Questionstr += key + ",";
                        }
                        // With no network connection the tap does nothing and shows no message.
                        if (CustomUtils.isNetWorkConnected(activity)) {
                            // Passes the nested paper object, not the list item, so
                            // ExaminationActivity receives the inner Paper.
                            loadQuestions(Questionstr, isAnwser, paper.getPaper());
                        }
                    } else {//未购买
                        CustomUtils.showBuyCourseDialog(QuestionSyncTrainAct.this);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * 加载试题
     */
    private void loadQuestions(String questionsIds, boolean isAnwser, Paper paper) {
        // Every path out of the request calls showSuccess, so this loading state is always cleared
        // before a toast or the screen change.
        showLoading();
        Map map = new HashMap<>();
        // The server receives the comma-joined id string as built by the click handler, trailing
        // comma included.
        map.put("questionIds", questionsIds);
        RetrofitClient.createRetrofit(1).create(TikuService.class).getQuestionListByIds(RequestParams.build(map))
                .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                showSuccess();
                showToast("高频题库试卷加载失败");
            }

            @Override
            protected void onSuccess(List<QuestionLib> response) {
                showSuccess();
                // A null list shows the failure toast. An empty list still launches the exam
                // screen with no questions.
                if (response != null) {
                    // The question list travels through the DataHolder singleton rather than as an
                    // intent extra, so it has to be set before startActivity.
                    DataHolder.getInstance().setData(response);
                    Intent intent = new Intent(QuestionSyncTrainAct.this, ExaminationActivity.class);
                    // The same id string sent to the server is forwarded under "Questionstr".
                    intent.putExtra("Questionstr", questionsIds);
                    intent.putExtra("Paper", paper);
                    intent.putExtras(new Bundle());
                    intent.putExtra("IsAnwer", isAnwser);
                    intent.putExtra("idCourse", idCourse);
                    intent.putExtra("realCourse", realCourse);
                    // The syncTrain flag is always true from this screen.
                    intent.putExtra("syncTrain", true);
                    startActivity(intent);

                } else {
                    showToast("高频题库试卷加载失败");
                }
            }
        });
    }

    /**
     * 获取试卷列表
     */
    private void loadPapers() {
        showLoading();
        // PaperTypeId is sent as the fixed string "8", and subcourseId is the idCourse id turned
        // into a string.
        Map map = new HashMap();
        map.put("PaperTypeId", "8");
        map.put("subcourseId", idCourse.getId() + "");
        // The account is added only when local user info exists; otherwise the request goes out
        // without it.
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            map.put("account", LocalDataUtils.getInstance().getUserInfo().getAccount());
        }
        RetrofitClient.createRetrofit(1).create(TikuService.class).getPaperQuestionIds(RequestParams.build(map))
                .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<BaseListBaen>() {
            @Override
            protected void onSuccess(BaseListBaen response) {
                // showSuccess is called only for a non-null response; a null response, an empty
                // paper list or a failed request each end in showError.
                if (response != null) {
                    showSuccess();
                    if (!StringUtils.isListEmpty(response.getPapers())) {
                        // Scans for the first paper whose nested id equals paperId and stops
                        // there. If none matches, the adapter receives an empty list and no error
                        // state is shown: with paperId 12 and nested ids 10 and 11, the list is
                        // empty.
                        if (fromRecord && paperId != -1) {
                            List<Paper> list = new ArrayList<>();
                            for (int i = 0; i < response.getPapers().size(); i++) {
                                Paper paper = response.getPapers().get(i);
                                if (paper.getPaper().getId() == paperId) {
                                    list.add(paper);
                                    break;
                                }
                            }
                            getAdapter().setNewData(list);
                        } else {
                            // Outside the record case, the server's paper list is handed to the
                            // adapter as received.
                            getAdapter().setNewData(response.getPapers());
                        }
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                showError();
            }
        });
    }

    /**
     * From here to the end, each CourseView method passes this activity and its arguments
     * unchanged to the QuestionViewHelper method of the same name and does not touch this
     * activity's fields.
     */
    @Override
    public void showCourseNotice(String str) {
        QuestionViewHelper.showCourseNotice(this, str);
    }

    @Override
    public void showItemList(List itemList) {
        QuestionViewHelper.showItemList(this, itemList);
    }

    @Override
    public void showCourseList2(List courseList2) {
        QuestionViewHelper.showCourseList2(this, courseList2);
    }

    @Override
    public void showCollectError(String s, int i) {
        QuestionViewHelper.showCollectError(this, s, i);
    }

    @Override
    public void showBaseList2(BaseListBaen baseListBean2) {
        QuestionViewHelper.showBaseList2(this, baseListBean2);
    }

    @Override
    public void showMaterialError(String s, int i) {
        QuestionViewHelper.showMaterialError(this, s, i);
    }

    @Override
    public void showCommentError(String s, int i) {
        QuestionViewHelper.showCommentError(this, s, i);
    }

    @Override
    public void showCommentList(List commentList) {
        QuestionViewHelper.showCommentList(this, commentList);
    }

    @Override
    public void showTopicError(String s, int i) {
        QuestionViewHelper.showTopicError(this, s, i);
    }

    @Override
    public void showReviewError(String s, int i) {
        QuestionViewHelper.showReviewError(this, s, i);
    }

    @Override
    public void showReviewNotice(String str) {
        QuestionViewHelper.showReviewNotice(this, str);
    }

    @Override
    public void showLiveReviewList(List liveList) {
        QuestionViewHelper.showLiveReviewList(this, liveList);
    }

    @Override
    public void showPracticeError(String s, int i) {
        QuestionViewHelper.showPracticeError(this, s, i);
    }

    @Override
    public void showCourseError(String s, int i) {
        QuestionViewHelper.showCourseError(this, s, i);
    }

    @Override
    public void showVideoInfo(CCVideoInfo ccVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, ccVideoInfo);
    }

    @Override
    public void showProgressError(String s, int i) {
        QuestionViewHelper.showProgressError(this, s, i);
    }

    @Override
    public void showMaterials(MaterialsBean materialsBean) {
        QuestionViewHelper.showMaterials(this, materialsBean);
    }

    @Override
    public void showDownloadNotice(String str) {
        QuestionViewHelper.showDownloadNotice(this, str);
    }

    @Override
    public void showNewsError(String s, int i) {
        QuestionViewHelper.showNewsError(this, s, i);
    }

    @Override
    public void showStudyError(String s, int i) {
        QuestionViewHelper.showStudyError(this, s, i);
    }

    @Override
    public void showSubmitError(String s, int i) {
        QuestionViewHelper.showSubmitError(this, s, i);
    }

    @Override
    public void showCourseMaterials(List courseMaterialList) {
        QuestionViewHelper.showCourseMaterials(this, courseMaterialList);
    }

    @Override
    public void showLikeError(String s, int i) {
        QuestionViewHelper.showLikeError(this, s, i);
    }

    @Override
    public void showLoadError(String s, int i) {
        QuestionViewHelper.showLoadError(this, s, i);
    }

    @Override
    public void showRecommendCourses(List courseActionList) {
        QuestionViewHelper.showRecommendCourses(this, courseActionList);
    }

    @Override
    public void showCollectedCourses(List courseList) {
        QuestionViewHelper.showCollectedCourses(this, courseList);
    }

    @Override
    public void showBuyError(String s, int i) {
        QuestionViewHelper.showBuyError(this, s, i);
    }

    @Override
    public void showFreeCourses(List courseList) {
        QuestionViewHelper.showFreeCourses(this, courseList);
    }

    @Override
    public void showCourses(List courseNewList) {
        QuestionViewHelper.showCourses(this, courseNewList);
    }

    @Override
    public void showTimeError(String s, int i) {
        QuestionViewHelper.showTimeError(this, s, i);
    }

    @Override
    public void showSectionList(List sectionList) {
        QuestionViewHelper.showSectionList(this, sectionList);
    }

    /**
     * The submit result is forwarded as an untyped Object, so any casting happens in
     * QuestionViewHelper.
     */
    @Override
    public void showSubmitResult(Object data) {
        QuestionViewHelper.showSubmitResult(this, data);
    }

    @Override
    public void showHistoryError(String s, int i) {
        QuestionViewHelper.showHistoryError(this, s, i);
    }

    @Override
    public void showOrderError(String s, int i) {
        QuestionViewHelper.showOrderError(this, s, i);
    }

    @Override
    public void showNoteError(String s, int i) {
        QuestionViewHelper.showNoteError(this, s, i);
    }

    @Override
    public void showQuizError(String s, int i) {
        QuestionViewHelper.showQuizError(this, s, i);
    }

    @Override
    public void showCourseLoadError(String s, int i) {
        QuestionViewHelper.showCourseLoadError(this, s, i);
    }

    @Override
    public void showHotCourses(List courseList) {
        QuestionViewHelper.showHotCourses(this, courseList);
    }

    @Override
    public void showToast2(String toast2Bean) {
        QuestionViewHelper.showToast2(this, toast2Bean);
    }

    @Override
    public void showTopics(List topics) {
        QuestionViewHelper.showTopics(this, topics);
    }

    @Override
    public void showCourseDetails(List courseList) {
        QuestionViewHelper.showCourseDetails(this, courseList);
    }

    @Override
    public void showPlayError(String s, int i) {
        QuestionViewHelper.showPlayError(this, s, i);
    }

    @Override
    public void showSearchCourses(List courseList) {
        QuestionViewHelper.showSearchCourses(this, courseList);
    }

    @Override
    public void showDailyPractice(List practiceList) {
        QuestionViewHelper.showDailyPractice(this, practiceList);
    }

    @Override
    public void showChapterList(List chapterList) {
        QuestionViewHelper.showChapterList(this, chapterList);
    }

    @Override
    public void showRatingError(String s, int i) {
        QuestionViewHelper.showRatingError(this, s, i);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showEmptyHint(String emptyStr) {
        QuestionViewHelper.showEmptyHint(this, emptyStr);
    }

    @Override
    public void showNewsList(List itemList) {
        QuestionViewHelper.showNewsList(this, itemList);
    }

    @Override
    public void showShareError(String s, int i) {
        QuestionViewHelper.showShareError(this, s, i);
    }

    @Override
    public void showUserDid(UserDidBean userDidBean) {
        QuestionViewHelper.showUserDid(this, userDidBean);
    }

    @Override
    public void showSaveResult(String s, int i, boolean b) {
        // The string, int and boolean are forwarded in the same order they are received.
        QuestionViewHelper.showSaveResult(this, s, i, b);
    }
}
