/*
 * Shows one two-option (A/B) judgement question as a page of a question pager: it renders the
 * title with its score, an optional scenario passage, the options and the analysis through
 * RichText, and records each answer in LocalDataUtils as a SaveProblem. newInstance puts the
 * question, any saved answer and the isPager flag in the arguments; onCreate reads them back, and
 * initView then builds the option views, wires two click listeners through
 * QuestionUtils.checkQustion and calls showAnswerResult to replay a saved answer. Both listeners
 * lock every option, paint options through updateOptionStyle (1 normal, 2 right, 3 wrong), save a
 * result code of 2 for right or 4 for wrong, and post a "refreshRF" event that Event turns into a
 * recount of right and wrong totals. rootView2 is set at the start of initView, and the helpers
 * that look views up through it depend on that. Every CourseView callback is passed straight to
 * QuestionViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.annotation.SuppressLint;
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
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.base.SafeClickListener;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.base.data.cache.ExamDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes CoursePresenter as its presenter and implements CourseView only to forward each view
 * callback to QuestionViewHelper; all answering logic runs locally.
 */
public class QuestionZtiJudgeFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {
    /**
     * Filled in initView with the question title followed by the score in small grey text.
     */
    @BindView(R.id.prepare_test_question)
    XRichText xrtQuestionTitle;
    @BindView(R.id.iv_read)
    TextView iv_read;
    /**
     * Maps each option key to its checkbox. QuestionUtils.checkQustion builds it in initView, and
     * until then it is null. showAnswerResult returns early on null, and both listeners loop over
     * it to lock every option.
     */
    private Map<String, CheckBox> checkBoxMap;
    @BindView(R.id.question_short_answer_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.rtv_from)
    TextView rtv_from;
    /**
     * Copy of the base class rootView taken first thing in initView; showResolution returns at
     * once while it is null, and every lookup of result, analysis and stats views goes through it.
     */
    private View rootView2;
    @BindView(R.id.question_short_answer_question)
    TextView tvQuestionType;
    @BindView(R.id.zuoti_teacher_help)
    TextView tvTeacherHelp;
    @BindView(R.id.zuoti_review_comments)
    TextView tvLookComments;
    private LinearLayout radioBtnLayout;//选项layout
    private LinearLayout wrongLayout;// 回答错误layout
    private View lastClickedView;
    private TextView referenceText; //#参考答案
    private TextView chooseText;//#选择答案
    private XRichText resolutionText;//#解析
    private TextView realAnswerText;//#正确答案
    private TextView realAnswerTitle;//#正确答案 标题
    private String selectedKey;//用户选中key
    private CheckXRichText checkA;
    private CheckXRichText checkB;
    private CheckXRichText checkC;
    private LinearLayout optionLayoutA;
    private LinearLayout optionLayoutB;
    private LinearLayout optionLayoutC;
    private CheckXRichText checkOptionD;
    private CheckXRichText checkOptionE;
    private LinearLayout optionLayoutD;
    private LinearLayout optionLayoutE;
    private TextView optionTextA;
    private TextView optionTextB;
    private TextView optionTextC;
    private TextView optionTextD;
    private TextView optionTextE;
    private RelativeLayout situationLayout;
    private LinearLayout situationContainer;
    private XRichText situationText;
    private TextView expandHintText;
    private ImageView expandIcon;
    private ImageView situationBg;
    /**
     * Looked up again from rootView2 on every refreshRightFailStats call rather than once in
     * initView.
     */
    private TextView rightNumText, failNumText, rightPercentText;
    private LinearLayout rightFailLayout;
    @BindView(R.id.ll_train_again)
    LinearLayout ll_train_again;

