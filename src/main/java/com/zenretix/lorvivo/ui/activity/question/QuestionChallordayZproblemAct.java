/*
 * Runs a timed question session for a set of question ids passed in the intent, then reviews the
 * answers once a report screen returns. initData wires the views, reads the intent and starts the
 * clock, and loadQuestions asks the presenter for the questions. showQuestionLibs makes a sorted
 * copy, looks up which ones are collected, and after a one-second delay initFragments builds one
 * pager page per question. Answers are counted from LocalDataUtils when submitting; submitPaper
 * uploads them and opens the report with request code 6. onActivityResult then switches on
 * analysisMode, which refreshFragment uses to show each page's analysis.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.QuestionPagerAdapter;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the QuestionView for ExamDataPresenter, but only question loading is handled here; every
 * other view callback is forwarded to QuestionViewHelper2.
 */
public class QuestionChallordayZproblemAct extends BaseActivity<ExamDataPresenter> implements View.OnClickListener, QuestionView {
    private View backButton;
    /**
     * Static, so it always refers to the pager of the most recently initialised instance.
     */
    public static ViewPager questionPager;
    private View bottomBar;
    private View examBar;
    private TextView submitText;
    private ImageView timeImage;
    private Chronometer testTimer;
    private View postButton;
    private LinearLayout dayProblemLayout;
    private ImageView collectImage;
    private TextView collectText;
    private ImageView settingImage;
    private LinearLayout settingLayout;
    private LinearLayout addFontLayout;
    private LinearLayout cutFontLayout;
    private LinearLayout timerLayout;
    private Chronometer topTimer;
    private TextView countdownText;
    private TextView zkFeedText;
    private TextView testFeedText;
    private TextView zuoFeedText;
    private TextView parsingText;
    private ArrayList<View> views = new ArrayList<>();
    /**
     * True means the user has paused the bottom clock with test_post; resumeTimer and page changes
     * set it back to false.
     */
    private boolean timing = false;
    private Map<String, Object> requestParams = null;
    private SpotsDialog loadingDialog;
    private TextView pageNumText;
    /**
     * Static; each initFragments replaces it with the answer card for the latest loaded question
     * list.
     */
    public static AnswerCardPopup questionListPopup;
    /**
     * Set from the pager's current item at the start of every onClick, and read by
     * collectQuestion, so it matches the page shown when a button was pressed.
     */
    private int currentPosition;
    /**
     * Answers read from the local store when the submit dialog opens; submitPaper sends this list
     * and scores it.
     */
    private List<SaveProblem> savedProblems;
    private List<WrongOrColltion> collectionList;
    /**
     * Answers read back after the report screen returns with result 0; findSavedProblem looks
     * through it to fill pages in review mode.
     */
    private List<SaveProblem> savedProblemList;
    private String questionIds = "";
    private int subcourseId = 0;
    private int dayId = 0;
    /**
     * Built up by initFragments as one type label per question, each followed by a comma, and
     * handed to the answer card.
     */
    private StringBuffer typeNames = new StringBuffer();
    private Course course;
    /**
     * -1 marks a course that failed validation; collectQuestion refuses to run while it holds that
     * value.
     */
    private int courseId = -1;
    private BasePopupView popupView;
    /**
     * Whole seconds counted by the top timer's ticks; it keeps counting while the bottom clock is
     * paused and is the duration sent when submitting.
     */
    private int elapsedSeconds = 0;
    private List<QuestionLib> questionLibs;
    /**
     * Keeps the collect label, the paused bottom clock and the page content in step with the
     * selected question; initFragments also calls it directly for page 0.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Broadcasts a "voiceComplete" MessageEvent on the default EventBus on every page
            // change.
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));
            collectText.setText(getString(R.string.collection_add));
            // The label is reset to "add" first, so a question without collection state 1 never
            // keeps the previous page's "cancel" text.
            if (StringUtils.isListEmpty(questionLibs)) {
                return;
            }
            if (questionLibs.get(position).getCollectionState() == 1) {
                collectText.setText(getString(R.string.collection_cancel));
            }
            // Changing page while paused restarts the bottom clock, so a pause lasts only until
            // the next page is selected.
            if (timing) {
                resumeTimer();
            }
            refreshFragment(position);
            // Example: with 10 questions the toast appears on position 9.
            if (position + 1 == questionLibs.size()) {
                showToast("亲>_<,最后一题了！");
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };
    private QuestionPagerAdapter pagerAdapter;//通用的viewpagerAdapter
    /**
     * Challenge id from the intent, sent with the answers when submitting.
     */
    private int challId;

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before a content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.lorvivo_zuodome_groups;
    }

    /**
     * Turned off at the first 1001 failure and never turned back on, so at most one automatic
     * login and resubmit happens per activity.
     */
    private boolean loginRetryEnabled = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        loadIntentData();
        loadQuestions();
    }

    /**
     * Reads the intent extras "Questionstr", "SubcourseId", "DayId", "ChallId" and "chaCourse";
     * the ints default to 0.
     */
    private void loadIntentData() {

        Bundle bundle = getIntent().getExtras();
        questionIds = bundle.getString("Questionstr");
        subcourseId = bundle.getInt("SubcourseId", 0);
        dayId = bundle.getInt("DayId", 0);
        challId = bundle.getInt("ChallId", 0);
        course = (Course) bundle.getSerializable("chaCourse");
        // The loading dialog is created before the course check so that loadQuestions can show it.
        loadingDialog = new SpotsDialog(this, BaseApplication.getInstance().getString(R.string.mian_out_of_question));
        // An invalid or missing course shows a toast and finishes at once, skipping the click
        // listeners and the timer below.
        if (course != null && CustomUtils.CourseIdIsOk(course.getId())) {
            courseId = course.getId();
        } else {
            showToast(getClass().getSimpleName() + "<==>证书错误");
            finish();
            return;
        }
        dayProblemLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
        pageNumText.setOnClickListener(this);
        postButton.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        addFontLayout.setOnClickListener(this);
        cutFontLayout.setOnClickListener(this);
        // The clock starts before the questions arrive, so load time is part of elapsedSeconds.
        startTimer();
    }

    /**
     * Builds a settings popup anchored below the settings icon, with no dimmed background.
     */
    private void showExamSettingPop() {
        // The night-mode callback is empty; text size changes go to every page through
        // applyFontSize, and feedback opens only for a logged-in user.
        popupView = new ExamSettingPop(activity, new ExamSettingPop.ExamSettingListener() {
            @Override
            public void onSuggestionChanged(boolean isNightMode) {
            }

            @Override
            public void onTextSizeChanged(int fontSize) {
                applyFontSize(questionPager.getCurrentItem(), fontSize);
            }

            @Override
            public void onFeedbackClick() {
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(QuestionChallordayZproblemAct.this, FeedBackAct.class));
            }
        });
        // 创建Builder
        new XPopup.Builder(activity)
                .atView(settingImage)
                .hasShadowBg(Boolean.FALSE)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .asCustom(popupView);
    }

    private void initViews() {
        setStatusBarColor();
        // Only the exam bar is shown in this screen; the ordinary bottom bar is hidden.
        bottomBar = (View) findViewById(R.id.zuoti_bomtt);//底部的Bar
        bottomBar.setVisibility(View.GONE);
        examBar = (View) findViewById(R.id.zuoti_ceshi);//底部的TestBar
        examBar.setVisibility(View.VISIBLE);
        submitText = (TextView) findViewById(R.id.their_test);
        timeImage = (ImageView) findViewById(R.id.test_timeimg);//时间图标
        pageNumText = (TextView) findViewById(R.id.test_btnpagenum);
        backButton = (View) findViewById(R.id.zuoti_back);//返回按钮
        questionPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        testTimer = (Chronometer) findViewById(R.id.test_time);
        postButton = findViewById(R.id.test_post);
        dayProblemLayout = (LinearLayout) findViewById(R.id.ll_day_problem);
        collectImage = (ImageView) findViewById(R.id.iv_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        settingImage = findViewById(R.id.img_setting);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        addFontLayout = (LinearLayout) findViewById(R.id.ll_add_fontsize);
        cutFontLayout = (LinearLayout) findViewById(R.id.ll_cut_fontsize);
        countdownText = (TextView) findViewById(R.id.tv_top_countdown_time);
        timerLayout = (LinearLayout) findViewById(R.id.ll_timer);
        topTimer = (Chronometer) findViewById(R.id.top_timer);
        zkFeedText = (TextView) findViewById(R.id.zk_feed);
        testFeedText = (TextView) findViewById(R.id.test_feed);
        zuoFeedText = (TextView) findViewById(R.id.zuo_feed);
        zkFeedText.setOnClickListener(this);
        testFeedText.setOnClickListener(this);
        zuoFeedText.setOnClickListener(this);
        parsingText = (TextView) findViewById(R.id.zuo_parsing_day);
        parsingText.setOnClickListener(this);
    }

    /**
     * Saves the size through MMKVUtils so that it persists, then pushes it to each existing page
     * of the four known fragment types; other fragment classes are skipped.
     */
    private void applyFontSize(int position, int fontSize) {
        MMKVUtils.getInstance().setExamTextSize(fontSize);
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f instanceof QuestionZtiSingleFragment) {
                    ((QuestionZtiSingleFragment) f).applyTextSize(fontSize);
                }
                if (f instanceof QuestionZtiMultipleFragment) {
                    ((QuestionZtiMultipleFragment) f).applyTextSize(fontSize);
                }
                if (f instanceof QuestionZtiJudgeFragment) {
                    ((QuestionZtiJudgeFragment) f).applyTextSize(fontSize);
                }
                if (f instanceof QuestionZtiAnswerFragment) {
                    ((QuestionZtiAnswerFragment) f).applyTextSize(fontSize);
                }
            }
        }
    }

    /**
     * Resyncs the bottom clock from elapsedSeconds rather than from where it stopped. Example:
     * with elapsedSeconds at 30 the base is set 31 000 ms before now, so the clock shows about 31
     * seconds.
     */
    private void resumeTimer() {
        timing = false;
        testTimer.start();
        testTimer.setBase(SystemClock.elapsedRealtime() - (1000 + elapsedSeconds * 1000));
        StaticUtils.setImageDrawabl(timeImage, R.drawable.question_content_time_blue);
        timeImage.setClickable(true);
    }


    /**
     * Shown when submitting fails for a reason other than the first 1001. The first listener
     * finishes the activity and the second runs submitPaper again; nothing is shown if the
     * activity is already finishing.
     */
    private void showExitDialog() {
        if (!isFinishing()) {
            CustomUtils.showDefaultAlertDialog(this, getString(R.string.main_finish_job_again), getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finish();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            submitPaper();
                        }
                    }).show();
        }
    }

    /**
     * 收藏
     */
    private void collectQuestion() {
        // Needs a valid course id; the collect button re-enables only in the callbacks below, so
        // this early return leaves it disabled.
        if (courseId == -1) {
            showToast("证书错误");
            return;
        }
        // Toggles the collected state of the question at currentPosition on the server; the
        // returned state is stored on the QuestionLib, so the pager label stays correct when the
        // user pages back to it.
        CustomUtils.collectionQuestion(this, questionLibs.get(currentPosition), subcourseId, 0, courseId, new CommonSubscriber<StateBean>() {

            @Override
            protected void onSuccess(StateBean response) {
                if (null != response && !response.equals("")) {
                    // State 1 means collected, which turns the label into "cancel"; any other
                    // value is treated as not collected.
                    int _Flag = response.getState();
                    questionLibs.get(currentPosition).setCollectionState(_Flag);
                    if (_Flag == 1) {
                        collectText.setText(getString(R.string.collection_cancel));
                        showToast(getString(R.string.collection_success));
                    } else {
                        showToast(getString(R.string.cancel_success));
                        collectText.setText(getString(R.string.collection_add));
                    }
                }
                // Re-enabled on both success and failure so that the button can be pressed again.
                dayProblemLayout.setEnabled(true);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                showToast(errorMsg + "(" + code + ")");
                dayProblemLayout.setEnabled(true);
            }
        });
    }

    /**
     * One page per question in sorted order, so index i in this list is pager position i.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Builds the pages for the sorted questions. It must run after questionLibs is set, and it is
     * reached only through the delayed post in showQuestionLibs.
     */
    private void initFragments() {
        // The "SaveProblem" key is cleared before and after building, so a new session starts with
        // no locally stored answers.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        fragments = new ArrayList<>();
        for (int i = 0; i < questionLibs.size(); i++) {
            // One-based page label, e.g. "3/12" for the third of twelve questions.
            String posString = (i + 1) + "/" + questionLibs.size();
            // Type ids: 1 single choice, 2 multiple choice, 3 judgement, 4 indefinite choice (also
            // shown with the multiple-choice page), 5 short answer. Any other id adds no page and
            // no label.
            switch (questionLibs.get(i).getQuestionType().getId()) {
                case 1://单选
                    typeNames.append("单选,");
                    fragments.add(new QuestionZtiSingleFragment().newInstance(questionLibs.get(i), findSavedProblem(i), false, posString));
                    break;
                case 2://多选
                    typeNames.append("多选,");
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionLibs.get(i), findSavedProblem(i), false, posString));
                    break;
                case 3://判断
                    fragments.add(new QuestionZtiJudgeFragment().newInstance(questionLibs.get(i), findSavedProblem(i), false, posString));
                    typeNames.append("判断,");
                    break;
                case 4://不定项
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionLibs.get(i), findSavedProblem(i), false, posString));
                    typeNames.append("不定项,");
                    break;
                case 5://简答
                    typeNames.append("简答,");
                    fragments.add(new QuestionZtiAnswerFragment().newInstance(questionLibs.get(i), findSavedProblem(i), false, posString));
                    break;
            }
        }
        // The adapter is given the pager and the page list here; the listener is attached
        // afterwards.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), questionPager, fragments);
        questionPager.setOnPageChangeListener(pageChangeListener);
        loadingDialog.dismiss();
        // Called by hand because ViewPager does not report the initial page, so the first
        // question's collect label and final-page toast are set up here.
        pageChangeListener.onPageSelected(0);
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        // The answer card gets the sorted questions and their type labels; its submit button opens
        // the same submit dialog as the toolbar.
        questionListPopup = new AnswerCardPopup(this, questionLibs, typeNames.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitDialog();
            }
        });
    }

    /**
     * Keeps the list as delivered by the presenter, before the sorted copy is made.
     */
    private List<QuestionLib> originalQuestions;

    /**
     * Fetches the user's collection list for the chapter of the question at currentPosition and
     * marks matching questions with state 1.
     */
    private void markCollectedQuestions() {
        for (int i = 0; i < questionLibs.size(); i++) {
            questionLibs.get(i).getChapterId();
        }
        // Uses a single chapter id for the whole set, so only collections from that chapter are
        // matched.
        int chatperId = questionLibs.get(currentPosition).getChapterId();

        if (questionLibs != null) {
            // The response arrives asynchronously; it changes the shared QuestionLib objects, so
            // it applies whatever the list order is by then.
            CustomUtils.getCollectionList(this, courseId, subcourseId, chatperId, 0, new CommonSubscriber<List<WrongOrColltion>>() {
                @Override
                protected void onSuccess(List<WrongOrColltion> response) {
                    if (StringUtils.isListEmpty(response)) {
                        return;
                    }
                    collectionList = response;
                    for (int i = 0; i < questionLibs.size(); i++) {
                        if (collectionList != null) {
                            for (int j = 0; j < collectionList.size(); j++) {
                                // Matches by comparing the question id, as a string, with each
                                // entry's question lib id; a failed or empty response leaves every
                                // state unchanged.
                                if (String.valueOf(questionLibs.get(i).getId()).equals(collectionList.get(j).getQuestionLibId())) {
                                    questionLibs.get(i).setCollectionState(1);
                                }
                            }
                        }

                    }
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                }


            });

        }
    }

    /**
     * 查找做过的题目
     */
    public SaveProblem findSavedProblem(int position) {
        // savedProblemList stays null until onActivityResult fills it, so before review mode this
        // returns null for every position.
        if (savedProblemList == null) {
            return null;
        }
        for (SaveProblem saveProblem : savedProblemList) {
            // The first entry whose answered-question id equals the id of the question at this
            // position wins.
            if (saveProblem.getDidQuestionId().equals(questionLibs.get(position).getId())) {
                return saveProblem;
            }
        }
        return null;
    }

    /**
     * 加载试题
     */
    public void loadQuestions() {
        // All ids go in one "questionIds" parameter; the reply arrives in showQuestionLibs or
        // showLibraryError.
        requestParams = new HashMap<>();
        requestParams.put("questionIds", questionIds);
        // Without a connection no request is made and no loading dialog is shown.
        if (CustomUtils.isNetWorkConnected(this)) {
            loadingDialog.show();
            presenter.loadQuestionLibs(RequestParams.build(requestParams));
        }
    }

    /**
     * Re-applies the stored answer and the analysis setting to the page at position; indexes past
     * the page list or empty slots are ignored.
     */
    public void refreshFragment(int position) {


        if (fragments == null || fragments.size() <= position || fragments.get(position) == null) {
            return;
        }
        // Pages are matched by their simple class name; each branch restores the saved answer when
        // one exists, then shows or hides the analysis according to analysisMode.
        if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {

            QuestionZtiSingleFragment f = (QuestionZtiSingleFragment) fragments.get(position);
            if (findSavedProblem(position) != null) {
                f.saveProblem = findSavedProblem(position);
                f.refreshAnswerView();
            }
            f.showAnswer(analysisMode);
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
            QuestionZtiMultipleFragment f = (QuestionZtiMultipleFragment) fragments.get(position);
            if (findSavedProblem(position) != null) {
                f.savedProblem = findSavedProblem(position);
                f.showChosenAnswer();
            }
            f.showAnswerResult(analysisMode);
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
            QuestionZtiAnswerFragment f = (QuestionZtiAnswerFragment) fragments.get(position);
            if (findSavedProblem(position) != null) {
                f.saveProblem = findSavedProblem(position);
                f.initTrainAgainButton();
            }
            f.refreshAnswerState(analysisMode);
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
            QuestionZtiJudgeFragment f = (QuestionZtiJudgeFragment) fragments.get(position);
            if (findSavedProblem(position) != null) {
                f.saveProblem = findSavedProblem(position);
                f.showAnswerResult();
            }
            f.showResolution(analysisMode);
        }

    }

    /**
     * Counts answered questions from the local store and offers one of three dialogs: none
     * answered, some left, or all answered.
     */
    public void showSubmitDialog() {
        int total = questionLibs != null ? questionLibs.size() : 0;
        int didQuestionCout = 0;
        // The list read here is stored in savedProblems, and submitPaper sends and scores that
        // same list.
        savedProblems = LocalDataUtils.getInstance().getsetProblem();
        didQuestionCout = savedProblems != null ? savedProblems.size() : 0;
        SweetAlertDialog.OnSweetClickListener cancelListener = null;
        SweetAlertDialog.OnSweetClickListener sureListener = null;
        String content = "";
        String cancel = "";
        String sure = "";

        // With nothing answered, the left button leaves with RESULT_OK and the right one returns
        // to the questions.
        if (didQuestionCout == 0) {
            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            sureListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            content = "您一道题都没有做哦！相信自己！";
            cancel = "下次再说";
            sure = "继续做题";
        } else {
            // Example: 10 questions with 7 stored answers gives 3, and the dialog asks whether to
            // submit with 3 left; the left button submits.
            int noDoneCount = total - didQuestionCout;
            if (noDoneCount > 0) {
                cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                    }
                };
                sureListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                // The count is wrapped in a font tag, so the dialog text is treated as HTML.
                content = "您还有<font color=\"#f2a501\">" + noDoneCount + "</font>题没做，是否交卷?";
                cancel = getString(R.string.mian_finish_job);
                sure = "继续做题";
            } else if (noDoneCount == 0) {

                // When all are answered, the right button submits and the left one has empty text.
                // If more answers are stored than there are questions, no branch matches and the
                // dialog gets empty text and null listeners.
                cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                sureListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                        ;
                    }
                };
                content = getString(R.string.mian_commit_Papers);
                sure = getString(R.string.mian_finish_job);
                cancel = "";
            }
        }
        CustomUtils.showDefaultAlertDialog(this, content, cancel, sure,
                cancelListener, sureListener).show();
    }

    /**
     * Sum of the scores of answers counted as correct; sent to the report screen.
     */
    private double totalScore = 0;

    /**
     * 交卷
     */
    public void submitPaper() {
        // Without a connection this returns silently and the session stays open.
        if (!CustomUtils.isNetWorkConnected(this)) {
            return;
        }
        // The dialog is replaced so that it shows the submitting text instead of the loading text.
        loadingDialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
        loadingDialog.show();
        // Only the bottom clock stops; the top timer keeps ticking and elapsedSeconds keeps
        // growing.
        testTimer.stop();
        // Reset each time, so a resubmit after login does not add the scores twice.
        totalScore = 0;
        if (!StringUtils.isListEmpty(savedProblems)) {
            for (SaveProblem saveProblem :
                    savedProblems) {
                // Only answers marked 2 or 3 count. Example: entries (2, 2.0), (3, 1.5) and (1,
                // 2.0) give 3.5.
                if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(3)) {
                    totalScore += saveProblem.getScore();
                }
            }
        }
        // The duration is sent as whole seconds in string form, e.g. "95".
        CustomUtils.savaDaysChall(this, subcourseId, dayId, challId, questionIds, elapsedSeconds + "", true,
                savedProblems, String.valueOf(courseId), new CommonSubscriber<ReportPaperBean>() {
                    @Override
                    protected void onSuccess(ReportPaperBean response) {
                        loadingDialog.dismiss();
                        // A null response closes the dialog without opening the report.
                        if (null != response && !response.equals("")) {
                            // Request code 6 ties the report screen to onActivityResult, which
                            // switches to review mode.
                            startActivityForResult(new Intent(QuestionChallordayZproblemAct.this, PersonalIntelligenteActivity.class)
                                    .putExtra("SubId", subcourseId)
                                    .putExtra("currentScore", totalScore)
                                    .putExtra("realCourse", course)
                                    .putExtra("Message", response), 6);
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        loadingDialog.dismiss();
                        // The first code 1001 triggers a login. When the login completes, the
                        // whole submit runs again; a later 1001 offers the exit dialog.
                        if (code == 1001 && loginRetryEnabled) {
                            loginRetryEnabled = false;
                            CustomUtils.userLogin(QuestionChallordayZproblemAct.this, new OnRefreshView() {
                                @Override
                                public void RefreshView() {
                                    submitPaper();// 重新交卷
                                }
                            });
                        } else {
                            showExitDialog();
                        }
                    }
                });
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // The count-up timer takes the place of the countdown text in the top bar.
        timerLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        topTimer.setBase(SystemClock.elapsedRealtime());
        topTimer.setFormat("%S");
        topTimer.start();
        // Each tick, about once a second, adds one to elapsedSeconds; resumeTimer and submitPaper
        // read this counter.
        topTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer arg0) {
                elapsedSeconds++;

            }
        });

    }

    /**
     * An empty or null list shows a failure toast and closes the screen.
     */
    @Override
    public void showQuestionLibs(List<QuestionLib> questionLibs) {
        if (questionLibs != null && questionLibs.size() > 0) {
            // A new list is used, so sorting and later marking do not reorder the list the
            // presenter passed in.
            this.questionLibs = new ArrayList<QuestionLib>();
            originalQuestions = questionLibs;
            if (questionLibs != null) {
                this.questionLibs.addAll(questionLibs);
                // Started before sorting, but it matches questions by id, so the sort does not
                // affect which ones are marked.
                markCollectedQuestions();
                // Sorts by question type id so that pages group by type; Collections.sort is
                // stable, so the order within a type is kept, and a comparison that throws counts
                // as equal.
                Collections.sort(this.questionLibs, new Comparator<QuestionLib>() {

                    @Override
                    public int compare(QuestionLib arg0, QuestionLib arg1) {
                        try {
                            return Integer.compare(arg0.getQuestionType().getId(), arg1.getQuestionType().getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }
                });
                // The pages are built one second later on the handler of the current thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initFragments();
                    }
                }, 1000);

            } else {
                showToast("亲>_<,加载失败！");
                finish();
                return;
            }
        } else {
            showToast("亲>_<,加载失败！");
            finish();
            return;
        }

    }

    /**
     * A failed question load closes the screen after a toast.
     */
    @Override
    public void showLibraryError(String message, int code) {
        showToast("亲>_<,加载失败！");
        finish();
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 0 is RESULT_CANCELED, i.e. the report closed without OK. Then the screen switches
        // to review; any other result or request code finishes this activity.
        if (requestCode == 6 && resultCode == 0) {
            // The answers are read back so that findSavedProblem can show them on each page.
            savedProblemList = LocalDataUtils.getInstance().getsetProblem();
            // Hiding the submit text also stops onKeyDown from intercepting Back.
            submitText.setVisibility(View.GONE);
            testTimer.setVisibility(View.GONE);
            timeImage.setVisibility(View.GONE);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
            // Turns analysis on directly and refreshes only the visible page; other pages pick it
            // up when selected.
            analysisMode = true;
            refreshFragment(questionPager.getCurrentItem());
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Recorded before the switch so that the collect and analysis cases act on the page being
        // shown.
        currentPosition = questionPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.img_setting:
                if (settingLayout == null) {
                    return;
                }
                if (settingLayout.getVisibility() == View.VISIBLE) {
                    settingLayout.setVisibility(View.GONE);
                } else {
                    settingLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_add_fontsize:
                // Sizes stay between 15 and 20. Example: 19 becomes 20, while at 20 only a toast
                // appears.
                int currentLargeFontSize = MMKVUtils.getInstance().getExamTextSize();
                if (currentLargeFontSize >= 20) {
                    showToast("已是最大字号");
                    return;
                }
                // The first argument is not used inside applyFontSize, so 0 still updates every
                // page.
                applyFontSize(0, currentLargeFontSize + 1);
                break;
            case R.id.ll_cut_fontsize:
                int currentSmallFontSize = MMKVUtils.getInstance().getExamTextSize();
                if (currentSmallFontSize <= 15) {
                    showToast("已是最小字号");
                    return;
                }
                applyFontSize(0, currentSmallFontSize - 1);
                break;
            case R.id.zk_feed:
            case R.id.test_feed:
            case R.id.zuo_feed:
                // Feedback opens only for a logged-in user; otherwise the click does nothing.
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(this, FeedBackAct.class));
                break;
            case R.id.zuo_parsing_day:
                // Toggles the analysis flag and its label, then refreshes the current page to
                // match.
                if (!analysisMode) {
                    parsingText.setText(getString(R.string.analysis_close));
                    analysisMode = true;
                } else {
                    parsingText.setText(getString(R.string.analysis_look));
                    analysisMode = false;
                }
                refreshFragment(currentPosition);
                break;
            case R.id.their_test:
                showSubmitDialog();
                break;
            case R.id.test_post:
                // The first press pauses the bottom clock and grays its icon; the next press
                // resumes it from elapsedSeconds.
                if (!timing) {
                    timing = true;
                    testTimer.stop();
                    StaticUtils.setImageDrawabl(timeImage, R.drawable.question_content_time_normal);
                } else {
                    resumeTimer();
                }
                break;
            case R.id.ll_day_problem:
                // Disabled until the collect request finishes. With no questions loaded it stays
                // disabled.
                dayProblemLayout.setEnabled(false);
                if (questionLibs != null) {
                    collectQuestion();
                }
                break;
            case R.id.test_btnpagenum:
                // Null until initFragments has run, so the answer card cannot open before the
                // pages exist.
                if (questionListPopup != null) {
                    questionListPopup.showAsDropDown(v);
                }
                break;
            case R.id.zuoti_back:
                // Back in the toolbar asks about submitting; onActivityResult later replaces this
                // listener with a plain finish.
                showSubmitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * When true, refreshFragment shows the analysis on each page; it is turned on by the analysis
     * button or by returning from the report.
     */
    boolean analysisMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the submit text is visible, Back opens the submit dialog instead of leaving.
        if (submitText.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSubmitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The remaining QuestionView callbacks pass this activity and their arguments to
     * QuestionViewHelper2 unchanged.
     */
    @Override
    public void showAppInfo(Object object) {
        QuestionViewHelper2.showAppInfo(this, object);
    }

    @Override
    public void showAppInfoError(String message, int code) {
        QuestionViewHelper2.showAppInfoError(this, message, code);
    }

    @Override
    public void showBaseList(BaseListBaen baseListBaen) {
        QuestionViewHelper2.showBaseList(this, baseListBaen);
    }

    @Override
    public void showBaseListError(String message, int code) {
        QuestionViewHelper2.showBaseListError(this, message, code);
    }

    @Override
    public void showUsers(List users) {
        QuestionViewHelper2.showUsers(this, users);
    }

    @Override
    public void showCourseList(List list) {
        QuestionViewHelper2.showCourseList(this, list);
    }

    /**
     * Question errors go to the helper; only the library error in showLibraryError closes this
     * screen.
     */
    @Override
    public void showQuestionError(String message, int code) {
        QuestionViewHelper2.showQuestionError(this, message, code);
    }

    @Override
    public void showRankingList(List list) {
        QuestionViewHelper2.showRankingList(this, list);
    }

    @Override
    public void showRankingError(String message, int code) {
        QuestionViewHelper2.showRankingError(this, message, code);
    }

    @Override
    public void showSubCourses(List subCourses) {
        QuestionViewHelper2.showSubCourses(this, subCourses);
    }

    @Override
    public void showSubCourseError(String message, int code) {
        QuestionViewHelper2.showSubCourseError(this, message, code);
    }

    @Override
    public void showReportSummary(List list) {
        QuestionViewHelper2.showReportSummary(this, list);
    }

    @Override
    public void showReportLoadError(String message, int code) {
        QuestionViewHelper2.showReportLoadError(this, message, code);
    }

    @Override
    public void showCourseLoadFailure(String message, int code) {
        QuestionViewHelper2.showCourseLoadFailure(this, message, code);
    }

    @Override
    public void showSuggestError(String message, int code) {
        QuestionViewHelper2.showSuggestError(this, message, code);
    }

    @Override
    public void showExpertSuggestions(List result) {
        QuestionViewHelper2.showExpertSuggestions(this, result);
    }

    @Override
    public void showAppQuestions(List result) {
        QuestionViewHelper2.showAppQuestions(this, result);
    }

    @Override
    public void showAppQuestionError(String message, int code) {
        QuestionViewHelper2.showAppQuestionError(this, message, code);
    }

    @Override
    public void showReports(List reports) {
        QuestionViewHelper2.showReports(this, reports);
    }

    @Override
    public void showReportError(String message, int code) {
        QuestionViewHelper2.showReportError(this, message, code);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPaper) {
        // The report paper goes to the helper; the report this screen opens comes from the submit
        // callback instead.
        QuestionViewHelper2.showReportPaper(this, reportPaper);
    }

    @Override
    public void showReportListError(String message, int code) {
        QuestionViewHelper2.showReportListError(this, message, code);
    }

}
