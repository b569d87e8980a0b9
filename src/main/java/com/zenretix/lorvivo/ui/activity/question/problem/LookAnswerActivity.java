/*
 * Shows a review of questions answered earlier. initData reads the saved answers, the favourites
 * list, the answer record and the paper id from the launching Intent. loadQuestions then asks
 * ExamDataPresenter for the question bodies named in the record's id set. showQuestionLibs sorts
 * the result by question type, and setupPager builds one fragment per question, pairing it with
 * its saved answer and favourite flag before wiring the ViewPager and the answer card. The page
 * listener and the collection button share questionLibs and the pager position to keep the
 * favourite label in step, and the settings popup resizes text across every fragment.
 */
package com.zenretix.lorvivo.ui.activity.question.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewDefaults;
import com.zenretix.lorvivo.adapter.list.QuestionPagerAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.question.DidRecord;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiAnswerFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiJudgeFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiMultipleFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.dialog.AnswerCardPopup;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.ui.dialog.QuestionCatalogPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库解析
 */
@SuppressLint("NonConstantResourceId")
public class LookAnswerActivity extends BaseActivity<ExamDataPresenter> implements View.OnClickListener, QuestionView {
    /**
     * Static, so it is shared by every instance of this activity, and each initData call
     * overwrites it with the pager from the newest layout.
     */
    public static androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Favourites passed in under "WrongOrColltionList". setupPager marks a question as collected
     * when the string form of its id equals an entry's getQuestionLibId.
     */
    List<WrongOrColltion> wrongOrColltions;
    private ArrayList<View> views = new ArrayList<View>();
    private int subId;
    private TextView pageNumText;
    private TextView parsingText;
    private View backView;
    private View collectionView;
    private ImageView collectionIcon;
    private TextView collectionText;
    private QuestionPagerAdapter pagerAdapter;
    private List<QuestionLib> questionLibs;
    private Map<String, Object> params = null;
    private ArrayList<Fragment> fragments;
    private DidRecord didRecord;
    /**
     * Stays empty when no DidRecord was passed. loadQuestions then stops before any request and
     * disables the page-number button.
     */
    private String didQuestionIds = "";
    private int paperId = 0;
    private SpotsDialog loadingDialog;
    private ImageView settingIcon;
    private BasePopupView settingPop;
    /**
     * Rebuilt at the end of each setupPager call from the sorted questions and the type labels.
     */
    public static AnswerCardPopup answerCardPop;
    public static QuestionCatalogPop answerSheetPopup;
    /**
     * Posts a "voiceComplete" event on every page change. It then resets the label to "收藏" and
     * switches it to "已收藏" only when the question at that position has collection state 1.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageSelected(int position) {
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));
            LookAnswerActivity.this.collectionText.setText("收藏");

            // Guards against a page change before any questions have loaded. Without questions,
            // only the default label is shown.
            if (questionLibs == null) {
                return;
            }
            if (questionLibs.get(position).getCollectionState() == 1) {
                LookAnswerActivity.this.collectionText.setText("已收藏");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    };
    /**
     * Answers passed in under "SaveProblemList". getSaveProblem matches them to questions by id;
     * the list may be null.
     */
    private List<SaveProblem> saveProblems;
    private int currentPosition = 0;
    /**
     * onClick ignores a click when no more than 2000 ms have passed since this timestamp.
     */
    private long lastClickTime = 0;
    /**
     * One comma-terminated label per question of type 1 to 5, in pager order, handed to
     * AnswerCardPopup. For example, two single-choice questions followed by one judgement question
     * give "单选,单选,判断,".
     */
    private StringBuffer typeNames = new StringBuffer();

