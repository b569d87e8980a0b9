/*
 * Shows one multi-select question with options lettered A to J, grades the ticked letters against
 * the question's objective answer, colours each option right or wrong, and records the attempt
 * through LocalDataUtils. The question, any earlier saved attempt and the pager flag come in
 * through the arguments Bundle from newInstance, and onCreate reads them. initView then builds the
 * option rows, picks one of two submit listeners by that flag, and calls showChosenAnswer to
 * replay a saved attempt. The submit listeners, showChosenAnswer and showAnswerResult share the
 * realAnswer string and the optionCheckBoxes map, and updateOptionState is the one method that
 * paints an option row. After a submission, a "refreshRF" event on the EventBus makes Event
 * recount the right and wrong totals, and in some paths static view pagers of other activities
 * move on to the next question.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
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

/**
 * The layout comes from getLayoutId and the presenter from createPresenter. The host must create
 * this fragment through newInstance, because onCreate reads its question from the arguments
 * Bundle.
 */
public class QuestionZtiMultipleFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {


    /**
     * Receives the inflated option rows in initView. Its enabled flag also marks "not yet
     * submitted": each submit path and showChosenAnswer disable it, and showAnswerResult changes
     * the options only while it is still enabled.
     */
    private LinearLayout optionsLayout;

    /**
     * Option checkboxes for letters A to J, looked up in the inflated check_item_new view.
     * updateOptionState sets their right-hand icon and applyTextSize sets their text size.
     */
    private CheckXRichText optionACheckBox;
    private CheckXRichText optionBCheckBox;
    private CheckXRichText optionCCheckBox;
    private CheckXRichText optionDCheckBox;
    private CheckXRichText optionECheckBox;
    private CheckXRichText optionFCheckBox;
    private CheckXRichText optionGCheckBox;
    private CheckXRichText optionHCheckBox;
    private CheckXRichText optionICheckBox;
    private CheckXRichText optionJCheckBox;

    /**
     * Row backgrounds for letters A to J, which updateOptionState switches between the normal,
     * right and error drawables.
     */
    private LinearLayout optionALayout;
    private LinearLayout optionBLayout;
    private LinearLayout optionCLayout;
    private LinearLayout optionDLayout;
    private LinearLayout optionELayout;
    private LinearLayout optionFLayout;
    private LinearLayout optionGLayout;
    private LinearLayout optionHLayout;
    private LinearLayout optionILayout;
    private LinearLayout optionJLayout;

    /**
     * Letter labels of the option rows, which updateOptionState colours green, red or the normal
     * text colour.
     */
    private TextView optionATextView;
    private TextView optionBTextView;
    private TextView optionCTextView;
    private TextView optionDTextView;
    private TextView optionETextView;
    private TextView optionFTextView;
    private TextView optionGTextView;
    private TextView optionHTextView;
    private TextView optionITextView;
    private TextView optionJTextView;


    /**
     * Result panel. It is shown after a submission or when a saved attempt is replayed, and
     * showAnswerResult(false) hides it again.
     */
    private LinearLayout wrongLayout;
    private TextView referenceAnswerText;
    /**
     * Shows the chosen letters, coloured by whether they match the answer. Its enabled flag
     * follows isPager in initView.
     */
    private TextView chosenAnswerText;
    private XRichText extraRichText;
    /**
     * Analysis view, looked up lazily by the practice submit path and by showAnswerResult, so it
     * stays null until one of them runs. applyTextSize allows for that.
     */
    private XRichText analysisText;


    private String questionKey;

    /**
     * Question being shown, read from the arguments in onCreate. Nearly every method dereferences
     * it, so it must be set before initView runs.
     */
    private QuestionLib question;

    /**
     * Earlier attempt for this question, or null. When it is non-null, showChosenAnswer locks the
     * options and replays it instead of waiting for a submission.
     */
    public SaveProblem savedProblem;
    /**
     * Picks the submit listener in initView: true gives ExamSubmitClickListener and false gives
     * PracticeSubmitClickListener.
     */
    private boolean isPager = false;

    /**
     * Copy of the base fragment's root view, taken at the start of initView. The lookups in
     * initSituationView, the practice submit path, showAnswerResult and refreshRightFailStats all
     * go through it.
     */
    private View rootView3;

    /**
     * Maps each option letter to its checkbox; QuestionUtils.checkQustion returns this map. The
     * keys are the letters that updateOptionState switches on. The map's iteration order is the
     * order in which ticked letters are joined into the answer string.
     */
    private Map<String, CheckBox> optionCheckBoxes;

    /**
     * Universal Image Loader singleton, used only by imageClickListener to look up the disk-cached
     * file of an image.
     */
    private com.nostra13.universalimageloader.core.ImageLoader appDataManager = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * Counter text shown at the top of the page, such as "3/20". newInstance sets it on the
     * instance rather than in the Bundle, so an instance rebuilt from the arguments alone keeps
     * the default "1/1".
     */
    public String questionNum = "1/1";

    /**
     * Reference time for the submit throttle: both submit listeners drop a click that comes 1000
     * ms or less after it.
     */
    private long lastSubmitTime = 0;

    /**
     * Submit handler used inside a pager (isPager true). It grades the ticked letters and saves
     * the attempt. It then reveals the result at once when ExaminationActivity.answerMode is set;
     * otherwise it moves the pagers on after 500 ms without revealing it.
     */
    public class ExamSubmitClickListener implements View.OnClickListener {
        View checkView;
        QuestionLib question;

        public ExamSubmitClickListener(View view, QuestionLib question) {
            this.checkView = view;
            this.question = question;
        }

