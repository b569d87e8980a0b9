/*
 * Shows a pager of favourited or previously wrong questions for one course, with one fragment per
 * question chosen by question type, plus an analysis toggle, font sizing, a running timer and
 * removal. Start-up reads the intent extras and fetches the favourite list, then asks the
 * presenter for the question bodies by id; the presenter answers through showQuestionLibs or
 * showLibraryError. initQuestionFragments builds the pages and keeps questionList and fragments
 * index-aligned, so one currentPosition addresses both. Ids of wrong questions removed during the
 * session build up in removedIds and go to the server only when the user leaves by the back key or
 * back view; the activity then finishes in showAppInfo or showAppInfoError.
 */
package com.zenretix.lorvivo.ui.activity.question.problem;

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
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiAnswerFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiJudgeFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiMultipleFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.ui.dialog.QuestionCatalogPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.data.WrongQuestionHelper;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  收藏和已错详解
 * @see #loadQuestions()  加载试题
 * @see #findSaveProblem(int)  查找答题记录
 */
public class ZcollectionOrDelAct extends BaseActivity<ExamDataPresenter> implements View.OnClickListener, QuestionView {
    /**
     * Static, so the pager and popups are held at class level rather than per instance, and each
     * new instance overwrites them when it builds its views and pages.
     */
    public static ViewPager viewPager;
    public static AnswerCardPopup     questionPopup;
    public static QuestionCatalogPop answerSheetPopup;
    private            TextView                                            parsingText;
    private            View                                                backView;
    private            TextView                                            removeText;
    private            SpotsDialog                                         loadingDialog;
    private            SpotsDialog                                         removingDialog;
    private            QuestionPagerAdapter                                pagerAdapter;
    private            List<WrongOrColltion>                               wrongList;
    private            List<WrongOrColltion>                               collectionList;
    /**
     * Rebuilt for every request and holds the parameters for whichever presenter call is made
     * next.
     */
    private            Map<String, Object>                                 requestParams       = null;
    /**
     * Comma-terminated list of question ids removed from the wrong list, e.g. "12,40," after two
     * removals. Empty means there is nothing to send on exit.
     */
    private            String                                              removedIds          = "";
    private            String                                              questionIds         = "";
    /**
     * Index into both questionList and fragments, refreshed from the pager on each click.
     */
    private            int                                                 currentPosition     = 0;
    private            int                                                 paperId             = 0;
    private            int                                                 chapterId           = 0;
    private            int                                                 subjectId           = 0;
    private            int                                                 courseId            = 0;
    /**
     * Collects one type label plus a comma per built page, in page order, for the answer card
     * popup.
     */
    private StringBuffer typeBuffer = new StringBuffer();

