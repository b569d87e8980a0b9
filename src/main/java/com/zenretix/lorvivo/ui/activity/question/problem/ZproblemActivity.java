/*
 * Runs a timed practice exam over a ViewPager of question fragments, then submits it and can
 * reopen it for review. initData reads the launch extras and starts a Chronometer, and
 * loadQuestions builds a comma-joined id list for ExamDataPresenter. The presenter calls back into
 * showQuestionLibs or showLibraryError, and setupPager builds one fragment per question. Answers
 * kept by LocalDataUtils drive the submit dialog and the score sent by submitPaper, and the report
 * screen it opens returns through onActivityResult. A cancelled report switches the same pages
 * into review mode.
 */
package com.zenretix.lorvivo.ui.activity.question.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.QuestionPagerAdapter;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiAnswerFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiJudgeFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiMultipleFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop.ExamSettingListener;
import com.zenretix.lorvivo.ui.dialog.QuestionCatalogPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.other.MapValueSorting;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZproblemActivity extends BaseActivity<ExamDataPresenter> implements View.OnClickListener, QuestionView {

    /**
     * Static, so the answer card built in setupPager stays reachable without a reference to this
     * activity; it opens the submit dialog when tapped.
     */
    public static AnswerCardPopup answerCardPop;
    public static QuestionCatalogPop answerSheetPopup;

    private LinearLayout collectLayout;
    private ImageView collectIcon;
    private TextView collectText;

    private ImageView timeIcon, settingImage;
    private View testView, bottomView, backView, postView;
    private TextView testLabel, pageNumView;
    private BasePopupView settingPopup;
    private Course course;

    private SpotsDialog loadingDialog;
    /**
     * questionCount is how many ids loadQuestions collects, questionTypeMode picks the filter map,
     * and a paperStart of -1 turns on the per-chapter skipping of done questions.
     */
    private int paperStart, questionCount, questionTypeMode;
    /**
     * Index i here is meant to match fragment i; findSavedProblem and refreshFragment both rely on
     * the two lists lining up.
     */
    private List<QuestionLib> questionList;
    /**
     * savedProblemList comes from the launch extras and is replaced from local storage on review.
     * answeredProblems is filled by showSubmitDialog and then read by submitPaper.
     */
    private List<SaveProblem> savedProblemList, answeredProblems;
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Set by the pause button; while true the chronometer is stopped and elapsedSeconds stops
     * growing.
     */
    private boolean isPaused = false;  // 是否暂停
    private Filter filter;
    private Map<String, Object> requestParams = null;
    /**
     * Empty means loadQuestions must build the id list from the filter; once built it is reused on
     * reload and sent with the submitted paper.
     */
    private String questionIdsStr = "";
    private int courseId = -1;
    QuestionPagerAdapter pagerAdapter;
    /**
     * Static like the popups, so other code can reach the pager without a reference to this
     * activity.
     */
    public static ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Fires on each swipe and is also called by hand for page 0. It posts a voiceComplete
        // event, starts the chronometer if paused, refreshes the selected fragment and warns on
        // the last page.
        @Override
        public void onPageSelected(int arg0) {
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));
            if (isPaused == true) {
                timer.start();
            }
            refreshFragment(arg0);
            // With 10 questions, selecting index 9 gives currentIndex 10, which equals the list
            // size and shows the last-question toast.
            int currentIndex = arg0 + 1;
            if (currentIndex == questionList.size()) {
                showToast(getString(R.string.mian_last_question));
            }
        }

    };

    private Chronometer timer;
    private ArrayList<Fragment> fragments;
    /**
     * elapsedSeconds counts chronometer ticks, about one per second, and is sent as the time
     * spent. shortAnswerCount counts type-5 questions and goes to the same save call.
     */
    private int elapsedSeconds = 0, shortAnswerCount = 0;
    /**
     * One-shot flags: error code 1001 prompts a login only once for loading and once for
     * submitting; a later 1001 is ignored or treated as a plain failure.
     */
    private boolean canShowLoginPrompt = true, canShowRetryLogin = true;
    /**
     * Sum of scores of answers whose correctness value is 2 or 3, rebuilt on every submit and
     * passed to the report screen.
     */
    private double totalScore = 0.0;
    /**
     * One label per built fragment, each followed by a comma, e.g. "单选,判断," for a single-choice
     * then a true/false question; it is handed to the answer card.
     */
    StringBuffer questionTypeLabels = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_zuodome_groups;
    }

    /**
     * Reads the launch extras, binds views and listeners, starts the timer and kicks off question
     * loading. Without a course it toasts and finishes before any view is bound.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();

        Bundle extras = getIntent().getExtras();
        questionCount = extras.getInt("Zuotinum");
        questionTypeMode = extras.getInt("Txnum");
        filter = (Filter) extras.getSerializable("SelectMap");
        savedProblemList = (List<SaveProblem>) extras.getSerializable("SaveProblemList");
        paperStart = extras.getInt("PaperStart");
        questionIdsStr = extras.getString("Questionstr");
        course = (Course) extras.getSerializable("realCourse");
        loadingDialog = new SpotsDialog(this, "正在出题...");
        if (course == null) {
            showToast(getClass().getSimpleName() + "<==>证书错误");
            finish();
            return;
        }
        courseId = course.getId();


        bottomView = findViewById(R.id.zuoti_bomtt);
        bottomView.setVisibility(View.GONE);
        testView = findViewById(R.id.zuoti_ceshi);
        testView.setVisibility(View.VISIBLE);
        testLabel = (TextView) findViewById(R.id.their_test);
        timeIcon = (ImageView) findViewById(R.id.test_timeimg);
        pageNumView = (TextView) findViewById(R.id.test_btnpagenum);
        backView = findViewById(R.id.zuoti_back);
        viewPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        timer = (Chronometer) findViewById(R.id.test_time);
        postView = findViewById(R.id.test_post);
        settingImage = (ImageView) findViewById(R.id.img_setting);
        collectLayout = (LinearLayout) findViewById(R.id.ll_test_collection);
        collectIcon = (ImageView) findViewById(R.id.iv_test_collection);
        collectText = (TextView) findViewById(R.id.tv_test_collection);

        collectLayout.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        backView.setOnClickListener(this);
        testLabel.setOnClickListener(this);
        pageNumView.setOnClickListener(this);
        postView.setOnClickListener(this);

        // The base is now, so counting starts at zero; the tick listener is what the rest of the
        // class actually reads.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setFormat("%S");
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                elapsedSeconds++;
            }
        });
        // The settings popup is built before loading so the settings button works while questions
        // are still being fetched.
        initSettingPopup();
        loadQuestions();
    }


    /**
     * Applies the chosen text size to every built fragment, not only the visible one, so pages
     * reached later already use it.
     */
    private void applyFragmentSize(int id, int type) {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f instanceof QuestionZtiSingleFragment) {
                    ((QuestionZtiSingleFragment) f).applyTextSize(type);
                }
                if (f instanceof QuestionZtiMultipleFragment) {
                    ((QuestionZtiMultipleFragment) f).applyTextSize(type);
                }
                if (f instanceof QuestionZtiJudgeFragment) {
                    ((QuestionZtiJudgeFragment) f).applyTextSize(type);
                }
                if (f instanceof QuestionZtiAnswerFragment) {
                    ((QuestionZtiAnswerFragment) f).applyTextSize(type);
                }
            }
        }
    }

    /**
     * Shown after a failed submit. The left button finishes without saving and the right one runs
     * submitPaper again; it does nothing once the activity is finishing.
     */
    private void showExitDialog() {
        if (!isFinishing()) {
            CustomUtils.showDefaultAlertDialog(this, getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            submitPaper();
                        }
                    }).show();
        }
    }

    /**
     * Turned on only by onActivityResult after the report screen is cancelled; it tells each
     * fragment to show its answer and explanation.
     */
    boolean isReviewMode = false;

    /**
     * Picks the fragment type by simple class name. If a saved answer exists for this index it is
     * copied into the fragment and redrawn, and then answers are shown or hidden per isReviewMode.
     * An out-of-range index or a null slot is ignored.
     */
    public void refreshFragment(int i) {
        if (fragments != null && fragments.size() > i && fragments.get(i) != null) {
            if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                QuestionZtiSingleFragment fragment = (QuestionZtiSingleFragment) fragments.get(i);
                // findSavedProblem indexes questionList with the fragment index, so this only
                // matches when every question type produced a fragment.
                if (findSavedProblem(i) != null) {
                    fragment.saveProblem = findSavedProblem(i);
                    fragment.refreshAnswerView();
                }
                fragment.showAnswer(isReviewMode);
            } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                QuestionZtiMultipleFragment fragment = (QuestionZtiMultipleFragment) fragments.get(i);
                if (findSavedProblem(i) != null) {
                    fragment.savedProblem = findSavedProblem(i);
                    fragment.showChosenAnswer();
                }
                fragment.showAnswerResult(isReviewMode);
            } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                QuestionZtiAnswerFragment fragment = (QuestionZtiAnswerFragment) fragments.get(i);
                if (findSavedProblem(i) != null) {
                    fragment.saveProblem = (findSavedProblem(i));
                    fragment.initTrainAgainButton();
                }
                fragment.refreshAnswerState(isReviewMode);
            } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                QuestionZtiJudgeFragment fragment = (QuestionZtiJudgeFragment) fragments.get(i);
                if (findSavedProblem(i) != null) {
                    fragment.saveProblem = (findSavedProblem(i));
                    fragment.showAnswerResult();
                }
                fragment.showResolution(isReviewMode);
            }
        }
    }

    /**
     * Request code 6 comes from the report started in submitPaper, and resultCode 0 is
     * Activity.RESULT_CANCELED. That case enters review mode and any other result closes the exam.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == 0) {
            // Review reads the answers from local storage, which may include ones given in this
            // session, not only those passed in at launch.
            savedProblemList = (LocalDataUtils.getInstance().getsetProblem());
            // Hiding testLabel also makes onKeyDown fall through to the default back behaviour,
            // matching the back view that now just finishes.
            testLabel.setVisibility(View.INVISIBLE);
            timer.setVisibility(View.INVISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            isReviewMode = true;
            // Only the current page is refreshed here; other pages pick up review mode through
            // onPageSelected when swiped to.
            refreshFragment(viewPager.getCurrentItem());
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLibraryError(String message, int errorCode) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        if (errorCode == 1001) {
            if (!canShowLoginPrompt) {
                return;
            }
            CustomUtils.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadQuestions();
                }
            });
            canShowLoginPrompt = false;
        } else {
            showToast("亲>_<,加载失败！");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_back:
                showSubmitDialog();
                break;
            case R.id.their_test:
                showSubmitDialog();
                break;
            // Toggles pause. Resuming sets the base back by elapsedSeconds plus one second, so
            // with 30 ticks the base is 31 s before now and the display continues near where it
            // stopped.
            case R.id.test_post:
                if (isPaused == false) {
                    isPaused = true;
                    timer.stop();
                    timeIcon.setBackgroundResource(R.drawable.question_content_time_normal);
                } else {
                    isPaused = false;
                    timer.start();
                    timer.setBase(SystemClock.elapsedRealtime()
                            - (elapsedSeconds * 1000 + 1000));
                    timeIcon.setBackgroundResource(R.drawable.question_content_time_blue);
                    // The time icon's own clicks are not handled by onClick, so making it
                    // clickable only changes its touch state.
                    timeIcon.setClickable(true);
                }
                break;
            case R.id.test_btnpagenum:
                if (answerCardPop != null) {
                    answerCardPop.showAsDropDown(v);
                }
                break;
            case R.id.img_setting:
                if (settingPopup != null) {
                    settingPopup.show();
                }
                break;
        }
    }

    /**
     * Builds the settings popup and anchors it below the settings image; the builder's return
     * value is dropped because onClick later calls show on settingPopup itself.
     */
    private void initSettingPopup() {
        ExamSettingListener examSettingListener = new ExamSettingListener() {

            @Override
            public void onSuggestionChanged(boolean nightMode) {
            }

            @Override
            public void onTextSizeChanged(int type) {
                applyFragmentSize(viewPager.getCurrentItem(), type);
            }

            @Override
            public void onFeedbackClick() {
                // Feedback opens only for a logged-in user; otherwise the tap does nothing.
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(ZproblemActivity.this, FeedBackAct.class));
            }
        };
        settingPopup = new ExamSettingPop(activity, examSettingListener);
        new XPopup.Builder(activity)
                .atView(settingImage)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(settingPopup);
    }

    /**
     * requestWindowFeature only takes effect before content is set, so it is issued ahead of
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
    }

    /**
     * While the exam is running, a back key down (keycode 4 is KEYCODE_BACK, action 0 is
     * ACTION_DOWN) opens the submit dialog instead of leaving.
     */
    @Override
    public boolean onKeyDown(int keyvalue, KeyEvent keyevent) {
        if (testLabel.getVisibility() == View.VISIBLE && keyevent.getKeyCode() == 4 && keyevent.getAction() == 0) {
            showSubmitDialog();
            return true;
        } else {
            return super.onKeyDown(keyvalue, keyevent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Skips super, so nothing, fragment state included, is written to the bundle.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Presenter success callback. A null or empty list is treated like a failure and closes the
     * exam.
     */
    @Override
    public void showQuestionLibs(List<QuestionLib> list) {
        questionList = list;
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        if (questionList != null && questionList.size() != 0) {
            setupPager();
        } else {
            showToast("亲>_<,加载失败！");
            finish();
        }
    }

    /**
     * Clears the stored answers, builds one fragment per question by type id and wires the pager,
     * then builds the answer card. Ids 2 and 4 both use the multiple-choice fragment, and any id
     * outside 1–5 adds no fragment or label.
     */
    private void setupPager() {
        // Removing the stored answers first means showSubmitDialog only counts answers given in
        // this session.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        fragments = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            int qtypeId = questionList.get(i).getQuestionType().getId();
            switch (qtypeId) {
                case 1:
                    fragments.add(new QuestionZtiSingleFragment().newInstance(questionList.get(i), findSavedProblem(i), true, ""));
                    questionTypeLabels.append("单选,");
                    break;
                case 2:
                    questionTypeLabels.append("多选,");
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionList.get(i), findSavedProblem(i), true, ""));
                    break;
                case 3:
                    fragments.add(new QuestionZtiJudgeFragment().newInstance(questionList.get(i), findSavedProblem(i), true, ""));
                    questionTypeLabels.append("判断,");
                    break;
                case 4:
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionList.get(i), findSavedProblem(i), true, ""));
                    questionTypeLabels.append("不定项,");
                    break;
                case 5:
                    shortAnswerCount += 1;
                    questionTypeLabels.append("简答,");
                    fragments.add(new QuestionZtiAnswerFragment().newInstance(questionList.get(i), findSavedProblem(i), true, ""));
                    break;
            }
        }
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(pageChangeListener);
        loadingDialog.dismiss();
        // ViewPager does not report the first page as selected on its own, so this call refreshes
        // page 0 and applies the pause check.
        pageChangeListener.onPageSelected(0);
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        answerCardPop = new AnswerCardPopup(this, questionList,
                questionTypeLabels.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitDialog();
            }
        });
    }


    /**
     * Linear scan for the first saved answer whose question id equals the id of questionList at
     * index. It returns null when there is no list or no match, and index must be below the
     * question count.
     */
    public SaveProblem findSavedProblem(int index) {

        if (savedProblemList == null) {
            return null;
        } else {
            for (SaveProblem problem : savedProblemList) {
                if (problem.getDidQuestionId().equals(questionList.get(index).getId())) {
                    return problem;
                }
            }
            return null;
        }
    }

    /**
     * Supplies the presenter that loadQuestions calls through the inherited presenter field.
     */
    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * This and the remaining QuestionView callbacks are not specific to this screen; each forwards
     * to QuestionViewHelper2 with this activity.
     */
    @Override
    public void showAppQuestions(List list) {
        QuestionViewHelper2.showAppQuestions(this, list);
    }

    @Override
    public void showQuestionError(String message, int errCode) {
        QuestionViewHelper2.showQuestionError(this, message, errCode);
    }

    @Override
    public void showReports(List list) {
        QuestionViewHelper2.showReports(this, list);
    }

    @Override
    public void showBaseList(BaseListBaen baseListBaen) {
        QuestionViewHelper2.showBaseList(this, baseListBaen);
    }

    @Override
    public void showUsers(List list) {
        QuestionViewHelper2.showUsers(this, list);
    }

    @Override
    public void showReportSummary(List summaryContentList) {
        QuestionViewHelper2.showReportSummary(this, summaryContentList);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPaperBean) {
        QuestionViewHelper2.showReportPaper(this, reportPaperBean);
    }

    @Override
    public void showCourseLoadFailure(String message, int errorCode) {
        QuestionViewHelper2.showCourseLoadFailure(this, message, errorCode);
    }

    @Override
    public void showRankingError(String message, int errorCode) {
        QuestionViewHelper2.showRankingError(this, message, errorCode);
    }

    @Override
    public void showCourseList(List list) {
        QuestionViewHelper2.showCourseList(this, list);
    }

    @Override
    public void showAppInfo(Object obj) {
        QuestionViewHelper2.showAppInfo(this, obj);
    }

    @Override
    public void showSubCourseError(String message, int errorCode) {
        QuestionViewHelper2.showSubCourseError(this, message, errorCode);
    }

    @Override
    public void showSuggestError(String message, int errorCode) {
        QuestionViewHelper2.showSuggestError(this, message, errorCode);
    }

    @Override
    public void showReportError(String message, int errorCode) {
        QuestionViewHelper2.showReportError(this, message, errorCode);
    }

    @Override
    public void showBaseListError(String message, int errorCode) {
        QuestionViewHelper2.showBaseListError(this, message, errorCode);
    }

    @Override
    public void showRankingList(List rankList) {
        QuestionViewHelper2.showRankingList(this, rankList);
    }

    @Override
    public void showExpertSuggestions(List suggestions) {
        QuestionViewHelper2.showExpertSuggestions(this, suggestions);
    }

    @Override
    public void showReportListError(String message, int errorCode) {
        QuestionViewHelper2.showReportListError(this, message, errorCode);
    }

    @Override
    public void showAppInfoError(String message, int errorCode) {
        QuestionViewHelper2.showAppInfoError(this, message, errorCode);
    }

    @Override
    public void showSubCourses(List courseList) {
        QuestionViewHelper2.showSubCourses(this, courseList);
    }

    @Override
    public void showReportLoadError(String message, int errorCode) {
        QuestionViewHelper2.showReportLoadError(this, message, errorCode);
    }

    @Override
    public void showAppQuestionError(String message, int errorCode) {
        QuestionViewHelper2.showAppQuestionError(this, message, errorCode);
    }

    /**
     * Builds questionIdsStr only on first use, then requests the questions. With no network
     * connection neither the request nor the loading dialog is started.
     */
    public void loadQuestions() {
        if (questionIdsStr == null || questionIdsStr.equals("")) {
            Map<Integer, Integer> map = null;
            // Modes 1 to 5 pick one per-type map from the filter, and any other mode uses the
            // filter's general map; the keys are question ids.
            switch (questionTypeMode) {
                case 1:
                    map = filter.getTidanMap();
                    break;
                case 2:
                    map = filter.getTiduoMap();
                    break;
                case 3:
                    map = filter.getTipanMap();
                    break;
                case 4:
                    map = filter.getTibuMap();
                    break;
                case 5:
                    map = filter.getTijianeMap();
                    break;
                default:
                    map = filter.getSecrenmap();
                    break;
            }
            ProblemInfoLocalBean problemInfo = filter.getInforprobm();
            // For a paper with a start point, ids recorded as already done are removed before
            // choosing.
            if (problemInfo != null && filter.getInforprobm().getDidQuestionIds() != null && paperStart != -1) {
                for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++) {
                    map.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                }
            } else if (paperStart == -1) {
                // Caps the count at the map's size before done ids are removed, so it may later
                // exceed what is left and the loop below then takes every remaining key.
                if (map.size() < questionCount) {
                    questionCount = map.size();
                }
                // drop questions already done in this chapter; start over once all are done
                Map<Integer, Integer> tidnMap2 = new LinkedHashMap<>();
                String chaptId = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                if (chaptId != null) {
                    tidnMap2.putAll(map);
                    String[] ids = chaptId.split(",");
                    for (String id : ids) {
                        map.remove(Integer.valueOf(id));
                    }
                    if (map.size() == 0) {
                        map = tidnMap2;
                        LocalDataUtils.getInstance().saveDidChaptId(filter.getSubid(), null);
                    }
                }
            }
            // The keys are ordered by the MapValueSorting comparator built over the same map, then
            // taken in that order.
            Map<Integer, Integer> sortedMap = new TreeMap(new MapValueSorting(map));
            sortedMap.putAll(map);
            for (Map.Entry<Integer, Integer> key : sortedMap.entrySet()) {
                // Each pass appends one id and counts tokens; with questionCount 2 and keys 7, 9,
                // 12 the string becomes "7,9," and splitting it gives 2 tokens, so the loop stops.
                // A questionCount of 0 never matches, so all keys are taken.
                questionIdsStr += key.getKey() + ",";
                String[] lenght = questionIdsStr.split(",");
                if (lenght.length == questionCount) {
                    break;
                }
            }
        }
        // The request carries only the comma-joined ids; the trailing comma is sent as built.
        requestParams = new HashMap<>();
        requestParams.put("questionIds", questionIdsStr);
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadQuestionLibs(RequestParams.build(requestParams));
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Counts stored answers against the question total and picks the dialog text and buttons. It
     * also stores answeredProblems, which submitPaper later reads, so this dialog has to run
     * before a submit.
     */
    public void showSubmitDialog() {
        int answeredTotal = 0, totalQuestion = questionList != null ? questionList.size() : 0;
        String submitTitle = "", leftBtn = "", rightBtn = "";
        SweetAlertDialog.OnSweetClickListener rightListener = null, leftListener = null;

        answeredProblems = LocalDataUtils.getInstance().getsetProblem();
        answeredTotal = answeredProblems != null ? answeredProblems.size() : 0;
        // With nothing answered, the left button leaves with RESULT_OK and no submit, and the
        // right one keeps working.
        if (answeredTotal == 0) {
            submitTitle = getString(R.string.mian_test_believe);
            leftBtn = getString(R.string.mian_test_next);
            rightBtn = getString(R.string.mian_test_carryon);
            rightListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            leftListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
        } else {
            // E.g. 10 questions with 7 answered gives 3. The title is HTML text with that number
            // coloured, the left button submits and the right one dismisses.
            int count = totalQuestion - answeredTotal;
            if (count > 0) {
                leftBtn = getString(R.string.mian_finish_job);
                rightBtn = getString(R.string.mian_test_carryon);
                submitTitle = "您还有<font color=\"#f2a501\">" + count + "</font>题没做，是否交卷?";
                leftListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                    }
                };
                rightListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
            } else if (count == 0) {
                submitTitle = getString(R.string.mian_commit_Papers);
                rightBtn = getString(R.string.mian_finish_job);
                leftListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                rightListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                    }
                };
            }
        }
        SweetAlertDialog submitDialog = CustomUtils.showDefaultAlertDialog(this,
                submitTitle, leftBtn, rightBtn, leftListener, rightListener);
        submitDialog.show();
    }

    /**
     * Stops the timer, scores the stored answers and saves the paper, then opens the report for
     * request code 6. Without a network connection it does nothing at all, not even stopping the
     * timer.
     */
    public void submitPaper() {
        if (CustomUtils.isNetWorkConnected(this)) {
            // A new dialog replaces the loading one, so the callbacks below dismiss this submit
            // spinner.
            loadingDialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
            loadingDialog.show();
            timer.stop();

            totalScore = 0.0;
            if (!StringUtils.isListEmpty(answeredProblems)) {
                for (SaveProblem problem : answeredProblems) {
                    // Only correctness values 2 and 3 add the problem's score; e.g. scores 2.0,
                    // 1.5 and 3.0 with values 2, 1 and 3 give 5.0.
                    if (problem.getAnswerCorrect().equals(2)
                            || problem.getAnswerCorrect().equals(3)) {
                        totalScore += problem.getScore();
                    }
                }
            }
            // Sends the subcourse and chapter ids from the filter, the id string, elapsed seconds
            // as text, the stored answers, the short-answer count and the course id. The paper
            // score itself is passed separately to the report.
            CustomUtils.savaUserPapger(this, 2, filter.getInforprobm().getSubcourseId(), filter.getSubid(),
                    0, questionIdsStr, elapsedSeconds + "", true, answeredProblems, shortAnswerCount, courseId, -1,
                    new CommonSubscriber<ReportPaperBean>() {
                        @Override
                        protected void onSuccess(ReportPaperBean response) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Posts REFRESH_CHART before opening the report so subscribers update
                            // with the new result.
                            EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
                            startActivityForResult(new Intent(ZproblemActivity.this, PersonalIntelligenteActivity.class)
                                    .putExtra("SubId", filter.getInforprobm().getSubcourseId())
                                    .putExtra("currentScore", totalScore)
                                    .putExtra("realCourse", course)
                                    .putExtra("Message", response)
                                    .putExtra("Charperid", filter.getSubid()), 6);
                        }

                        @Override
                        protected void onFail(String msg, int errorCode, boolean isNetWorkError) {
                            // The first error code 1001 prompts a login and resubmits once the
                            // login view refreshes.
                            if (errorCode == 1001 && canShowRetryLogin) {
                                canShowRetryLogin = false;
                                CustomUtils.userLogin(ZproblemActivity.this, new OnRefreshView() {
                                    @Override
                                    public void RefreshView() {
                                        submitPaper();
                                    }
                                });
                            } else {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                showExitDialog();
                            }
                            // Runs on every failure, so the spinner is also hidden while the login
                            // screen from the 1001 path is shown.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

        }
    }
}
