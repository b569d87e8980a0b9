/*
 * Runs a timed exam over a list of questions handed over through the intent extras and DataHolder.
 * initData reads the paper, saved answers and course objects, starts a countdown (or a count-up
 * chronometer in answer mode), and one second later builds one pager fragment per question
 * according to its type id. The submit dialog chooses its text and actions from the remaining time
 * and the number of locally saved answers. submitPaper posts the paper and opens the report screen
 * with request code 6, and coming back with result 0 switches the same pager into review mode
 * through refreshPage. The pager, answerMode and sharedPopup are public static, so their values
 * outlive one instance; onDestroy resets answerMode.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.question.AnswerSheetLocalBean;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.adapter.list.AnswerSheetAdapter;
import com.zenretix.lorvivo.adapter.list.QuestionPagerAdapter;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.ui.dialog.AnswerSheetPop;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.DataHolder;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the single click listener for every toolbar, font size, feedback and collection view,
 * and routes each one by view id in onClick.
 */
public class ExaminationActivity extends BaseActivity implements View.OnClickListener {
    private View backView;
    private TextView zkFeedView;
    private TextView testFeedView;
    private TextView zuoFeedView;
    private View bottomView;
    private View testView;
    private TextView submitView;
    private TextView timeView;
    private TextView pageNumView;
    /**
     * Static, so it always holds the pager of the most recently initialised instance; the answer
     * sheet, page listener and text size callbacks read the current item from it.
     */
    public static ViewPager pager;
    private LinearLayout settingLayout;
    private LinearLayout addFontLayout;
    private LinearLayout cutFontLayout;
    private Paper paper;
    /**
     * Taken from the DataHolder singleton rather than from the extras; it stays null if nothing
     * was stored there, and every loop over it checks for that first.
     */
    private List<QuestionLib> questions = null;
    private List<SaveProblem> savedProblems;
    private SpotsDialog loadingDialog;
    private ArrayList<Fragment> fragments;
    private QuestionPagerAdapter pagerAdapter;
    private AnswerSheetPop answerSheetPop;
    /**
     * Passed through unchanged as one argument of the save call in submitPaper.
     */
    private String questionStr = "";
    private LinearLayout collectionLayout;
    private ImageView collectionIcon;
    private TextView collectionText;
    /**
     * Both dialog listeners are fields rather than locals, so a showSubmitDialog branch that sets
     * only one of them leaves the other as it was on the previous call (null on the first call).
     */
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    private SweetAlertDialog.OnSweetClickListener cancelListener = null;
    /**
     * Static popup that onTouchEvent dismisses whenever it is showing.
     */
    public static AnswerCardPopup sharedPopup = null;
    /**
     * Refreshed from the pager at the start of every onClick; the collection callback writes the
     * returned state into the question at this index, so the tap-time page is the one updated even
     * if the user swipes before the reply arrives.
     */
    private int currentIndex = 0;
    /**
     * Receives one type label per built fragment, in question order.
     */
    private StringBuffer typeSummary = new StringBuffer();
    /**
     * Static, so the value stays visible to other code until onDestroy sets it back to false.
     */
    public static boolean answerMode = false; // 答案模式：用于显示答案或解析
    /**
     * Decides whether the back view closes the screen outright or opens the submit dialog, and is
     * also passed to the answer sheet as its return mode. It starts equal to answerMode and
     * becomes true after returning from the report.
     */
    private boolean finishOnBack = false;
    private Course realCourse; //实际科目
    private Course idCourse;
    /**
     * Only carried forward as an extra to the report screen.
     */
    private CourseNew zkCourse = null;
    /**
     * Stays -1 until initData copies the real course id; it is sent with the collection and save
     * requests.
     */
    private int courseId = -1;
    private ImageView settingIcon;
    private BasePopupView settingPopup;
    private Chronometer chronometer;//计时器指示器
    private TextView countdownView;//倒计时指示器
    private LinearLayout timerLayout;//计数器父布局
    /**
     * Handed to every question fragment and selects the save type in submitPaper: 8 when true, 3
     * when false.
     */
    boolean syncTrain = false;
    /**
     * Written on every countdown tick and still 0 before the first tick; submitPaper subtracts it
     * from the full limit to get the time used, and showSubmitDialog treats the value 1 as the
     * time-up case.
     */
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    /**
     * Incremented once per chronometer tick in answer mode.
     */
    private int elapsedSeconds = 0;
    /**
     * Filled asynchronously by loadVideo and null until a non-null response arrives; getVideo
     * exposes it.
     */
    Video video = null;