    /**
     * Needs rootView2 and question to be set, so initView calls it right after assigning
     * rootView2. The scenario block is shown only when the question carries scenario content. A
     * tap toggles between a collapsed view of 3 lines with the hint and background visible and a
     * full view with the expand icon instead.
     */
    private void initSituationViews() {
        situationLayout = rootView2.findViewById(R.id.rl_situation);
        situationContainer = rootView2.findViewById(R.id.ll_situation);
        situationText = rootView2.findViewById(R.id.xrt_question_situation);
        expandHintText = rootView2.findViewById(R.id.tv_tk_unexpand);
        expandIcon = rootView2.findViewById(R.id.iv_tk_expand);
        situationBg = rootView2.findViewById(R.id.iv_situation_bg);
        // Both the scenario data and its content must be non-null for the block to show; otherwise
        // it is GONE, but the click listener below is still attached.
        if (question.getSituationData() != null && question.getSituationData().getContent() != null) {
            situationLayout.setVisibility(View.VISIBLE);
            if (situationText != null) {
                RichText.from(question.getSituationData().getContent()).clickable(true).imageClick(imageClickListener)
                        .into(situationText);
            }
        } else {
            situationLayout.setVisibility(View.GONE);
        }
        situationContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The current state is read from the hint's visibility, not from a flag, so the
                // layout's initial visibility decides which way the first tap goes: visible hint
                // means collapsed, and the tap expands to unlimited lines.
                if (expandHintText.getVisibility() == View.VISIBLE) {
                    situationText.setMaxLines(Integer.MAX_VALUE);
                    expandHintText.setVisibility(View.GONE);
                    expandIcon.setVisibility(View.VISIBLE);
                    situationBg.setVisibility(View.GONE);
                } else {
                    situationText.setMaxLines(3);
                    expandHintText.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.GONE);
                    situationBg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private WeChatServicePopup teacherHelpDialog;

    /**
     * The popup is built on the first tap and reused afterwards, and each call shows it anchored
     * to the tapped view.
     */
    private void showTeacherHelp(View view) {
        if (teacherHelpDialog == null)
            teacherHelpDialog = new WeChatServicePopup(getActivity(), 0);
        teacherHelpDialog.showPopup(view, "");
    }

    private void openAskQuestions(View view) {
        // The whole QuestionLib object is passed as a serializable extra under the key
        // "QuestionId".
        startActivity(new Intent(getActivity(), AskQuestionsActivity.class).putExtra("QuestionId", question));
    }

    /**
     * The question, the saved answer and isPager go into the arguments bundle so that onCreate can
     * read them. questionNumber is set on the field only, so a fragment rebuilt from its arguments
     * alone shows the default "1/1".
     */
    public static QuestionZtiJudgeFragment newInstance(QuestionLib questionLib, SaveProblem mSaveProblem, boolean isPager, String question_num) {
        Bundle args = new Bundle();
        QuestionZtiJudgeFragment fragment = new QuestionZtiJudgeFragment();
        args.putSerializable("QuestionLib", questionLib);
        args.putSerializable("SaveProblem", mSaveProblem);
        args.putBoolean("IsPager", isPager);
        fragment.setArguments(args);
        fragment.questionNumber = question_num;
        return fragment;
    }

    //选择答案监听
    public class AnswerClickListener implements View.OnClickListener {
        QuestionLib question;
        String answerKey = "";

        //传递参数
        public AnswerClickListener(QuestionLib question) {
            this.question = question;
        }

        //监听选项点击事件
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // The tapped view is disabled first, and then every option loses clickability and
            // enabled state, so a second tap cannot record a second answer for this question.
            v.setEnabled(false);
            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                // Each option goes back to style 1 (normal) before the choice is highlighted,
                // which clears any earlier colouring.
                updateOptionStyle(entry.getKey(), 1);
            }
            lastClickedView = v;
            clickTime = System.currentTimeMillis();
            // Only the ids of options A and B set a key; any other id leaves answerKey and
            // selectedKey as they were.
            switch (v.getId()) {
                case R.id.check_a:
                    answerKey = "A";
                    selectedKey = "A";
                    break;
                case R.id.check_b:
                    answerKey = "B";
                    selectedKey = "B";
                    break;

                default:
                    break;
            }
            // The choice first gets style 2. Only the answer-mode branch below repaints it with
            // style 3 when the choice is wrong.
            updateOptionStyle(selectedKey, 2);
            // Result codes: 2 means right and 4 means wrong. refreshRightFailStats counts 2 as
            // right and any other value as wrong.
            int didCorrect = 2;
            // An answer is wrong only when the correct-answer string contains neither key. For
            // example, with obAnswer "A", tapping B gives 4, and tapping A keeps 2 and checks the
            // box.
            if (!question.getObAnswer().contains(answerKey) && !question.getObAnswer().contains(selectedKey)) {
                didCorrect = 4;
                // In answer mode a wrong pick is marked with the selected state, while a right
                // pick is marked with the checked state in the else branch; the two states let the
                // option drawables show different looks.
                if (ExaminationActivity.answerMode) {
                    ((CheckBox) v).setSelected(true);
                }

            } else {
                ((CheckBox) v).setChecked(true);
            }
            // Stores chapter id, question id, chosen key, result code and score.
            // refreshRightFailStats later reads these records back through getsetProblem.
            LocalDataUtils.getInstance().setProblem(
                    new SaveProblem(question.getChapterId(), question.getId(), answerKey, didCorrect, question.getScore()));
            if (ExaminationActivity.answerMode) {
                // Turns the key into the letter shown: "A" stays "A", and any other value,
                // including an empty key, shows "B".
                String result = "";
                if (answerKey.equals("A")) {
                    result = "A";
                } else if (!answerKey.equals("A")) {
                    result = "B";
                }
                chooseText.setText("选择答案： " + result, TextView.BufferType.SPANNABLE);
                //#回答错误
                if (!question.getObAnswer().contains(result) && !question.getObAnswer().contains(answerKey)) {
                    // A wrong answer has its span coloured edu_text_solid and a right one
                    // lorvivo_inde_txt, both at size 18.
                    CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + result, R.color.edu_text_solid, 18);
                    ((CheckBox) v).setSelected(true);
                    updateOptionStyle(result, 3);
                } else {
                    CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + result, R.color.lorvivo_inde_txt, 18);
                    ((CheckBox) v).setChecked(true);
                    updateOptionStyle(result, 2);
                }
                // Runs before radioBtnLayout is disabled just below, so showResolution still finds
                // the layout enabled and reveals the answer block and the correct option.
                showResolution(true);
                // Every subscriber to this event, this fragment included, recounts the right and
                // wrong totals from the saved records.
                EventBus.getDefault().post(new MessageEvent("refreshRF"));
            }
            // Disabling the layout also marks the question as answered for showResolution, which
            // checks isEnabled on this same layout before it reveals the reference block.
            radioBtnLayout.setEnabled(false);
            if (!ExaminationActivity.answerMode) {
                // Outside answer mode the page moves on after a 500 ms delay so the highlight can
                // be seen. Each of the three static pagers is checked on its own, so every
                // non-null one moves forward by one page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ExaminationActivity.pager != null)
                            ExaminationActivity.pager.setCurrentItem(ExaminationActivity.pager.getCurrentItem() + 1);
                        if (ZproblemActivity.viewPager != null)
                            ZproblemActivity.viewPager.setCurrentItem(ZproblemActivity.viewPager.getCurrentItem() + 1);
                        if (QuestionChallordayZproblemAct.questionPager != null)
                            QuestionChallordayZproblemAct.questionPager.setCurrentItem(QuestionChallordayZproblemAct.questionPager.getCurrentItem() + 1);
                    }
                }, 500);

            }
        }
    }

    /**
     * Returns "" when there is no question. Otherwise it joins answerPrefix and each non-null
     * option text, each followed by a comma. For example, with prefix P and options "Yes" and "No"
     * it returns "P,Yes,No,".
     */
    private String getSelectedAnswerKeys() {
        if (question == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(answerPrefix + ",");
        if (question.getA() != null) {
            sb.append("" + question.getA() + ",");
        }
        if (question.getB() != null) {
            sb.append("" + question.getB() + ",");
        }
        if (question.getC() != null) {
            sb.append("" + question.getC() + ",");
        }
        if (question.getD() != null) {
            sb.append("" + question.getD() + ",");
        }
        if (question.getE() != null) {
            sb.append("" + question.getE() + ",");
        }
        return sb.toString();
    }
    //答案解析frament 选择监听
    public class ShowAnswerClickListener implements View.OnClickListener {
        QuestionLib question;
        String answerKey = "";

        public ShowAnswerClickListener(QuestionLib question) {
            this.question = question;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            String optionKey = null;
            // Each entry's key is turned into "A" or "B". An option is checked and styled right
            // when that letter contains the whole correct-answer string; for example, obAnswer "B"
            // checks B and resets A to normal.
            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().equals("A"))
                    optionKey = "A";
                else if (entry.getKey().equals("B"))
                    optionKey = "B";

                if (optionKey.contains(question.getObAnswer())) {
                    entry.getValue().setChecked(true);
                    updateOptionStyle(optionKey, 2);
                } else {
                    entry.getValue().setChecked(false);
                    updateOptionStyle(optionKey, 1);
                }
            }
            clickTime = System.currentTimeMillis();
            lastClickedView = v;

            switch (v.getId()) {
                case R.id.check_a:
                    answerKey = "A";
                    selectedKey = "A";
                    break;
                case R.id.check_b:
                    answerKey = "B";
                    selectedKey = "B";
                    break;

                default:
                    break;
            }
            // The chosen letter is written before grading, and the span colour is applied in the
            // branch below.
            chooseText.setText("选择答案： " + selectedKey, TextView.BufferType.SPANNABLE);
            int didCorrect = 2;
            // Uses the same rule as the answering listener: the answer is wrong when the correct
            // answer contains neither key, giving code 4, style 3 and the selected state.
            if (!question.getObAnswer().contains(answerKey) && !question.getObAnswer().contains(selectedKey)) {
                didCorrect = 4;
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + selectedKey, R.color.edu_text_solid, 18);
                ((CheckBox) v).setSelected(true);
                updateOptionStyle(selectedKey, 3);

            } else {
                ((CheckBox) v).setChecked(true);
                //#收藏、错题 点击事件下一题
                if (ZgroupsActivity.viewPager != null)
                    ZgroupsActivity.viewPager.setCurrentItem(ZgroupsActivity.viewPager.getCurrentItem() + 1);
                if (ZcollectionOrDelAct.viewPager != null)
                    ZcollectionOrDelAct.viewPager.setCurrentItem(ZcollectionOrDelAct.viewPager.getCurrentItem() + 1);
                CustomUtils.setTextSpan(getActivity(), chooseText, 5, "选择答案： " + selectedKey, R.color.lorvivo_inde_txt, 18);
                updateOptionStyle(selectedKey, 2);
            }

            // The analysis and correct answer come from the outer fragment's question, which is
            // the same object that initView passed into this listener.
            wrongLayout.setVisibility(View.VISIBLE);
            resolutionText = rootView2.findViewById(R.id.zt_resolution);
            RichText.from("" + QuestionZtiJudgeFragment.this.question.getAnalyzeWord()).clickable(true).imageClick(imageClickListener).into(resolutionText);
            realAnswerText = rootView2.findViewById(R.id.zuoti_real_answer);
            realAnswerTitle = rootView2.findViewById(R.id.zuoti_real_answer_title);

            realAnswerText.setText(QuestionZtiJudgeFragment.this.question.getObAnswer());
            // Disabling the layout makes any later showResolution call skip its reveal block,
            // because this listener has already shown everything.
            radioBtnLayout.setEnabled(false);

            LocalDataUtils.getInstance().setProblem(
                    new SaveProblem(question.getChapterId(), question.getId(), answerKey, didCorrect, question.getScore()));
            EventBus.getDefault().post(new MessageEvent("refreshRF"));
        }
    }

    /**
     * Read from the arguments in onCreate. It is passed to checkQustion, and in showAnswerResult a
     * true value keeps the wrong-answer layout visible.
     */
    private boolean isPager = false;
    /**
     * Used by the image click listener to look up the cached copy of a tapped image.
     */
    private ExamDataManager cacheManager = ExamDataManager.getInstance();
    /**
     * Shown in tvQuestionNum by initView; newInstance replaces the "1/1" default.
     */
    public String questionNumber = "1/1";

    /**
     * Bounds are set to a 20 dp square because setCompoundDrawables, unlike the intrinsic-bounds
     * variant, draws each drawable with its own bounds.
     */
    private Drawable getIconDrawable(@DrawableRes int drawableRes) {
        Drawable drawable = getDrawableById(drawableRes);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(activity, 20.0F), DisplayUtils.dp2px(activity, 20.0F));
        return drawable;
    }

    private Drawable getDrawableById(int drawableRes) {
        return ContextCompat.getDrawable(activity, drawableRes);
    }

    /**
     * Type 2 gives the right background, green text and right icon; type 3 gives the error
     * background, red text and error icon; any other type restores the normal look with the
     * unchecked icon. Only keys "A" and "B" are handled, and any other key changes nothing.
     */
    private void updateOptionStyle(String key, int type) {
        if (key.equals("A")) {
            if (type == 2) {
                optionLayoutA.setBackground(getDrawableById(R.drawable.bg_zuoti_right));
                optionTextA.setTextColor(getResources().getColor(R.color.color_2ACA91));
                checkA.setCompoundDrawables(null, null, getIconDrawable(R.mipmap.ic_tiku_right), null);
            } else if (type == 3) {
                optionLayoutA.setBackground(getDrawableById(R.drawable.bg_zuoti_error));
                optionTextA.setTextColor(getResources().getColor(R.color.color_F73943));
                checkA.setCompoundDrawables(null, null, getIconDrawable(R.mipmap.ic_tiku_error), null);
            } else {
                optionLayoutA.setBackground(getDrawableById(R.drawable.bg_zuoti_normal));
                optionTextA.setTextColor(getResources().getColor(R.color.color_30343D));
                checkA.setCompoundDrawables(null, null, getIconDrawable(R.drawable.ic_unchecked), null);
            }
        } else if (key.equals("B")) {
            if (type == 2) {
                optionLayoutB.setBackground(getDrawableById(R.drawable.bg_zuoti_right));
                optionTextB.setTextColor(getResources().getColor(R.color.color_2ACA91));
                checkB.setCompoundDrawables(null, null, getIconDrawable(R.mipmap.ic_tiku_right), null);
            } else if (type == 3) {
                optionLayoutB.setBackground(getDrawableById(R.drawable.bg_zuoti_error));
                optionTextB.setTextColor(getResources().getColor(R.color.color_F73943));
                checkB.setCompoundDrawables(null, null, getIconDrawable(R.mipmap.ic_tiku_error), null);
            } else {
                optionLayoutB.setBackground(getDrawableById(R.drawable.bg_zuoti_normal));
                optionTextB.setTextColor(getResources().getColor(R.color.color_30343D));
                checkB.setCompoundDrawables(null, null, getIconDrawable(R.drawable.ic_unchecked), null);
            }
        }
    }
    private String answerPrefix;
    /**
     * Set to the current time in milliseconds by both listeners whenever an option is tapped.
     */
    private long clickTime = 0;
    /**
     * Set through setSyncTrain. applyTextSize shows the train-again button when this is true and
     * hides it otherwise.
     */
    private boolean syncTrain = false;

    /**
     * Opens an ImagePopup holding only the tapped image's URL, anchored below rootView2.
     */
    OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> imageUrls, int position) {
            List<String> list = new ArrayList<>();
            cacheManager.getImageCache().get(imageUrls.get(position)).getPath();
            list.add(imageUrls.get(position));
            new ImagePopup(getActivity(), list).showAsDropDown(rootView2);
        }
    };
    /**
     * Passed to checkQustion for the option texts. Every image is forced to the LEFT style, image
     * taps do nothing, and onLinkClick returns false for every link.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        //图片拦截回调
        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        @Override
        public void onImageClick(List<String> imageUrls, int position) {

        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

    };

    public void setSyncTrain(boolean syncTrain) {
        this.syncTrain = syncTrain;
    }

    /**
     * Values below 15 are raised to 15, and sizes are set only above 15, so any stored size of 15
     * or less keeps the layout's own sizes. For example, 12 becomes 15 and changes nothing, while
     * 18 sets every non-null text view to 18 sp. The train-again button is toggled in every case.
     */
    public void applyTextSize(int textSize) {
        if (textSize < 15)
            textSize = 15;
        if (textSize > 15) {
            if (xrtQuestionTitle != null)
                xrtQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (resolutionText != null)
                resolutionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (referenceRichText != null)
                referenceRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (checkA != null)
                checkA.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (checkB != null)
                checkB.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (checkC != null)
                checkC.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (checkOptionD != null)
                checkOptionD.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (checkOptionE != null)
                checkOptionE.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (realAnswerText != null)
                realAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (realAnswerTitle != null)
                realAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (situationText != null) {
                situationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        if (ll_train_again != null) {
            if (syncTrain) ll_train_again.setVisibility(View.VISIBLE);
            else ll_train_again.setVisibility(View.GONE);
        }

    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate. A retained instance keeps its fields, such as questionNumber
        // and saveProblem, across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance. The bundle is read without a null
        // check.
        Bundle bundle = getArguments();
        question = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveProblem = (SaveProblem) bundle.getSerializable("SaveProblem");
        isPager = bundle.getBoolean("IsPager");

    }

    /**
     * The earlier answer for this question, if any. When non-null, showAnswerResult replays it;
     * when null, the question counts as unanswered.
     */
    public SaveProblem saveProblem;

    /**
     * Runs on the main thread. "voiceComplete" stops audio playback, "refreshRF" recounts the
     * stats, and any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msgEvent) {
        if (msgEvent.getEventType().equals("voiceComplete")) {
            AndroidTrackUtil.getinstance().onStop();
        } else if (msgEvent.getEventType().equals("refreshRF")) {
            refreshRightFailStats();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lorvivo_zuodome_item;
    }

    @Override
    public void onDestroy() {
        // Clears RichText data tied to the activity before the base class tears down.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    private QuestionLib question;


    /**
     * Replays the saved answer onto the options. For example, with saved "B" and correct "A",
     * option A is checked and painted right, option B is selected and painted wrong, the
     * wrong-answer layout appears and the chosen text is red. Without a saved answer it shows "无".
     * Both paths then apply the text size, wire the train-again button and refresh the stats.
     */
    public void showAnswerResult() {
        TextView continueAnswer = rootView2.findViewById(R.id.zt_choose);
        //#用户已经回答过该题
        if (saveProblem != null) {
            // checkBoxMap is built in initView just before this call, so null means this ran
            // before initView.
            if (checkBoxMap == null) {
                return;
            }

            // The layout is disabled before showResolution is called below, so that method skips
            // its reveal block; the correct option is marked here in the loop instead.
            radioBtnLayout.setEnabled(false);
            String didAnswer = "";
            // Only "A" or "B" are copied into didAnswer; any other saved value leaves it empty.
            if (saveProblem.getDidAnswer().equals("A")) {
                didAnswer = "A";
            } else if (saveProblem.getDidAnswer().equals("B")) {
                didAnswer = "B";
            } else if (!saveProblem.getDidAnswer().equals("A") && !saveProblem.getDidAnswer().equals("B")) {
                didAnswer = "";
            }
            continueAnswer.setText("选择答案： " + didAnswer, TextView.BufferType.SPANNABLE);

            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                updateOptionStyle(entry.getKey(), 1);
                // The correct option always wins over the user's pick: it is checked with style 2
                // before the else-if can mark it as the wrong choice.
                if (question.getObAnswer().contains(entry.getKey())) {
                    entry.getValue().setChecked(true);
                    //#答案正确
                    updateOptionStyle(entry.getKey(), 2);
                }
                //获取用户所选
                else if (entry.getKey().contains(didAnswer)) {
                    entry.getValue().setSelected(true);
                    //#答案回答错误
                    updateOptionStyle(entry.getKey(), 3);
                    wrongLayout.setVisibility(View.VISIBLE);
                }

            }
            //#更改字体颜色大小
            if (question.getObAnswer().contains(didAnswer) || question.getObAnswer().contains(saveProblem.getDidAnswer())) {
                CustomUtils.setTextSpan(getActivity(), continueAnswer, 5, "选择答案： " + didAnswer, R.color.lorvivo_inde_txt, 18);
            } else {
                CustomUtils.setTextSpan(getActivity(), continueAnswer, 5, "选择答案： " + didAnswer, R.color.edu_text_solid, 18);
            }

            showResolution(true);
            if (isPager) {
                wrongLayout.setVisibility(View.VISIBLE);
            }
        }
        //#用户还未回答过该题
        else {
            // Unanswered questions show "无" in the wrong-answer colour.
            continueAnswer.setText("选择答案： 无", TextView.BufferType.SPANNABLE);
            CustomUtils.setTextSpan(getActivity(), continueAnswer, 5, "选择答案： 无", R.color.edu_text_solid, 18);
        }
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // Works only when the host is ExaminationActivity. The OCC URL is used when it is
        // non-empty, otherwise the plain video URL, and title, id and URL go to
        // LiveVideoPlayBlackAct. Without a video a toast is shown.
        ll_train_again.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getActivity() instanceof ExaminationActivity) {
                    if (((ExaminationActivity) activity).getVideo() != null) {
                        Video video = ((ExaminationActivity) activity).getVideo();
                        String url;
                        if (!StringUtils.isEmpty(video.getOcc_video_url())) {
                            url = video.getOcc_video_url();
                        } else {
                            url = video.getVideoUrl();
                        }
                        startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class)
                                .putExtra("Videotitle", video.getVideoTitle())
                                .putExtra("Videoid", video.getId() + "")
                                .putExtra("VideoUrl", url));
                    } else {
                        showToast("暂无相关视频");
                    }
                }
            }
        });
        refreshRightFailStats();
    }
    //#显示解析
    @SuppressLint("SetTextI18n")
    public void showResolution(boolean is_answer) {
        if (rootView2 == null) {
            return;
        }

        resolutionText = rootView2.findViewById(R.id.zt_resolution);
        RichText.from("" + question.getAnalyzeWord()).clickable(true)
                .imageClick(imageClickListener).into(resolutionText);
        realAnswerText = rootView2.findViewById(R.id.zuoti_real_answer);
        realAnswerTitle = rootView2.findViewById(R.id.zuoti_real_answer_title);
        realAnswerText.setText(question.getObAnswer());
        //#只用没有选择过才显示
        if (rootView2.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled()) {
            if (is_answer){
                wrongLayout.setVisibility(View.VISIBLE);
                rootView2.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
                for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                    entry.getValue().setClickable(!is_answer);
                    entry.getValue().setEnabled(!is_answer);
                    //正确答案选中状态
                    if (entry.getKey().contains(question.getObAnswer())) {
                        entry.getValue().setChecked(is_answer);
                        //#答案以参考模式给出
                        updateOptionStyle(entry.getKey(), 2);
                    }
                }
            }else {
                wrongLayout.setVisibility(View.GONE);
            }
        }
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
    }
    private XRichText referenceRichText;

    //初始化控件
    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedState) {
        rootView2 = rootView;

        // The cache directory must exist before any RichText.from call below renders text.
        RichText.initCacheDir(getActivity());

        //#初始化并获取情景UI
        initSituationViews();

        // Source values 1 and 2 make the source label visible, and any other value hides it.
        if (question.getSource() == 1) {
            rtv_from.setText("");
            rtv_from.setVisibility(View.VISIBLE);
        } else if (question.getSource() == 2) {
            rtv_from.setText("");
            rtv_from.setVisibility(View.VISIBLE);
        } else {
            rtv_from.setVisibility(View.GONE);
        }


        //选项父view
        radioBtnLayout = rootView2.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        //回答错误layout
        wrongLayout = rootView2.findViewById(R.id.activity_prepare_test_wrongLayout);
        referenceText = rootView2.findViewById(R.id.zt_reference);
        chooseText = rootView2.findViewById(R.id.zt_choose);
        //选项
        View check = getLayoutInflater().inflate(R.layout.check_item_new, null);
        if (check != null) {
            checkA = check.findViewById(R.id.check_a);
            checkB = check.findViewById(R.id.check_b);
            checkC = check.findViewById(R.id.check_c);
            checkOptionD = check.findViewById(R.id.check_d);
            checkOptionE = check.findViewById(R.id.check_e);
            optionLayoutA = check.findViewById(R.id.check_ll_a);
            optionLayoutB = check.findViewById(R.id.check_ll_b);
            optionLayoutC = check.findViewById(R.id.check_ll_c);
            optionLayoutD = check.findViewById(R.id.check_ll_d);
            optionLayoutE = check.findViewById(R.id.check_ll_e);
            optionTextA = check.findViewById(R.id.tv_a);
            optionTextB = check.findViewById(R.id.tv_b);
            optionTextC = check.findViewById(R.id.tv_c);
            optionTextD = check.findViewById(R.id.tv_d);
            optionTextE = check.findViewById(R.id.tv_e);
        }
        //题目号、题目类型、题目标题
        tvQuestionType.setText(this.question.getQuestionType().getName());
        tvQuestionNum.setText(questionNumber);
        //#试题标题
        RichText.from(this.question.getQuestionTitle()+"<font color=\"#8d8c94\"><small>("+this.question.getScore()+"分)</small></font>").clickable(true)
                .imageClick(imageClickListener).into(xrtQuestionTitle);
        //定义Key
        String answerPrefix = null;
        //正确答案
        if (this.question.getObAnswer() != null) {

            if (this.question.getObAnswer().contains("A") || this.question.getObAnswer().contains("B")) {
                referenceText.setText("参考答案：" + this.question.getObAnswer(), TextView.BufferType.SPANNABLE);
                answerPrefix = "参考答案：" + this.question.getObAnswer();
            } else {
                referenceText.setText("参考答案：" + this.question.getObAnswer(), TextView.BufferType.SPANNABLE);
                answerPrefix = "参考答案：" + this.question.getObAnswer();
            }
        }
        //关键字变色
        if (answerPrefix != null && answerPrefix.length() > 0) {
            CustomUtils.setTextSpan(getActivity(), referenceText, 5, "" + answerPrefix, R.color.lorvivo_inde_txt, 18);
        }
        //所有选项
        this.checkBoxMap = QuestionUtils.checkQustion(true,check, question, checkCallback,
                isPager, rootView2, new AnswerClickListener(question), new ShowAnswerClickListener(question));
        radioBtnLayout.addView(check);

        tvTeacherHelp.setOnClickListener(this::showTeacherHelp);
        tvLookComments.setOnClickListener(this::openAskQuestions);
        // Runs only after checkBoxMap, chooseText and wrongLayout are all set, since it reads each
        // of them.
        showAnswerResult();
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // The read button appears only when the title audio URL is non-empty. A tap downloads and
        // plays the audio, with the question id passed as a string.
        iv_read.setVisibility(this.question != null && !StringUtils.isEmpty(this.question.getQuestionTitleAudioUrl()) ? View.VISIBLE : View.GONE);
        iv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidTrackUtil.getinstance().downAudioFileAndPlay(question.getQuestionTitleAudioUrl(), question.getId() + "");
            }
        });
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());//每次页面可见时更新字体大小
        tv_read.setText("");
    }

    /**
     * Counts every saved record returned by LocalDataUtils, not only this question's: code 2
     * counts as right and any other code as wrong. The percentage uses integer division; for
     * example, 2 right and 1 wrong gives 200/3 = 66%. When there are no records the views keep
     * their text, which also prevents division by zero.
     */
    private void refreshRightFailStats() {
        List<SaveProblem> listAll = LocalDataUtils.getInstance().getsetProblem();
        rightFailLayout = rootView2.findViewById(R.id.ll_right_fail);
        rightNumText = rootView2.findViewById(R.id.tv_right_num);
        failNumText = rootView2.findViewById(R.id.tv_fail_num);
        rightPercentText = rootView2.findViewById(R.id.tv_right_percent);
        int rightCount = 0;
        int failCount = 0;
        for (SaveProblem p : listAll) {
            if (p.getAnswerCorrect() == 2) {
                rightCount++;
            } else {
                failCount++;
            }
        }
        if (rightCount > 0 || failCount > 0) {
            rightNumText.setText(rightCount + "");
            failNumText.setText(failCount + "");
            rightPercentText.setText(rightCount * 100 / (rightCount + failCount) + "%");
        }
    }

    /**
     * This and every callback below forward the fragment and their arguments unchanged to the
     * matching QuestionViewHelper method.
     */
    @Override
    public void showSaveResult(String msg, int code, boolean enter) {
        QuestionViewHelper.showSaveResult(this, msg, code, enter);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showBuyError(String msg, int code) {
        QuestionViewHelper.showBuyError(this, msg, code);
    }

    @Override
    public void showOrderError(String msg, int code) {
        QuestionViewHelper.showOrderError(this, msg, code);
    }

    @Override
    public void showTimeError(String msg, int code) {
        QuestionViewHelper.showTimeError(this, msg, code);
    }

    @Override
    public void showProgressError(String msg, int code) {
        QuestionViewHelper.showProgressError(this, msg, code);
    }

    @Override
    public void showHistoryError(String msg, int code) {
        QuestionViewHelper.showHistoryError(this, msg, code);
    }

    @Override
    public void showCourseError(String msg, int code) {
        QuestionViewHelper.showCourseError(this, msg, code);
    }

    @Override
    public void showTopicError(String msg, int code) {
        QuestionViewHelper.showTopicError(this, msg, code);
    }

    @Override
    public void showSubmitResult(Object obj) {
        QuestionViewHelper.showSubmitResult(this, obj);
    }

    @Override
    public void showDailyPractice(List list) {
        QuestionViewHelper.showDailyPractice(this, list);
    }

    @Override
    public void showCommentList(List list) {
        QuestionViewHelper.showCommentList(this, list);
    }

    @Override
    public void showCourseMaterials(List list) {
        QuestionViewHelper.showCourseMaterials(this, list);
    }

    @Override
    public void showHotCourses(List list) {
        QuestionViewHelper.showHotCourses(this, list);
    }

    @Override
    public void showMaterialError(String msg, int code) {
        QuestionViewHelper.showMaterialError(this, msg, code);
    }

    @Override
    public void showLoadError(String msg, int code) {
        QuestionViewHelper.showLoadError(this, msg, code);
    }

    @Override
    public void showLikeError(String msg, int code) {
        QuestionViewHelper.showLikeError(this, msg, code);
    }

    @Override
    public void showBaseList2(BaseListBaen baseListBaen) {
        QuestionViewHelper.showBaseList2(this, baseListBaen);
    }

    @Override
    public void showDownloadNotice(String msg) {
        QuestionViewHelper.showDownloadNotice(this, msg);
    }

    @Override
    public void showQuizError(String msg, int code) {
        QuestionViewHelper.showQuizError(this, msg, code);
    }

    @Override
    public void showNewsList(List list) {
        QuestionViewHelper.showNewsList(this, list);
    }

    @Override
    public void showPracticeError(String msg, int code) {
        QuestionViewHelper.showPracticeError(this, msg, code);
    }

    @Override
    public void showSubmitError(String msg, int code) {
        QuestionViewHelper.showSubmitError(this, msg, code);
    }

    @Override
    public void showNoteError(String msg, int code) {
        QuestionViewHelper.showNoteError(this, msg, code);
    }

    @Override
    public void showCollectError(String msg, int code) {
        QuestionViewHelper.showCollectError(this, msg, code);
    }

    @Override
    public void showRatingError(String msg, int code) {
        QuestionViewHelper.showRatingError(this, msg, code);
    }

    @Override
    public void showCourseNotice(String msg) {
        QuestionViewHelper.showCourseNotice(this, msg);
    }

    @Override
    public void showEmptyHint(String msg) {
        QuestionViewHelper.showEmptyHint(this, msg);
    }

    @Override
    public void showPlayError(String msg, int code) {
        QuestionViewHelper.showPlayError(this, msg, code);
    }

    @Override
    public void showRecommendCourses(List list) {
        QuestionViewHelper.showRecommendCourses(this, list);
    }

    @Override
    public void showCourses(List list) {
        QuestionViewHelper.showCourses(this, list);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showVideoInfo(CCVideoInfo cCVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, cCVideoInfo);
    }

    @Override
    public void showShareError(String msg, int code) {
        // Forwards to showSharView2, whose name differs from the callback's.
        QuestionViewHelper.showSharView2(this, msg, code);
    }

    @Override
    public void showFreeCourses(List list) {
        QuestionViewHelper.showFreeCourses(this, list);
    }

    @Override
    public void showMaterials(MaterialsBean materialsBean) {
        QuestionViewHelper.showMaterials(this, materialsBean);
    }

    @Override
    public void showReviewNotice(String msg) {
        QuestionViewHelper.showReviewNotice(this, msg);
    }

    @Override
    public void showCommentError(String msg, int code) {
        QuestionViewHelper.showCommentError(this, msg, code);
    }

    @Override
    public void showNewsError(String msg, int code) {
        QuestionViewHelper.showNewsError(this, msg, code);
    }

    @Override
    public void showStudyError(String msg, int code) {
        QuestionViewHelper.showStudyError(this, msg, code);
    }

    @Override
    public void showChapterList(List list) {
        QuestionViewHelper.showChapterList(this, list);
    }

    @Override
    public void showSectionList(List list) {
        QuestionViewHelper.showSectionList(this, list);
    }

    @Override
    public void showItemList(List list) {
        QuestionViewHelper.showItemList(this, list);
    }

    @Override
    public void showCourseLoadError(String msg, int code) {
        QuestionViewHelper.showCourseLoadError(this, msg, code);
    }

    @Override
    public void showUserDid(UserDidBean userDidBean) {
        QuestionViewHelper.showUserDid(this, userDidBean);
    }

    @Override
    public void showSearchCourses(List list) {
        QuestionViewHelper.showSearchCourses(this, list);
    }

    @Override
    public void showCollectedCourses(List list) {
        QuestionViewHelper.showCollectedCourses(this, list);
    }

    @Override
    public void showTopics(List list) {
        QuestionViewHelper.showTopics(this, list);
    }

    @Override
    public void showReviewError(String msg, int code) {
        QuestionViewHelper.showReviewError(this, msg, code);
    }

    @Override
    public void showLiveReviewList(List list) {
        QuestionViewHelper.showLiveReviewList(this, list);
    }

    @Override
    public void showCourseList2(List list) {
        QuestionViewHelper.showCourseList2(this, list);
    }

    /**
     * The last forwarded callback; no callback adds any logic of its own here.
     */
    @Override
    public void showCourseDetails(List list) {
        QuestionViewHelper.showCourseDetails(this, list);
    }
}
