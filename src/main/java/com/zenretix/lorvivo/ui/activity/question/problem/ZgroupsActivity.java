/*
 * Runs a chapter practice session: reads the settings passed in the launching Intent, picks the
 * question ids to use, loads those questions and shows one answer page per question in a
 * ViewPager. Ids come either ready-made from the Intent or from a Filter map, where done questions
 * are removed and the rest are taken in sorted or shuffled order up to the question count. Loading
 * goes through the presenter (answered in showQuestionLibs or showLibraryError), or through a
 * direct request by knowledge-point id when pointsId is set. Answers are read from the local
 * "SaveProblem" store; confirmFinish counts them to choose a prompt, submitPaper adds up scores
 * and uploads them, then opens a report screen with request code 6. Returning from that screen
 * with result 0 turns the session into a read-only analysis mode.
 */
package com.zenretix.lorvivo.ui.activity.question.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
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
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.AnswerSheetAdapter;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.AnswerSheetLocalBean;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiAnswerFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiJudgeFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiMultipleFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.dialog.AnswerSheetPop;
import com.zenretix.lorvivo.ui.dialog.ExamSettingPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.other.MapValueSorting;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 章节练习做题界面
 */
public class ZgroupsActivity extends BaseActivity<ExamDataPresenter> implements View.OnClickListener, QuestionView {
    /**
     * Public static and only reset to 0 in onDestroy within this file.
     */
    public static int savedPosition;

    /**
     * Created lazily by getAnswerSheetPop and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private AnswerSheetPop answerSheetPop;
    /**
     * Reset to 0 when the answer sheet popup is first built and again in onDestroy.
     */
    public static int answerSheetIndex;

    /**
     * Static, so it holds the pager of the most recently created instance; initData assigns it.
     */
    public static ViewPager viewPager;// 滑动控件

    private TextView testButton;

    /**
     * Built in setupPager over the fragments list.
     */
    private ProblemPagerAdapter pagerAdapter;// viewpaper总adapter

    private LinearLayout settingLayout;         //考试设置布局
    private ImageView settingImage;       //考试设置图片
    private LinearLayout addFontSizeLayout;     //增大字号
    private LinearLayout cutFontSizeLayout;     //减小字号

    /**
     * All three open the feedback screen through the same onClick case, and only for a logged-in
     * user.
     */
    private TextView zkFeedText, testFeedText, zuoFeedText;
    private TextView countdownText;     //倒计时
    private LinearLayout timerLayout; //计时器布局
    private Chronometer timer; //计时器
    /**
     * Incremented once per chronometer tick in startTimer, then sent as the used time, as a
     * string, when the paper is submitted.
     */
    private int elapsedSeconds = 0;//已用秒数

    /**
     * Assigned by showQuestionLibs or by the point-id request's onSuccess. Its indexes match the
     * pager pages only while every question has a question type, because setupPager skips untyped
     * ones.
     */
    private List<QuestionLib> questionLibs;// 问题对象
    /**
     * Created in initData and filled by setupPager; applyExamTextSize and applyAnalysisState index
     * into it.
     */
    private ArrayList<Fragment> fragments;// 碎片集合

    private View backView, collectionView;
    private ImageView collectionIcon;
    private TextView collectionText;
    private TextView parsingView;// 解析
    private TextView pageNumView;// 第几题和总题数

    /**
     * From the "Zuotinum" extra; this is the most ids loadQuestions takes. When paperStart is -1
     * it is lowered to the size of the source map.
     */
    private int questionCount;// 总题数
    /**
     * From "Txnum": 1 to 5 pick the matching Filter map in loadQuestions, and any other value uses
     * getSecrenmap.
     */
    private int questionType;// 题型
    /**
     * From "PaperStart"; -1 turns on count trimming and removal of locally recorded done
     * questions, while other values remove the filter's done-question ids instead.
     */
    private int paperStart;

    private Filter filter;

    /**
     * 用户进行过的对这些题的answercolletion的对象集合
     */
    private List<WrongOrColltion> wrongOrCollectionList;

    /**
     * Replaced in loadQuestions and in submitPaper, each time with its own message text.
     */
    private SpotsDialog loadingDialog;
    /**
     * Set to the wall-clock time in initData; submitPaper overwrites it with the milliseconds
     * elapsed since then.
     */
    private long startTime;// 开始时间

    /**
     * Rebuilt on every loadQuestions call and holds either "questionIds" or "pointId", never both.
     */
    private Map<String, Object> requestParams = null;

    /**
     * Becomes true once the report screen returns with result 0. It is passed to the answer sheet
     * popup, both on creation and on reuse.
     */
    private boolean resultReturned = false;// 是不是从解析完后返回，来标记按钮

    private boolean isRandom = false; // 试卷是否乱序

    /**
     * From "isRetry"; when true, loadQuestions keeps questions that the local record marks as
     * done.
     */
    private boolean isRetry = false;

    /**
     * Taken from realCourse in initData and passed to the submit and collection calls.
     */
    private int courseId = -1;

    private List<SaveProblem> saveProblems;

    private Course course;

    private int type;


    //实际做题
    private Course realCourse;