    /**
     * With no question bodies there is nothing to review, so the dialog is closed, a failure toast
     * shown and the activity finished.
     */
    @Override
    public void showLibraryError(String error, int showType) {
        loadingDialog.dismiss();
        showToast("亲>_<,加载失败！");
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Android only accepts requestWindowFeature before content is added to the window, so it
        // is requested here, alongside supplying the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.lorvivo_zuodome_groups;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        Bundle extras = getIntent().getExtras();
        // The Intent keys ("SaveProblemList", "SubId", "WrongOrColltionList", "DirRecord",
        // "PaperId") must match the sender's. The casts are unchecked, so a wrong type fails only
        // when an element is used.
        saveProblems = (List<SaveProblem>) extras.getSerializable("SaveProblemList");
        subId = extras.getInt("SubId");
        wrongOrColltions = (List<WrongOrColltion>) extras.getSerializable("WrongOrColltionList");
        didRecord = (DidRecord) extras.getSerializable("DirRecord");
        paperId = extras.getInt("PaperId");
        if (didRecord != null) {
            didQuestionIds = didRecord.getDidQuestionIdSet();
        }
        pageNumText = (TextView) findViewById(R.id.zuo_btnpagenum);
        parsingText = (TextView) findViewById(R.id.zuo_parsing);
        parsingText.setVisibility(View.INVISIBLE);
        backView = (View) findViewById(R.id.zuoti_back);
        viewPager = (androidx.viewpager.widget.ViewPager) this.findViewById(R.id.zuo_groupsViewPager);
        collectionView = (View) findViewById(R.id.zuo_collectionView);
        collectionIcon = (ImageView) findViewById(R.id.zuo_collection);
        collectionText = (TextView) findViewById(R.id.zuo_colltxt);
        pageNumText.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        backView.setOnClickListener(this);
        settingIcon = (ImageView) this.findViewById(R.id.img_setting);
        settingIcon.setOnClickListener(this);

        // Order matters. The settings popup needs settingIcon as its anchor, and loadQuestions
        // needs pageNumText and loadingDialog, all of which are assigned above.
        showSettingPop();
        loadQuestions();
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * Precondition: questionLibs is non-null and already sorted by type. The cached "SaveProblem"
     * entry is removed first because getSaveProblem re-stores an entry for each matched question
     * while the fragments are created. Type ids map to fragments as follows: 1 single choice, 2
     * multiple choice, 3 judgement, 4 the multiple-choice fragment under the label "不定项", and 5
     * short answer. Any other id gets neither a fragment nor a label.
     */
    private void setupPager() {
        // 清除本地缓存的答题记录
        LocalDataUtils.getInstance().pService.remove("SaveProblem");
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < questionLibs.size(); i++) {
            if (wrongOrColltions != null) {
                for (int j = 0; j < wrongOrColltions.size(); j++) {
                    if (String.valueOf(questionLibs.get(i).getId()).equals(wrongOrColltions.get(j).getQuestionLibId())) {
                        questionLibs.get(i).setCollectionState(1);
                    }
                }

            }
            switch (questionLibs.get(i).getQuestionType().getId()) {
                case 1:
                    fragments.add(new QuestionZtiSingleFragment().newInstance(questionLibs.get(i), getSaveProblem(i), true, ""));
                    typeNames.append("单选,");
                    break;
                case 2:
                    typeNames.append("多选,");
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionLibs.get(i), getSaveProblem(i), true, ""));
                    break;
                case 3:
                    fragments.add(new QuestionZtiJudgeFragment().newInstance(questionLibs.get(i), getSaveProblem(i),true, ""));
                    typeNames.append("判断,");
                    break;
                case 4:
                    fragments.add(new QuestionZtiMultipleFragment().newInstance(questionLibs.get(i), getSaveProblem(i),true, ""));
                    typeNames.append("不定项,");
                    break;
                case 5:
                    typeNames.append("简答,");
                    fragments.add(new QuestionZtiAnswerFragment().newInstance(questionLibs.get(i), getSaveProblem(i), true, ""));
                    break;
                default:
                    break;
            }
        }
        // ViewPager does not report the page that is already selected when a listener is attached,
        // so onPageSelected(0) is called by hand to set the first question's favourite label.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(0);
        answerCardPop=new AnswerCardPopup(this,questionLibs,typeNames.toString(),null);
    }

    private void showSettingPop() {
        // Feedback opens only for a logged-in user; otherwise the tap does nothing. A text-size
        // change is pushed to every fragment, not just the visible one.
        settingPop = new ExamSettingPop(activity, new ExamSettingPop.ExamSettingListener() {
            @Override
            public void onFeedbackClick() {
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(LookAnswerActivity.this, FeedBackAct.class));
            }

            @Override
            public void onTextSizeChanged(int size) {
                applyFontSize(viewPager.getCurrentItem(), size);
            }

            @Override
            public void onSuggestionChanged(boolean isNight) {

            }
        });
        // Configures settingPop to open below settingIcon without a dimmed background. It is
        // actually shown from onClick.
        new XPopup.Builder(activity)
                .atView(settingIcon)
                .hasShadowBg(Boolean.FALSE)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .asCustom(settingPop);
    }

    /**
     * Returns early when the pager has not been built. Otherwise it calls applyTextSize on each
     * fragment by checking its concrete type, so a fragment of any other class is left unchanged.
     */
    private void applyFontSize(int currentItem, int size) {
        if (this.fragments == null || this.fragments.size() <= 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof QuestionZtiSingleFragment) {
                ((QuestionZtiSingleFragment) fragment).applyTextSize(size);
            }
            if (fragment instanceof QuestionZtiMultipleFragment) {
                ((QuestionZtiMultipleFragment) fragment).applyTextSize(size);
            }
            if (fragment instanceof QuestionZtiJudgeFragment) {
                ((QuestionZtiJudgeFragment) fragment).applyTextSize(size);
            }
            if (fragment instanceof QuestionZtiAnswerFragment) {
                ((QuestionZtiAnswerFragment) fragment).applyTextSize(size);
            }
        }
    }


    /**
     * Linear search for the saved answer whose getDidQuestionId equals the id of question i; the
     * first match wins. On a match it also stores a SaveProblem in LocalDataUtils carrying the
     * question's chapter id and score. It returns null when there are no saved answers or none
     * matches.
     */
    public SaveProblem getSaveProblem(int i) {
        if (saveProblems == null) {
            return null;
        }
        for (SaveProblem saveProblem : saveProblems) {
            if (saveProblem.getDidQuestionId().equals(questionLibs.get(i).getId())) {
                LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLibs.get(i).getChapterId(), saveProblem.getDidQuestionId(), saveProblem.getDidAnswer(), saveProblem.getAnswerCorrect(), questionLibs.get(i).getScore()));
                return saveProblem;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come within 2000 ms of lastClickTime so a double tap cannot fire twice.
        if (System.currentTimeMillis() - lastClickTime <= 2000) {
            return;
        }
        // The collection callback reads this field when the response arrives, so it updates
        // whichever position the most recent click stored.
        currentPosition = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.img_setting:
                if (settingPop != null) {
                    settingPop.show();
                }
                break;
            case R.id.zuo_btnpagenum:
                if (answerCardPop!=null){
                    answerCardPop.showAsDropDown(v);
                }

                break;
            case R.id.zuoti_back:
                finish();
                break;
            case R.id.zuo_collectionView:
                // 收藏此题目
                collectionView.setEnabled(false);
                // The button was disabled just above so that repeat taps send no duplicate
                // requests. Both onSuccess and onFail enable it again.
                if (questionLibs != null) {
                    CustomUtils.collectionQuestion(this, questionLibs.get(currentPosition), subId, paperId, LocalDataUtils.getInstance().getDeftCourse().getId(), new CommonSubscriber<StateBean>() {
                        @Override
                        protected void onSuccess(StateBean response) {
                            if (response != null && !response.equals("")) {
                                // State 1 means the question is now a favourite. Any other value
                                // is treated as removed, and the label goes back to "收藏".
                                int state = response.getState();
                                questionLibs.get(currentPosition).setCollectionState(state);
                                if (state == 1) {
                                    collectionText.setText("已收藏");
                                    LookAnswerActivity.this.showToast("亲>_<,收藏成功！");
                                } else {
                                    LookAnswerActivity.this.showToast("亲>_<,取消成功！");
                                    collectionText.setText("收藏");
                                }
                            }
                            collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onFail(String msg, int errorCode, boolean isReLogin) {
                            // On failure the question's collection state and label are left as
                            // they were.
                            LookAnswerActivity.this.showToast("亲>_<,收藏失败！");
                            collectionView.setEnabled(true);
                        }
                    });


                }
                break;
            default:
                break;
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass; all setup happens in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
     * 加载题目信息
     */
    public void loadQuestions() {
        // A new parameter map is made on each call, so no id set from an earlier call is carried
        // over.
        params = new HashMap<String, Object>();
        if (didQuestionIds.equals("")) {
            pageNumText.setEnabled(false);
            return;
        }
        params.put("questionIds", didQuestionIds);
        // When offline, nothing is requested and no dialog is shown, so the pager stays empty with
        // no message.
        if (CustomUtils.isNetWorkConnected(this)) {

            presenter.loadQuestionLibs(RequestParams.build(params));
            loadingDialog.show();
        }
    }


    @Override
    public void showQuestionLibs(List<QuestionLib> questionLib) {
        // Only a non-empty list is accepted; null or empty shows a failure toast and finishes the
        // activity.
        if (questionLib != null && questionLib.size() > 0) {
            questionLibs = questionLib;
            if (questionLibs != null) {
                // Sorting by type id groups the questions for the pager and answer card, for
                // example types [3,1,2,1] become [1,1,2,3]. Collections.sort is stable, so
                // questions of the same type keep the server's order.
                Collections.sort(questionLibs, new Comparator<QuestionLib>() {
                    @Override
                    public int compare(QuestionLib arg0, QuestionLib arg1) {
                        return Integer.compare(arg0.getQuestionType().getId(), arg1.getQuestionType().getId());
                    }
                });
                setupPager();
            } else {
                showToast("亲>_<,加载失败！");
                finish();
            }
        } else {
            showToast("亲>_<,加载失败！");
            finish();
        }
        // The loading dialog is dismissed on every path, including after finish has been called.
        loadingDialog.dismiss();
    }

    @Override
    public void showAppQuestions(List questions) {
        // This and the remaining QuestionView callbacks are not used by this screen's flow; each
        // simply forwards to QuestionViewDefaults with this activity.
        QuestionViewDefaults.showAppQuestions(this, questions);
    }

    @Override
    public void showQuestionError(String error, int showType) {
        QuestionViewDefaults.showQuestionError(this, error, showType);
    }

    @Override
    public void showReports(List reports) {
        QuestionViewDefaults.showReports(this, reports);
    }

    @Override
    public void showBaseList(BaseListBaen clazz) {
        QuestionViewDefaults.showBaseList(this, clazz);
    }

    @Override
    public void showUsers(List users) {
        QuestionViewDefaults.showUsers(this, users);
    }

    @Override
    public void showReportSummary(List data) {
        QuestionViewDefaults.showReportSummary(this, data);
    }

    @Override
    public void showReportPaper(ReportPaperBean data) {
        QuestionViewDefaults.showReportPaper(this, data);
    }

    @Override
    public void showCourseLoadFailure(String errorMessage, int showType) {
        QuestionViewDefaults.showCourseLoadFailure(this, errorMessage, showType);
    }

    @Override
    public void showRankingError(String error, int showType) {
        QuestionViewDefaults.showRankingError(this, error, showType);
    }

    @Override
    public void showCourseList(List types) {
        QuestionViewDefaults.showCourseList(this, types);
    }

    @Override
    public void showAppInfo(Object result) {
        QuestionViewDefaults.showAppInfo(this, result);
    }

    @Override
    public void showSubCourseError(String error, int showType) {
        QuestionViewDefaults.showSubCourseError(this, error, showType);
    }

    @Override
    public void showSuggestError(String error, int showType) {
        QuestionViewDefaults.showSuggestError(this, error, showType);
    }

    @Override
    public void showReportError(String error, int showType) {
        QuestionViewDefaults.showReportError(this, error, showType);
    }

    @Override
    public void showBaseListError(String error, int showType) {
        QuestionViewDefaults.showBaseListError(this, error, showType);
    }

    @Override
    public void showRankingList(List result) {
        QuestionViewDefaults.showRankingList(this, result);
    }

    @Override
    public void showExpertSuggestions(List result) {
        QuestionViewDefaults.showExpertSuggestions(this, result);
    }

    @Override
    public void showReportListError(String error, int showType) {
        QuestionViewDefaults.showReportListError(this, error, showType);
    }

    @Override
    public void showAppInfoError(String error, int showType) {
        QuestionViewDefaults.showAppInfoError(this, error, showType);
    }

    @Override
    public void showSubCourses(List nodes) {
        QuestionViewDefaults.showSubCourses(this, nodes);
    }

    @Override
    public void showReportLoadError(String error, int showType) {
        QuestionViewDefaults.showReportLoadError(this, error, showType);
    }

    @Override
    public void showAppQuestionError(String error, int showType) {
        QuestionViewDefaults.showAppQuestionError(this, error, showType);
    }
}