    /**
     * Removes the title bar while supplying the layout id; Android accepts window features only
     * before content is set on the window.
     */
    @Override
    protected int getLayoutId() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.lorvivo_zuodome_groups;
    }

    /**
     * Reads every extra, requires a real course, wires the views, then starts the timer and the
     * background requests; the fragments themselves are built one second later.
     */
    @Override
    protected void
    initData(@Nullable Bundle savedInstanceState) {
        setStatusBarColor();
        startTime = System.currentTimeMillis();
        Bundle data = getIntent().getExtras();
        // Answers saved earlier for this paper; getSaveProblem searches this list when each
        // fragment is built and refreshed.
        this.saveProblemList = (List<SaveProblem>) data.getSerializable("SaveProblemList");
        questions = DataHolder.getInstance().getData();
        paper = (Paper) data.getSerializable("Paper");
        questionStr = (String) data.getSerializable("Questionstr");
        answerMode = data.getBoolean("IsAnwer");
        if (data.containsKey("zkidCourse")) {
            zkCourse = (CourseNew) data.getSerializable("zkidCourse");
        }
        if (data.containsKey("idCourse"))
            idCourse = (Course) data.getSerializable("idCourse");
        if (data.containsKey("realCourse"))// 实际科目
            realCourse = (Course) data.getSerializable("realCourse");
        if (data.containsKey("syncTrain")) {
            syncTrain = data.getBoolean("syncTrain");
        }
        // Answer mode starts with a direct-close back button; the exam mode starts with the submit
        // prompt.
        finishOnBack = answerMode;
        // Without a real course there is no course id for the requests, so the screen shows a
        // toast and closes before any view is wired or any timer starts.
        if (realCourse == null) {// 如果实际科目为空
            showToast(getClass().getSimpleName() + "<==>证书错误");
            finish();
            return;
        }
        courseId = realCourse.getId();
        // The loading dialog stays on screen until initQuestionFragments dismisses it.
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        bottomView = findViewById(R.id.zuoti_bomtt);
        bottomView.setVisibility(View.GONE);
        testView = findViewById(R.id.zuoti_test);
        testView.setVisibility(View.VISIBLE);
        submitView = (TextView) findViewById(R.id.their_papers);
        timeView = (TextView) findViewById(R.id.papers_time);
        pageNumView = (TextView) findViewById(R.id.papers_btnpagenum);
        backView = findViewById(R.id.zuoti_back);
        pager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        settingIcon = (ImageView) findViewById(R.id.img_setting);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        addFontLayout = (LinearLayout) findViewById(R.id.ll_add_fontsize);
        cutFontLayout = (LinearLayout) findViewById(R.id.ll_cut_fontsize);
        countdownView = (TextView) findViewById(R.id.tv_top_countdown_time);
        timerLayout = findViewById(R.id.ll_timer);
        chronometer = (Chronometer) findViewById(R.id.top_timer);
        collectionLayout = (LinearLayout) findViewById(R.id.zk_collectionView);
        collectionIcon = (ImageView) findViewById(R.id.zk_collection);
        collectionText = (TextView) findViewById(R.id.zk_colltxt);

        collectionLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        pageNumView.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        addFontLayout.setOnClickListener(this);
        cutFontLayout.setOnClickListener(this);

        zkFeedView = findViewById(R.id.zk_feed);
        testFeedView = findViewById(R.id.test_feed);
        zuoFeedView = findViewById(R.id.zuo_feed);
        zkFeedView.setOnClickListener(this);
        testFeedView.setOnClickListener(this);
        zuoFeedView.setOnClickListener(this);

        zkFeedView.setVisibility(answerMode ? View.VISIBLE : View.GONE);
        testFeedView.setVisibility(answerMode ? View.VISIBLE : View.GONE);
        zuoFeedView.setVisibility(answerMode ? View.VISIBLE : View.GONE);

        loadingDialog.show();
        // A paper answer time of 0 falls back to 120 minutes; for example an answer time of 45
        // shows 45 * 60 = 2700 seconds formatted by secToTime.
        timeView.setText(CustomUtils.secToTime(((paper.getAnswerTime() == 0 ? 120 : paper.getAnswerTime()) * 60)));
        // Builds the settings popup anchored to the setting icon; show is not called here.
        this.showSettingPop();
        loadCollectionState();
        // The fragments are built after a one-second delay on the main thread, so fragments is
        // null during that second and applyTextSize and refreshPage find nothing to update.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initQuestionFragments();
            }
        }, 1000);

        // Answer mode hides the submit button and counts time upward; the exam mode counts down
        // from the limit.
        if (answerMode) {
            submitView.setVisibility(View.GONE);
            startChronometer();
        } else {
            startCountdown();
        }
        // Fetched in parallel with the collection state; neither request blocks the fragment
        // build.
        loadVideo();
    }

    /**
     * Returns no presenter; this screen makes its requests directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Maps each question to a fragment by type id, passes it the question, its saved answer (or
     * null), a "position/total" label and the sync flag, then attaches the list to the pager.
     */
    private void initQuestionFragments() {
        // The "SaveProblem" key is cleared both before and after the fragments are created.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        fragments = new ArrayList<Fragment>();
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                // One-based label, for example the third of ten questions gets "3/10".
                String questionNum = ((i + 1) + "/" + questions.size());
                // Type ids 2 and 4 share the multiple choice fragment; 1 is single choice, 3 is
                // judgement and 5 is short answer.
                switch (questions.get(i).getQuestionType().getId()) {
                    case 5: {// 简答题
                        // The short answer count is sent with the paper in submitPaper.
                        shortAnswerCount += 1;
                        typeSummary.append(getString(R.string.main_short_answer));
                        QuestionZtiAnswerFragment questionZtiAnswerFragment = new QuestionZtiAnswerFragment();
                        questionZtiAnswerFragment = QuestionZtiAnswerFragment.newInstance(questions.get(i), getSaveProblem(i), true, questionNum);
                        questionZtiAnswerFragment.setSyncTrain(syncTrain);
                        fragments.add(questionZtiAnswerFragment);
                        break;
                    }

                    case 4: {// 不定项选择题
                        QuestionZtiMultipleFragment questionZtiMultipleFragment = new QuestionZtiMultipleFragment();
                        questionZtiMultipleFragment = QuestionZtiMultipleFragment.newInstance(questions.get(i), getSaveProblem(i), true, questionNum);
                        questionZtiMultipleFragment.setSyncTrain(syncTrain);
                        fragments.add(questionZtiMultipleFragment);
                        typeSummary.append(getString(R.string.main_uncertainty));
                        break;
                    }

                    case 3: {// 判断题
                        QuestionZtiJudgeFragment questionZtiJudgeFragment = new QuestionZtiJudgeFragment();
                        questionZtiJudgeFragment = QuestionZtiJudgeFragment.newInstance(questions.get(i), getSaveProblem(i), true, questionNum);
                        questionZtiJudgeFragment.setSyncTrain(syncTrain);
                        fragments.add(questionZtiJudgeFragment);
                        typeSummary.append(getString(R.string.main_judgment));
                        break;
                    }

                    case 2: {// 多项选择题
                        typeSummary.append(getString(R.string.main_multiple_choices));
                        QuestionZtiMultipleFragment questionZtiMultipleFragment = new QuestionZtiMultipleFragment();
                        questionZtiMultipleFragment = QuestionZtiMultipleFragment.newInstance(questions.get(i), getSaveProblem(i), true, questionNum);
                        questionZtiMultipleFragment.setSyncTrain(syncTrain);
                        fragments.add(questionZtiMultipleFragment);
                        break;
                    }

                    case 1: {// 单项选择题
                        QuestionZtiSingleFragment questionZtiSingleFragment = new QuestionZtiSingleFragment();
                        questionZtiSingleFragment = QuestionZtiSingleFragment.newInstance(questions.get(i), getSaveProblem(i), true, questionNum);
                        questionZtiSingleFragment.setSyncTrain(syncTrain);
                        fragments.add(questionZtiSingleFragment);
                        typeSummary.append((getString(R.string.main_radio)));
                        break;
                    }
                }
            }
        }
        // The adapter receives both the pager and the fragment list; the page listener is attached
        // only after the fragments exist, so onPageSelected never runs against a null list.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), pager, fragments);
        pager.setOnPageChangeListener(pageChangeListener);
        loadingDialog.dismiss();
        LocalDataUtils.getInstance().removeKey("SaveProblem");

    }

    /**
     * 获取收藏状态
     */
    private void loadCollectionState() {
        // 章节id
        int chapterId = 0;
        // Uses the chapter of the question at currentIndex, which is still 0 at this point, or
        // chapter 0 when the list is empty.
        if (questions != null && questions.size() > 0) {
            chapterId = questions.get(currentIndex).getChapterId();
        }

        if (questions != null) {
            // The request runs before the fragments exist and only marks questions; the collection
            // label is updated later in onPageSelected.
            CustomUtils.getCollectionList(this, courseId, paper.getSubCourseId(), chapterId, paper.getId(), new CommonSubscriber<List<WrongOrColltion>>() {
                @Override
                protected void onSuccess(List<WrongOrColltion> response) {
                    // An empty or null reply leaves every question's collection state as it was; a
                    // failure is ignored.
                    if (!StringUtils.isListEmpty(response)) {
                        collectionList = response;
                        for (int i = 0; i < questions.size(); i++) {
                            if (collectionList != null) {
                                for (int j = 0; j < collectionList.size(); j++) {
                                    // Ids are compared as strings, so question id 1234 matches a
                                    // collection entry whose question library id is "1234"; every
                                    // matching question is marked with state 1.
                                    if (String.valueOf(questions.get(i).getId()).equals(collectionList.get(j).getQuestionLibId())) {
                                        // 收藏过的题目标记为1
                                        questions.get(i).setCollectionState(1);

                                    }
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
     * Requests the video tied to this paper and sub course; both ids are sent as strings.
     */
    private void loadVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("paperId", paper.getId() + "");
        params.put("subcourseId", paper.getSubCourseId() + "");
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getVideosByPaperId(RequestParams.build(params)).compose(RxResultUtils.<Video>handleResult()).subscribeWith(new CommonSubscriber<Video>() {
            @Override
            protected void onSuccess(Video response) {
                // A null reply keeps any video already held; a failure is ignored and leaves video
                // as it was.
                if (response != null)
                    video = response;
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {

            }
        });
    }



    /**
     * Creates the answer sheet once and reuses it afterwards; on reuse only the return mode is
     * refreshed, because finishOnBack changes after the report screen returns.
     */
    private AnswerSheetPop getAnswerSheetPop() {
        if (answerSheetPop == null) {
            answerSheetPop = new AnswerSheetPop(this, questions, new AnswerSheetAdapter.OnSheetItemClickListener() {
                @Override
                public void onItemClick(View view, final AnswerSheetLocalBean bean, final int position) {
                    ExaminationActivity.this.answerSheetPop.dismiss();
                    Handler handler = new Handler();
                    // The page jump is delayed by 300 ms so that it happens after the sheet has
                    // started dismissing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(bean.getPosition());
                        }
                    }, 300);
                }
            }, new AnswerSheetPop.OnPostListener() {
                // The sheet's submit action leads to the same dialog as the submit button.
                @Override
                public void onPost() {
                    showSubmitDialog();
                }
            }, finishOnBack);
        } else {
            answerSheetPop.setReturnMode(finishOnBack);
        }
        return answerSheetPop;
    }

    /**
     * Builds a new ExamSettingPop on every call, stores it in the field and returns it.
     */
    private BasePopupView settingPopup() {
        settingPopup = new ExamSettingPop(activity, new ExamSettingPop.ExamSettingListener() {
            @Override
            public void onFeedbackClick() {
                // Feedback opens only for a logged-in user; otherwise the click does nothing.
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(ExaminationActivity.this, FeedBackAct.class));
            }

            @Override
            public void onTextSizeChanged(int textSize) {
                // A size change from the popup is applied to every fragment, not only the visible
                // one.
                applyTextSize(pager.getCurrentItem(), textSize);
            }

            // The night setting change is received but has no effect on this screen.
            @Override
            public void onSuggestionChanged(boolean night) {
            }
        });
        return settingPopup;
    }

    /**
     * Builds an XPopup anchored below the setting icon with no shadow; the built view is neither
     * shown nor kept.
     */
    private void showSettingPop() {
        new XPopup.Builder(activity)
                .atView(settingIcon)
                .hasShadowBg(false)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .asCustom(settingPopup());
    }

    /**
     * Stores the size in MMKV first, then pushes it to each built fragment by its type; before the
     * fragments exist only the stored value changes.
     */
    private void applyTextSize(int position, int textSize) {
        MMKVUtils.getInstance().setExamTextSize(textSize);
        if (fragments != null && fragments.size() > 0) {
            Log.e("setTextSize", System.currentTimeMillis() + "--" + textSize);
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                // These are separate type checks rather than an else chain, so each fragment is
                // checked against all four fragment types.
                if (fragment instanceof QuestionZtiSingleFragment) {
                    ((QuestionZtiSingleFragment) fragment).applyTextSize(textSize);
                }
                if (fragment instanceof QuestionZtiMultipleFragment) {
                    ((QuestionZtiMultipleFragment) fragment).applyTextSize(textSize);
                }
                if (fragment instanceof QuestionZtiJudgeFragment) {
                    ((QuestionZtiJudgeFragment) fragment).applyTextSize(textSize);
                }
                if (fragment instanceof QuestionZtiAnswerFragment) {
                    ((QuestionZtiAnswerFragment) fragment).applyTextSize(textSize);
                }
            }
            Log.e("setTextSize1", System.currentTimeMillis() + "--" + textSize);
        }
    }

    /**
     * Routes each tapped view by id; the feedback and collection actions need a login or a server
     * reply before they finish.
     */
    @Override
    public void onClick(View v) {
        // Captured before the switch so the collection reply can update the question that was
        // visible when the tap happened.
        currentIndex = pager.getCurrentItem();
        switch (v.getId()) {
            // Toggles the inline settings layout between visible and gone.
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
                // The font size is kept between 15 and 20; for example 19 becomes 20 and is
                // applied, while a tap at 20 only shows a toast.
                int textSize = MMKVUtils.getInstance().getExamTextSize();
                if (textSize >= 20) {
                    showToast("已是最大字号");
                    return;
                }
                textSize += 1;
                applyTextSize(0, textSize);
                break;

            case R.id.ll_cut_fontsize:
                // At 15 or below only a toast is shown; for example 16 becomes 15 and is applied.
                int textSize1 = MMKVUtils.getInstance().getExamTextSize();
                if (textSize1 <= 15) {
                    showToast("已是最小字号");
                    return;
                }
                textSize1 -= 1;
                applyTextSize(0, textSize1);
                break;
            // Opens the answer sheet sliding in from the bottom.
            case R.id.papers_btnpagenum:
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.TranslateFromBottom)
                        .asCustom(getAnswerSheetPop())
                        .show();
                break;
            // In answer or review mode back closes the screen; during the exam it asks about
            // submitting first.
            case R.id.zuoti_back:
                if (finishOnBack) {
                    finish();
                } else {
                    showSubmitDialog();
                }
                break;
            case R.id.their_papers:
                showSubmitDialog();
                break;

            // All three feedback views open the feedback screen, and only for a logged-in user.
            case R.id.test_feed:
            case R.id.zk_feed:
            case R.id.zuo_feed:
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(ExaminationActivity.this, FeedBackAct.class));
                break;

            // 收藏试题
            case R.id.zk_collectionView:
                // The collect button stays disabled until a non-null reply or a failure comes back,
                // so repeated taps do not send overlapping requests.
                collectionLayout.setEnabled(false);
                // When questions is null no request is sent.
                if (questions != null) {
                    // Toggles the collection of the question on the visible page; the server
                    // returns the new state.
                    CustomUtils.collectionQuestion(this, questions.get(pager.getCurrentItem()), paper.getSubCourseId(), paper.getId(), courseId, new CommonSubscriber<StateBean>() {
                        @Override
                        protected void onSuccess(StateBean response) {
                            // A null reply leaves the label and the question state unchanged.
                            if (response != null && !response.equals("")) {
                                int state = response.getState();
                                questions.get(currentIndex).setCollectionState(state);
                                // State 1 means collected, so the label offers to cancel; any
                                // other state offers to collect.
                                if (state == 1) {
                                    collectionText.setText(getString(R.string.collection_cancel));
                                    showToast(getString(R.string.collection_success));
                                } else {
                                    showToast(getString(R.string.cancel_success));
                                    collectionText.setText(getString(R.string.collection_add));
                                }
                                collectionLayout.setEnabled(true);
                            }
                        }

                        // A failure shows an error toast and re-enables the button without
                        // changing the question state.
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            showToast(ExaminationActivity.this.getString(R.string.collection_error));
                            collectionLayout.setEnabled(true);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns the first saved answer whose question id equals the id of the question at the given
     * index, or null when there is no saved list or no match; the parameter is a question index,
     * not the currentIndex field.
     */
    public SaveProblem getSaveProblem(int currentIndex) {
        if (this.saveProblemList == null) {
            return null;
        }
        for (SaveProblem saveProblem : saveProblemList) {
            if (saveProblem.getDidQuestionId().equals(questions.get(currentIndex).getId())) {
                return saveProblem;
            }
        }
        return null;
    }

    /**
     * Null until loadVideo has received a non-null reply.
     */
    public Video getVideo() {
        return video;
    }

    private List<SaveProblem> saveProblemList;
    /**
     * Filled by a non-empty collection reply in loadCollectionState.
     */
    private List<WrongOrColltion> collectionList;
    /**
     * On each page change, stops audio through an event, recomputes the collection label,
     * refreshes the page's fragment and flags the last question.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Posts "voiceComplete" on the EventBus before anything else on the new page.
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));
            // The label is reset first and then switched to cancel only for a question marked as
            // collected, so a previous page's label never carries over.
            collectionText.setText(getString(R.string.collection_add));
            if (questions == null && questions.size() == 0) {
                return;
            }
            if (questions.get(arg0).getCollectionState() == 1) {
                collectionText.setText(getString(R.string.collection_cancel));
            }
            // 刷新对应条目的UI
            refreshPage(arg0);
            // With ten questions, selecting index 9 shows the last-question toast.
            if (arg0 + 1 == questions.size()) {
                showToast(getString(R.string.mian_last_question));
            }
        }
    };
    /**
     * Counted only for type 5 questions while the fragments are built.
     */
    private int shortAnswerCount = 0;
    /**
     * Allows exactly one re-login retry per screen, since nothing sets it back to true.
     */
    private boolean canRetryLogin = true;
    /**
     * Reset and recomputed on every submit attempt, then sent to the report screen.
     */
    private double totalScore = 0;
    private long startTime;

    /**
     * Redraws the fragment at a position after a page change or after returning from the report,
     * choosing the refresh calls by the fragment's simple class name.
     */
    public void refreshPage(int position) {
        // In review mode each fragment type first receives its saved answer, when one exists, then
        // the sync flag, and finally shows its answer or analysis.
        if (reviewMode) {
            if (fragments != null && fragments.size() > position && fragments.get(position) != null) {
                // Compares simple class names, so only fragments whose class has exactly these
                // names are refreshed; subclasses would not match.
                if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                    QuestionZtiSingleFragment fragment = (QuestionZtiSingleFragment) fragments.get(position);
                    if (getSaveProblem(position)!=null) {
                        fragment.saveProblem = getSaveProblem(position);
                        fragment.refreshAnswerView();
                    }
                    fragment.setSyncTrain(syncTrain);
                    fragment.showAnswer(reviewMode);

                } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                    QuestionZtiMultipleFragment fragment = (QuestionZtiMultipleFragment) fragments.get(position);
                    if (getSaveProblem(position)!=null) {
                        fragment.savedProblem = getSaveProblem(position);
                        fragment.showChosenAnswer();
                    }
                    fragment.setSyncTrain(syncTrain);
                    fragment.showAnswerResult(reviewMode);
                } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                    QuestionZtiAnswerFragment fragment = (QuestionZtiAnswerFragment) fragments.get(position);
                    if (getSaveProblem(position)!=null) {
                        fragment.saveProblem = getSaveProblem(position);
                        fragment.initTrainAgainButton();
                    }
                    fragment.setSyncTrain(syncTrain);
                    fragment.refreshAnswerState(reviewMode);
                } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                    QuestionZtiJudgeFragment fragment = (QuestionZtiJudgeFragment) fragments.get(position);
                    if (getSaveProblem(position)!=null) {
                        fragment.saveProblem = getSaveProblem(position);
                        fragment.showAnswerResult();
                    }
                    fragment.setSyncTrain(syncTrain);
                    fragment.showResolution(reviewMode);
                }
            }
        } else if (answerMode) {
            // In plain answer mode only short answer fragments are refreshed, and always with
            // answer display on.
            if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                QuestionZtiAnswerFragment fragment = (QuestionZtiAnswerFragment) fragments.get(position);
                if (getSaveProblem(position)!=null) {
                    fragment.saveProblem = getSaveProblem(position);
                    fragment.initTrainAgainButton();
                }
                fragment.refreshAnswerState(true);
            }
        }
    }

    /**
     * Set only in onActivityResult after the report screen returns.
     */
    boolean reviewMode = false;

    /**
     * Compares the number of locally saved answers with the question count and builds a dialog
     * whose text and listeners depend on time up, nothing answered, some unanswered or all
     * answered.
     */
    public void showSubmitDialog() {
        int count = 0, questionCount = 0;
        if (!StringUtils.isListEmpty(questions)) {
            questionCount = questions.size();
        }
        // Also loads the list that submitPaper scores and sends, so submitPaper depends on this
        // method having run first; every shown path to it goes through these dialogs.
        savedProblems = LocalDataUtils.getInstance().getsetProblem();
        if (!StringUtils.isListEmpty(savedProblems)) {
            count = savedProblems.size();
        }
        // In answer mode no dialog is shown and the screen simply closes.
        if (!answerMode) {//非分析模式
            String cancelTest = "";
            String message;
            String okTest;
            //1.时间到
            if (remainingSeconds == 1) {
                // Time-up text; for example 3 saved answers out of 10 gives msg1 + "3" + msg2 +
                // "7" + msg3 + "10" + msg4.
                String msg1 = getString(R.string.mian_test_time_over1);
                String msg2 = getString(R.string.mian_test_time_over2);
                String msg3 = getString(R.string.mian_test_time_over3);
                String msg4 = getString(R.string.mian_test_time_over4);
                int remainings = questionCount - count;
                String remaining = msg2 + remainings + msg3;
                message = msg1 + count + remaining + questionCount + msg4;
                okTest = getString(R.string.mian_finish_job);
                //是否一题未做
                if (count == 0) {
                    // With nothing answered at time up, confirm closes the screen and cancel
                    // restarts the countdown from the full limit.
                    okTest = getString(R.string.mian_test_again);
                    cancelTest = getString(R.string.mian_test_giveup);
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            startCountdown();
                            sweetAlertDialog.dismiss();
                        }
                    };
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                            sweetAlertDialog.dismiss();
                        }
                    };
                } else {
                    // With answers saved at time up, only the cancel listener is set, and it
                    // submits; confirm keeps whatever listener was set before.
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        // 交卷
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitPaper();
                            sweetAlertDialog.dismiss();
                        }
                    };
                }
            } else if (count == 0) {//2.时间没到，还没有作题
                message = getString(R.string.mian_test_believe);
                cancelTest = getString(R.string.mian_test_next);
                okTest = getString(R.string.mian_test_carryon);
                cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                };
            } else { // 曾经作答有进度
                // For example 10 questions and 7 saved answers leaves 3, which is shown in orange
                // in an HTML message; confirm submits and cancel just closes.
                int remainings = questionCount - count;
                if (remainings > 0) {
                    //有未做题，提醒是否交卷
                    cancelTest = getString(R.string.mian_finish_job);
                    okTest = getString(R.string.mian_test_carryon);
                    message = "您还有<font color=\"#f2a501\">" + remainings + "</font>题没做，是否交卷?";
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitPaper();
                            sweetAlertDialog.dismiss();
                        }
                    };
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                } else if (remainings == 0) {
                    //全部做完
                    message = getString(R.string.mian_commit_Papers);
                    // All questions are answered: here cancel submits and confirm only closes the
                    // dialog.
                    okTest = getString(R.string.mian_finish_job);
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitPaper();
                            sweetAlertDialog.dismiss();
                        }
                    };
                } else {
                    // More saved answers than questions gives empty texts, and both listeners stay
                    // as they were.
                    message = "";
                    cancelTest = "";
                    okTest = "";
                }
            }
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing()) {
                CustomUtils.showDefaultAlertDialog(this, message, cancelTest, okTest, confirmListener,
                        cancelListener).show();
            }
        } else {
            finish();
        }
    }

    /**
     * Does nothing without a network connection or in answer mode; otherwise it scores the saved
     * answers, posts the paper and opens the report.
     */
    public void submitPaper() {
        if (CustomUtils.isNetWorkConnected(ExaminationActivity.this) && !answerMode) {
            loadingDialog = new SpotsDialog(ExaminationActivity.this,
                    getString(R.string.main_finish_job_loading));
            loadingDialog.show();
            // Only answers whose correctness code is 2 or 3 add their score; for example codes 2,
            // 1 and 3 with scores 2, 2 and 5 give 7.
            totalScore = 0;
            if (!StringUtils.isListEmpty(savedProblems)) {
                // 统计本次得分
                for (SaveProblem saveProblem : savedProblems) {
                    if (saveProblem.getAnswerCorrect().equals(2)
                            || saveProblem.getAnswerCorrect().equals(3)) {
                        totalScore += saveProblem.getScore();
                    }
                }

            }
            // Time used is the full limit minus the remaining seconds; for example a 120-minute
            // limit with 6000 seconds left sends "1200".
            CustomUtils.savaUserPapger(ExaminationActivity.this, syncTrain ? 8 : 3, paper.getSubCourseId(), 0, paper.getId(), questionStr, "" + ((paper.getAnswerTime() == 0 ? 120 : paper.getAnswerTime()) * 60 - remainingSeconds), true, savedProblems, shortAnswerCount, courseId, -1, new CommonSubscriber<ReportPaperBean>() {

                @Override
                protected void onSuccess(ReportPaperBean response) {
                    // On success the report screen opens with request code 6, which
                    // onActivityResult waits for.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    startActivityForResult(new Intent(ExaminationActivity.this, PersonalIntelligenteActivity.class).putExtra("Message", response).
                            putExtra("SubId", paper.getSubCourseId()).putExtra("currentScore", totalScore)
                            .putExtra("zkidCourse", zkCourse).putExtra("idCourse", idCourse).putExtra("realCourse", realCourse).putExtra("PaperId", paper.getId()),6);
                    // 通知刷新图表
                    EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    // The first code 1001 triggers a fresh login and then the same submitPaper call
                    // again. The loading dialog is still dismissed below while the login runs.
                    if (code == 1001 && canRetryLogin) {
                        canRetryLogin = false;
                        CustomUtils.userLogin(ExaminationActivity.this, new OnRefreshView() {
                            @Override
                            public void RefreshView() {
                                submitPaper();
                            }
                        });
                    } else {
                        // After the one allowed retry, or on any other error, the user chooses
                        // between leaving and submitting again.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showGiveUpDialog();
                    }
                    // The dialog is also dismissed on the login retry path.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }
    /**
     * 交卷失败时提示重新交卷或放弃
     */
    private void showGiveUpDialog() {
        // The first listener leaves the screen and the second submits again; the dialog is skipped
        // while finishing.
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
     * 从成绩报告页返回后切换到查看答案模式
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, which is what the report screen returns when
        // it is closed without setting a result; that case turns this screen into review mode, and
        // any other result closes it.
        if (requestCode == 6&&resultCode==0) {
            // Reloads the saved answers so that review mode shows what was just submitted.
            saveProblemList = LocalDataUtils.getInstance().getsetProblem();
            // INVISIBLE keeps the space of the hidden views in the layout; hiding the submit view
            // also makes onKeyDown fall back to the default back handling.
            submitView.setVisibility(View.INVISIBLE);
            timeView.setVisibility(View.INVISIBLE);
            // Replaces the shared click routing for the back view, so back now always closes the
            // screen and clears the static answerMode.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    answerMode=false;
                }
            });
            // Both flags are set before refreshPage so that its review branch runs for the visible
            // page.
            reviewMode =true;
            answerMode =true;
            refreshPage(pager.getCurrentItem());
            finishOnBack =true;
        } else {
            finish();
        }
        // Calls super only after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shows the countdown view in place of the chronometer and starts a timer over the full limit,
     * with ticks every second.
     */
    public void startCountdown() {
        countdownView.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.GONE);
        // The same 120-minute fallback as initData applies; for example a 45-minute paper counts
        // down from 2,700,000 ms.
        countdownView.setText(CustomUtils.secToTime(((paper.getAnswerTime() == 0 ? 120 : paper.getAnswerTime()) * 60)));
        // Every call starts a new timer from the full limit, which is how the time-up dialog's
        // restart works. The latest timer is kept in a field so it can be cancelled at destroy.
        countDownTimer = new CountDownTimer((paper.getAnswerTime() == 0 ? 120 : paper.getAnswerTime()) * 60 * 1000, 1000) {
            // When the timer ends, the submit dialog opens.
            @Override
            public void onFinish() {
                // 倒计时结束时调用
                showSubmitDialog();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 倒计时每秒调用
                remainingSeconds = (int) millisUntilFinished / 1000;
                // For example 2,699,000 ms left gives 2699 seconds, shown in both the time view
                // and the countdown view.
                timeView.setText(CustomUtils.secToTime(remainingSeconds));
                countdownView.setText(CustomUtils.secToTime(remainingSeconds));

            }
        };

        countDownTimer.start();
    }

    /**
     * Answer mode shows an upward count from the moment this method runs instead of a countdown.
     */
    public void startChronometer() {
        timerLayout.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime()); // 设置计时起始时间为0
        chronometer.setFormat("%S"); // 设置计时器的格式，显示为分:秒
        chronometer.start(); // 开始计时

        // 设置计时器时间变化监听器
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Each tick adds one to elapsedSeconds; the Chronometer ticks about once per second.
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // 计时器时间变化时调用
                elapsedSeconds++;

            }
        });
    }
    /**
     * Because super is skipped, the fragment manager state is not written either, so a recreated
     * activity does not restore the question fragments from a bundle.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }
    /**
     * Any touch that reaches the activity closes the shared popup if it is showing, and the event
     * is always consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sharedPopup != null && sharedPopup.isShowing()) {
            sharedPopup.setFocusable(false);
            sharedPopup.dismiss();
        }
        return true;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 作答中按返回键弹出交卷提示
        if (submitView.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        // While the submit view is visible, the back key opens the submit dialog instead of
        // leaving the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSubmitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the timer and open windows after the base cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static flag so a later instance does not start in answer mode.
        answerMode=false;
        // Cancelling stops onFinish from opening the submit dialog after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The answer sheet and the loading dialog are dismissed so their windows do not outlive
        // the activity.
        if (answerSheetPop!=null&&answerSheetPop.isShow()){
            answerSheetPop.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