    /**
     * On every page change, including the direct call from setupPager, it posts "voiceComplete",
     * sets the collection label from the new question's state, re-applies the current analysis
     * toggle and shows a toast on the last page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int index) {
            EventBus.getDefault().post(new MessageEvent("voiceComplete"));

            // The label is reset to "add" first so that a page whose question is not collected
            // does not keep the label left by the previous page.
            collectionText.setText(getString(R.string.collection_add));

            if (questionLibs != null || questionLibs.size() != 0) {
                // Reads questionLibs by the page index, which lines up with the page only when no
                // question was skipped in setupPager.
                if (questionLibs.get(index).getCollectionState() == 1) {
                    collectionText.setText(getString(R.string.collection_cancel));
                }

                // Analysis mode is global, so a page reached by swiping shows answers exactly when
                // the toggle is on.
                applyAnalysisState(index);



                // For example, with 10 questions, selecting index 9 gives 9 + 1 == 10 and the
                // last-question toast is shown.
                if (index + 1 == questionLibs.size()) {
                    showToast(getString(R.string.mian_last_question));
                }
            } else {
                return;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    };

    /**
     * 切换解析和非解析状态
     */
    private boolean isAnalysisState = false;
    /**
     * onClick ignores any click that arrives within 1000 ms of the last accepted one.
     */
    private long lastClickTime = 0;
    /**
     * Comma-separated ids that end in a comma, such as "12,7,30,". It comes from "Questionstr" or
     * is built in loadQuestions, and it is sent again on submit.
     */
    private String questionIds = "";

    //当前答题页序号
    private int currentItem;

    /**
     * 提交试卷的回调
     */
    private boolean shouldRetryOnSubmit = true;
    /**
     * Recomputed from the saved answers on each submitPaper call and passed to the report screen
     * as "currentScore".
     */
    private double currentScore = 0;
    /**
     * From "pointsId"; -1 loads through the presenter by question ids, and any other value loads
     * through getQuestionsByPointId.
     */
    private int pointsId = -1;