    private List<QuestionLib>  questionList;
    private List<SaveProblem>  saveProblems;
    private Course             course;
    private List<Fragment>     fragments           = new ArrayList<>();
    /**
     * A single flag for the whole activity; refreshFragmentAnalysis pushes it to the page being
     * shown.
     */
    private boolean            showingAnalysis     = false;
    /**
     * Mode 0 marks every loaded question as favourited; mode 2 shows the remove button and treats
     * the list as wrong questions.
     */
    private int listType;
    private long startTime;
    private int           elapsedSeconds = 0;//已用时间(s)
    private TextView      pageNumText;
    private ImageView     settingButton;
    private BasePopupView settingPopup;
    private LinearLayout settingLayout;//设置布局
    private LinearLayout addFontLayout;//增大字体
    private LinearLayout cutFontLayout;//减小字体
    private TextView     countdownText;//倒计时
    private LinearLayout timerLayout;//计时
    private Chronometer  timer;//计时器
    private TextView     zkFeedText;
    private TextView     testFeedText;
    private TextView     zuoFeedText;

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Requested here because a window feature must be requested before content is added to the
        // window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_question_collection_and_error;
    }

    /**
     * 加载收藏列表数据
     */
    public void loadCollections() {
        // Without a valid course id nothing is loaded, so the pager stays empty.
        if (!CustomUtils.CourseIdIsOk(courseId)) return;
        CustomUtils.getCollectionList(this, courseId, subjectId, chapterId, paperId, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                // An empty response leaves collectionList as it was (null at first), and questions
                // load either way.
                if (!StringUtils.isListEmpty(response)) {
                    collectionList = response;
                }
                loadQuestions();
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // Failure code 2000 still goes on to the question load; any other code only shows
                // the message, and the pager stays empty.
                if (code == 2000) {
                    loadQuestions();
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 加载试题
     */
    public void loadQuestions() {
        // Both dialogs are created here, so removeCollection and the presenter callbacks that
        // cancel them rely on this method having run first.
        loadingDialog = new SpotsDialog(this, "正在出题...");
        removingDialog = new SpotsDialog(this, "正在移除...");
        requestParams = new HashMap<>();
        requestParams.put("questionIds", questionIds);
        // Offline, no request goes out and no callback follows, so the screen stays empty without
        // a message.
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadQuestionLibs(RequestParams.build(this.requestParams));
            loadingDialog.show();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Stamps the entry time; elapsedSeconds is counted separately by the chronometer.
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        Bundle bundles = intent.getExtras();
        // "Questionstr" holds the ids sent to the question request and "Litype" holds the list
        // mode; the subject, paper and chapter ids feed the favourite calls.
        questionIds = bundles.getString("Questionstr");
        listType = bundles.getInt("Litype");
        // The wrong-question records come from a shared helper, not the intent, and
        // initQuestionFragments pairs them with questions by index.
        wrongList = WrongQuestionHelper.getInstance().getData();
        subjectId = bundles.getInt("SubId");
        paperId = bundles.getInt("PaperId");
        chapterId = bundles.getInt("ChapterId");
        course = (Course) bundles.getSerializable("realCourse");
        // Without a course there is no course id for the requests, so the activity closes at once.
        if (course == null) {
            showToast(getClass().getSimpleName() + "<==>证书错误");
            finish();
            return;
        }
        courseId = course.getId();
        // 初始化布局
        initViews();
        // 加载数据
        loadCollections();
    }

    /**
     * Binds views and click listeners and starts the timer. It runs before loadCollections because
     * the load callbacks use viewPager.
     */
    private void initViews() {
        setStatusBarColor();
        this.pageNumText = (TextView) this.findViewById(R.id.zuo_btnpagenum);
        this.parsingText = (TextView) this.findViewById(R.id.zuo_parsing);
        this.backView = this.findViewById(R.id.zuoti_back);
        viewPager = (ViewPager) this.findViewById(R.id.zuo_groupsViewPager);
        this.removeText = (TextView) this.findViewById(R.id.zuo_remove);
        this.settingButton = (ImageView) this.findViewById(R.id.img_setting);
        this.pageNumText.setOnClickListener(this);
        this.parsingText.setOnClickListener(this);
        this.backView.setOnClickListener(this);
        this.removeText.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        removeText.setVisibility(View.GONE);
        // The remove button is shown only in mode 2; in other modes removal goes through the
        // favourite toggle.
        if (listType == 2) {
            removeText.setVisibility(View.VISIBLE);
        }
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        addFontLayout = (LinearLayout) findViewById(R.id.ll_add_fontsize);
        cutFontLayout = (LinearLayout) findViewById(R.id.ll_cut_fontsize);
        countdownText = (TextView) findViewById(R.id.tv_top_countdown_time);
        timerLayout = (LinearLayout) findViewById(R.id.ll_timer);
        timer = (Chronometer) findViewById(R.id.top_timer);
        addFontLayout.setOnClickListener(this);
        cutFontLayout.setOnClickListener(this);
        zkFeedText = findViewById(R.id.zk_feed);
        testFeedText = findViewById(R.id.test_feed);
        zuoFeedText = findViewById(R.id.zuo_feed);
        zkFeedText.setOnClickListener(this);
        testFeedText.setOnClickListener(this);
        zuoFeedText.setOnClickListener(this);
        startTimer();
    }

    /**
     * 查找答题记录
     */
    public SaveProblem findSaveProblem(int i) {
        // Returns the stored answer record whose question id matches question i, or null when
        // there are no records or no match. On a match it also stores a copy carrying the
        // question's chapter id and score in LocalDataUtils.
        if (saveProblems == null) {
            return null;
        }
        for (SaveProblem pr : saveProblems) {
            // Compared with equals, so getDidQuestionId must not return null for any record.
            if (pr.getDidQuestionId().equals(this.questionList.get(i).getId())) {
                LocalDataUtils.getInstance().setProblem(new SaveProblem(this.questionList.get(i).getChapterId(), pr.getDidQuestionId(), pr.getDidAnswer(), pr.getAnswerCorrect(), this.questionList.get(i).getScore()));
                return pr;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Read first so that every branch below acts on the page currently visible.
        currentPosition = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.zuoti_back:
                // Leaving through the back view sends pending removals first; finishing happens in
                // removeWrongQuestions or its callbacks.
                removeWrongQuestions(removedIds);
                break;
            case R.id.img_setting:
                if (settingLayout == null) {
                    return;
                } else {
                    if (settingLayout.getVisibility() == View.VISIBLE) {
                        settingLayout.setVisibility(View.GONE);
                    } else {
                        settingLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.test_feed:
            case R.id.zuo_feed:
            case R.id.zk_feed:
                // Feedback opens only for a logged-in user; otherwise the click does nothing.
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(this, FeedBackAct.class));
                break;

            case R.id.ll_add_fontsize:
                // Size is kept between 15 and 20. At 20 the add button only shows a toast; at 19
                // it saves 20 and applies it to every page. Decreasing works the same way down to
                // 15.
                int anInt = MMKVUtils.getInstance().getExamTextSize();
                if (anInt >= 20) {
                    showToast("已是最大字号");
                    return;
                }
                anInt++;
                applyTextSize(0, anInt);
                break;
            case R.id.ll_cut_fontsize:
                int anInt1 = MMKVUtils.getInstance().getExamTextSize();
                if (anInt1 <= 15) {
                    showToast("已是最小字号");
                    return;
                }
                anInt1 = anInt1 - 1;
                applyTextSize(0, anInt1);
                break;
            case R.id.zuo_btnpagenum:
                if (questionPopup != null) {
                    questionPopup.showAsDropDown(view);
                }
                break;
            case R.id.zuo_collectionView:
                if (listType == 2) {
                    if (questionList == null) {
                        return;
                    }
                    // In wrong-list mode the toggle only records the returned favourite state on
                    // the current question, and the page stays in place.
                    CustomUtils.collectionQuestion(this, questionList.get(currentPosition), subjectId, paperId, courseId, new CommonSubscriber<StateBean>() {
                        @Override
                        protected void onSuccess(StateBean response) {
                            if (response == null || response.equals("")) {
                                return;
                            }
                            int state = response.getState();
                            questionList.get(currentPosition).setCollectionState(state);
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            showToast("亲>_<,收藏失败！");
                        }
                    });
                } else {
                    // In other modes the same button removes the question from favourites and from
                    // the pager.
                    removeCollection();
                }
                break;
            case R.id.zuo_parsing:
                // Flips the label and the flag, then applies the flag to the current page only; in
                // mode 2 other pages pick it up in onPageSelected.
                if (!showingAnalysis) {
                    parsingText.setText("关闭分析");
                    showingAnalysis = true;
                } else {
                    parsingText.setText("查看分析");
                    showingAnalysis = false;
                }
                refreshFragmentAnalysis(currentPosition);
                break;
            case R.id.zuo_remove:
                if (listType == 2) {
                    // Removes the page locally and records its id; the server call waits until
                    // exit.
                    removeCurrentQuestion(true);
                } else {
                    removeCollection();
                }
                break;
        }
    }

    /**
     * Sends a favourite toggle for the current question. The removing dialog is shown only when
     * questions are loaded.
     */
    private void removeCollection() {
        if (questionList != null && questionList.size() > 0) {
            removingDialog.show();
        }
        CustomUtils.collectionQuestion(this, questionList.get(currentPosition), subjectId, paperId, courseId, new CommonSubscriber<StateBean>() {
            @Override
            protected void onSuccess(StateBean response) {
                removingDialog.cancel();
                if (response == null || response.equals("")) {
                    return;
                }
                int state = response.getState();
                questionList.get(currentPosition).setCollectionState(state);
                // State 0 after the toggle means the question is no longer favourited, so its page
                // is removed without recording an id (req is false).
                if (state == 0) {
                    removeCurrentQuestion(false);
                    showToast("亲>_<,移除成功！");
                }
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                removingDialog.cancel();
                showToast("亲>_<,移除失败！");
            }
        });
    }

    public void refreshFragmentAnalysis(int pos) {
        // Guards against a position past the built pages, e.g. pos 3 with three fragments, and
        // shows a generic toast instead.
        if (fragments == null || fragments.size() <= pos || fragments.get(pos) == null) {
            showToast(ZcollectionOrDelAct.this.getString(R.string.crash_toast));
            return;
        }
        // Dispatches by simple class name to each fragment type's own method for showing or hiding
        // its analysis; a fragment of any other type is left unchanged.
        if (fragments.get(pos).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
            //单选题
            ((QuestionZtiSingleFragment) fragments.get(pos)).showAnswer(showingAnalysis);
        } else if (fragments.get(pos).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
            //多选题
            ((QuestionZtiMultipleFragment) fragments.get(pos)).showAnswerResult(showingAnalysis);
        } else if (fragments.get(pos).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
            //简答
            ((QuestionZtiAnswerFragment) fragments.get(pos)).refreshAnswerState(showingAnalysis);
        } else if (fragments.get(pos).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
            //判断
            ((QuestionZtiJudgeFragment) fragments.get(pos)).showResolution(showingAnalysis);
        }
    }

    public void removeWrongQuestions(final String qid) {
        // With nothing removed the activity just closes without a request.
        if (removedIds.trim().equals("")) {
            finish();
            return;
        }
        // Offline, no request is sent and the activity stays open.
        if (CustomUtils.isNetWorkConnected(this)) {
            loadingDialog = new SpotsDialog(this,
                    ZcollectionOrDelAct.this.getString(R.string.mian_remove_wrong));
            loadingDialog.show();
            requestParams = new HashMap<>();
            requestParams.put("ids", qid);
            requestParams.put("userId", "" + HaoOuBaUtils.getUserId());
            // The server result comes back through showAppInfo or showAppInfoError, and both close
            // the activity.
            presenter.loadAppInfo(RequestParams.build(this.requestParams));
        }
    }

    @Override
    public void showAppInfoError(String msg, int flag) {
        // A failed removal request still closes the activity after the message.
        showToast(this.getString(R.string.mian_remove_wrong_error));
        loadingDialog.cancel();
        finish();
    }

    @Override
    public void showLibraryError(String msg, int flag) {
        // A failed question load closes the activity, since there is nothing to page through.
        loadingDialog.cancel();
        showToast(this.getString(R.string.load_fail_question));
        finish();
    }

    @Override
    public void showAppInfo(Object obj) {
        loadingDialog.cancel();
        // Clears the locally stored answer record before reading the result.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        int i = 0;
        if (obj != null && !obj.equals("")) {
            // The parsed status picks the toast: 1 shows success, 0 shows the error, and any other
            // value shows nothing. The activity finishes in every case.
            i = CustomUtils.getJsonStringToS(obj.toString());
            if (i == 1) {
                showToast(this.getString(R.string.mian_remove_wrong_success));
            }
        }
        if (i == 0) {
            showToast(this.getString(R.string.mian_remove_wrong_error));
        }
        finish();
    }

    @Override
    public void showQuestionLibs(List<QuestionLib> questionList) {
        // Stored before the emptiness check so that paging and removal code can read it; an empty
        // list closes the screen.
        this.questionList = questionList;
        if (!StringUtils.isListEmpty(questionList)) {
            initQuestionFragments();
        } else {
            showToast(this.getString(R.string.load_fail_question));
            finish();
        }
        loadingDialog.cancel();
    }

    private void initQuestionFragments() {
        try {
            // Drops any answer record left in local storage before findSaveProblem writes new
            // ones.
            LocalDataUtils.getInstance().pService.remove("SaveProblem");
            fragments = new ArrayList<>();
            for (int i = 0; i < questionList.size(); i++) {
                // Mode 0 marks every question as favourited without checking collectionList.
                if (listType == 0) {//收藏列表
                    questionList.get(i).setCollectionState(1);
                } else if (questionList.get(i) != null && wrongList.get(i) != null) {
                    if (questionList.get(i).getId() == null) {
                        // A question without an id ends the loop, so it and every later question
                        // get no page.
                        break;
                    }
                    if (String.valueOf(questionList.get(i).getId()).equals(wrongList.get(i).getQuestionLibId())) {
                        questionList.get(i).setDidWrongCount(wrongList.get(i).getDidWrongCount());
                        questionList.get(i).setWrongTime(wrongList.get(i).getWrongTime());
                    }
                    if (collectionList != null) {
                        for (int ii = 0; ii < collectionList.size(); ii++) {
                            if (String.valueOf(questionList.get(i).getId()).equals(collectionList.get(ii).getQuestionLibId())) {
                                questionList.get(i).setCollectionState(1);
                            }
                        }
                    }
                }
                // Page label, e.g. "3/10" for the third of ten questions.
                String indexInfo = (i + 1) + "/" + questionList.size();
                // Types 2 and 4 share the multiple-choice fragment. A type id outside 1 to 5 adds
                // neither a page nor a label.
                switch (questionList.get(i).getQuestionType().getId()) {
                    case 1://单选
                        typeBuffer.append("单选,");
                        fragments.add(new QuestionZtiSingleFragment().newInstance(questionList.get(i), findSaveProblem(i), false, indexInfo));
                        break;
                    case 2://多选
                        typeBuffer.append("多选,");
                        fragments.add(new QuestionZtiMultipleFragment().newInstance(questionList.get(i), findSaveProblem(i), false, indexInfo));
                        break;
                    case 3:// 判断
                        typeBuffer.append("判断,");
                        fragments.add(new QuestionZtiJudgeFragment().newInstance(questionList.get(i), findSaveProblem(i), false, indexInfo));
                        break;
                    case 4:// 不定项
                        typeBuffer.append("不定项,");
                        fragments.add(new QuestionZtiMultipleFragment().newInstance(questionList.get(i), findSaveProblem(i), false, indexInfo));
                        break;
                    case 5:// 简答
                        typeBuffer.append("简答,");
                        fragments.add(new QuestionZtiAnswerFragment().newInstance(questionList.get(i), findSaveProblem(i), false, indexInfo));
                        break;
                }
            }
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
            viewPager.setOnPageChangeListener(pageListener);  //这样ViewPager的滑动事件及布局就交由该类实现
            // Keeps two pages on either side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(0);
            if (listType == 2) {
                // Called by hand so that the analysis state reaches the first page in mode 2.
                pageListener.onPageSelected(currentPosition);
            }
            questionPopup = new AnswerCardPopup(this, questionList, typeBuffer.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each page change first posts a "voiceComplete" event to the default EventBus.
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));
            if (questionList == null) {
                return;
            }
            // In mode 2 the activity-wide analysis flag is reapplied to the newly shown page.
            if (listType == 2) {
                refreshFragmentAnalysis(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int kcode, KeyEvent event) {
        // The back key is consumed and routed through the same removal path as the back view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            removeWrongQuestions(removedIds);
            return true;
        }
        return super.onKeyDown(kcode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showSettingPopup() {
        // Builds a settings popup anchored below the settings button. Text size changes go through
        // applyTextSize, and feedback requires login.
        settingPopup = new ExamSettingPop(activity, new ExamSettingPop.ExamSettingListener() {
            @Override
            public void onFeedbackClick() {//反馈
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(ZcollectionOrDelAct.this, FeedBackAct.class));
            }

            @Override
            public void onTextSizeChanged(int textSize) {//设置字体大小
                applyTextSize(viewPager.getCurrentItem(), textSize);

            }

            @Override
            public void onSuggestionChanged(boolean switchOn) {//开启夜间模式
            }
        });
        new XPopup.Builder(activity).atView(settingButton).hasShadowBg(false).popupPosition(PopupPosition.Bottom).asCustom(settingPopup);
    }

    /**
     * 设置字体大小
     */
    private void applyTextSize(int postion, int textSize) {
        // Saved first, so the size persists even when no pages exist yet. Then every fragment of
        // the four question types gets the new size.
        MMKVUtils.getInstance().setExamTextSize(textSize);
        if (fragments == null || fragments.size() <= 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f instanceof QuestionZtiSingleFragment) {
                QuestionZtiSingleFragment s = (QuestionZtiSingleFragment) f;
                s.applyTextSize(textSize);
            }
            if (f instanceof QuestionZtiMultipleFragment) {
                QuestionZtiMultipleFragment s = (QuestionZtiMultipleFragment) f;
                s.applyTextSize(textSize);
            }
            if (f instanceof QuestionZtiJudgeFragment) {
                QuestionZtiJudgeFragment s = (QuestionZtiJudgeFragment) f;
                s.applyTextSize(textSize);
            }
            if (f instanceof QuestionZtiAnswerFragment) {
                QuestionZtiAnswerFragment s = (QuestionZtiAnswerFragment) f;
                s.applyTextSize(textSize);
            }
        }
    }

    public void startTimer() {
        // Shows the count-up timer in place of the countdown text.
        timerLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        // Setting the base to now makes the chronometer count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setFormat("%S");
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The chronometer ticks once per second, so this counts the seconds it has been
                // running.
                elapsedSeconds++;
            }
        });
    }

    /**
     * 移除当前试题
     */
    public void removeCurrentQuestion(boolean req) {
        // With one page or none left, removal ends the screen: in wrong mode the last id is
        // appended and sent, otherwise the activity just finishes.
        if (fragments.size() == 0 || fragments.size() == 1) {
            if (req) {
                // Appends the current question's id with a trailing comma before sending; if
                // questionList is null, nothing is appended.
                removeWrongQuestions(removedIds += (questionList != null ? questionList.get(currentPosition).getId() + "," : ""));
            } else {
                finish();
            }
        } else {
            // Removes the page view, fragment and question at the same index so the lists stay
            // aligned.
            viewPager.removeView(fragments.get(currentPosition).getView());
            fragments.remove(currentPosition);
            String question_id = "";
            if (req) {
                if (questionList != null && questionList.size() > 0)
                    question_id = questionList.get(currentPosition).getId() + ",";
                // Only wrong-list removals (req true) are recorded for the server.
                removedIds += question_id;
            }
            questionList.remove(currentPosition);
            pagerAdapter.notifyDataSetChanged();
            // Keeps the same index unless it was the last one. Removing index 2 of 3 leaves 2
            // items, and 3 > 2 moves to index 1; removing index 0 stays at 0, which now shows the
            // old second question.
            currentPosition = currentPosition + 1 > questionList.size() ? currentPosition - 1 : currentPosition;
            viewPager.setCurrentItem(currentPosition);
            // Called by hand so the shown page gets the analysis state and the event.
            pageListener.onPageSelected(currentPosition);
        }
    }
}