        @Override
        public void onClick(final View v) {
            //禁止快速点击提交
            if ((System.currentTimeMillis() - lastSubmitTime) <= 1000) {
                return;
            }
            // Brings the stored answer to comma-separated letters. An answer that already has
            // commas is kept as it is; otherwise a comma goes between each pair of characters, so
            // "ACD" becomes "A,C,D".
            if (question.getObAnswer().contains(",")) {
                realAnswer = question.getObAnswer();
            } else {
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < question.getObAnswer().length(); i++) {
                    if (!question.getObAnswer().contains(",")) {
                        str.append(question.getObAnswer().charAt(i) + "");
                        if (i != question.getObAnswer().length() - 1) {
                            str.append(",");
                        }
                    }
                }
                realAnswer = str.toString();
            }
            // Joins the ticked letters in map order, each followed by a comma; ticking A and C
            // gives "A,C,".
            Iterator ite = optionCheckBoxes.entrySet().iterator();
            String selectAnswer = "";
            while (ite.hasNext()) {
                Map.Entry entry = (Map.Entry) ite.next();
                if (((CheckBox) entry.getValue()).isChecked()) {
                    selectAnswer = selectAnswer + entry.getKey() + ",";
                }
            }
            int ScoreinteDid;
            // Minimum number of ticked letters: 2 by default, lowered to 1 when the question type
            // id is 4.
            int multichoice = 2;
            if (question.getQuestionType().getId() == 4) {
                multichoice = 1;
            }
            // Too few ticks only shows a toast and leaves everything editable. split drops
            // trailing empty strings, so "A," splits into one element and fails when two are
            // required.
            if (selectAnswer.equals("") || selectAnswer.split(",").length < multichoice) {
                showToast("这个多选题,有多个答案");
            } else {
                // Drops the final comma, so "A,C," becomes "A,C". This is the form that is
                // compared and saved.
                String multianswerday = selectAnswer.substring(0, selectAnswer.lastIndexOf(','));
                // Locks every option before grading, so the ticks cannot change after this point.
                Iterator itechag = optionCheckBoxes.entrySet().iterator();
                while (itechag.hasNext()) {
                    Map.Entry entry = (Map.Entry) itechag.next();
                    ((CheckBox) entry.getValue()).setClickable(false);
                    ((CheckBox) entry.getValue()).setEnabled(false);
                }
                // Two strings that each contain the other are equal, so this is an exact match and
                // the letters must come in the same order as in realAnswer. For example, "A,C"
                // against "A,C" scores 2, while "A" against "A,C" scores 4.
                if (multianswerday.contains(realAnswer) && realAnswer.contains(multianswerday)) {
                    ScoreinteDid = 2;
                } else {
                    ScoreinteDid = 4;
                    // Answer mode shows a wrong submission at once. Each row is first reset to
                    // normal; then correct letters are ticked and painted green, and ticked wrong
                    // letters are painted red and marked selected. Outside answer mode the rows
                    // keep their current look.
                    if (ExaminationActivity.answerMode) {
                        Iterator ite2 = optionCheckBoxes.entrySet().iterator();
                        while (ite2.hasNext()) {
                            Map.Entry entry = (Map.Entry) ite2.next();
                            updateOptionState(entry.getKey() + "", 1);
                            if (realAnswer.contains((CharSequence) entry.getKey())) {
                                ((CheckBox) entry.getValue()).setChecked(true);
                                updateOptionState(entry.getKey() + "", 2);
                            } else if (((CheckBox) entry.getValue()).isChecked()) {
                                updateOptionState(entry.getKey() + "", 3);
                                ((CheckBox) entry.getValue()).setSelected(true);
                            }
                        }
                    }
                }
                // Saves the attempt with the trimmed selection and the code 2 or 4.
                // refreshRightFailStats later counts saved problems whose getAnswerCorrect() is 2
                // as right.
                LocalDataUtils.getInstance().setProblem(new SaveProblem(question.getChapterId(), question.getId(), multianswerday, ScoreinteDid, question.getScore()));
                // Marks the question as answered; from now on showAnswerResult leaves the options
                // alone.
                optionsLayout.setEnabled(false);
                // Answer mode reveals the result straight away: the chosen letters are coloured by
                // the same exact-match test, and the result panel and the analysis are shown.
                if (ExaminationActivity.answerMode) {
                    chosenAnswerText.setText("选择答案： " + multianswerday, TextView.BufferType.SPANNABLE);
                    wrongLayout.setVisibility(View.VISIBLE);
                    if (multianswerday.contains(realAnswer) && realAnswer.contains(multianswerday)) {
                        CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + multianswerday, R.color.lorvivo_inde_txt, 18);

                    } else {
                        CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + multianswerday, R.color.edu_text_solid, 18);
                    }
                    // optionsLayout was disabled just above, so this call only renders the
                    // analysis and the real answer text and reapplies the text size. It does not
                    // retick the options.
                    showAnswerResult(true);
                    // Event in this class reacts to this event by recounting the right and wrong
                    // totals.
                    EventBus.getDefault().post(new MessageEvent("refreshRF"));

                }
                // Outside answer mode nothing is revealed: the attempt is saved and the view moves
                // on to the next question.
                if (!ExaminationActivity.answerMode) {
                    // The runnable goes on this thread's looper and runs 500 ms after the click
                    // has been handled. It moves every non-null static pager forward one page.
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
                // Hides the submit button so the same question cannot be submitted a second time
                // from this page.
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Submit handler used outside a pager (isPager false). It grades like ExamSubmitClickListener
     * but always reveals the result. On a correct answer it moves the ZgroupsActivity and
     * ZcollectionOrDelAct pagers on immediately rather than after a delay.
     */
    public class PracticeSubmitClickListener implements View.OnClickListener {
        View checkView;
        QuestionLib question;

        public PracticeSubmitClickListener(View view, QuestionLib question) {
            this.checkView = view;
            this.question = question;
        }

        @Override
        public void onClick(View v) {
            if ((System.currentTimeMillis() - lastSubmitTime) <= 1000) {
                return;
            }
            if (question.getObAnswer().contains(",")) {
                realAnswer = question.getObAnswer();
            } else {
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < question.getObAnswer().length(); i++) {
                    if (!question.getObAnswer().contains(",")) {
                        str.append(question.getObAnswer().charAt(i) + "");
                        if (i != question.getObAnswer().length() - 1) {
                            str.append(",");
                        }
                    }
                }
                realAnswer = str.toString();
            }
            // Without the option map there are no ticks to read, so the click is ignored.
            if (optionCheckBoxes == null) {
                return;
            }
            // Same joining as in the exam listener: ticked letters in map order, each with a
            // trailing comma.
            Iterator itechag = optionCheckBoxes.entrySet().iterator();
            String multianswerday = "";
            while (itechag.hasNext()) {
                Map.Entry entry = (Map.Entry) itechag.next();
                if (((CheckBox) entry.getValue()).isChecked()) {
                    multianswerday = multianswerday + entry.getKey() + ",";
                }
            }
            int ScoreinteDid;
            // Same minimum as in the exam listener: one tick for question type id 4, two
            // otherwise.
            int multichoice = 2;

            if (question.getQuestionType().getId() == 4) {
                multichoice = 1;
            }

            if (multianswerday.equals("") || multianswerday.split(",").length < multichoice) {
                showToast("这个多选题,有多个答案");
            } else {
                // The trimmed string replaces the raw one in the same variable, so all the code
                // below sees "A,C" rather than "A,C,".
                multianswerday = multianswerday.substring(0, multianswerday.lastIndexOf(','));
                chosenAnswerText.setText("选择答案： " + multianswerday, TextView.BufferType.SPANNABLE);
                if (optionCheckBoxes == null) {
                    return;
                }
                Iterator itecheck = optionCheckBoxes.entrySet().iterator();
                while (itecheck.hasNext()) {
                    Map.Entry entry = (Map.Entry) itecheck.next();
                    ((CheckBox) entry.getValue()).setClickable(false);
                    ((CheckBox) entry.getValue()).setEnabled(false);
                }
                // Exact match, as in the exam listener. Here the next page is shown right away,
                // before the result panel below is filled in.
                if (multianswerday.contains(realAnswer) && realAnswer.contains(multianswerday)) {
                    CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + multianswerday, R.color.lorvivo_inde_txt, 18);
                    if (ZgroupsActivity.viewPager != null) {
                        ZgroupsActivity.viewPager.setCurrentItem(ZgroupsActivity.viewPager.getCurrentItem() + 1);
                    }
                    if (ZcollectionOrDelAct.viewPager != null) {
                        ZcollectionOrDelAct.viewPager.setCurrentItem(ZcollectionOrDelAct.viewPager.getCurrentItem() + 1);
                    }
                    ScoreinteDid = 2;
                } else {
                    CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + multianswerday, R.color.edu_text_solid, 18);
                    // Rows are not reset to normal first, unlike in the exam path. Correct letters
                    // are ticked and painted green, ticked wrong letters are painted red and
                    // selected, and any other row keeps its current look.
                    Iterator ite2 = optionCheckBoxes.entrySet().iterator();
                    while (ite2.hasNext()) {
                        Map.Entry entry = (Map.Entry) ite2.next();
                        if (realAnswer.contains((CharSequence) entry.getKey())) {
                            ((CheckBox) entry.getValue()).setChecked(true);
                            updateOptionState(entry.getKey() + "", 2);
                        } else if (((CheckBox) entry.getValue()).isChecked()) {
                            updateOptionState(entry.getKey() + "", 3);
                            ((CheckBox) entry.getValue()).setSelected(true);
                        }
                    }
                    ScoreinteDid = 4;
                }
                // The panel, the analysis and the real answer text are filled in here directly.
                // The views are looked up on each submit, which also makes them non-null for
                // applyTextSize.
                wrongLayout.setVisibility(View.VISIBLE);
                analysisText = (XRichText) rootView3.findViewById(R.id.zt_resolution);
                if (analysisText != null) {
                    // The analysis is concatenated with "", so a null analysis renders as the text
                    // "null" instead of throwing.
                    RichText.from(QuestionZtiMultipleFragment.this.question.getAnalyzeWord() + "").clickable(true).imageClick(imageClickListener).into(analysisText);
                }
                realAnswerText = (TextView) rootView3.findViewById(R.id.zuoti_real_answer);
                realAnswerTitleText = (TextView) rootView3.findViewById(R.id.zuoti_real_answer_title);
                realAnswerText.setText(QuestionZtiMultipleFragment.this.question.getObAnswer());
                // Marks the question as answered, which stops showAnswerResult from changing the
                // options afterwards.
                optionsLayout.setEnabled(false);
                // Stores 2 for a match and 4 otherwise. This happens before refreshRF is posted,
                // so the recount triggered by that event can include this attempt.
                LocalDataUtils.getInstance().setProblem(new SaveProblem(question.getChapterId(), question.getId(), multianswerday, ScoreinteDid, question.getScore()));
                v.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent("refreshRF"));
            }
        }
    }

    /**
     * Replays savedProblem when there is one: the chosen letters are coloured by exact match, the
     * options are locked with correct letters green and other saved letters red, submit is hidden
     * and the result panel is shown. Without a saved attempt it only writes "无" as the chosen
     * answer. In both cases it then applies the text size, wires the train-again button and
     * recounts the totals.
     */
    public void showChosenAnswer() {//显示选择答案
        if (savedProblem != null) {
            // Here realAnswer is brought to the same comma-joined form the submit listeners
            // apply. It is compared with the saved didAnswer, which was stored comma-joined.
            realAnswer = question.getObAnswer().contains(",") ? question.getObAnswer() : question.getObAnswer().replaceAll("(?<=.)(?=.)", ",");
            chosenAnswerText.setText("选择答案： " + savedProblem.getDidAnswer(), TextView.BufferType.SPANNABLE);
            // Same exact-match test as in the submit listeners, against the saved comma-joined
            // answer. A saved "A,C" against a correct "A,C" is green; anything else gets the error
            // colour.
            if (savedProblem.getDidAnswer().contains(realAnswer) && realAnswer.contains(savedProblem.getDidAnswer())) {
                CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + savedProblem.getDidAnswer(), R.color.lorvivo_inde_txt, 18);
            } else {
                CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： " + savedProblem.getDidAnswer(), R.color.edu_text_solid, 18);
            }

            Iterator<Map.Entry<String, CheckBox>> ite = optionCheckBoxes.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry<String, CheckBox> entry = ite.next();
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                // Each row is reset first, so replaying onto rows that are already painted leaves
                // no stale colours.
                updateOptionState(entry.getKey() + "", 1);
                if (realAnswer.contains((CharSequence) entry.getKey())) {
                    entry.getValue().setChecked(true);
                    updateOptionState(entry.getKey() + "", 2);
                } else if (savedProblem.getDidAnswer().contains((CharSequence) entry.getKey())) {
                    entry.getValue().setSelected(true);
                    updateOptionState(entry.getKey() + "", 3);
                }
            }
            optionsLayout.setEnabled(false);
            // Hiding submit prevents a second attempt on a question that already has a saved
            // result.
            tvMultipleQuestionSubmit.setVisibility(View.GONE);

            wrongLayout.setVisibility(View.VISIBLE);
            if (isPager) {
                wrongLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // No saved attempt: the options stay editable, and only the chosen-answer line shows
            // "无" in the error colour.
            chosenAnswerText.setText("选择答案： 无", TextView.BufferType.SPANNABLE);
            CustomUtils.setTextSpan(getActivity(), chosenAnswerText, 5, "选择答案： 无", R.color.edu_text_solid, 18);
        }
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // The train-again button acts only when the host is ExaminationActivity. It plays that
        // activity's video, or shows a toast when there is none.
        ll_train_again.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (getActivity() instanceof ExaminationActivity) {
                    if (((ExaminationActivity) activity).getVideo() != null) {
                        Video video = ((ExaminationActivity) activity).getVideo();
                        // The occ_video_url address is used when it is non-empty; otherwise the
                        // plain video address is used.
                        String videoUrl = StringUtils.isEmpty(video.getOcc_video_url()) ?
                                video.getVideoUrl() : video.getOcc_video_url();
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
        // The totals are recounted on each call, so the stats row is filled in even when nothing
        // is submitted on this page.
        refreshRightFailStats();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_zuodome_item;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Factory the host must use. The question, the saved attempt (which may be null) and the pager
     * flag go into the arguments Bundle that onCreate reads, so QuestionLib and SaveProblem must
     * be Serializable to pass through putSerializable.
     */
    public static QuestionZtiMultipleFragment newInstance(QuestionLib question, SaveProblem savedProblem, boolean isPager, String questionNum) {
        QuestionZtiMultipleFragment questionZln = new QuestionZtiMultipleFragment();
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", question);
        args.putSerializable("SaveProblem", savedProblem);
        args.putBoolean("IsPager", isPager);
        questionZln.setArguments(args);
        questionZln.questionNum = questionNum;
        return questionZln;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so fields set outside the Bundle, such
        // as questionNum and syncTrain, survive a rotation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

        // getArguments() is null unless the fragment was created through newInstance, and the
        // reads below would then fail.
        Bundle args = getArguments();

        question = (QuestionLib) args.getSerializable("QuestionLib");  // 使用强制转换
        savedProblem = (SaveProblem) args.getSerializable("SaveProblem");
        isPager = args.getBoolean("IsPager");

    }


    @BindView(R.id.prepare_test_question)
    XRichText xrtQuestionTitle;

    private RelativeLayout situationLayout;
    private LinearLayout situationContainer;
    private XRichText situationText;
    private TextView unexpandText;
    private ImageView expandIcon;
    private ImageView situationBgIcon;

    private LinearLayout rightFailLayout;
    private TextView rightNumText;
    private TextView failNumText;
    private TextView rightPercentText;


    @BindView(R.id.rtv_from)
    TextView rtv_from;//题目来源

    @Override
    public void onDestroy() {
        // Paired with RichText.initCacheDir(getActivity()) in initView.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Must come first, because initSituationView and the lookups below all go through
        // rootView3.
        rootView3 = rootView;

        // Paired with RichText.clear(getActivity()) in onDestroy.
        RichText.initCacheDir(getActivity());
        initSituationView();
        // Sources 1 and 2 get a label; any other value hides the line.
        if (question.getSource() == 1) {
            rtv_from.setText("来自真题");
            rtv_from.setVisibility(View.VISIBLE);
        } else if (question.getSource() == 2) {
            rtv_from.setText("来自网络");
            rtv_from.setVisibility(View.VISIBLE);
        } else {
            rtv_from.setVisibility(View.GONE);
        }
        optionsLayout = (LinearLayout) rootView3.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        wrongLayout = (LinearLayout) rootView3.findViewById(R.id.activity_prepare_test_wrongLayout);

        referenceAnswerText = (TextView) rootView3.findViewById(R.id.zt_reference);
        chosenAnswerText = (TextView) rootView3.findViewById(R.id.zt_choose);

        // The option rows are inflated without a parent, their views are bound, and the whole
        // block is added to optionsLayout further down.
        View checkView = getLayoutInflater().inflate(R.layout.check_item_new, null);
        if (checkView != null) {
            optionACheckBox = (CheckXRichText) checkView.findViewById(R.id.check_a);
            optionBCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_b);
            optionCCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_c);
            optionDCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_d);
            optionECheckBox = (CheckXRichText) checkView.findViewById(R.id.check_e);
            optionFCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_f);
            optionGCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_g);
            optionHCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_h);
            optionICheckBox = (CheckXRichText) checkView.findViewById(R.id.check_i);
            optionJCheckBox = (CheckXRichText) checkView.findViewById(R.id.check_j);

            optionALayout = (LinearLayout) checkView.findViewById(R.id.check_ll_a);
            optionBLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_b);
            optionCLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_c);
            optionDLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_d);
            optionELayout = (LinearLayout) checkView.findViewById(R.id.check_ll_e);
            optionFLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_f);
            optionGLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_g);
            optionHLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_h);
            optionILayout = (LinearLayout) checkView.findViewById(R.id.check_ll_i);
            optionJLayout = (LinearLayout) checkView.findViewById(R.id.check_ll_j);

            optionATextView = (TextView) checkView.findViewById(R.id.tv_a);
            optionBTextView = (TextView) checkView.findViewById(R.id.tv_b);
            optionCTextView = (TextView) checkView.findViewById(R.id.tv_c);
            optionDTextView = (TextView) checkView.findViewById(R.id.tv_d);
            optionETextView = (TextView) checkView.findViewById(R.id.tv_e);
            optionFTextView = (TextView) checkView.findViewById(R.id.tv_f);
            optionGTextView = (TextView) checkView.findViewById(R.id.tv_g);
            optionHTextView = (TextView) checkView.findViewById(R.id.tv_h);
            optionITextView = (TextView) checkView.findViewById(R.id.tv_i);
            optionJTextView = (TextView) checkView.findViewById(R.id.tv_j);

            // Listeners are attached only after all ten checkboxes have been found, because
            // bindOptionListeners dereferences each of them.
            bindOptionListeners();
        }


        tvQuestionType.setText(question.getQuestionType().getName());
        tvQuestionNum.setText(questionNum);
        // The score is appended to the title as grey small text; for example, a score of 2 adds
        // "(2分)".
        RichText.from(question.getQuestionTitle() + "<font color=\"#8d8c94\"><small>(" + question.getScore() + "分)</small></font>").clickable(true).imageClick(imageClickListener).into(xrtQuestionTitle);

        referenceAnswerText.setText("参考答案：" + question.getObAnswer(), TextView.BufferType.SPANNABLE);
        CustomUtils.setTextSpan(getActivity(), referenceAnswerText, 5, "参考答案：" + question.getObAnswer(), R.color.lorvivo_inde_txt, 18);

        // Builds the option map from the inflated rows and the question. The map must exist before
        // either submit listener runs and before showChosenAnswer below iterates over it.
        optionCheckBoxes = QuestionUtils.checkQustion(false, checkView, question, checkCallback, true, null, null, null);
        tvMultipleQuestionSubmit.setVisibility(View.VISIBLE);

        // isPager decides which submit path the button takes and whether the chosen-answer line is
        // enabled.
        if (isPager) {
            chosenAnswerText.setEnabled(true);
            tvMultipleQuestionSubmit.setOnClickListener(new ExamSubmitClickListener(checkView, question));
        } else {
            chosenAnswerText.setEnabled(false);
            tvMultipleQuestionSubmit.setOnClickListener(new PracticeSubmitClickListener(checkView, question));
        }

        optionsLayout.addView(checkView);
        tvTeacherHelp.setOnClickListener(v -> {
            showTeacherHelp(v);
        });
        tvLookComments.setOnClickListener(v -> {
            openAskQuestions(v);
        });
        // Called after the options and the map are in place, so a saved attempt can be painted
        // onto them.
        showChosenAnswer();
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        // The read-aloud button appears only when the question has a non-empty title audio
        // address. A click downloads and plays that audio, keyed by the question id.
        iv_read.setVisibility((null != question && !StringUtils.isEmpty(question.getQuestionTitleAudioUrl())) ? View.VISIBLE : View.GONE);
        iv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidTrackUtil.getinstance().downAudioFileAndPlay(question.getQuestionTitleAudioUrl(), question.getId() + "");
            }
        });
    }

    /**
     * Reapplies the stored text size each time the page becomes visible, so a size changed on
     * another page shows here too. It also resets the read button's text.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        tv_read.setText("朗读");
    }

    /**
     * Builds one line of text from questionKey and options A to E, skipping null options. For
     * example, questionKey "q" with A "x" and B "y" gives "q,A: x,B: y,". A null question gives
     * "".
     */
    private String getAnswerSummary() {
        if (question == null) return "";
        StringBuilder summary = new StringBuilder();
        summary.append(questionKey + ",");
        if (question.getA() != null) summary.append("A: " + question.getA() + ",");
        if (question.getB() != null) summary.append("B: " + question.getB() + ",");
        if (question.getC() != null) summary.append("C: " + question.getC() + ",");
        if (question.getD() != null) summary.append("D: " + question.getD() + ",");
        if (question.getE() != null) summary.append("E" + question.getE() + ",");
        return summary.toString();
    }

    /**
     * Gives the drawable 20 dp square bounds. setCompoundDrawables needs this because, unlike its
     * WithIntrinsicBounds variant, it draws each drawable with whatever bounds it already has.
     */
    private Drawable getSizedDrawable(@DrawableRes int resId) {
        Drawable drawable = loadDrawable(resId);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(activity, 20), DisplayUtils.dp2px(activity, 20));
        return drawable;
    }

    private Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }

    /**
     * Finds the views of the material block and fills in the material text only when the question
     * has situation content; otherwise the whole block is hidden. The click handler switches
     * between the collapsed and expanded states.
     */
    private void initSituationView() {
        situationLayout = (RelativeLayout) rootView3.findViewById(R.id.rl_situation);
        situationContainer = (LinearLayout) rootView3.findViewById(R.id.ll_situation);
        situationText = (XRichText) rootView3.findViewById(R.id.xrt_question_situation);
        unexpandText = (TextView) rootView3.findViewById(R.id.tv_tk_unexpand);
        expandIcon = (ImageView) rootView3.findViewById(R.id.iv_tk_expand);
        situationBgIcon = (ImageView) rootView3.findViewById(R.id.iv_situation_bg);

        if (question.getSituationData() != null && question.getSituationData().getContent() != null) {
            situationLayout.setVisibility(View.VISIBLE);
            if (situationText != null) {
                RichText.from(question.getSituationData().getContent()).clickable(true).imageClick(imageClickListener).into(situationText);
            }
        } else {
            situationLayout.setVisibility(View.GONE);
        }
        // 点击展开或收起题干材料
        situationContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The visibility of unexpandText is the only record of the current state. Visible
                // means collapsed, so a click expands the text to unlimited lines, and the next
                // click collapses it back to 3.
                if (unexpandText.getVisibility() == View.VISIBLE) {
                    situationText.setMaxLines(Integer.MAX_VALUE);
                    unexpandText.setVisibility(View.GONE);
                    expandIcon.setVisibility(View.VISIBLE);
                    situationBgIcon.setVisibility(View.GONE);
                } else {
                    situationText.setMaxLines(3);
                    unexpandText.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.GONE);
                    situationBgIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Passed to QuestionUtils.checkQustion for the option rows. Images in options get the LEFT
     * style, image clicks do nothing, and onLinkClick returns false.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {

        @Override
        public void onImageClick(List<String> imagesUrl, int position) {

        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * Shared by both submit listeners, showChosenAnswer and showAnswerResult, and its form depends
     * on the last writer. The submit listeners and showChosenAnswer store a comma-joined answer,
     * and showAnswerResult stores the raw answer plus ",". Letter
     * checks use contains(), which works on any of these forms.
     */
    private String realAnswer;

    //老师帮助
    private void showTeacherHelp(View v) {
        // The popup is created on the first click and reused for later clicks.
        if (teacherHelpDialog == null) {
            teacherHelpDialog = new WeChatServicePopup(getActivity(), 0);
        }
        teacherHelpDialog.showPopup(v, "");
    }

    private WeChatServicePopup teacherHelpDialog;

    // 查看评论
    private void openAskQuestions(View v) {
        Intent intent1 = new Intent(getActivity(), AskQuestionsActivity.class);
        // The whole question object goes in under the key "QuestionId", not just its id.
        intent1.putExtra("QuestionId", question);
        startActivity(intent1);
    }

    /**
     * Paints one option row by letter. State 2 gives the right background, green text and the
     * right icon; state 3 gives the error background, red text and the error icon. Any other value
     * (1 in this class) gives the normal look with the unchecked icon. Letters outside A to J fall
     * through to default and change nothing.
     */
    private void updateOptionState(String selectAnswer, int correctState) {
        switch (selectAnswer) {
            case "A":
                if (correctState == 2) {//正确
                    optionALayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionATextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionACheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionALayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionATextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionACheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionALayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionATextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionACheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "B":
                if (correctState == 2) {//正确
                    optionBLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionBTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionBCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionBLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionBTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionBCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionBLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionBTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionBCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "C":
                if (correctState == 2) {//正确
                    optionCLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionCTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionCCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionCLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionCTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionCCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionCLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionCTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionCCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "D":
                if (correctState == 2) {//正确
                    optionDLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionDTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionDCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionDLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionDTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionDCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionDLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionDTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionDCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "E":
                if (correctState == 2) {//正确
                    optionELayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionETextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionECheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionELayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionETextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionECheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionELayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionETextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionECheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "F":
                if (correctState == 2) {//正确
                    optionFLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionFTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionFCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionFLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionFTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionFCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionFLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionFTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionFCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "G":
                if (correctState == 2) {//正确
                    optionGLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionGTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionGCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionGLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionGTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionGCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionGLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionGTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionGCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "H":
                if (correctState == 2) {//正确
                    optionHLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionHTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionHCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionHLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionHTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionHCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionHLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionHTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionHCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "I":
                if (correctState == 2) {//正确
                    optionILayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionITextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionICheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionILayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionITextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionICheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionILayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionITextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionICheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            case "J":
                if (correctState == 2) {//正确
                    optionJLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_right));
                    optionJTextView.setTextColor(getResources().getColor(R.color.color_2ACA91));
                    optionJCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_right), null);
                    break;
                } else if (correctState == 3) {//错误
                    optionJLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_error));
                    optionJTextView.setTextColor(getResources().getColor(R.color.color_F73943));
                    optionJCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.mipmap.ic_tiku_error), null);
                    break;
                }
                //正常
                optionJLayout.setBackground(loadDrawable(R.drawable.bg_zuoti_normal));
                optionJTextView.setTextColor(getResources().getColor(R.color.color_30343D));
                optionJCheckBox.setCompoundDrawables(null, null, getSizedDrawable(R.drawable.ic_unchecked), null);
                break;
            default:
                break;
        }

    }

    /**
     * 选中A刷新
     */
    private void onOptionAChanged(CompoundButton buttonView, boolean isChecked) {
        // While the user is still choosing, a ticked option shows the green state 2 and an
        // unticked one goes back to normal; options B to J follow the same rule.
        if (isChecked) {
            updateOptionState("A", 2);
        } else {
            updateOptionState("A", 1);
        }
    }

    /**
     * 选中B刷新
     */
    private void onOptionBChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("B", 2);
        } else {
            updateOptionState("B", 1);
        }
    }

    /**
     * 选中C刷新
     */
    private void onOptionCChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("C", 2);
        } else {
            updateOptionState("C", 1);
        }
    }

    /**
     * 选中D刷新
     */
    private void onOptionDChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("D", 2);
        } else {
            updateOptionState("D", 1);
        }
    }

    /**
     * 选中E刷新
     */
    private void onOptionEChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("E", 2);
        } else {
            updateOptionState("E", 1);
        }
    }

    /**
     * 选中F刷新
     */
    private void onOptionFChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("F", 2);
        } else {
            updateOptionState("F", 1);
        }
    }

    /**
     * 选中G刷新
     */
    private void onOptionGChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("G", 2);
        } else {
            updateOptionState("G", 1);
        }
    }

    /**
     * 选中H刷新
     */
    private void onOptionHChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("H", 2);
        } else {
            updateOptionState("H", 1);
        }
    }

    /**
     * 选中I刷新
     */
    private void onOptionIChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("I", 2);
        } else {
            updateOptionState("I", 1);
        }
    }

    /**
     * 选中J刷新
     */
    private void onOptionJChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateOptionState("J", 2);
        } else {
            updateOptionState("J", 1);
        }
    }

    /**
     * 绑定刷新选项监听
     */
    private void bindOptionListeners() {
        //选中A刷新
        optionACheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionAChanged(buttonView, isChecked));
        //选中B刷新
        optionBCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionBChanged(buttonView, isChecked));
        //选中C刷新
        optionCCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionCChanged(buttonView, isChecked));
        //选中D刷新
        optionDCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionDChanged(buttonView, isChecked));
        //选中E刷新
        optionECheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionEChanged(buttonView, isChecked));
        //选中F刷新
        optionFCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionFChanged(buttonView, isChecked));
        //选中G刷新
        optionGCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionGChanged(buttonView, isChecked));
        //选中H刷新
        optionHCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionHChanged(buttonView, isChecked));
        //选中I刷新
        optionICheckBox.setOnCheckedChangeListener(((buttonView, isChecked) -> onOptionIChanged(buttonView, isChecked)));
        //选中J刷新
        optionJCheckBox.setOnCheckedChangeListener(((buttonView, isChecked) -> onOptionJChanged(buttonView, isChecked)));
    }

    /**
     * Recounts the right and wrong totals over every saved problem that LocalDataUtils returns,
     * not just this question, and writes them out with a right percentage.
     */
    private void refreshRightFailStats() {
        rightFailLayout = (LinearLayout) rootView3.findViewById(R.id.ll_right_fail);
        rightNumText = (TextView) rootView3.findViewById(R.id.tv_right_num);
        failNumText = (TextView) rootView3.findViewById(R.id.tv_fail_num);
        rightPercentText = (TextView) rootView3.findViewById(R.id.tv_right_percent);
        int countRight = 0;
        int countFail = 0;
        List<SaveProblem> problemList = LocalDataUtils.getInstance().getsetProblem();//获取题目的实际的对错状态
        for (SaveProblem problem : problemList) {//这里的判断条件是所有的做题数据
            // Any value other than 2 counts as wrong, so the code 4 ends up here.
            if (problem.getAnswerCorrect() == 2) {//答对
                countRight++;
            } else {//答错
                countFail++;
            }
        }
        // With no saved problems the texts are left as they are, which also avoids a division by
        // zero below.
        if (countRight > 0 || countFail > 0) {
            rightNumText.setText(countRight + "");
            failNumText.setText(countFail + "");
            // Integer division truncates: 2 right and 1 wrong gives 200 / 3 = 66, shown as "66%".
            rightPercentText.setText((countRight * 100 / (countRight + countFail)) + "%");
        }
    }

    @BindView(R.id.iv_read)
    TextView iv_read;
    @BindView(R.id.tv_read)
    TextView tv_read;

    /**
     * Fills in the analysis and the real answer text whenever the root view and the option
     * container exist. The options change only while optionsLayout is still enabled, that is,
     * before any submission. true reveals the correct letters and locks the options; false unlocks
     * and clears them and brings back the submit button.
     */
    public void showAnswerResult(boolean is) {
        if (rootView3 != null && optionsLayout != null) {
            analysisText = (XRichText) rootView3.findViewById(R.id.zt_resolution);
            if (analysisText != null) {
                RichText.from(question.getAnalyzeWord() + "").clickable(true).imageClick(imageClickListener).into(analysisText);
            }
            realAnswerText = (TextView) rootView3.findViewById(R.id.zuoti_real_answer);
            realAnswerTitleText = (TextView) rootView3.findViewById(R.id.zuoti_real_answer_title);
            realAnswerText.setText(question.getObAnswer());
            if (optionsLayout.isEnabled()) {
                if (is) {
                    // Overwrites the shared realAnswer with the raw answer plus a comma; for
                    // example, "AC" becomes "AC,". Only contains() checks read it here.
                    realAnswer = question.getObAnswer() + ",";
                    wrongLayout.setVisibility(View.VISIBLE);
                    tvMultipleQuestionSubmit.setVisibility(View.GONE);
                    Iterator<Map.Entry<String, CheckBox>> ite = optionCheckBoxes.entrySet().iterator();
                    while (ite.hasNext()) {
                        Map.Entry<String, CheckBox> entry = ite.next();
                        // Each option is locked and unticked first; then the correct ones are
                        // ticked again and painted green, so any user ticks outside the answer
                        // disappear.
                        entry.getValue().setClickable(!is);
                        entry.getValue().setEnabled(!is);
                        entry.getValue().setChecked(!is);
                        for (int i = 0; i < realAnswer.split(",").length; i++) {
                            if (realAnswer.contains((CharSequence) entry.getKey())) {
                                entry.getValue().setChecked(is);
                                updateOptionState(entry.getKey() + "", 2);
                            }
                        }
                    }
                } else {
                    // The false branch undoes a reveal: the options are unlocked, the rows go back
                    // to normal, and every option is unticked.
                    Iterator<Map.Entry<String, CheckBox>> ite = optionCheckBoxes.entrySet().iterator();
                    while (ite.hasNext()) {
                        Map.Entry<String, CheckBox> entry = ite.next();
                        entry.getValue().setClickable(!is);
                        entry.getValue().setEnabled(!is);
                        updateOptionState(entry.getKey() + "", 1);
                        entry.getValue().setChecked(is);
                    }
                    wrongLayout.setVisibility(View.GONE);
                    tvMultipleQuestionSubmit.setVisibility(View.VISIBLE);
                }
            }
            applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        }
    }

    /**
     * Delivered on the main thread, so refreshRightFailStats can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(MessageEvent messageEvent) {
        // voiceComplete stops the audio player, and refreshRF, posted after submissions, recounts
        // the totals.
        if (messageEvent.getEventType().equals("voiceComplete")) {
            AndroidTrackUtil.getinstance().onStop();
        } else if (messageEvent.getEventType().equals("refreshRF")) {
            refreshRightFailStats();
        }
    }

    @BindView(R.id.zuoti_teacher_help)
    TextView tvTeacherHelp;
    @BindView(R.id.zuoti_review_comments)
    TextView tvLookComments;
    /**
     * When true, applyTextSize shows the train-again button. It is set through setSyncTrain.
     */
    private boolean syncTrain = false;
    private TextView realAnswerText;
    private TextView realAnswerTitleText;
    @BindView(R.id.ll_train_again)
    LinearLayout ll_train_again;

    /**
     * Takes effect on the next applyTextSize call, which initView, showChosenAnswer, onUserVisible
     * and showAnswerResult all make.
     */
    public void setSyncTrain(boolean synctrain) {
        this.syncTrain = synctrain;
    }

    /**
     * 题目顶部的数字记号
     */
    @BindView(R.id.question_short_answer_question_num)
    TextView tvQuestionNum;

    @BindView(R.id.question_short_answer_question)
    TextView tvQuestionType;

    @BindView(R.id.zuoti_dxsubmit)
    TextView tvMultipleQuestionSubmit;

    /**
     * 设置字号
     */
    public void applyTextSize(int pixel) {
        // Sizes under 15 are ignored and the views keep their current size. The value is applied
        // in sp even though the parameter is named pixel. The train-again visibility below is set
        // in either case.
        if (pixel >= 15) {
            if (analysisText != null) {
                // The null checks are needed because the analysis and real answer views are looked
                // up only after a submission or reveal.
                analysisText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (extraRichText != null) {
                extraRichText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionACheckBox != null) {
                optionACheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionBCheckBox != null) {
                optionBCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionCCheckBox != null) {
                optionCCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionDCheckBox != null) {
                optionDCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionECheckBox != null) {
                optionECheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionFCheckBox != null) {
                optionFCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionGCheckBox != null) {
                optionGCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionHCheckBox != null) {
                optionHCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionICheckBox != null) {
                optionICheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (optionJCheckBox != null) {
                optionJCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (xrtQuestionTitle != null) {
                xrtQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (realAnswerText != null) {
                realAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (realAnswerTitleText != null) {
                realAnswerTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
            if (situationText != null) {
                situationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixel);
            }
        }
        if (ll_train_again != null) {
            if (syncTrain) {
                ll_train_again.setVisibility(View.VISIBLE);
            } else {
                ll_train_again.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens an ImagePopup anchored at the root view, showing only the clicked image rather than
     * the whole list.
     */
    OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> urlList, int position) {
            List<String> imagesList = new ArrayList<>();
            // the cached file, or the address itself when the image isn't in the disk cache
            File cached = appDataManager.getDiskCache().get(urlList.get(position));
            imagesList.add(cached != null ? cached.getPath() : urlList.get(position));
            new ImagePopup(QuestionZtiMultipleFragment.this.getActivity(), imagesList).showAsDropDown(rootView3);
        }
    };

}