    /**
     * Must run only after questionLibs is set. It first clears the local answer cache, so answers
     * from an earlier session are not counted in confirmFinish or submitPaper. Fragments are
     * appended to the existing list, which is not cleared here.
     */
    private void setupPager() {
        // 清空本地做题缓存
        LocalDataUtils.getInstance().removeKey("SaveProblem");

        // For every question, each WrongOrColltion entry is compared by id string, and on a match
        // the collection state is set to 1 so the page shows "cancel collection".
        for (int i = 0; i < questionLibs.size(); i++) {
            if (wrongOrCollectionList != null) {
                //将用户已经收藏的题设置成已收藏
                for (int j = 0; j < wrongOrCollectionList.size(); j++) {
                    QuestionLib curQuestionLib = questionLibs.get(i);
                    //题目的id与后台返回的WrongOrColltion的对象属性一致，则为已收藏
                    String s = wrongOrCollectionList.get(j).getQuestionLibId();
                    if (String.valueOf(curQuestionLib.getId()).equals(s)) {
                        curQuestionLib.setCollectionState(1);
                    }
                }
            }

            // Page label for the question, for example "3/20" when i is 2 and there are 20
            // questions. The total is the full list size, even if some questions are skipped
            // below.
            String str = (i + 1) + "/"
                    + questionLibs.size();

            // A question without a type gets no fragment, so the later pages shift one place
            // relative to questionLibs.
            if (questionLibs.get(i).getQuestionType() == null) {
                continue;
            } else {

                // 创建碎片对象
                Fragment fragment = createFragment(questionLibs.get(i)
                        .getQuestionType().getId(), questionLibs.get(i), str);

                fragments.add(fragment);

            }

        }

        // The adapter receives the completed fragment list, one page per typed question.
        pagerAdapter = new ProblemPagerAdapter(getSupportFragmentManager(),
                fragments);// viewpager碎片adapter
        viewPager.setAdapter(pagerAdapter);// 添加碎片
        viewPager.setOnPageChangeListener(pageChangeListener);// 页面切换监听
        // The listener is called directly so that page 0 gets its collection label and analysis
        // state, in the same way as pages reached by swiping.
        pageChangeListener.onPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Builds the popup on first use with two callbacks, one for jumping to a question and one for
     * submitting; on later calls it only refreshes the return mode.
     */
    private AnswerSheetPop getAnswerSheetPop() {
        if (answerSheetPop == null) {
            answerSheetPop = new AnswerSheetPop(this, questionLibs, new AnswerSheetAdapter.OnSheetItemClickListener() {
                @Override
                public void onItemClick(View view, final AnswerSheetLocalBean data, final int position) {
                    //选择题目跳转
                    answerSheetPop.dismiss();
                    // The popup is dismissed first and the page jump is posted 300 ms later, so
                    // the pager changes after the dismissal has started.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(data.getPosition());
                        }
                    }, 300);

                }
            }, new AnswerSheetPop.OnPostListener() {
                @Override
                public void onPost() {
                    // Submitting from the answer sheet goes through the same prompt dialog as the
                    // submit and back buttons.
                    confirmFinish();
                }
            }, resultReturned);
            answerSheetIndex = 0;
        } else {
            answerSheetPop.setReturnMode(resultReturned);
        }
        return answerSheetPop;
    }

    /**
     * 创建碎片
     */

    private BaseMvpFragment createFragment(int type, QuestionLib questionLib,
                                           String positionStr) {

        // The type id selects the fragment: 1 single choice, 2 multiple choice, 3 judgement, and 4
        // uncertain, which reuses the multiple-choice fragment. Any other id gives a short-answer
        // fragment. Every branch appends its type label to tzttttd and passes the question with a
        // null "SaveProblem" and "IsPager" set to false.
        Fragment fragmentAll = null;

        Bundle argums = new Bundle();
        argums.putSerializable("QuestionLib", questionLib);
        argums.putSerializable("SaveProblem", null);
        argums.putBoolean("IsPager", false);

        if (type == 1) {
            tzttttd.append(getString(R.string.main_radio));
            // 单选题
            QuestionZtiSingleFragment zdanfragment = new QuestionZtiSingleFragment();// 单选题fragment

            zdanfragment.setArguments(argums);
            // positionStr is the "3/20"-style label built in setupPager.
            zdanfragment.questionNum = positionStr;
            fragmentAll = zdanfragment;

        } else if (type == 2) {
            tzttttd.append(getString(R.string.main_multiple_choices));
            // 多选题
            QuestionZtiMultipleFragment zduofragment = new QuestionZtiMultipleFragment();// 多选题fragment
            zduofragment.setArguments(argums);
            zduofragment.questionNum = positionStr;
            fragmentAll = zduofragment;

        } else if (type == 3) {
            tzttttd.append(getString(R.string.main_judgment));
            QuestionZtiJudgeFragment zpanfragment = new QuestionZtiJudgeFragment();// 判断题fragment
            zpanfragment.setArguments(argums);
            // The judgement fragment names this field questionNumber rather than questionNum.
            zpanfragment.questionNumber = positionStr;
            fragmentAll = zpanfragment;

        } else if (type == 4) {
            tzttttd.append(getString(R.string.main_uncertainty));
            QuestionZtiMultipleFragment zduofragment = new QuestionZtiMultipleFragment();// 不定项题fragment
            zduofragment.setArguments(argums);
            zduofragment.questionNum = positionStr;
            fragmentAll = zduofragment;

        } else {
            // Counts only the fragments in the final branch. The value is sent on submit and is
            // not reset if setupPager runs again.
            shortAnswerCount++;
            tzttttd.append(getString(R.string.main_short_answer));
            QuestionZtiAnswerFragment zketifragment = new QuestionZtiAnswerFragment();// 简答题fragment
            zketifragment.setArguments(argums);
            zketifragment.questionNum = positionStr;
            fragmentAll = zketifragment;
        }
        // The variable is declared as Fragment, so it is cast to the method's BaseMvpFragment
        // return type.
        return (BaseMvpFragment) fragmentAll;

    }

    private BasePopupView examSettingPop;

    /**
     * 展示设置Pop
     */
    private void showExamSettingPop() {
        // Text size changes from this popup are applied to all fragments. The feedback entry opens
        // the feedback screen only for a logged-in user.
        examSettingPop = new ExamSettingPop(activity,new ExamSettingPop.ExamSettingListener(){
            @Override
            public void onTextSizeChanged(int textSize) {
                applyExamTextSize(viewPager.getCurrentItem(), textSize);
            }

            @Override
            public void onSuggestionChanged(boolean isEnable) {

            }

            @Override
            public void onFeedbackClick() {
                if (!HaoOuBaUtils.isLogin()){
                    return;
                }
                startActivity(new Intent(ZgroupsActivity.this, FeedBackAct.class));
            }
        });
        new XPopup.Builder(activity)
                .atView(settingImage)
                .hasShadowBg(Boolean.FALSE)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(examSettingPop);
    }


    /**
     * 将字号设置，应用于所有Fragment
     */
    private void applyExamTextSize(int position, int textSize) {
        // The size is stored before the loop, so MMKV holds the new value even for fragments
        // created later. Each fragment is tested against all four fragment classes, and the
        // uncertain type goes through the multiple-choice branch.
        MMKVUtils.getInstance().setExamTextSize(textSize);
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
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
        }

    }


    /**
     * 展示退出对话框
     */
    private void showExitDialog() {
        // Shown again after a failed submission: "give up" closes the activity and the other
        // button runs submitPaper once more. Nothing is shown if the activity is already
        // finishing.
        if (!isFinishing()) {
            CustomUtils.showDefaultAlertDialog(
                    this,
                    getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up),
                    getString(R.string.main_finish_job),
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
                    }
            ).show();
        }
    }


    /**
     * The presenter reports back through the QuestionView methods that this activity implements.
     */
    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }


    /**
     * Loads the session's questions in two steps: it builds questionIds if none were passed in,
     * then sends the request. With no filter and no ids it returns early, and the loading dialog
     * is never shown.
     */
    public void loadQuestions() {
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        // An empty id string means the ids must be built from the filter; ids passed in through
        // the Intent go straight to the request.
        if (questionIds.equals("")) {
            if (filter == null)
                return;
            Map<Integer, Integer> map;
            // Picks the id map for the chosen question type; the rest of the method treats its
            // keys as question ids.
            if (questionType == 1) {
                map = filter.getTidanMap();
            } else if (questionType == 2) {
                map = filter.getTiduoMap();
            } else if (questionType == 3) {
                map = filter.getTipanMap();
            } else if (questionType == 4) {
                map = filter.getTibuMap();
            } else if (questionType == 5) {
                map = filter.getTijianeMap();
            } else {
                map = filter.getSecrenmap();
            }
            ProblemInfoLocalBean problemInfoLocalBean = filter.getInforprobm();

            //除去已做题
            if (problemInfoLocalBean != null && filter.getInforprobm() != null && paperStart != -1 && problemInfoLocalBean.getDidQuestionIds() != null) {
                // Runs when paperStart is not -1 and the filter has a done-id array: each done id
                // is removed from the map by key.
                int length = filter.getInforprobm().getDidQuestionIds().length;
                for (int i = 0; i < length; i++) {
                    //已做题去除
                    int did_question_id = filter.getInforprobm().getDidQuestionIds()[i];
                    map.remove(did_question_id);
                }
            } else {
                // Runs when paperStart is -1, or when no done-id array is available.
                if (paperStart == -1) {
                    // For example, if 20 questions are requested but the map holds 12,
                    // questionCount becomes 12.
                    if (map.size() < questionCount) {
                        questionCount = map.size(); //真实题数
                    }
                    //删除本地已做章节题目
                    Map<Integer, Integer> saveMap = new HashMap<>();
                    // The locally stored comma-separated list of done question ids for this
                    // subject id.
                    String didChaptId = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                    //当不是重做时，移除已做题目
                    if (didChaptId != null && !isRetry) {
                        // A copy of the full map is kept so that it can be restored if removing
                        // the done ids empties the map.
                        saveMap.putAll(map);
                        String[] strings = didChaptId.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            // Each piece must parse as an integer, so the stored string has to be
                            // plain ids joined by commas.
                            int did_question_id = Integer.valueOf(strings[i]).intValue();
                            map.remove(did_question_id);
                        }
                        //全做完，用所有题
                        if (map.size() == 0) {
                            LocalDataUtils.getInstance().saveDidChaptId(filter.getSubid(), null);
                            map = saveMap;
                        }
                    }
                }
            }

            // The keys are ordered by the MapValueSorting comparator, which is built over the same
            // map; extMap only supplies that order and its keys.
            Map<Integer, Integer> extMap = new TreeMap<>(new MapValueSorting(map));

            extMap.putAll(map);

            // Keys are appended in the sorted order. After each append the string is split and
            // counted, and the loop stops when the count reaches questionCount. With questionCount
            // 3, "5,8,2," splits into 3 parts and stops the loop. If the count is never reached,
            // such as with fewer keys or a questionCount of 0, every key is taken.
            if (isRandom == false) {
                for (Map.Entry<Integer, Integer> entry : extMap.entrySet()) {
                    questionIds += entry.getKey() + ",";
                    String[] questionIdArray = questionIds.split(",");
                    if (questionIdArray.length == questionCount) {
                        break;
                    }
                }
                Log.d("TAG", "loadingView1: " + questionIds);

            } else {
                // Otherwise the keys are shuffled and taken up to questionCount, as in order mode.
                List<Integer> keyList = new ArrayList<Integer>(extMap.keySet());
                Collections.shuffle(keyList);
                for (int i = 0; i < keyList.size(); ++i) {
                    questionIds += keyList.get(i) + ",";
                    String[] questionIdArray = questionIds.split(",");
                    if (questionIdArray.length == questionCount) {
                        break;
                    }
                }
                Log.d("TAG", "loadingView2: " + questionIds);
            }
        }
        // The result of the request comes back through showQuestionLibs or showLibraryError on the
        // presenter path, or through the inline subscriber on the point-id path.
        requestParams = new HashMap<>();
        if (pointsId == -1) {
            requestParams.put("questionIds", questionIds);
            // Without a network connection or with an empty id string, no request is sent and the
            // dialog stays hidden.
            if (CustomUtils.isNetWorkConnected(this) && !questionIds.equals("")) {
                presenter.loadQuestionLibs(RequestParams.build(requestParams));
                loadingDialog.show();
            }
        } else {
            requestParams.put("pointId", pointsId + "");
            // This branch still requires a non-empty questionIds, although only pointId is sent.
            if (CustomUtils.isNetWorkConnected(this) && !questionIds.equals("")) {
                loadingDialog.show();
                RetrofitClient.createRetrofit(1)
                        .create(TikuApi.class)
                        .getQuestionsByPointId(RequestParams.build(requestParams))
                        .compose(RxResultUtils.<List<QuestionLib>>handleResult())
                        .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {

                            @Override
                            protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                                showToast(errorMsg + errorType);

                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                // Error type 1001 starts a login and reloads once the login
                                // succeeds. shouldRetryLogin is shared with showLibraryError, so
                                // only the first 1001 on either path starts a login and later ones
                                // return silently.
                                if (errorType == 1001) {
                                    if (!shouldRetryLogin) return;
                                    CustomUtils.userLogin(ZgroupsActivity.this, new OnRefreshView() {
                                        @Override
                                        public void RefreshView() {
                                            loadQuestions();
                                        }
                                    });
                                    shouldRetryLogin = false;

                                } else {
                                    showToast("亲>_<,加载失败！");
                                    finish();
                                }
                            }

                            @Override
                            protected void onSuccess(List<QuestionLib> response) {
                                questionLibs = response;
                                // The id string is rebuilt from the response, so the ids sent on
                                // submit match the questions that were actually loaded.
                                questionIds = "";
                                if (!StringUtils.isListEmpty(questionLibs)) {
                                    for (int i = 0; i < questionLibs.size(); ++i) {
                                        questionIds += questionLibs.get(i).getId() + ",";
                                    }
                                    setupPager();
                                } else {
                                    showToast("亲>_<,暂无数据！");
                                    finish();
                                }
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }


    /**
     * 应用答题解析状态
     */

    public void applyAnalysisState(int index) {
        // Indexes outside the fragments list are ignored. Fragments are matched by simple class
        // name and each type has its own method for showing the answer; uncertain questions go
        // through the multiple-choice branch.
        if (fragments != null && fragments.size() > index) {
            if (fragments.get(index) != null) {
                if (fragments.get(index).getClass().getSimpleName()
                        .equals(
                                "QuestionZtiSingleFragment")) {
                    QuestionZtiSingleFragment questionZtiSingleFragment = (QuestionZtiSingleFragment) fragments
                            .get(index);
                    questionZtiSingleFragment
                            .showAnswer(isAnalysisState);
                } else if (fragments.get(index).getClass()
                        .getSimpleName()
                        .equals("QuestionZtiMultipleFragment")) {
                    QuestionZtiMultipleFragment questionZtiMultipleFragment = (QuestionZtiMultipleFragment) fragments
                            .get(index);
                    questionZtiMultipleFragment
                            .showAnswerResult(isAnalysisState);
                } else if (fragments.get(index).getClass()
                        .getSimpleName()
                        .equals("QuestionZtiAnswerFragment")) {
                    QuestionZtiAnswerFragment questionZtiAnswerFragment = (QuestionZtiAnswerFragment) fragments
                            .get(index);
                    questionZtiAnswerFragment.refreshAnswerState(isAnalysisState);
                } else if (fragments.get(index).getClass()
                        .getSimpleName()
                        .equals("QuestionZtiJudgeFragment")) {
                    QuestionZtiJudgeFragment questionZtiJudgeFragment = (QuestionZtiJudgeFragment) fragments
                            .get(index);
                    questionZtiJudgeFragment.showResolution(isAnalysisState);
                }
            }
        }
    }

    /**
     * 交卷
     */
    public void submitPaper() {
        // 计时
        startTime = System.currentTimeMillis() - startTime;

        // Reads the locally saved answers and branches on them. With no saved list or no
        // questions, the activity finishes with RESULT_OK. With an empty list, it finishes without
        // setting a result. Otherwise it scores the answers and uploads them.
        List<SaveProblem> saveProblemList = LocalDataUtils.getInstance().getsetProblem();
        if (saveProblemList != null && questionLibs != null) {
            loadingDialog = new SpotsDialog(this, getString(R.string.evaluation_result));
            if (saveProblemList.size() > 0) {
                loadingDialog.show();
                if (CustomUtils.isNetWorkConnected(this)) {
                    currentScore = 0;
                    for (SaveProblem saveProblem : saveProblemList) {
                        // Only answers whose correctness value is 2 or 3 add their score. For
                        // example, answers scoring 2, 2 and 5 with correctness values 2, 1 and 3
                        // give a total of 7.
                        if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(3)) {
                            currentScore += saveProblem.getScore();
                        }
                    }

                    // Sends the subcourse id, or 0 when it is missing, and the subject id, or 0
                    // when it is null. It also sends the question id string, the elapsed seconds
                    // as text, the saved answers, the short-answer count, courseId and pointsId.
                    CustomUtils.savaUserPapger(this, 1, filter != null && filter.getInforprobm() != null && filter.getInforprobm().getSubcourseId() != null ? filter.getInforprobm().getSubcourseId() : 0, filter.getSubid() == null ? 0 : filter.getSubid(), 0, questionIds, elapsedSeconds + "", true, saveProblemList, shortAnswerCount, courseId, pointsId, new CommonSubscriber<ReportPaperBean>() {

                        @Override
                        protected void onSuccess(ReportPaperBean response) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Two events are posted so that subscribers can refresh their chart
                            // and question bank views.
                            EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
                            EventBus.getDefault().post(new MessageEvent("REFRESH_QUESTION_BANK"));

                            // Request code 6 is the one onActivityResult checks; the report screen
                            // receives the subcourse id, the score, the real course and the server
                            // response.
                            startActivityForResult(new Intent(
                                    ZgroupsActivity.this,
                                    PersonalIntelligenteActivity.class)
                                    .putExtra("SubId", filter.getInforprobm().getSubcourseId())
                                    .putExtra("currentScore", currentScore)
                                    .putExtra("realCourse", realCourse)
                                    .putExtra("Message", response), 6);
                        }


                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            // The first error type 1001 starts a login and resubmits once it
                            // succeeds. Any other error closes the loading dialog and offers the
                            // exit dialog again.
                            if (errorType == 1001 && shouldRetryOnSubmit) {
                                // The flag is cleared before the login, so a second 1001 goes to
                                // the else branch instead of starting another login.
                                shouldRetryOnSubmit = false;
                                CustomUtils.userLogin(ZgroupsActivity.this, new OnRefreshView() {
                                    @Override
                                    public void RefreshView() {
                                        submitPaper();
                                    }
                                });
                            } else {
                                showToast(getString(R.string.submit_papers_error));
                                loadingDialog.dismiss();
                                showExitDialog();
                            }
                        }
                    });
                } else {
                    showToast(getString(R.string.submit_papers_error));
                }
            } else {
                finish();
            }
        } else {

            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Shared by the presenter error path and the point-id error path; once it is false, a 1001
     * error is ignored.
     */
    private boolean shouldRetryLogin = true;
    /**
     * Each createFragment call appends the label of the question's type.
     */
    private StringBuffer tzttttd = new StringBuffer();
    private int shortAnswerCount = 0;

    /**
     * 提交交卷
     */

    public void confirmFinish() {
        // Compares the number of loaded questions with the number of locally saved answers to
        // choose one of three prompts, then shows the chosen prompt in a single two-button dialog.
        int questionLibsSize = 0;
        if (questionLibs != null) {
            questionLibsSize = questionLibs.size();
        }

        saveProblems = LocalDataUtils.getInstance().getsetProblem();

        int anwerdQuestionCount = 0;
        if (saveProblems != null) {
            anwerdQuestionCount = saveProblems.size();
        }

        // For example, 20 loaded questions and 15 saved answers leave 5 unanswered.
        int noAnwerdQuestionCount = questionLibsSize - anwerdQuestionCount;

        // 根据做题剩余数量来确定提示
        String promptInfo = "";
        String cancel = "", confirm = "";
        SweetAlertDialog.OnSweetClickListener cancelListener = null, confirmListener = null;

        // No answers at all: the cancel button leaves with RESULT_OK and the confirm button only
        // closes the dialog so the user can keep going.
        if (anwerdQuestionCount == 0) {

            promptInfo = "您一道题都没有做哦！相信自己！";
            cancel = "下次再说";
            confirm = "继续做题";

            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };

            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }
            };

        } else if (noAnwerdQuestionCount > 0) {

            cancel = getString(R.string.mian_finish_job);
            confirm = "继续做题";
            // The remaining count is wrapped in a font tag that carries a color.
            promptInfo = "您还有<font color=\"#f2a501\">" + noAnwerdQuestionCount + "</font>题没做，是否交卷?";

            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // 交卷
                    sDialog.dismiss();
                    submitPaper();

                }
            };

            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();

                }
            };
        } else if (noAnwerdQuestionCount == 0) {

            // All questions are answered: the cancel text is left empty, cancelling only closes
            // the dialog and confirming submits.
            promptInfo = getString(R.string.mian_commit_Papers);
            confirm = getString(R.string.mian_finish_job);

            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }
            };

            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                    submitPaper();

                }
            };
        }

        // If there are more saved answers than loaded questions, no branch matches, and the dialog
        // is shown with an empty prompt and null listeners.
        CustomUtils.showDefaultAlertDialog(
                this,
                promptInfo,
                cancel,
                confirm,
                cancelListener,
                confirmListener).show();
    }

    /**
     * Shows the count-up timer in place of the countdown text. The base is reset to the current
     * elapsed real time, and each tick adds one to elapsedSeconds, which is the value that is
     * submitted.
     */
    public void startTimer() {
        timerLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        //设置计时器从0开始
        timer.setBase(SystemClock.elapsedRealtime());
        //设置计时器格式
        timer.setFormat("%S");
        timer.start();
        //计时器监听
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                ++elapsedSeconds;
            }
        });
    }

    /**
     * Presenter failure path for loading questions; it behaves like the point-id request's onFail,
     * with a single login retry for 1001 and closing the activity for any other error.
     */
    @Override
    public void showLibraryError(final String message, final int errorType) {
        showToast(message + errorType);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (errorType == 1001) {
            if (!shouldRetryLogin) return;
            CustomUtils.userLogin(ZgroupsActivity.this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadQuestions();
                }
            });
            shouldRetryLogin = false;

        } else {
            showToast("亲>_<,加载失败！");
            finish();
        }
    }

    /**
     * requestWindowFeature only takes effect if it is called before the content view is set.
     */
    @Override
    protected int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.lorvivo_zuodome_groups;
    }

    /**
     * Reads every setting from the Intent extras and stops early if "realCourse" is missing. It
     * then binds the views and click listeners, starts the timer and loads the questions last,
     * once the pager and fragment list exist.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        setStatusBarColor();

        startTime = System.currentTimeMillis();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        questionCount = bundle.getInt("Zuotinum");
        questionType = bundle.getInt("Txnum");
        filter = (Filter) bundle.getSerializable("SelectMap");

        paperStart = bundle.getInt("PaperStart");
        isRandom = bundle.getBoolean("isRandom");
        questionIds = bundle.getString("Questionstr");

        course = (Course) bundle.getSerializable("idCourse");
        type = bundle.getInt("type", -1);
        wrongOrCollectionList = (List<WrongOrColltion>) bundle.getSerializable("WrongOrColltionList");
        isRetry = bundle.getBoolean("isRetry");
        pointsId = bundle.getInt("pointsId", -1);

        realCourse = (Course) bundle.getSerializable("realCourse");

        // Without realCourse there is no courseId, so the activity closes before any view is
        // bound.
        if (realCourse == null) {
            showToast(getClass().getSimpleName() + "<==>证书错误");
            finish();
            return;
        }

        courseId = realCourse.getId();
        // The list must exist before loadQuestions, because setupPager appends to it.
        fragments = new ArrayList<>();
        pageNumView = findViewById(R.id.zuo_btnpagenum);

        parsingView = findViewById(R.id.zuo_parsing);
        backView = findViewById(R.id.zuoti_back);
        viewPager = findViewById(R.id.zuo_groupsViewPager);

        collectionView = findViewById(R.id.zuo_collectionView);
        collectionIcon = findViewById(R.id.zuo_collection);
        collectionText = findViewById(R.id.zuo_colltxt);


        testButton = findViewById(R.id.zuo_test);

        //考试设置
        settingImage = findViewById(R.id.img_setting);
        settingLayout = findViewById(R.id.ll_setting);
        addFontSizeLayout = findViewById(R.id.ll_add_fontsize);
        cutFontSizeLayout = findViewById(R.id.ll_cut_fontsize);
        addFontSizeLayout.setOnClickListener(this);
        cutFontSizeLayout.setOnClickListener(this);

        //计时控件
        countdownText = findViewById(R.id.tv_top_countdown_time);
        timerLayout = findViewById(R.id.ll_timer);
        timer = findViewById(R.id.top_timer);
        settingImage.setOnClickListener(this);
        pageNumView.setOnClickListener(this);
        parsingView.setOnClickListener(this);

        collectionView.setOnClickListener(this);
        backView.setOnClickListener(this);

        testButton.setVisibility(View.VISIBLE);
        testButton.setOnClickListener(this);


        zkFeedText = findViewById(R.id.zk_feed);
        testFeedText = findViewById(R.id.test_feed);
        zuoFeedText = findViewById(R.id.zuo_feed);
        zkFeedText.setOnClickListener(this);
        testFeedText.setOnClickListener(this);
        zuoFeedText.setOnClickListener(this);

        //开启计时
        startTimer();

        //题目加载
        loadQuestions();
    }


    /**
     * 查看解析完的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 from the report screen (request 6) switches to analysis mode: the toggle
        // and submit buttons are hidden, back closes directly and every page shows answers. Any
        // other result closes the activity.
        if (requestCode == 6 && resultCode == 0) {
            parsingView.setVisibility(View.INVISIBLE);
            testButton.setVisibility(View.GONE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            // Forced on here rather than toggled, because the toggle button has just been hidden.
            isAnalysisState = true;

            // Also records the current page in currentItem before applying the state to it.
            applyAnalysisState(currentItem = viewPager.getCurrentItem());

            // Later calls to getAnswerSheetPop pass this flag to the popup.
            resultReturned = true;
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Debounce: a click at time t is accepted, one at t + 600 ms is dropped, and one at t +
        // 1200 ms is accepted again.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        // Captured before the switch; the collection and analysis cases use it as an index.
        currentItem = viewPager.getCurrentItem();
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
                // The stored size stays between 15 and 20: at 20 the increase is refused, and at
                // 19 it becomes 20.
                int textSize = MMKVUtils.getInstance().getExamTextSize();
                if (textSize >= 20){
                    showToast("已是最大字号");
                    return;
                }
                textSize = textSize + 1;
                // The first argument is passed as 0; every fragment is updated no matter which
                // page is showing.
                applyExamTextSize(0, textSize);
                break;

            case R.id.ll_cut_fontsize:
                textSize = MMKVUtils.getInstance().getExamTextSize();
                if (textSize <=15){
                    showToast("已是最小字号");
                    return;
                }
                textSize = textSize - 1;
                applyExamTextSize(0, textSize);
                break;
            case R.id.zk_feed:
            case R.id.zuo_feed:
            case R.id.test_feed:
                if (!HaoOuBaUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(this, FeedBackAct.class));
                break;
            case R.id.zuo_btnpagenum:
                // A new popup builder is made on each click, but it shows the same lazily created
                // answer sheet.
                new XPopup.Builder(this)
                        .asCustom(getAnswerSheetPop())
                        .show();
                break;

            case R.id.zuo_collectionView:
                // The view stays disabled until the request succeeds or fails, so repeated taps
                // cannot send overlapping collection requests.
                collectionView.setEnabled(false);
                if (questionLibs != null) {
                    CustomUtils.collectionQuestion(this, questionLibs.get(currentItem), this.filter.getInforprobm().getSubcourseId(), 0, courseId, new CommonSubscriber<StateBean>() {
                        @Override
                        protected void onSuccess(StateBean stateBean) {
                            if (stateBean == null || stateBean.equals("")) {
                                collectionView.setEnabled(true);
                                return;
                            }
                            int state = stateBean.getState();
                            // The state returned by the server is stored on the question, so the
                            // page listener shows the right label when the user comes back to this
                            // page.
                            questionLibs.get(currentItem).setCollectionState(state);
                            if (state == 1) {
                                collectionText.setText(getString(R.string.collection_cancel));
                                showToast(getString(R.string.collection_success));
                            } else {
                                showToast(getString(R.string.cancel_success));
                                collectionText.setText(getString(R.string.collection_add));
                            }
                            collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            showToast(getString(R.string.collection_error));
                            collectionView.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.zuo_parsing:// 解析

                if (!isAnalysisState) {
                    parsingView.setText(getString(R.string.analysis_close));
                    isAnalysisState = true;
                } else {
                    parsingView.setText(getString(R.string.analysis_look));
                    isAnalysisState = false;
                }
                // Applied only to the current page; other pages pick up the toggle when they are
                // selected.
                applyAnalysisState(currentItem);
                break;
            // The submit and back buttons both open the same prompt dialog, which decides whether
            // to submit or leave.
            case R.id.zuo_test:// 交卷
            case R.id.zuoti_back://返回
                confirmFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both static fields are reset because they outlive this instance.
        answerSheetIndex = 0;
        savedPosition = 0;
        if (answerSheetPop != null && answerSheetPop.isShow()) {
            answerSheetPop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only while the submit button is visible; after the report
        // returns in analysis mode the button is gone and back behaves normally.
        if (testButton.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                confirmFinish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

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
     * Presenter success path; an empty or null list closes the activity, and the loading dialog is
     * dismissed either way.
     */
    @Override
    public void showQuestionLibs(List<QuestionLib> questionLibs) {
        this.questionLibs = questionLibs;
        if (!StringUtils.isListEmpty(questionLibs)) {
            setupPager();
        } else {
            showToast("亲>_<,暂无数据！");
            finish();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCourseList(List courses) {
        // This and the remaining QuestionView callbacks only forward to QuestionViewHelper2,
        // passing this activity.
        QuestionViewHelper2.showCourseList(this, courses);
    }

    @Override
    public void showCourseLoadFailure(String message, int code) {
        QuestionViewHelper2.showCourseLoadFailure(this, message, code);
    }

    @Override
    public void showSubCourses(List subCourses) {
        QuestionViewHelper2.showSubCourses(this, subCourses);
    }

    @Override
    public void showSubCourseError(String msg, int errorType) {
        QuestionViewHelper2.showSubCourseError(this, msg, errorType);
    }

    @Override
    public void showReportPaper(ReportPaperBean message) {
        QuestionViewHelper2.showReportPaper(this, message);
    }

    @Override
    public void showReports(List list) {
        QuestionViewHelper2.showReports(this, list);
    }

    @Override
    public void showReportListError(String message, int errorType) {
        QuestionViewHelper2.showReportListError(this, message, errorType);
    }

    @Override
    public void showReportSummary(List list) {
        QuestionViewHelper2.showReportSummary(this, list);
    }

    @Override
    public void showReportLoadError(String msg, int errorType) {
        QuestionViewHelper2.showReportLoadError(this, msg, errorType);
    }

    @Override
    public void showExpertSuggestions(List data) {
        QuestionViewHelper2.showExpertSuggestions(this, data);
    }

    @Override
    public void showSuggestError(String message, int errorType) {
        QuestionViewHelper2.showSuggestError(this, message, errorType);
    }

    @Override
    public void showAppQuestions(List data) {
        QuestionViewHelper2.showAppQuestions(this, data);
    }

    @Override
    public void showAppQuestionError(String msg, int errorType) {
        QuestionViewHelper2.showAppQuestionError(this, msg, errorType);
    }

    @Override
    public void showAppInfo(Object message) {
        QuestionViewHelper2.showAppInfo(this, message);
    }

    @Override
    public void showAppInfoError(String msg, int errorType) {
        QuestionViewHelper2.showAppInfoError(this, msg, errorType);
    }

    @Override
    public void showBaseList(BaseListBaen data) {
        QuestionViewHelper2.showBaseList(this, data);
    }

    @Override
    public void showBaseListError(String message, int errorType) {
        QuestionViewHelper2.showBaseListError(this, message, errorType);
    }

    @Override
    public void showUsers(List data) {
        QuestionViewHelper2.showUsers(this, data);
    }

    @Override
    public void showReportError(String msg, int errorType) {
        // This callback forwards to the helper's showUsersError.
        QuestionViewHelper2.showUsersError(this, msg, errorType);
    }

    @Override
    public void showRankingList(List usersBeans) {
        QuestionViewHelper2.showRankingList(this, usersBeans);
    }

    @Override
    public void showRankingError(String msg, int errorType) {
        QuestionViewHelper2.showRankingError(this, msg, errorType);
    }

    /**
     * Nothing is written to outState and the superclass method is not called, so no view or
     * fragment state is saved into the bundle; the lint warning about the missing super call is
     * suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void showQuestionError(String msg, int errorType) {
        QuestionViewHelper2.showQuestionError(this, msg, errorType);
    }
}
