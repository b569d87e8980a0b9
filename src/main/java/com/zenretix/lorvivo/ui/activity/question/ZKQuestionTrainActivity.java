/*
 * Shows a course's chapters as practice rows and starts a question-practice screen for the chapter
 * and question type the user picks. On startup it reads the course from the launching intent and
 * requests the chapter list. showSearchCourses, when given courses, then requests the user's
 * answered-question record. The rows are built only in showUserDid, or in showSubmitError when
 * that request fails. Each row holds a Filter that splits the chapter's question ids by type, and
 * the list of all filters is shared with the chapter popup. A row tap checks login and purchase
 * and opens the popup; its choice goes through PracticeClickListener into startPractice, which
 * fetches the wrong/collected list before starting the next screen.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ScreeningTypeAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.ScreeningState;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.dialog.QusetionChapterPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements every CourseView callback; showSearchCourses, showUserDid, showSubmitError and
 * showLikeError drive this screen, and all the others forward to QuestionViewHelper.
 */
public class ZKQuestionTrainActivity extends BaseActivity<CoursePresenter> implements CourseView {
    /**
     * Row container that showChapters clears and refills with one inflated row per chapter.
     */
    @BindView(R.id.cha_listview)
    LinearLayout cha_listview;
    /**
     * Grid of question-type tabs, filled by ScreeningPopClickListener.
     */
    @BindView(R.id.cha_gridimg)
    GridView cha_gridimg;
    /**
     * Overlay panel holding the type tabs and practice buttons; it is null-checked before each
     * visibility change and hidden on every PracticeClickListener click.
     */
    @BindView(R.id.chapter_view)
    View chapter_view;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.chap_pop_retry)
    TextView chap_pop_retry;
    @BindView(R.id.chapter_contview)
    View chapter_contview;
    @BindView(R.id.chap_pop_test)
    TextView chap_pop_test;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.tv_chapter_no_data)
    TextView tv_chapter_no_data;

    private SpotsDialog loadingDialog;
    /**
     * Set from the first course given to showSearchCourses (getIsBuy() == 1); while false, a row
     * tap shows the buy dialog instead of the popup.
     */
    private boolean isBuy = false;
    private int paperCount = 0;// 试卷的题数
    /**
     * Set from the popup's paper map for the chosen chapter, or to -1 when retrying or after
     * confirming a finished chapter; sent as PaperStart.
     */
    private int paperStart = 0;// 当前做到第几题
    /**
     * Overwritten with the tapped type number on each practice click; sent as Txnum and used as
     * the selected tab position.
     */
    private int questionType = 0;// 试卷的题型
    /**
     * Read from the "idCourse" extra and null without it; its id keys the chapter, progress and
     * collection requests, and it is passed to the practice screen.
     */
    private Course course;// 每个课程的封装类

    private CourseNew courseNew;// 每个课程的封装类
    /**
     * Per-chapter answered records from showUserDid, in reverse of the received order; kept from
     * an earlier response when a later one has no chapters.
     */
    List<ProblemInfoLocalBean> problemInfos;

    /**
     * One Filter per shown row, in row order; rebuilt by each showChapters and handed whole to the
     * chapter popup.
     */
    private List<Filter> screeningFilters;
    private List<ScreeningState> screeningStates;
    private ScreeningTypeAdapter screeningAdapter;
    /**
     * Last list fetched in startPractice, replaced by an empty list when the fetch succeeds with
     * no items.
     */
    private List<WrongOrColltion> wrongOrCollectionList;
    /**
     * Built in startPractice before the asynchronous fetch and finished in its callback, so a
     * second call before that callback replaces the intent the first callback sends.
     */
    private Intent startIntent;
    /**
     * Chapter id to number of answered questions, filled only for chapters that have a matching
     * record.
     */
    private Map<Integer, Integer> didCountMap;
    /**
     * Chapters of the first course from showSearchCourses; reused by showUserDid and
     * showSubmitError to build rows.
     */
    private List<Course> chapters;

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_train;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: initIntentData must set course before loadData, because the request
        // parameters read it.
        setStatusBarColor();
        initIntentData();
        loadData();
    }


    @OnClick({R.id.chap_pop_close, R.id.chapter_view, R.id.main_top_back})
    public void onClick(View view) {
        // The close button and the panel background both hide the panel; the top back button
        // finishes the activity.
        switch (view.getId()) {
            case R.id.chap_pop_close:
            case R.id.chapter_view:
                if (chapter_view != null) {
                    chapter_view.setVisibility(View.GONE);
                }
                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    /**
     * Purchase check used only for the default course with id 3484. It returns
     * LocalDataUtils.isCourseBuy for this screen's course id as a string and logs it next to the
     * default course id. Both course and the default course are dereferenced, so either being null
     * throws.
     */
    private boolean isCourseBought() {
        String.valueOf(HaoOuBaUtils.getUserId());
        boolean isBetaBuy = false;
        LocalDataUtils.getInstance().getMateriaBuy(course.getId());
        Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
        isBetaBuy = LocalDataUtils.getInstance().isCourseBuy(course.getId() + "");
        Log.d("TAG", isBetaBuy + "isBuyQuestion: " + course.getId() + "=" + deftCourse.getId());
        return isBetaBuy;
    }

    /**
     * 初始化意图数据
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Both extras are optional; a missing one leaves its field null.
        if (bundle != null) {
            if (bundle.containsKey("idCourse")) {
                course = (Course) bundle.getSerializable("idCourse");
            }
            if (bundle.containsKey("zkidCourse")) {
                courseNew = (CourseNew) bundle.getSerializable("zkidCourse");
            }
        }
        main_top_title.setText("章节练习");
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Starts the load chain; rows appear only after the chapter and answered-record responses.
        loadChapterData();
    }

    /**
     * 刷新数据
     */
    private void refreshDidData() {
        // Called after a re-login from showSubmitError to fetch the answered records again.
        loadDidQuestions();
    }

    private void showNoDataView(boolean isShow) {
        // The flag is inverted against the name: true hides the no-data text and false shows it,
        // so showSearchCourses passes true when courses arrived.
        tv_chapter_no_data.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 开始练习
     */
    private void startPractice(Filter filter, String questionstr, boolean istesttrue, boolean isRetry) {

        // The id check uses the default course from LocalDataUtils, not the course field; an
        // invalid id returns before any dialog or request.
        Integer courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(courseId)) return;

        loadingDialog = new SpotsDialog(activity, getResources().getString(R.string.mian_out_of_question));
        // istesttrue picks ZgroupsActivity; otherwise ZproblemActivity opens.
        if (istesttrue) {
            startIntent = new Intent(activity, ZgroupsActivity.class);
        } else {
            startIntent = new Intent(activity, ZproblemActivity.class);
        }
        loadingDialog.show();
        // These extras read state set by the PracticeClickListener click that led here, so
        // PaperStart and Txnum are that click's start position and type.
        startIntent.putExtra("Zuotinum", paperCount);
        startIntent.putExtra("Txnum", questionType);
        startIntent.putExtra("PaperStart", paperStart);
        startIntent.putExtra("Questionstr", questionstr);
        startIntent.putExtra("SelectMap", filter);
        startIntent.putExtra("idCourse", course);
        startIntent.putExtra("type", 0);
        startIntent.putExtra("isRandom", true);
        startIntent.putExtra("isRetry", isRetry);

        // The practice screen starts only inside this callback, on success or failure, with
        // request code 0, and the loading dialog stays up until then. The arguments are the
        // default course id, this course's id, the chapter id and 0.
        CustomUtils.getCollectionList(this, courseId, course.getId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                loadingDialog.dismiss();
                // An empty response stores an empty list for this chapter.
                if (!StringUtils.isListEmpty(response)) {
                    wrongOrCollectionList = response;
                } else {
                    wrongOrCollectionList = new ArrayList<>();
                }
                // 通过Bundle携带序列化的列表
                Bundle bundle = new Bundle();
                // The receiving screen finds the list under the key WrongOrColltionList.
                bundle.putSerializable("WrongOrColltionList", (Serializable) wrongOrCollectionList);
                startIntent.putExtras(bundle);
                startActivityForResult(startIntent, 0);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                loadingDialog.dismiss();
                // 通过Bundle携带空列表
                Bundle bundle = new Bundle();
                // On failure the key is still present but holds null, so the practice screen gets
                // null rather than an empty list.
                bundle.putSerializable("WrongOrColltionList", null);
                startIntent.putExtras(bundle);
                startActivityForResult(startIntent, 0);
            }
        });
    }

    /**
     * 请求当前课程的章节列表
     */
    private void loadChapterData() {
        // Parameters are added only when known: subCourseIds needs course and userId needs
        // logged-in user info; with no network no request is sent and the screen stays empty.
        Map<String, String> map = new HashMap<>();
        if (course != null) {
            map.put("subCourseIds", course.getId() + "");
        }
        if (HaoOuBaUtils.getUserInfo() != null) {
            map.put("userId", HaoOuBaUtils.getUserId() + "");
        }
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadCoursesByGroup(RequestParams.build(map));
        }
    }

    /**
     * 请求用户在当前课程的做题记录
     */
    public void loadDidQuestions() {
        // Nothing is requested when course is null, so showUserDid never runs and no rows appear;
        // doTypeId is always sent as 1.
        if (course != null) {
            Map<String, String> map = new HashMap<>();
            map.put("subcourseId", course.getId() + "");
            map.put("doTypeId", "1");
            if (LocalDataUtils.getInstance().isLogin()) {
                map.put("userId", HaoOuBaUtils.getUserId() + "");
            }
            presenter.loadUserDid(RequestParams.build(map));
        }
    }


    /**
     * 自已封装订阅者处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Runs on the main thread because it touches views; either refresh event type reloads the
        // chapter list, which restarts the whole chain up to rebuilt rows.
        if (messageEvent.getEventType() == null) {
            return;
        }
        // 刷新章节列表
        else if ("REFRESH_QUESTION_BANK".equals(messageEvent.getEventType())
                || "EFRESH".equals(messageEvent.getEventType())) {
            loadChapterData();
        }
    }

    public void showChapters(List<Course> courses, List<ProblemInfoLocalBean> problemInfos) {
        // Null or empty chapters leave the previous rows in place; otherwise the rows, filters and
        // counts are all rebuilt from scratch.
        if (StringUtils.isListEmpty(courses)) return;
        screeningFilters = new ArrayList<>();
        didCountMap = new LinkedHashMap<>();
        cha_listview.setVisibility(View.VISIBLE);
        cha_listview.removeAllViews();
        for (int chaptCount = 0; chaptCount < courses.size(); chaptCount++) {
            View view = getLayoutInflater().inflate(
                    R.layout.chapter_list_item_sub, null);
            TextView zuoti_name = (TextView) view
                    .findViewById(R.id.zuoti_name);
            TextView zuoti_ztstate = (TextView) view
                    .findViewById(R.id.zuoti_ztstate);
            TextView zuoti_context = (TextView) view
                    .findViewById(R.id.zuoti_context);
            ProgressBar chater_item_progressBar = (ProgressBar) view.findViewById(R.id.chater_item_progressBar);
            Filter ft = new Filter();

            // Each entry is a pair: index 0 is the question id and index 1 its type.
            Integer[][] quesIdTypes = courses.get(chaptCount)
                    .getQuestionIdTypes();

            Map<Integer, Integer> tidanMap = new LinkedHashMap<>();// 当前章节的单选题型集合
            Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();// 当前章节的多选题型集合
            Map<Integer, Integer> tipanMap = new LinkedHashMap<>();// 当前章节的判断题型集合
            Map<Integer, Integer> tibuMap = new LinkedHashMap<>();// 当前章节的不定项题型集合
            Map<Integer, Integer> tijianeMap = new LinkedHashMap<>();// 当前章节的简答题型集合

            // A chapter whose pair array is null gets no row and no Filter, so screeningFilters
            // can be shorter than courses.
            if (quesIdTypes != null) {
                if (quesIdTypes.length != 0) {
                    // Types outside 1 to 5 go into no map but still count in the total set below,
                    // so the type map sizes can add up to less than the total.
                    for (int ictTyp = 0; ictTyp < quesIdTypes.length; ictTyp++) {
                        Integer i[] = quesIdTypes[ictTyp];
                        int quesId = i[0];// 试题的ID
                        int type = i[1];// 该试题的题型：1单选，2多选，3判断，4不定项，5简答
                        // 将试题的题型按1，2，3，4，5分别添加题型集合中
                        if (type == 1) {
                            tidanMap.put(quesId, type);
                        } else if (type == 2) {
                            tiduoMap.put(quesId, type);
                        } else if (type == 3) {
                            tipanMap.put(quesId, type);
                        } else if (type == 4) {
                            tibuMap.put(quesId, type);
                        } else if (type == 5) {
                            tijianeMap.put(quesId, type);
                        }
                    }
                    // The maps, total and chapter id are only set for a non-empty array; an empty
                    // one leaves the Filter without them.
                    ft.setTidanMap(tidanMap);
                    ft.setTiduoMap(tiduoMap);
                    ft.setTipanMap(tipanMap);
                    ft.setTibuMap(tibuMap);
                    ft.setTijianeMap(tijianeMap);
                    ft.setQuesIdTypessize(quesIdTypes.length);
                    ft.setSubid(courses.get(chaptCount).getId());
                    // The row starts at 0 of the total; a matching record below overwrites this.
                    zuoti_context.setText("0" + " / " + quesIdTypes.length);
                    chater_item_progressBar.setProgress(0);
                    chater_item_progressBar.setMax(quesIdTypes.length);
                }
                if (problemInfos != null) {
                    for (ProblemInfoLocalBean problemInfoBean : problemInfos) {
                        // Records match by id equal to the chapter id, and the first match wins.
                        // Example: 12 answered of 10 shows 10 / 10 and 已完成, and the bar caps at
                        // its max of 10; 3 of 10 shows 3 / 10 and clears the state text; 0 of 10
                        // leaves the layout's state text. With records present but none matching,
                        // the Filter gets no record.
                        if (problemInfoBean.getId().equals(courses.get(chaptCount).getId())) {
                            // Stamps the record with this screen's course id before attaching it
                            // to the Filter.
                            problemInfoBean.setSubcourseId(course.getId());
                            ft.setInforprobm(problemInfoBean);
                            chater_item_progressBar.setProgress(problemInfoBean.getDidQuestionIds().length);
                            didCountMap.put(courses.get(chaptCount).getId(), problemInfoBean.getDidQuestionIds().length);
                            zuoti_context.setText((problemInfoBean.getDidQuestionIds().length > quesIdTypes.length ? quesIdTypes.length : problemInfoBean.getDidQuestionIds().length) + " / " + quesIdTypes.length);
                            if (problemInfoBean.getDidQuestionIds().length >= quesIdTypes.length) {
                                zuoti_ztstate.setText("已完成");
                            } else if (problemInfoBean.getDidQuestionIds().length < quesIdTypes.length && problemInfoBean.getDidQuestionIds().length != 0) {
                                zuoti_ztstate.setText("");
                            }
                            break;
                        }
                    }
                } else {
                    // With no records at all, each Filter gets a fresh record tied to this course
                    // id.
                    ft.setInforprobm(new ProblemInfoLocalBean(course.getId()));
                }
                // Added after record matching, so the shared Filter already carries its record
                // when the popup reads it.
                screeningFilters.add(ft);
                zuoti_name.setText(courses.get(chaptCount).getName());
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // Gate order is login first, then the extra purchase check for default
                        // course 3484, then isBuy from the course response; any failure stops
                        // before the popup.
                        if (!HaoOuBaUtils.isLogin()) {
                            CustomUtils.showLoginPop(ZKQuestionTrainActivity.this, getString(R.string.person_back));
                            return;
                        }
                        String courseId = String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId());
                        if ("3484".equals(courseId) && !isCourseBought()) {
                            CustomUtils.showBuyCourseDialog(ZKQuestionTrainActivity.this);
                            return;
                        }
                        if (!isBuy) {
                            CustomUtils.showBuyCourseDialog(ZKQuestionTrainActivity.this);
                            return;
                        }

                        // The popup gets every chapter's Filter plus this row's own; its action
                        // callback starts practice first and then dismisses the popup.
                        QusetionChapterPop pop = new QusetionChapterPop(activity, screeningFilters, -1, ft);
                        pop.setmOnChapterClickListener(new QusetionChapterPop.OnChapterActionListener() {
                            @Override
                            public void onChapterAction(View v, Map<Integer, Integer> paperMap, Filter ft, int Txnum, boolean istesttrue, boolean isRetry) {
                                startPracticeFromPop(v, paperMap, ft, Txnum, istesttrue, isRetry, course);
                                pop.dismiss();
                            }
                        });
                        new XPopup.Builder(activity)
                                .asCustom(pop)
                                .show();
                    }
                });
                cha_listview.addView(view);
            }
        }
    }

    public void startPracticeFromPop(View v, Map<Integer, Integer> paperMap, Filter ft, int txNum, boolean istesttrue, boolean isRetry, Course c) {
        // Sets course to the given one, then runs a PracticeClickListener built with the popup's
        // paper map at once, as if its view had been clicked.
        course = c;
        PracticeClickListener practiceClickListener = new PracticeClickListener(paperMap, ft, txNum, istesttrue, isRetry);
        practiceClickListener.onClick(v);
    }

    @Override
    public void showItemList(List list) {
        // Like most callbacks below, this passes its arguments unchanged to QuestionViewHelper
        // along with this activity.
        QuestionViewHelper.showItemList(this, list);
    }

    @Override
    public void showRecommendCourses(List list) {
        QuestionViewHelper.showRecommendCourses(this, list);
    }

    @Override
    public void showCollectedCourses(List list) {
        QuestionViewHelper.showCollectedCourses(this, list);
    }

    @Override
    public void showCollectError(String msg, int code) {
        QuestionViewHelper.showCollectError(this, msg, code);
    }

    @Override
    public void showBaseList2(BaseListBaen baen) {
        QuestionViewHelper.showBaseList2(this, baen);
    }

    @Override
    public void showPracticeError(String msg, int code) {
        QuestionViewHelper.showPracticeError(this, msg, code);
    }

    @Override
    public void showCourse(Course c) {
        QuestionViewHelper.showCourse(this, c);
    }

    @Override
    public void showCourseNotice(String notice) {
        QuestionViewHelper.showCourseNotice(this, notice);
    }

    @Override
    public void showMaterials(MaterialsBean materialsBean) {
        QuestionViewHelper.showMaterials(this, materialsBean);
    }

    @Override
    public void showDailyPractice(List list) {
        QuestionViewHelper.showDailyPractice(this, list);
    }

    @Override
    public void showLiveReviewList(List list) {
        QuestionViewHelper.showLiveReviewList(this, list);
    }

    @Override
    public void showMaterialError(String msg, int code) {
        QuestionViewHelper.showMaterialError(this, msg, code);
    }

    @Override
    public void showCommentError(String msg, int code) {
        QuestionViewHelper.showCommentError(this, msg, code);
    }

    @Override
    public void showCommentList(List list) {
        QuestionViewHelper.showCommentList(this, list);
    }

    @Override
    public void showTopicError(String msg, int code) {
        QuestionViewHelper.showTopicError(this, msg, code);
    }

    @Override
    public void showReviewError(String msg, int code) {
        QuestionViewHelper.showReviewError(this, msg, code);
    }

    @Override
    public void showReviewNotice(String notice) {
        QuestionViewHelper.showReviewNotice(this, notice);
    }

    @Override
    public void showSearchCourses(List<Course> courses) {
        // Only the first course is used; its chapters are kept and the answered records requested,
        // and rows appear once showUserDid runs.
        if (!StringUtils.isListEmpty(courses)) {
            showNoDataView(true);
            Course course = courses.get(0);
            isBuy = course.getIsBuy() == 1 ? true : false;
            chapters = course.getChapters();
            loadDidQuestions();
        } else {
            showNoDataView(false);
        }
    }

    @Override
    public void showUserDid(UserDidBean didBean) {
        // A null bean or one without chapters keeps the previous problemInfos, which is null on
        // first load, and still builds rows, so each can show 0 of its total.
        if (didBean != null) {
            if (!StringUtils.isListEmpty(didBean.getChapters())) {
                problemInfos = didBean.getChapters();
                // Reverses the bean's own list in place; because showChapters keeps the first
                // record per chapter id, this order decides which of two records for one chapter
                // is shown.
                Collections.reverse(problemInfos);
            }
        }
        showChapters(chapters, problemInfos);
    }

    @Override
    public void showDownloadNotice(String notice) {
        QuestionViewHelper.showDownloadNotice(this, notice);
    }

    @Override
    public void showCourseMaterials(List list) {
        QuestionViewHelper.showCourseMaterials(this, list);
    }

    @Override
    public void showNewsList(List list) {
        QuestionViewHelper.showNewsList(this, list);
    }

    @Override
    public void showVideoInfo(CCVideoInfo ccVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, ccVideoInfo);
    }

    @Override
    public void showQuizError(String msg, int code) {
        QuestionViewHelper.showQuizError(this, msg, code);
    }

    @Override
    public void showCourseList2(List list) {
        QuestionViewHelper.showCourseList2(this, list);
    }

    @Override
    public void showCourseLoadError(String msg, int code) {
        QuestionViewHelper.showCourseLoadError(this, msg, code);
    }

    @Override
    public void showSubmitError(String msg, int code) {
        // Code 1001 runs the login flow and then requests the answered records again; any other
        // code builds rows without progress, or shows BaseActivity's error view when no chapters
        // are loaded.
        if (code == 1001) {
            CustomUtils.userLogin(this, () -> refreshDidData());
        } else {
            if (StringUtils.isListEmpty(chapters)) {
                showError();
            } else {
                showChapters(chapters, null);
            }
        }
    }

    @Override
    public void showLikeError(String msg, int code) {
        // Shows the no-data text.
        showNoDataView(false);
    }

    @Override
    public void showTimeError(String msg, int code) {
        QuestionViewHelper.showTimeError(this, msg, code);
    }

    @Override
    public void showTopics(List list) {
        QuestionViewHelper.showTopics(this, list);
    }

    @Override
    public void showNoteError(String msg, int code) {
        QuestionViewHelper.showNoteError(this, msg, code);
    }

    @Override
    public void showNewsError(String msg, int code) {
        QuestionViewHelper.showNewsError(this, msg, code);
    }

    @Override
    public void showCourseError(String msg, int code) {
        QuestionViewHelper.showCourseError(this, msg, code);
    }

    @Override
    public void showCourseDetails(List list) {
        QuestionViewHelper.showCourseDetails(this, list);
    }

    @Override
    public void showFreeCourses(List list) {
        QuestionViewHelper.showFreeCourses(this, list);
    }

    @Override
    public void showCourses(List list) {
        QuestionViewHelper.showCourses(this, list);
    }

    @Override
    public void showHotCourses(List list) {
        QuestionViewHelper.showHotCourses(this, list);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showSectionList(List list) {
        QuestionViewHelper.showSectionList(this, list);
    }

    @Override
    public void showPlayError(String msg, int code) {
        QuestionViewHelper.showPlayError(this, msg, code);
    }

    @Override
    public void showChapterList(List list) {
        QuestionViewHelper.showChapterList(this, list);
    }

    @Override
    public void showStudyError(String msg, int code) {
        QuestionViewHelper.showStudyError(this, msg, code);
    }

    @Override
    public void showEmptyHint(String msg) {
        QuestionViewHelper.showEmptyHint(this, msg);
    }

    @Override
    public void showLoadError(String msg, int code) {
        QuestionViewHelper.showLoadError(this, msg, code);
    }

    @Override
    public void showShareError(String msg, int code) {
        QuestionViewHelper.showShareError(this, msg, code);
    }

    @Override
    public void showHistoryError(String msg, int code) {
        QuestionViewHelper.showHistoryError(this, msg, code);
    }

    @Override
    public void showOrderError(String msg, int code) {
        QuestionViewHelper.showOrderError(this, msg, code);
    }

    @Override
    public void showBuyError(String msg, int code) {
        QuestionViewHelper.showBuyError(this, msg, code);
    }

    @Override
    public void showSaveResult(String msg, int code, boolean isStartPlayer) {
        QuestionViewHelper.showSaveResult(this, msg, code, isStartPlayer);
    }

    @Override
    public void showSubmitResult(Object response) {
        QuestionViewHelper.showSubmitResult(this, response);
    }

    @Override
    public void showProgressError(String msg, int code) {
        QuestionViewHelper.showProgressError(this, msg, code);
    }

    @Override
    public void showRatingError(String msg, int code) {
        QuestionViewHelper.showRatingError(this, msg, code);
    }

    /**
     * Fills the chapter panel for one Filter and shows it: tab 全部 always comes first, followed by
     * one tab for each non-empty type map in type order 1 to 5.
     */
    private class ScreeningPopClickListener implements View.OnClickListener {
        Filter filter;

        ScreeningPopClickListener(Filter filter) {
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            screeningStates = null;
            screeningStates = new ArrayList<>();
            screeningStates.add(new ScreeningState(0, " 全部 "));
            if (filter.getTidanMap().size() != 0) {
                screeningStates.add(new ScreeningState(1, " 单选 "));
            }
            if (filter.getTiduoMap().size() != 0) {
                screeningStates.add(new ScreeningState(2, " 多选 "));
            }
            if (filter.getTipanMap().size() != 0) {
                screeningStates.add(new ScreeningState(3, " 判断 "));
            }
            if (filter.getTibuMap().size() != 0) {
                screeningStates.add(new ScreeningState(4, " 不定项 "));
            }
            if (filter.getTijianeMap().size() != 0) {
                screeningStates.add(new ScreeningState(5, " 简答 "));
            }
            screeningAdapter = new ScreeningTypeAdapter(ZKQuestionTrainActivity.this, screeningStates);
            cha_gridimg.setAdapter(screeningAdapter);
            // Marks the tab at position questionType, the type from the last practice click.
            screeningAdapter.setSelectedPosition(questionType);
            // The label depends on whether LocalDataUtils holds a stored id for this chapter:
            // empty gives 开始练习, otherwise 继续练习.
            if (StringUtils.isEmpty(LocalDataUtils.getInstance().getDidChaptId(filter.getSubid()))) {
                chap_pop_exe.setText("开始练习");
            } else {
                chap_pop_exe.setText("继续练习");
            }
            // The practise and retry buttons open ZgroupsActivity (isTest true) and the test
            // button opens ZproblemActivity; these listeners are built without a paper map.
            chap_pop_exe.setOnClickListener(new PracticeClickListener(filter, true, false));
            chap_pop_retry.setOnClickListener(new PracticeClickListener(filter, true, true));
            if (chapter_view != null) {
                chapter_view.setVisibility(View.VISIBLE);
            }
            chap_pop_test.setOnClickListener(new PracticeClickListener(filter, false, false));
        }
    }

    /**
     * Turns a chosen chapter and type into a practice start; the popup path supplies a paper map
     * from chapter id to start position.
     */
    private class PracticeClickListener implements View.OnClickListener {
        Filter filter;
        boolean isTest, isRetry;
        String questionStr = "";
        int selectedCount, txNum;

        Map<Integer, Integer> paperMap;

        PracticeClickListener(Filter filter, boolean istesttrue, boolean isRetry) {
            this.filter = filter;
            this.isTest = istesttrue;
            this.isRetry = isRetry;
        }

        PracticeClickListener(Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean istesttrue, boolean isRetry) {
            this.paperMap = paperMap;
            this.filter = filter;
            this.txNum = txNum;
            this.isTest = istesttrue;
            this.isRetry = isRetry;
        }

        @Override
        public void onClick(View v) {
            if (chapter_view != null) {
                chapter_view.setVisibility(View.GONE);
            }
            // Without a paper map nothing starts; only the panel is hidden.
            if (paperMap == null) return;
            // paperStart starts at 0 and only changes when an entry's key equals this chapter's id.
            paperStart = 0;
            for (Map.Entry<Integer, Integer> entry : paperMap.entrySet()) {
                if (filter.getSubid() != null && filter.getSubid().equals(entry.getKey())) {
                    paperStart = entry.getValue();
                }
            }
            // selectedCount is the number of questions of type txNum in this chapter; 0 or any
            // other value uses the Filter's Secrenmap size.
            if (txNum == 1) {
                selectedCount = filter.getTidanMap().size();
            } else if (txNum == 2) {
                selectedCount = filter.getTiduoMap().size();
            } else if (txNum == 3) {
                selectedCount = filter.getTipanMap().size();
            } else if (txNum == 4) {
                selectedCount = filter.getTibuMap().size();
            } else if (txNum == 5) {
                selectedCount = filter.getTijianeMap().size();
            } else {
                selectedCount = filter.getSecrenmap().size();
            }
            // 获取点击的题型
            questionType = txNum;
            // Example: paperMap {42=10} for chapter 42 and txNum 1 with 10 single-choice ids gives
            // 10 >= 10, so the user is asked first, and confirming sets paperStart to -1 and
            // starts. With {42=7} practice starts at 7 at once, or at -1 when retrying.
            if (paperStart >= selectedCount) {
                SweetAlertDialog.OnSweetClickListener cancelClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                SweetAlertDialog.OnSweetClickListener confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        paperStart = -1;
                        // outerActivity() reaches the enclosing activity from inside this nested
                        // anonymous listener.
                        outerActivity().startPractice(filter, questionStr, isTest, isRetry);
                        sDialog.dismiss();
                    }
                };
                CustomUtils.showDefaultAlertDialog(v.getContext(), "您完成该章节（题型）所有题目，是否继续做题?",
                        "关闭", "继续做题", cancelClickListener, confirmClickListener).show();
            } else {
                if (isRetry) {
                    paperStart = -1;
                }
                startPractice(filter, questionStr, isTest, isRetry);
            }
        }

        /**
         * Returns the enclosing activity instance for the nested dialog listener.
         */
        final ZKQuestionTrainActivity outerActivity() {
            return ZKQuestionTrainActivity.this;
        }

    }
}
