/*
 * Shows one single-choice question with options A to E, plus an optional collapsible situation
 * passage, title audio and an explanation panel. onCreate reads the question, any stored earlier
 * answer and a pager flag from the arguments. initView builds the views and then either replays
 * the stored answer through refreshAnswerView or leaves the question open.
 * QuestionUtils.checkQustion builds the option checkboxes and receives a submit listener and a
 * show-answer listener; each grades the chosen letter, restyles options through applyOptionStyle,
 * stores a SaveProblem in LocalDataUtils and posts "refreshRF". Event receives that post and
 * recounts the right/wrong statistics, while radioLayout's enabled flag marks whether the question
 * is still open.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.taltevan.base.common.BaseMvpFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.activity.question.social.AskQuestionsActivity;
import com.zenretix.lorvivo.ui.dialog.ImagePopup;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.QuestionUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.util.tts.AndroidTrackUtil;
import com.zenretix.lorvivo.widget.textview.CheckXRichText;
import com.zenretix.lorvivo.widget.textview.XRichText;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionZtiSingleFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {
    private LinearLayout radioLayout;
    private LinearLayout wrongLayout;
    private TextView chooseText;
    private TextView referenceText;
    private XRichText analysisText;
    private XRichText spareRichText;
    private TextView realAnswerText;
    private TextView realAnswerTitle;
    /**
     * Read from the "IsPager" argument; when true, refreshAnswerView always shows the explanation
     * block for a stored answer, and the flag is also passed into QuestionUtils.checkQustion.
     */
    private boolean isPager = false;
    /**
     * Universal Image Loader singleton; only its disk cache is used, to turn a clicked image URL
     * into a local file path for the popup.
     */
    private ImageLoader dataManager = ImageLoader.getInstance();
    private TextView rightNumText;
    private TextView failNumText;
    private TextView rightPercentText;
    /**
     * Option letter to checkbox map returned by QuestionUtils.checkQustion; its keys are the names
     * passed to applyOptionStyle, so only keys "A" to "E" change any styling.
     */
    private Map<String, CheckBox> checkBoxes;
    /**
     * Same view as the base class rootView, copied in initView; showAnswer treats null here as
     * "views not built yet" and returns early.
     */
    private View rootView4;
    private String questionKey;
    private QuestionLib questionLib;
    /**
     * Stored answer passed in through the arguments; when non-null, refreshAnswerView locks the
     * options and replays that answer instead of waiting for a click.
     */
    public SaveProblem saveProblem;
    private RelativeLayout situationLayout;
    private LinearLayout situationContainer;
    private XRichText situationText;
    private TextView unexpandText;
    private ImageView expandIcon;
    private ImageView situationBg;
    private CheckXRichText checkOptionA;
    private CheckXRichText checkOptionB;
    private CheckXRichText checkOptionC;
    private CheckXRichText checkOptionD;
    private CheckXRichText checkOptionE;
    private LinearLayout layoutA;
    private LinearLayout layoutB;
    private LinearLayout layoutC;
    private LinearLayout layoutD;
    private LinearLayout layoutE;
    private TextView textA;
    private TextView textB;
    private TextView textC;
    private TextView textD;
    private TextView textE;
    private LinearLayout rightFailLayout;
    /**
     * Checkbox accepted by the last click that passed the one-second window in resolveOption; a
     * click rejected inside the window re-checks it.
     */
    private View lastCheckedView;
    /**
     * Position text such as "3/20" shown in tvQuestionNum; newInstance sets it on the instance
     * directly, so it is not part of the arguments bundle.
     */
    public String questionNum = "1/1";
    @BindView(R.id.zuoti_review_comments)
    TextView tvLookComments;
    @BindView(R.id.zuoti_teacher_help)
    TextView tvTeacherHelp;
    @BindView(R.id.prepare_test_question)
    XRichText xrtQuestionTitle;
    @BindView(R.id.rtv_from)
    TextView rtv_from;
    @BindView(R.id.question_short_answer_question)
    TextView tvQuestionType;
    @BindView(R.id.ll_train_again)
    LinearLayout ll_train_again;
    @BindView(R.id.question_short_answer_question_num)
    TextView tvQuestionNum;
    /**
     * Time in milliseconds of the last accepted option click; starting at 0 makes the first click
     * always fall outside the one-second window.
     */
    private long lastClickTime = 0;
    @BindView(R.id.iv_read)
    TextView iv_read;
    @BindView(R.id.tv_read)
    TextView tv_read;

    /**
     * Created on the first teacher-help tap and reused afterwards, so repeated taps show the same
     * popup instance.
     */
    private WeChatServicePopup tipPopup;
    /**
     * 是否显示重新训练入口
     */
    private boolean syncTrain = false;

    //1秒内重复点击时恢复上次的选中状态并返回空串，否则返回所选选项
    private String resolveOption(View v) {
        String result = "";
        long currentTimeMillis = System.currentTimeMillis();
        // Example: accepted click at t=5000 and a second click at t=5800 gives 800 ≤ 1000, so the
        // second click is undone; a click at t=6100 is accepted.
        if (currentTimeMillis - lastClickTime <= 1000) {
            ((CheckBox) lastCheckedView).setChecked(true);
            // Unchecks the newly tapped box only when it differs; tapping the same box again keeps
            // it checked through the line above.
            if (lastCheckedView.getId() != v.getId()) {
                ((CheckBox) v).setChecked(false);
            }
            // Returns "" for a rejected click; none of the option cases in applyOptionStyle
            // matches "", so styling calls with it change nothing.
            return result;
        }
        // Records the click only after it passes the window, so rapid repeat taps do not keep
        // pushing the window forward.
        lastCheckedView = v;
        lastClickTime = System.currentTimeMillis();
        // Maps the checkbox id to its letter; ids F to J return letters too, but applyOptionStyle
        // only styles A to E, and an unknown id returns "".
        switch (v.getId()) {
            case R.id.check_a:
                result = "A";
                break;
            case R.id.check_b:
                result = "B";
                break;
            case R.id.check_c:
                result = "C";
                break;
            case R.id.check_d:
                result = "D";
                break;
            case R.id.check_e:
                result = "E";
                break;
            case R.id.check_f:
                result = "F";
                break;
            case R.id.check_g:
                result = "G";
                break;
            case R.id.check_h:
                result = "H";
                break;
            case R.id.check_i:
                result = "I";
                break;
            case R.id.check_j:
                result = "J";
                break;
        }
        return result;
    }

    /**
     * 拼接题目与各选项的字符串
     */
    private String buildAnswerString() {
        // Without a question there is nothing to join, so an empty string is returned.
        if (questionLib == null) {
            return "";
        }
        StringBuilder diffText = new StringBuilder();
        // Every part ends with a comma, including the last; with questionKey "k", A "x" and B "y"
        // and no C to E, the result is "k,x,y,".
        diffText.append(questionKey + ",");
        if (questionLib.getA() != null) {
            diffText.append(questionLib.getA() + ",");
        }
        if (questionLib.getB() != null) {
            diffText.append(questionLib.getB() + ",");
        }
        if (questionLib.getC() != null) {
            diffText.append(questionLib.getC() + ",");
        }
        if (questionLib.getD() != null) {
            diffText.append(questionLib.getD() + ",");
        }
        if (questionLib.getE() != null) {
            diffText.append(questionLib.getE() + ",");
        }
        return diffText.toString();
    }

    /**
     * 设置drawable
     */
    private Drawable scaledDrawable(@DrawableRes int id) {
        // The drawable is later passed to setCompoundDrawables, which draws with the drawable's
        // own bounds, so the bounds must be set here or the icon would not be drawn.
        Drawable d = loadDrawable(id);
        // Fixes the icon to a 20dp by 20dp square converted to pixels for the current screen
        // density.
        d.setBounds(0, 0, DisplayUtils.dp2px(activity, 20f), DisplayUtils.dp2px(activity, 20f));
        return d;
    }


    /**
     * Receives MessageEvent posts from the default EventBus on the main thread, so the view
     * updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // "voiceComplete" stops the audio track utility; "refreshRF" is posted by both answer
        // listeners after they store an answer, and other event types are ignored.
        if (event.getEventType().equals("voiceComplete")) {
            AndroidTrackUtil.getinstance().onStop();
        } else if (event.getEventType().equals("refreshRF")) {
            refreshStatistics();
        }
    }

    /**
     * 加载
     */
    private Drawable loadDrawable(int id) {
        return ContextCompat.getDrawable(activity, id);
    }

    /**
     * Looks up the situation views once and decides from the question data whether the block is
     * shown at all.
     */
    private void initSituation() {
        situationLayout = rootView4.findViewById(R.id.rl_situation);
        situationContainer = rootView4.findViewById(R.id.ll_situation);
        situationText = rootView4.findViewById(R.id.xrt_question_situation);
        unexpandText = rootView4.findViewById(R.id.tv_tk_unexpand);
        expandIcon = rootView4.findViewById(R.id.iv_tk_expand);
        situationBg = rootView4.findViewById(R.id.iv_situation_bg);
        // The block is hidden when there is no situation object or it has no content; the click
        // listener below is still attached in that case.
        if (questionLib.getSituationData() == null || questionLib.getSituationData().getContent() == null) {
            situationLayout.setVisibility(View.GONE);
        } else {
            situationLayout.setVisibility(View.VISIBLE);
            if (situationText != null) {
                // Renders the situation as rich text whose images open the single-image popup
                // through imageClickListener.
                RichText.from(questionLib.getSituationData().getContent())
                        .clickable(true)
                        .imageClick(imageClickListener)
                        .into(situationText);
            }
        }
        // Tapping the container toggles between the collapsed and expanded state; the visibility
        // of unexpandText is the only record of which state is current.
        situationContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Collapsed state: expands to unlimited lines, hides the collapse hint and the
                // background overlay, and shows the expand icon.
                if (unexpandText.getVisibility() == View.VISIBLE) {
                    situationText.setMaxLines(Integer.MAX_VALUE);
                    unexpandText.setVisibility(View.GONE);
                    expandIcon.setVisibility(View.VISIBLE);
                    situationBg.setVisibility(View.GONE);
                } else {
                    // Expanded state: goes back to three lines and restores the hint and
                    // background overlay.
                    situationText.setMaxLines(3);
                    unexpandText.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.GONE);
                    situationBg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //老师辅导弹窗
    private void showTipPopup(View v) {
        // Creates the popup lazily with the host activity, then shows it anchored to the tapped
        // view.
        if (tipPopup == null) {
            tipPopup = new WeChatServicePopup(getActivity(), 0);
        }
        tipPopup.showPopup(v, "");
    }


    private void openAskQuestions(View v) {
        // Passes the whole QuestionLib as a Serializable extra under the key "QuestionId", not
        // just its id.
        startActivity(new Intent(getActivity(), AskQuestionsActivity.class)
                .putExtra("QuestionId", questionLib));
    }


    public static QuestionZtiSingleFragment newInstance(QuestionLib questionLib,
                                                        SaveProblem saveplm,
                                                        boolean ispager,
                                                        String questionNum) {
        // Question, stored answer and pager flag go into the arguments bundle that onCreate reads
        // back.
        QuestionZtiSingleFragment fragment = new QuestionZtiSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveplm);
        bundle.putBoolean("IsPager", ispager);
        fragment.setArguments(bundle);
        // Set on the field directly rather than in the bundle, so only this instance carries the
        // position text.
        fragment.questionNum = questionNum;
        return fragment;
    }


    /**
     * 设置选项的样式
     * t ： 2---->答对（正确答案）的样式
     * 3---->答错（选中的答案）的样式
     * 其他---->普通样式
     */
    private void applyOptionStyle(String name, int t) {
        // Style codes: 2 gives the green background, colour and right icon; 3 gives the red
        // background, colour and error icon; any other value gives the normal background with the
        // unchecked icon.
        try {
            // A null name throws inside the switch and is caught below; names other than A to E,
            // including "", match no case and change nothing.
            switch (name) {
                case "A":
                    if (t == 2) {
                        layoutA.setBackground(this.loadDrawable(R.drawable.bg_zuoti_right));
                        textA.setTextColor(getResources().getColor(R.color.color_2ACA91));
                        checkOptionA.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_right), null);
                    } else if (t == 3) {
                        layoutA.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                        textA.setTextColor(getResources().getColor(R.color.color_F73943));
                        checkOptionA.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_error), null);
                    } else {
                        layoutA.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                        textA.setTextColor(getResources().getColor(R.color.color_30343D));
                        checkOptionA.setCompoundDrawables(null, null, scaledDrawable(R.drawable.ic_unchecked), null);
                    }
                    break;
                case "B":
                    if (t == 2) {
                        layoutB.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                        textB.setTextColor(getResources().getColor(R.color.color_2ACA91));
                        checkOptionB.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_right), null);
                    } else if (t == 3) {
                        layoutB.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                        textB.setTextColor(getResources().getColor(R.color.color_F73943));
                        checkOptionB.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_error), null);
                    } else {
                        layoutB.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                        textB.setTextColor(getResources().getColor(R.color.color_30343D));
                        checkOptionB.setCompoundDrawables(null, null, scaledDrawable(R.drawable.ic_unchecked), null);
                    }
                    break;
                case "C":
                    if (t == 2) {
                        layoutC.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                        textC.setTextColor(getResources().getColor(R.color.color_2ACA91));
                        checkOptionC.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_right), null);
                    } else if (t == 3) {
                        layoutC.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                        textC.setTextColor(getResources().getColor(R.color.color_F73943));
                        checkOptionC.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_error), null);
                    } else {
                        layoutC.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                        textC.setTextColor(getResources().getColor(R.color.color_30343D));
                        checkOptionC.setCompoundDrawables(null, null, scaledDrawable(R.drawable.ic_unchecked), null);
                    }
                    break;
                case "D":
                    if (t == 2) {
                        layoutD.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                        textD.setTextColor(getResources().getColor(R.color.color_2ACA91));
                        checkOptionD.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_right), null);
                    } else if (t == 3) {
                        layoutD.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                        textD.setTextColor(getResources().getColor(R.color.color_F73943));
                        checkOptionD.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_error), null);
                    } else {
                        layoutD.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                        textD.setTextColor(getResources().getColor(R.color.color_30343D));
                        checkOptionD.setCompoundDrawables(null, null, scaledDrawable(R.drawable.ic_unchecked), null);
                    }
                    break;
                case "E":
                    if (t == 2) {
                        layoutE.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                        textE.setTextColor(getResources().getColor(R.color.color_2ACA91));
                        checkOptionE.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_right), null);
                    } else if (t == 3) {
                        layoutE.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                        textE.setTextColor(getResources().getColor(R.color.color_F73943));
                        checkOptionE.setCompoundDrawables(null, null, scaledDrawable(R.mipmap.ic_tiku_error), null);
                    } else {
                        layoutE.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                        textE.setTextColor(getResources().getColor(R.color.color_30343D));
                        checkOptionE.setCompoundDrawables(null, null, scaledDrawable(R.drawable.ic_unchecked), null);
                    }
                    break;
            }
        } catch (Exception e) {
            // Failures such as a missing option view are printed and swallowed, so one bad option
            // never stops the styling loop that called this.
            e.printStackTrace();
        }
    }

    /**
     * Looks the statistics views up again on every call, so it works whenever it runs after
     * initView.
     */
    private void refreshStatistics() {
        rightFailLayout = rootView4.findViewById(R.id.ll_right_fail);
        rightNumText = rootView4.findViewById(R.id.tv_right_num);
        failNumText = rootView4.findViewById(R.id.tv_fail_num);
        rightPercentText = rootView4.findViewById(R.id.tv_right_percent);
        // Counts every stored answer from LocalDataUtils, not just the one for this question.
        List<SaveProblem> saveProblem = LocalDataUtils.getInstance().getsetProblem();
        int rightCount = 0, wrongCount = 0;
        for (SaveProblem problem : saveProblem) {
            // Only code 2 counts as right; every other code, such as the 4 the listeners store for
            // a wrong answer, counts as wrong.
            if (problem.getAnswerCorrect() == 2) {
                rightCount += 1;
            } else {
                wrongCount += 1;
            }
        }
        // With no stored answers the texts are left unchanged, which also avoids dividing by zero
        // below.
        if (rightCount > 0 || wrongCount > 0) {
            rightNumText.setText(rightCount + "");
            failNumText.setText(wrongCount + "");
            // Integer percentage rounded down: 3 right and 1 wrong gives 300/4 = 75%, and 2 right
            // and 1 wrong gives 200/3 = 66%.
            rightPercentText.setText(rightCount * 100 / (rightCount + wrongCount) + "%");
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        // The presenter gets this fragment as its CourseView, and its results come back through
        // the forwarding methods at the end of the class.
        return new CoursePresenter(this);
    }

    /**
     * Only stored here; applyTextSize reads it to show or hide the train-again entry, so the
     * change appears on the next call to applyTextSize.
     */
    public void setSyncTrain(boolean syncTrain) {
        this.syncTrain = syncTrain;
    }

    @Override
    protected void onUserVisible() {
        // Runs each time the page becomes visible, so a font size changed on another page is
        // applied when the user swipes back.
        super.onUserVisible();
        //设置题目字体大小
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // Clears the read label; the read button itself keeps the visibility chosen in initView.
        tv_read.setText("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields set outside the
        // arguments, such as questionNum, stay with it.
        setRetainInstance(true);
        // Requires creation through newInstance; otherwise getArguments() returns null and the
        // next line throws.
        Bundle arguments = getArguments();
        questionLib = (QuestionLib) arguments.getSerializable("QuestionLib");
        saveProblem = (SaveProblem) arguments.getSerializable("SaveProblem");
        isPager = arguments.getBoolean("IsPager");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lorvivo_zuodome_item;
    }

    @Override
    public void onDestroy() {
        // Clears RichText state tied to the activity before the base class finishes destruction.
        RichText.clear(this.getActivity());
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initSituation and every later lookup go through rootView4, so this copy has to come
        // first.
        rootView4 = rootView;
        RichText.initCacheDir(this.getActivity());
        // Needs questionLib, which onCreate has already read from the arguments.
        initSituation();
        // Sources 1 and 2 both show the source label, with empty text; any other source hides it.
        if (this.questionLib.getSource() == 1) {
            rtv_from.setText("");
            rtv_from.setVisibility(View.VISIBLE);
        } else if (this.questionLib.getSource() == 2) {
            rtv_from.setText("");
            rtv_from.setVisibility(View.VISIBLE);
        } else {
            rtv_from.setVisibility(View.GONE);
        }
        tvQuestionType.setText(this.questionLib.getQuestionType().getName());
        tvQuestionNum.setText(questionNum);
        // The title is built as HTML with its score appended in a smaller grey font; a score of 2
        // ends with "(2分)".
        xrtQuestionTitle.callback(imageCallback).text(" <font color=\"#666666\">" + this.questionLib
                .getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>(" + questionLib.getScore() + "分)" + "</small></font>");

        radioLayout = rootView4.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        wrongLayout = rootView4.findViewById(R.id.activity_prepare_test_wrongLayout);
        referenceText = rootView4.findViewById(R.id.zt_reference);
        chooseText = rootView4.findViewById(R.id.zt_choose);

        // The option block is inflated without a parent and only becomes part of the page through
        // addView below.
        View view = getLayoutInflater().inflate(R.layout.check_item_new, null);

        if (view != null) {
            checkOptionA = view.findViewById(R.id.check_a);
            checkOptionB = view.findViewById(R.id.check_b);
            checkOptionC = view.findViewById(R.id.check_c);
            checkOptionD = view.findViewById(R.id.check_d);
            checkOptionE = view.findViewById(R.id.check_e);
            layoutA = view.findViewById(R.id.check_ll_a);
            layoutB = view.findViewById(R.id.check_ll_b);
            layoutC = view.findViewById(R.id.check_ll_c);
            layoutD = view.findViewById(R.id.check_ll_d);
            layoutE = view.findViewById(R.id.check_ll_e);
            textA = view.findViewById(R.id.tv_a);
            textB = view.findViewById(R.id.tv_b);
            textC = view.findViewById(R.id.tv_c);
            textD = view.findViewById(R.id.tv_d);
            textE = view.findViewById(R.id.tv_e);
        }
        // Builds the option checkboxes and their listeners from the question; the returned map
        // drives every later styling and locking pass.
        checkBoxes = QuestionUtils.checkQustion(true, view, questionLib, checkCallback, isPager, rootView4, new SubmitAnswerListener(questionLib), new ShowAnswerListener(questionLib));
        // The option views found above belong to the inflated block, so they are only on screen
        // after this call.
        radioLayout.addView(view);

        // Sets the text as spannable so CustomUtils.setTextSpan on the next line can colour part
        // of it.
        referenceText.setText("参考答案：" + questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        CustomUtils.setTextSpan(getActivity(), referenceText, 5, "参考答案：" + questionLib.getObAnswer(), R.color.lorvivo_inde_txt, 18);
        //老师辅导
        tvTeacherHelp.setOnClickListener(v -> {
            showTipPopup(v);
        });
        //点击查看评论
        tvLookComments.setOnClickListener(v -> {
            openAskQuestions(v);
        });
        refreshAnswerView();
        // The read button appears only when the question has a non-empty title audio URL.
        iv_read.setVisibility(questionLib != null && !StringUtils.isEmpty(questionLib.getQuestionTitleAudioUrl()) ? View.VISIBLE : View.GONE);
        iv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question id, turned into a string, is passed as the second argument to the
                // download-and-play call together with the audio URL.
                AndroidTrackUtil.getinstance().downAudioFileAndPlay(questionLib.getQuestionTitleAudioUrl(), questionLib.getId() + "");
            }
        });
    }

    /**
     * 强制刷新题目的答案状态
     */
    public void refreshAnswerView() {
        // With a stored answer the question is shown as already answered; without one only the
        // "none" choice text is shown and the options stay open.
        if (saveProblem != null) {
            // The option map is filled in initView, so a call before that returns without changing
            // anything.
            if (checkBoxes == null) {
                return;
            }
            Iterator<Map.Entry<String, CheckBox>> entries = checkBoxes.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, CheckBox> entry = entries.next();
                // Each option is locked, unchecked and set to normal style first, so an earlier
                // replay leaves no stale marks.
                entry.getValue().setClickable(false);
                entry.getValue().setChecked(false);
                applyOptionStyle(entry.getKey(), 1);
                // Option keys are compared by containment; for single letters such as key "B" and
                // answer "B" this is plain equality, and the matching option is checked and styled
                // green.
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                    applyOptionStyle(entry.getKey(), 2);
                } else {
                    // An option that is not the reference answer but matches the stored choice is
                    // marked red, and the explanation block is shown; an empty stored answer is
                    // contained in every key, so then every such option is marked red.
                    if (entry.getKey().contains(saveProblem.getDidAnswer())) {
                        entry.getValue().setSelected(true);
                        applyOptionStyle(entry.getKey(), 3);
                        wrongLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            chooseText.setText("选择答案： " + saveProblem.getDidAnswer(), TextView.BufferType.SPANNABLE);
            // Containment in both directions means the stored choice equals the reference answer,
            // which selects the right-answer colour; anything else gets the error colour.
            if (saveProblem.getDidAnswer().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveProblem.getDidAnswer())) {
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + saveProblem.getDidAnswer(), R.color.lorvivo_inde_txt, 18);
            } else {
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + saveProblem.getDidAnswer(), R.color.edu_text_solid, 18);
            }
            // In pager mode the explanation is shown even when the stored answer was right.
            if (isPager) {
                wrongLayout.setVisibility(View.VISIBLE);
            }
            // ViewGroup.setEnabled does not reach child views; the flag marks the question as
            // answered and is what showAnswer checks.
            radioLayout.setEnabled(false);
        } else {
            chooseText.setText("选择答案： 无", TextView.BufferType.SPANNABLE);
            CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： 无", R.color.edu_text_solid, 18);
        }
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // The train-again entry works only inside ExaminationActivity and opens that activity's
        // related video, or shows a toast when there is none.
        ll_train_again.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getActivity() instanceof ExaminationActivity) {
                    if (((ExaminationActivity) activity).getVideo() != null) {
                        Video video = ((ExaminationActivity) activity).getVideo();
                        // Prefers the occ video URL when it is non-empty and falls back to the
                        // plain video URL.
                        String videoUrl = !StringUtils.isEmpty(video.getOcc_video_url()) ? video.getOcc_video_url() : video.getVideoUrl();
                        startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class)
                                .putExtra("Videotitle", video.getVideoTitle())
                                .putExtra("Videoid", video.getId() + "")
                                .putExtra("VideoUrl", videoUrl));
                    } else {
                        showToast("暂无相关视频");
                    }
                }
            }
        });
        // Recounts the statistics so the row reflects stored answers as soon as the view is built.
        refreshStatistics();
    }

    public void applyTextSize(int size) {
        // Sizes below 15sp are ignored, so the text keeps its current size; each view is
        // null-checked because the explanation views are only looked up once an answer is shown.
        if (size >= 15) {
            if (xrtQuestionTitle != null) {
                xrtQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (analysisText != null) {
                analysisText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (spareRichText != null) {
                spareRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (realAnswerText != null) {
                realAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (realAnswerTitle != null) {
                realAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (checkOptionA != null) {
                checkOptionA.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (checkOptionB != null) {
                checkOptionB.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (checkOptionC != null) {
                checkOptionC.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (checkOptionD != null) {
                checkOptionD.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (checkOptionE != null) {
                checkOptionE.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (situationText != null) {
                situationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
        // Runs whatever the size, so every font refresh also syncs the train-again entry with
        // syncTrain.
        if (ll_train_again != null) {
            if (syncTrain) {
                ll_train_again.setVisibility(View.VISIBLE);
            } else {
                ll_train_again.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grades a click in show-answer mode: reveals the right option at once, records whether the
     * click matched, and advances the surrounding pager after a right answer.
     */
    public class ShowAnswerListener implements View.OnClickListener {
        String s = "";
        QuestionLib qu;

        public ShowAnswerListener(QuestionLib qu) {
            this.qu = qu;
        }

        @Override
        public void onClick(View v) {
            // All options are locked and the reference answer is marked green before the click is
            // read, so the right answer is shown in either outcome.
            for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(qu.getObAnswer())) {
                    entry.getValue().setChecked(true);
                    applyOptionStyle(entry.getKey(), 2);
                } else {
                    applyOptionStyle(entry.getKey(), 1);
                }
            }
            // A click rejected by the one-second window in resolveOption yields "", which goes
            // through the wrong-answer branch below.
            s = resolveOption(v);
            // Result codes stored with the answer: 2 for right and 4 for wrong; refreshStatistics
            // counts only 2 as right.
            int answerCorrect = 2;
            chooseText.setText("选择答案： " + s, TextView.BufferType.SPANNABLE);
            // Containment in both directions means the clicked letter equals the reference answer.
            if (s.contains(qu.getObAnswer()) && qu.getObAnswer().contains(s)) {
                ((CheckBox) v).setChecked(true);
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + s, R.color.lorvivo_inde_txt, 18);
                // After 500 ms the static pager of ZgroupsActivity and of ZcollectionOrDelAct each
                // move one page forward if they are set, so the user briefly sees the green result
                // first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ZgroupsActivity.viewPager != null) {
                            ZgroupsActivity.viewPager.setCurrentItem(ZgroupsActivity.viewPager.getCurrentItem() + 1);
                        }
                        if (ZcollectionOrDelAct.viewPager != null) {
                            ZcollectionOrDelAct.viewPager.setCurrentItem(ZcollectionOrDelAct.viewPager.getCurrentItem() + 1);
                        }
                    }
                }, 500);
                applyOptionStyle(s, 2);
            } else {
                // A wrong click marks the clicked box as selected and styles it red next to the
                // green reference option.
                answerCorrect = 4;
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + s, R.color.edu_text_solid, 18);
                ((CheckBox) v).setSelected(true);
                applyOptionStyle(s, 3);
            }
            // The explanation panel is shown for right and wrong answers alike, filled with the
            // analysis text and the reference answer.
            wrongLayout.setVisibility(View.VISIBLE);
            analysisText = rootView4.findViewById(R.id.zt_resolution);
            analysisText.callback(imageCallback).text(" " + questionLib.getAnalyzeWord());
            realAnswerText = rootView4.findViewById(R.id.zuoti_real_answer);
            realAnswerText.setText(questionLib.getObAnswer());
            // Marks the question as answered so a later showAnswer call leaves the options alone.
            radioLayout.setEnabled(false);
            // Stores the answer locally with chapter id, question id, chosen letter, result code
            // and score; refreshStatistics later counts these records.
            LocalDataUtils.getInstance()
                    .setProblem(new SaveProblem(qu.getChapterId(), qu.getId(), s, answerCorrect, qu.getScore()));
            // Every subscribed fragment receives this and recounts its statistics, including this
            // one through Event.
            EventBus.getDefault().post(new MessageEvent("refreshRF"));
        }
    }

    /**
     * 确认提交
     */
    public class SubmitAnswerListener implements View.OnClickListener {
        String s = "";
        QuestionLib qu;

        public SubmitAnswerListener(QuestionLib qu) {
            this.qu = qu;
        }

        /**
         * Grades a click in submit mode: stores the result, and in ExaminationActivity answer mode
         * reveals the explanation, otherwise moves to the next page after half a second.
         */
        @Override
        public void onClick(View v) {
            // Disables the clicked view first so it cannot fire this listener again.
            v.setEnabled(false);
            Iterator<Map.Entry<String, CheckBox>> entries = checkBoxes.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, CheckBox> entry = entries.next();
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                // All options are reset to normal style and locked before the chosen one is
                // restyled.
                applyOptionStyle(entry.getKey(), 1);
            }
            // Letter of the clicked option, or "" when the click fell inside resolveOption's
            // one-second window.
            s = resolveOption(v);
            // The chosen option is styled green first; only in answer mode is a wrong choice
            // restyled red just below.
            applyOptionStyle(s, 2);
            int chooseAnwser = 2;
            // Code 4 is stored for any choice that is not exactly the reference answer, in either
            // mode.
            if (!(s.contains(qu.getObAnswer()) && qu.getObAnswer().contains(s))) {
                chooseAnwser = 4;
                if (ExaminationActivity.answerMode) {
                    ((CheckBox) v).setSelected(true);
                    applyOptionStyle(s, 3);
                }
            }
            LocalDataUtils.getInstance()
                    .setProblem(new SaveProblem(qu.getChapterId(), qu.getId(), s, chooseAnwser, qu.getScore()));
            // Answer mode shows the chosen letter coloured by correctness and reveals the
            // explanation at once.
            if (ExaminationActivity.answerMode) {
                chooseText.setText("选择答案： " + s, TextView.BufferType.SPANNABLE);
                if (s.contains(qu.getObAnswer()) && qu.getObAnswer().contains(s)) {
                    CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + s, R.color.lorvivo_inde_txt, 18);
                } else {
                    CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + s, R.color.edu_text_solid, 18);
                }
                // Runs while radioLayout is still enabled, so showAnswer takes its reveal branch
                // and also hides the submit button.
                showAnswer(true);
            }
            // Set after showAnswer on purpose; disabling first would make showAnswer skip the
            // option reveal.
            radioLayout.setEnabled(false);
            // Outside answer mode the result is not revealed; after 500 ms the pager of
            // ExaminationActivity, ZproblemActivity and QuestionChallordayZproblemAct each move
            // forward if it is set.
            if (!ExaminationActivity.answerMode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ExaminationActivity.pager != null) {
                            ExaminationActivity.pager.setCurrentItem(ExaminationActivity.pager.getCurrentItem() + 1);
                        }
                        if (ZproblemActivity.viewPager != null) {
                            ZproblemActivity.viewPager.setCurrentItem(ZproblemActivity.viewPager.getCurrentItem() + 1);
                        }
                        if (QuestionChallordayZproblemAct.questionPager != null) {
                            QuestionChallordayZproblemAct.questionPager.setCurrentItem(QuestionChallordayZproblemAct.questionPager.getCurrentItem() + 1);
                        }
                    }
                }, 500);
            }
            // Triggers the statistics recount through Event, the same way ShowAnswerListener does.
            EventBus.getDefault().post(new MessageEvent("refreshRF"));
        }
    }

    /**
     * 答案显示
     * isAnwer false为非解析，true为解析
     */
    public void showAnswer(boolean isAnwer) {
        // Returns before initView has run, because none of the views below exist yet.
        if (rootView4 == null) {
            return;
        }
        // The analysis and reference answer are filled on every call, whatever the value of
        // isAnwer.
        analysisText = rootView4.findViewById(R.id.zt_resolution);
        analysisText.callback(imageCallback).text(" " + questionLib.getAnalyzeWord());
        realAnswerText = rootView4.findViewById(R.id.zuoti_real_answer);
        realAnswerTitle = rootView4.findViewById(R.id.zuoti_real_answer_title);
        realAnswerText.setText(questionLib.getObAnswer());
        // Option state changes only while the question is still open; once a listener or
        // refreshAnswerView has disabled radioLayout, the options keep their graded state.
        if (radioLayout.isEnabled()) {
            if (isAnwer) {
                wrongLayout.setVisibility(View.VISIBLE);
                // Reveal mode hides the submit button, locks every option and checks and greens
                // the option matching the reference answer.
                rootView4.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
                for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                    entry.getValue().setClickable(!isAnwer);
                    entry.getValue().setEnabled(!isAnwer);
                    if (entry.getKey().contains(questionLib.getObAnswer())) {
                        entry.getValue().setChecked(isAnwer);
                        applyOptionStyle(entry.getKey(), 2);
                    }
                }
            } else {
                // Hide mode closes the explanation and returns every option to unchecked,
                // clickable, normal style, so the question can be answered again.
                wrongLayout.setVisibility(View.GONE);
                for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                    entry.getValue().setClickable(!isAnwer);
                    entry.getValue().setEnabled(!isAnwer);
                    applyOptionStyle(entry.getKey(), 1);
                    entry.getValue().setChecked(isAnwer);
                }
            }
        }
        //设置题目字体大小
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
    }

    //点击图片
    XRichText.Callback imageCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Images inside the title and explanation rich text are aligned to the left.
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            // Builds a one-image list for the popup from the clicked image only, not from the
            // whole list.
            List<String> QuestionLibImg = new ArrayList<>();
            // the cached file, or the address itself when the image isn't in the disk cache
            File cached = dataManager.getDiskCache().get(urlList.get(position));
            // Uses the cached file path when the image is in the disk cache, otherwise the URL
            // itself.
            QuestionLibImg.add(cached != null ? cached.getPath() : urlList.get(position));
            new ImagePopup(getActivity(), QuestionLibImg)
                    .showAsDropDown(rootView4);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };
    /**
     * Used only for the situation passage; shows the clicked attachment on its own in the image
     * popup anchored to the root view.
     */
    OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> attachments, int index) {
            List<String> QuestionLibImg = new ArrayList<>();
            QuestionLibImg.add(attachments.get(index));
            new ImagePopup(getActivity(), QuestionLibImg)
                    .showAsDropDown(rootView4);
        }
    };

    /**
     * Passed to QuestionUtils.checkQustion for the option texts; images are left-aligned.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        // Image taps inside option text do nothing, so a tap on an option image opens no popup.
        @Override
        public void onImageClick(List<String> urlList, int position) {
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * This and each CourseView callback below pass this fragment and the arguments unchanged to
     * the QuestionViewHelper method of the same name; none of them touches the answer state above.
     */
    @Override
    public void showSaveResult(String key, int flag, boolean save) {
        QuestionViewHelper.showSaveResult(this, key, flag, save);
    }

    @Override
    public void showUserDid(UserDidBean did) {
        QuestionViewHelper.showUserDid(this, did);
    }

    @Override
    public void showDailyPractice(List data) {
        QuestionViewHelper.showDailyPractice(this, data);
    }

    @Override
    public void showChapterList(List data) {
        QuestionViewHelper.showChapterList(this, data);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showShareError(String msg, int flag) {
        QuestionViewHelper.showShareError(this, msg, flag);
    }

    @Override
    public void showBuyError(String msg, int flag) {
        QuestionViewHelper.showBuyError(this, msg, flag);
    }

    @Override
    public void showOrderError(String msg, int flag) {
        QuestionViewHelper.showOrderError(this, msg, flag);
    }

    @Override
    public void showHistoryError(String msg, int flag) {
        QuestionViewHelper.showHistoryError(this, msg, flag);
    }

    @Override
    public void showCourseLoadError(String msg, int flag) {
        QuestionViewHelper.showCourseLoadError(this, msg, flag);
    }

    @Override
    public void showCourseNotice(String msg) {
        QuestionViewHelper.showCourseNotice(this, msg);
    }

    @Override
    public void showStudyError(String msg, int flag) {
        QuestionViewHelper.showStudyError(this, msg, flag);
    }

    @Override
    public void showTimeError(String msg, int flag) {
        QuestionViewHelper.showTimeError(this, msg, flag);
    }

    @Override
    public void showSubmitError(String msg, int flag) {
        QuestionViewHelper.showSubmitError(this, msg, flag);
    }

    @Override
    public void showLoadError(String msg, int flag) {
        QuestionViewHelper.showLoadError(this, msg, flag);
    }

    @Override
    public void showEmptyHint(String msg) {
        QuestionViewHelper.showEmptyHint(this, msg);
    }

    @Override
    public void showReviewError(String msg, int flag) {
        QuestionViewHelper.showReviewError(this, msg, flag);
    }

    @Override
    public void showDownloadNotice(String msg) {
        QuestionViewHelper.showDownloadNotice(this, msg);
    }

    @Override
    public void showReviewNotice(String msg) {
        QuestionViewHelper.showReviewNotice(this, msg);
    }

    @Override
    public void showLiveReviewList(List videos) {
        QuestionViewHelper.showLiveReviewList(this, videos);
    }

    @Override
    public void showCourseList2(List courseList) {
        QuestionViewHelper.showCourseList2(this, courseList);
    }

    @Override
    public void showNewsList(List videos) {
        QuestionViewHelper.showNewsList(this, videos);
    }

    @Override
    public void showPlayError(String msg, int flag) {
        QuestionViewHelper.showPlayError(this, msg, flag);
    }

    @Override
    public void showHotCourses(List courseList) {
        QuestionViewHelper.showHotCourses(this, courseList);
    }

    @Override
    public void showCourses(List courseList) {
        QuestionViewHelper.showCourses(this, courseList);
    }

    @Override
    public void showCollectedCourses(List courses) {
        QuestionViewHelper.showCollectedCourses(this, courses);
    }

    @Override
    public void showCollectError(String msg, int flag) {
        QuestionViewHelper.showCollectError(this, msg, flag);
    }

    @Override
    public void showSearchCourses(List courseList) {
        QuestionViewHelper.showSearchCourses(this, courseList);
    }

    @Override
    public void showCourseError(String msg, int flag) {
        QuestionViewHelper.showCourseError(this, msg, flag);
    }

    @Override
    public void showPracticeError(String msg, int flag) {
        QuestionViewHelper.showPracticeError(this, msg, flag);
    }

    @Override
    public void showCourseDetails(List videos) {
        QuestionViewHelper.showCourseDetails(this, videos);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showSectionList(List history) {
        QuestionViewHelper.showSectionList(this, history);
    }

    @Override
    public void showVideoInfo(CCVideoInfo ccVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, ccVideoInfo);
    }

    @Override
    public void showProgressError(String msg, int flag) {
        QuestionViewHelper.showProgressError(this, msg, flag);
    }

    @Override
    public void showCommentList(List courseList) {
        QuestionViewHelper.showCommentList(this, courseList);
    }

    @Override
    public void showTopicError(String msg, int flag) {
        QuestionViewHelper.showTopicError(this, msg, flag);
    }

    @Override
    public void showCommentError(String msg, int flag) {
        QuestionViewHelper.showCommentError(this, msg, flag);
    }

    @Override
    public void showNewsError(String msg, int flag) {
        QuestionViewHelper.showNewsError(this, msg, flag);
    }

    @Override
    public void showCourseMaterials(List courseList) {
        QuestionViewHelper.showCourseMaterials(this, courseList);
    }

    @Override
    public void showMaterialError(String msg, int flag) {
        QuestionViewHelper.showMaterialError(this, msg, flag);
    }

    @Override
    public void showTopics(List aboutTopics) {
        QuestionViewHelper.showTopics(this, aboutTopics);
    }

    @Override
    public void showFreeCourses(List topics) {
        QuestionViewHelper.showFreeCourses(this, topics);
    }

    @Override
    public void showQuizError(String msg, int flag) {
        QuestionViewHelper.showQuizError(this, msg, flag);
    }

    @Override
    public void showItemList(List items) {
        QuestionViewHelper.showItemList(this, items);
    }

    @Override
    public void showBaseList2(BaseListBaen detailsBeans) {
        QuestionViewHelper.showBaseList2(this, detailsBeans);
    }

    @Override
    public void showLikeError(String msg, int flag) {
        QuestionViewHelper.showLikeError(this, msg, flag);
    }

    @Override
    public void showNoteError(String msg, int flag) {
        QuestionViewHelper.showNoteError(this, msg, flag);
    }

    @Override
    public void showRecommendCourses(List courseDetails) {
        QuestionViewHelper.showRecommendCourses(this, courseDetails);
    }

    @Override
    public void showRatingError(String msg, int flag) {
        QuestionViewHelper.showRatingError(this, msg, flag);
    }

    @Override
    public void showMaterials(MaterialsBean courseMaterial) {
        QuestionViewHelper.showMaterials(this, courseMaterial);
    }

    /**
     * Submit results coming from the presenter go to the helper as well, apart from the answers
     * the listeners store in LocalDataUtils.
     */
    @Override
    public void showSubmitResult(Object answer) {
        QuestionViewHelper.showSubmitResult(this, answer);
    }
}
