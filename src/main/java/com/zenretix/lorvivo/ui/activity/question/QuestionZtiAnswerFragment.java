/*
 * Shows one free-text exam question, takes a typed answer or text recognized from a photo, and
 * sends it to a remote service for scoring. newInstance packs the arguments, onCreate unpacks
 * them, and initView binds the title, scenario block, source tag, answer box and buttons. A photo
 * passes through a permission request, a one-image picker, a multipart upload and handwriting
 * recognition, then lands in the answer box. Submitting posts that text with the reference answer
 * and total score, shows the returned score, saves a local record, and then either reveals the
 * analysis or moves the host pagers forward. Saved local records feed a right/wrong tally that is
 * recounted on a refresh event.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.entity.AiBean;
import com.zenretix.lorvivo.entity.AiPicBean;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.activity.question.social.AskQuestionsActivity;
import com.zenretix.lorvivo.ui.dialog.ImagePopup;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.GlideEngine;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.tts.AndroidTrackUtil;
import com.zenretix.lorvivo.widget.textview.XRichText;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CourseView only so CoursePresenter can be created with this fragment; every view
 * callback at the end is forwarded unchanged to QuestionViewHelper. The answer flow itself calls
 * TikuService directly through RetrofitClient rather than through the presenter.
 */
public class QuestionZtiAnswerFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {

    @BindView(R.id.tv_aiScores)
    TextView tvAiScores;
    @BindView(R.id.prepare_test_question)
    XRichText xrtQuestionTitle;
    @BindView(R.id.zt_resolution)
    XRichText xrtResolution;
    @BindView(R.id.zuoti_review_comments)
    TextView tvLookComments;//申请点评
    @BindView(R.id.zuoti_teacher_help)
    TextView tvTeacherHelp;//老师解答
    @BindView(R.id.activity_prepare_test_wrongLayout)
    LinearLayout llQuestionParsing;//答题结果解析
    @BindView(R.id.zuoti_real_answer)
    XRichText zuoti_real_answer;//答案
    @BindView(R.id.zuoti_real_answer_title)
    TextView zuoti_real_answer_title;//答案标题
    @BindView(R.id.iv_up_pic)
    ImageView iv_up_pic;
    @BindView(R.id.iv_read)
    TextView iv_read;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.ll_ai)
    LinearLayout ll_ai;
    @BindView(R.id.rtv_from)
    TextView rtv_from;

    private XRichText xrtExtra;
    @BindView(R.id.question_short_answer_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.question_short_answer_question)
    TextView tvQuestionType;


    @BindView(R.id.ll_answer)
    RelativeLayout llAnswer;
    @BindView(R.id.activity_prepare_test_radioBtnLayout)
    LinearLayout llCheckBoxGroup;
    @BindView(R.id.tv_question_no_answer)
    TextView tvQuestionNoAnswer;
    @BindView(R.id.zt_reference)
    TextView tvQuestionAnswer;
    @BindView(R.id.zt_choose)
    TextView tvQuestionChoose;
    @BindView(R.id.tv_answer_length)
    TextView tv_answer_length;

    @BindView(R.id.tv_answer)
    TextView tvAnswer;


    @BindView(R.id.ll_train_again)
    LinearLayout ll_train_again;
    @BindView(R.id.et_answer)
    EditText et_answer;
    /**
     * Read from the arguments in onCreate. Most methods dereference it without a null check, so
     * every caller must pass a QuestionLib through newInstance.
     */
    private QuestionLib questionLib;
    private String questionStem;
    /**
     * When true, the parsing layout can be shown for a saved record, and a successful score
     * advances the pagers instead of revealing the analysis.
     */
    private boolean isPager = false;
    public SaveProblem saveProblem;
    /**
     * Assigned straight onto the instance by newInstance rather than stored in the arguments
     * Bundle, so it shows the default 1/1 when the fragment is built any other way.
     */
    public String questionNum = "1/1";
    private View contentView;
    /**
     * Only read inside applyTextSize, so a call to setSyncTrain shows or hides the retrain row at
     * the next applyTextSize call, not immediately.
     */
    private boolean syncTrain = false;
    /**
     * Built lazily on the first teacher-help click and reused for every later click.
     */
    private WeChatServicePopup weChatPopup;
    /**
     * These six views are looked up by id in initSituation rather than bound with ButterKnife, so
     * they stay null until initView has run.
     */
    private LinearLayout situationToggleLayout;
    private RelativeLayout situationLayout;
    private XRichText xrtSituation;
    private TextView unexpandText;
    private ImageView expandIcon;
    private ImageView situationBgImage;
    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }


    public void setSyncTrain(boolean flag) {
        syncTrain = flag;
    }

    /**
     * Called from initView and from onUserVisible with the stored exam text size, so each page
     * picks up a size changed on another page once it becomes visible again.
     */
    public void applyTextSize(int textSize) {
        // Sizes below 15 leave every text view at its layout size. For example, 14 changes no
        // font, while the retrain-row visibility below is still updated because it sits outside
        // this check.
        if (textSize >= 15) {
            if (xrtQuestionTitle != null) {
                xrtQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (xrtResolution != null) {
                xrtResolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (xrtExtra != null) {
                xrtExtra.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            //答案
            if (zuoti_real_answer != null) {
                zuoti_real_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            //答案标题
            if (zuoti_real_answer_title != null) {
                zuoti_real_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (xrtSituation != null) {
                xrtSituation.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        // The row is shown only when syncTrain is true; the null check covers calls made before
        // ButterKnife binding has run.
        if (ll_train_again != null) {
            if (syncTrain) {
                ll_train_again.setVisibility(View.VISIBLE);
            } else {
                ll_train_again.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化再练按钮，点击播放本题相关视频
     */
    public void initTrainAgainButton() {
        // initView calls this right after refreshAnswerState(false), which hides the parsing
        // layout. Running it second lets a pager question that already has a saved record show its
        // analysis again; swapping the two calls would hide it.
        if (saveProblem != null) {
            if (isPager) {

                llQuestionParsing.setVisibility(View.VISIBLE);
            }
        }
        ll_train_again.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The check uses getActivity() but the cast uses the base class field activity, so
                // both must refer to the same ExaminationActivity; in any other host the click
                // does nothing at all.
                if (getActivity() instanceof ExaminationActivity) {
                    if (((ExaminationActivity) activity).getVideo() != null) {
                        Video video = ((ExaminationActivity) activity).getVideo();
                        String videoUrl = "";
                        // A non-empty occ URL wins over the plain video URL. For example, an empty
                        // occ URL with videoUrl set plays videoUrl.
                        if (!StringUtils.isEmpty(video.getOcc_video_url())) {
                            videoUrl = video.getOcc_video_url();
                        } else {
                            videoUrl = video.getVideoUrl();
                        }
                        // The player receives the id as a string, built by concatenating it with
                        // an empty string.
                        startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class)
                                .putExtra("Videotitle", video.getVideoTitle())
                                .putExtra("Videoid", "" + video.getId())
                                .putExtra("VideoUrl", videoUrl));
                    } else {
                        showToast("暂无相关视频");
                    }
                }
            }
        });
    }

    /**
     * 刷新显示已选答案
     */
    public void refreshAnswerState(boolean isAnswer) {
        // Returns early until initView has set contentView, so a call made before the view exists
        // changes nothing. The reference answer and analysis are rendered again on every call.
        if (contentView == null) {
            return;
        }

        // An empty analysis is replaced by a fixed placeholder string, so the resolution view is
        // never left blank.
        String answer = StringUtils.isEmpty(questionLib.getAnalyzeWord()) ? "略" : questionLib.getAnalyzeWord();
        if (zuoti_real_answer != null) {
            // The reference answer is rendered only when present. submitCompare later reads this
            // view's displayed text as the standard answer, so an empty subAnswer leaves whatever
            // text the layout holds.
            if (!StringUtils.isEmpty(questionLib.getSubAnswer())) {
                zuoti_real_answer.callback(richTextCallback).text("<font>" + questionLib.getSubAnswer() + "</font>");
            }
        }
        if (xrtResolution != null) {
            xrtResolution.callback(richTextCallback).text("<font>" + answer + "</font>");
        }

        if (contentView != null) {
            contentView.findViewById(R.id.zuoti_select_answer).setVisibility(View.GONE);
            contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            // true shows the analysis block and hides the select-answer area; false does the
            // reverse. initView starts with false and a successful score passes true.
            if (isAnswer) {
                contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.zuoti_select_answer).setVisibility(View.GONE);
            } else {
                contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
                contentView.findViewById(R.id.zuoti_select_answer).setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Sends the uploaded image URL to the handwriting endpoint and places the recognized text into
     * the answer box. It is only reached from uploadImage's success path, after the upload has
     * returned a URL.
     */
    @SuppressLint("CheckResult")
    private void recognizeImageText(String path2) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("imageUrl", path2);
        RetrofitClient.createRetrofit(2).create(TikuService.class)
                .recognizeHandwriting(
                        params1)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean netError) {
                        ToastUtils.showShort(errorMsg + errorCode);
                    }

                    @Override
                    protected void onSuccess(String result) {
                        Gson gson = new Gson();
                        if (result != null) {
                            AiPicBean picBean = gson.fromJson(result, AiPicBean.class);
                            String data = picBean.getData();
                            // The same two-stage decode as in submitCompare's success path; here
                            // the inner data carries the recognized text rather than a score.
                            String text = RequestParams.decode(data, 2);
                            AiBean aiBeand = gson.fromJson(text, AiBean.class);
                            String aiBeans = aiBeand.getData().getText();
                            // Unreadable or blank recognition leaves the current answer text
                            // untouched and returns after the toast.
                            if (StringUtils.isEmpty(aiBeans)) {
                                ToastUtils.showLong("无法识别您当前上传的图片内文字内容，请您上传书写工整的图片或选择直接输入!");
                                return;
                            }
                            // Only a warning. The text is still written below, so the counter can
                            // read, for example, 620/500.
                            if (aiBeans.length() > 500) {
                                ToastUtils.showShort("识别的文字数超过字数限制!");
                            }
                            // setText fires the TextWatcher added in initView, which updates the
                            // length counter.
                            et_answer.setText(aiBeans + "");

                        } else {
                            ToastUtils.showShort("识别失败!");
                        }

                    }
                });
    }

    /**
     * Scores the typed answer remotely. The submit click disables the button and input before
     * calling this; only onFail restores them, so after a success the answer stays locked.
     */
    private void submitCompare() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("compareText", et_answer.getText().toString() + "");
        params1.put("totalScores", questionLib.getScore() + "");
        // Uses the rendered text of the reference answer view, not the raw HTML given to it in
        // refreshAnswerState.
        params1.put("standardText", zuoti_real_answer.getText().toString());
        RetrofitClient.createRetrofit(2).create(TikuService.class)
                .handleAiScores(
                        params1)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean netError) {
                        // Re-enabling the button and input on failure lets the user submit again.
                        // The red background replaces the grey set at submit time.
                        tvAnswer.setEnabled(true);
                        tvAnswer.setBackgroundColor(Color.parseColor("#FF3233"));
                        et_answer.setEnabled(true);
                        ToastUtils.showShort(errorMsg + errorCode);
                    }

                    @Override
                    protected void onSuccess(String result) {
                        Log.d("TAG", "onSuccess: " + result);
                        Gson gson = new Gson();
                        if (result != null) {
                            // A static flag on ExaminationActivity takes priority: in answer mode
                            // the analysis is always revealed, whatever isPager is.
                            if (ExaminationActivity.answerMode) {
                                refreshAnswerState(true);
                            } else {
                                if (isPager) {
                                    // In paging mode the analysis is not revealed here. The posted
                                    // task runs 500 ms later and moves every non-null pager
                                    // forward one page. More than one host's pager can advance.
                                    new Handler().postDelayed(() -> {
                                        //这里去执行我们的延迟操作
                                        //操作执行完毕之后再滑动ViewPager到下一个位置
                                        ViewPager pager = ExaminationActivity.pager;
                                        if (pager != null) {
                                            pager.setCurrentItem(pager.getCurrentItem() + 1);
                                        }
                                        ViewPager viewPager = ZproblemActivity.viewPager;
                                        if (viewPager != null) {
                                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                        }
                                        ViewPager questionPager = QuestionChallordayZproblemAct.questionPager;
                                        if (questionPager != null) {
                                            questionPager.setCurrentItem(questionPager.getCurrentItem() + 1);
                                        }
                                    }, 500);
                                } else {
                                    refreshAnswerState(true);
                                }
                            }
                            // The reply is parsed twice. The outer JSON carries a data string,
                            // RequestParams.decode turns it into a second JSON, and that inner
                            // JSON holds the score.
                            AiPicBean picBean = gson.fromJson(result, AiPicBean.class);
                            String data = picBean.getData();
                            String text = RequestParams.decode(data, 2);
                            AiBean aiBeand = gson.fromJson(text, AiBean.class);
                            Log.d("TAG", "onSuccess: " + aiBeand.getData().getAiScores());
                            // The score is written even in pager mode, where the page may already
                            // be scrolling away by the time the 500 ms task runs.
                            tvAiScores.setText(aiBeand.getData().getAiScores() + "分");
                            //存入本地答题记录
                            LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), "", 4, questionLib.getScore()));
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lorvivo_zuodome_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, which also keeps questionNum, a value
        // held only in a field.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is dereferenced without a check, so this fragment must be created with
        // arguments, as newInstance does.
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveProblem = (SaveProblem) bundle.getSerializable("SaveProblem");
        isPager = bundle.getBoolean("IsPager");

    }

    @Override
    public void onDestroy() {
        // Releases RichText resources tied to the host activity when the fragment is destroyed.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    /**
     * Used for the scenario text. The tapped image alone is shown in an ImagePopup anchored to the
     * root view, not the whole image list.
     */
    final OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> imageUrls, int position) {
            List<String> ids = new ArrayList<>();
            ids.add(imageUrls.get(position));
            ImagePopup mCustomPopup = new ImagePopup(getActivity(), ids);
            mCustomPopup.showAsDropDown(contentView);
        }
    };

    /**
     * Must run after contentView is set, because every lookup goes through it. The block is hidden
     * when the situation data or its content is null.
     */
    private void initSituation() {
        situationLayout = contentView.findViewById(R.id.rl_situation);
        situationToggleLayout = contentView.findViewById(R.id.ll_situation);
        xrtSituation = contentView.findViewById(R.id.xrt_question_situation);

        unexpandText = contentView.findViewById(R.id.tv_tk_unexpand);
        expandIcon = contentView.findViewById(R.id.iv_tk_expand);
        situationBgImage = contentView.findViewById(R.id.iv_situation_bg);

        if (questionLib.getSituationData() == null || questionLib.getSituationData().getContent() == null) {
            situationLayout.setVisibility(View.GONE);
        } else {
            situationLayout.setVisibility(View.VISIBLE);
            if (xrtSituation != null) {
                RichText.from(questionLib.getSituationData().getContent())
                        .clickable(true)
                        .imageClick(imageClickListener)
                        .into(xrtSituation);
            }
        }

        // The current state is read from the collapsed label's visibility. For example, while that
        // label is visible a tap lifts the line limit and hides the label and background; the next
        // tap restores three lines.
        situationToggleLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                if (unexpandText.getVisibility() == View.VISIBLE) {
                    xrtSituation.setMaxLines(Integer.MAX_VALUE);
                    unexpandText.setVisibility(View.GONE);
                    expandIcon.setVisibility(View.VISIBLE);
                    situationBgImage.setVisibility(View.GONE);
                } else {
                    xrtSituation.setMaxLines(3);
                    unexpandText.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.GONE);
                    situationBgImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a comma-separated string: the stem followed by each non-null option, in order A to E.
     * It returns an empty string when questionLib is null.
     */
    private String buildQuestionText() {
        if (questionLib == null) return "";

        StringBuilder qt = new StringBuilder();

        qt.append(questionStem + ",");
        if (questionLib.getA() != null)
            qt.append("A: " + questionLib.getA() + ",");
        if (questionLib.getB() != null)
            qt.append("B: " + questionLib.getB() + ",");
        if (questionLib.getC() != null)
            qt.append("C: " + questionLib.getC() + ",");
        if (questionLib.getD() != null)
            qt.append("D: " + questionLib.getD() + ",");
        if (questionLib.getE() != null)
            qt.append("E" + questionLib.getE() + ",");

        return qt.toString();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // rootView comes from BaseMvpFragment; every findViewById in this class goes through
        // contentView, so this assignment must come before initSituation and loadFailStats.
        contentView = rootView;
        RichText.initCacheDir(getActivity());
        initSituation();
        ll_ai.setVisibility(View.VISIBLE);
        // Source 1 and 2 each show a fixed tag; any other value hides the tag.
        if (questionLib.getSource() == 1) {
            rtv_from.setText("来自真题");
            rtv_from.setVisibility(View.VISIBLE);
        } else if (questionLib.getSource() == 2) {
            rtv_from.setText("来自网络");
            rtv_from.setVisibility(View.VISIBLE);
        } else {
            rtv_from.setVisibility(View.GONE);
        }
        // Hides the choice controls and shows the free-text answer area for this question type.
        llCheckBoxGroup.setVisibility(View.GONE);
        tvQuestionNoAnswer.setVisibility(View.VISIBLE);
        tvQuestionChoose.setVisibility(View.GONE);
        llAnswer.setVisibility(View.VISIBLE);

        tvQuestionType.setText(questionLib.getQuestionType().getName());
        tvQuestionNum.setText(questionNum);
        if (xrtQuestionTitle != null) {
            // The score is appended after the title as small grey HTML, so the title is rendered
            // as rich text along with it.
            xrtQuestionTitle.callback(richTextCallback).text(
                    questionLib.getQuestionTitle()
                            + "<font color=\"#8d8c94\"><small>(" + questionLib.getScore() + "分)</small></font>");
        }

        // 解析

        tvQuestionAnswer.setEnabled(true);
        tvQuestionAnswer.setClickable(true);
        if (isPager) {
            tvQuestionChoose.setEnabled(false);
        } else {
            tvQuestionChoose.setEnabled(false);
        }

        tvTeacherHelp.setOnClickListener((view -> showWeChatPopup(view)));//老师讲解 跳转到微助手
        // Sends the answer only when the field holds at least one character. Whitespace counts,
        // because only the length is checked.
        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_answer.getText().length() <= 0) {
                    ToastUtils.showShort("作答内容不能为空哦!");
                } else {

                    //这里做答题的操作
                    tvAnswer.setEnabled(false);
                    // Locks the button and input until submitCompare reports back, which blocks a
                    // second request while one is running.
                    tvAnswer.setBackgroundColor(Color.parseColor("#cccccc"));
                    et_answer.setEnabled(false);
                    submitCompare();
                }
            }

        });
        tvLookComments.setOnClickListener((view -> openAskQuestions(view)));//申请点评


        // 刷新显示已选答案
        refreshAnswerState(false);
        //初始化再练按钮
        initTrainAgainButton();
        // Applies the saved exam text size on first display; onUserVisible repeats this for later
        // visits.
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        et_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; the field itself is not limited by this
                // watcher.
                tv_answer_length.setText(s.length() + "/500");
            }
        });
        iv_up_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });

        // The read-aloud button appears only when the question has an audio URL.
        iv_read.setVisibility((questionLib == null || StringUtils.isEmpty(questionLib.getQuestionTitleAudioUrl())) ? View.GONE : View.VISIBLE);
        iv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads and plays the title audio, passing the question id as the second
                // argument. Playback is stopped by the voiceComplete event handled in Event.
                AndroidTrackUtil.getinstance().downAudioFileAndPlay(questionLib.getQuestionTitleAudioUrl(), questionLib.getId() + "");

            }
        });
        // Fills the right/wrong tally once on first display; the refreshRF event recounts it.
        loadFailStats();


    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        applyTextSize(MMKVUtils.getInstance().getExamTextSize());
        tv_read.setText("朗读");
    }

    private List<String> uploadedUrls = new ArrayList<>();

    private void openAskQuestions(View view) {
        // Passes the whole QuestionLib under the extra QuestionId, not just its id.
        startActivity(new Intent(getActivity(), AskQuestionsActivity.class).putExtra("QuestionId", questionLib));
    }

    private void showWeChatPopup(View view) {
        // The popup is built on the first click and reused for every later one, so it keeps the
        // activity it was first created with.
        if (weChatPopup == null)
            weChatPopup = new WeChatServicePopup(getActivity(), 0);
        weChatPopup.showPopup(view, "");
    }


    /**
     * Used for the title, reference answer and analysis. Image taps open the tapped image alone;
     * returning false from onLinkClick leaves link handling to XRichText; onFix left-aligns every
     * image.
     */
    XRichText.Callback richTextCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> ids = new ArrayList<>();
            ids.add(urlList.get(position));

            ImagePopup mCustomPopup = new ImagePopup(getActivity(), ids);
            mCustomPopup.showAsDropDown(contentView);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }
    };

    /**
     * The question and saved record go into the arguments Bundle and the pager flag is stored with
     * them. The display number is set directly on the instance and is not kept in the Bundle.
     */
    public static QuestionZtiAnswerFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean isPager, String question_num) {
        QuestionZtiAnswerFragment qcf = new QuestionZtiAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", isPager);
        qcf.setArguments(bundle);
        qcf.questionNum = question_num;
        return qcf;
    }

    /**
     * 接受消息
     *
     * @param event 收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Delivered on the main thread. Types other than voiceComplete and refreshRF are ignored.
        if (event.getEventType().equals("voiceComplete")) {
            AndroidTrackUtil.getinstance().onStop();
        } else if (event.getEventType().equals("refreshRF")) {//查询当局答题情况
            loadFailStats();
        }
    }


    private void openPicker() {
        // Opens the gallery for exactly one image with the camera option off and compression on.
        // Each picked item is then added to the front of selectedMedia and uploaded.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .videoMaxSecond(30)
                .isCompress(true)
                .minimumCompressSize(2048)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result, for example from a picker that returns nothing, skips
                        // the upload entirely.
                        if (!result.isEmpty()) {
                            if (result.size() > 0) {
                                // 上传文件
                                String path = result.get(0).getPath();
                                int pos = path.hashCode();
                                for (int i = 0; i < result.size(); i++) {
                                    // addFirst keeps the newest pick at index 0. For example,
                                    // after two picks the list holds the second image and then the
                                    // first, so uploadImage(selectedIndex) with selectedIndex 0
                                    // sends the latest one.
                                    selectedMedia.addFirst(result.get(i));
                                }
                                uploadImage(selectedIndex);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private TextView rightNumText;
    private TextView failNumText;
    private TextView rightPercentText;

    /**
     * 答题情况本地统计
     */
    private void loadFailStats() {
        // Looks up the tally views on each call and recounts every saved record from
        // LocalDataUtils; nothing is cached between calls.
        rightFailLayout = contentView.findViewById(R.id.ll_right_fail);
        rightNumText = contentView.findViewById(R.id.tv_right_num);
        failNumText = contentView.findViewById(R.id.tv_fail_num);
        rightPercentText = contentView.findViewById(R.id.tv_right_percent);
        int countRight = 0;//答对数
        int countFail = 0;//答错数
        for (SaveProblem mProblem : LocalDataUtils.getInstance().getsetProblem()) {
            // Only records whose answer flag is 2 count as right; any other value counts as wrong.
            if (mProblem.getAnswerCorrect() == 2) {
                countRight++;
            } else {
                countFail++;
            }
        }
        // With no records at all, the views keep their layout text, which also avoids dividing by
        // zero below.
        if (countRight > 0 || countFail > 0) {
            // 答题情况
            rightNumText.setText(countRight + "");
            failNumText.setText(countFail + "");
            // Integer division truncates. For example, 2 right and 1 wrong gives 200 / 3 = 66%,
            // and 3 right and 1 wrong gives 300 / 4 = 75%.
            rightPercentText.setText((countRight * 100) / (countRight + countFail) + "%");
        }

    }

    private LinearLayout rightFailLayout;

    private void requestStoragePermission() {
        // Asks for both storage permissions with an explanation string. The picker opens only on
        // success; a denial shows a toast and stops there.
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "示例应用想获取您的存储权限，为您提供打开相册的功能",
                new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestFail() {
                        ToastUtils.showShort("您拒绝了存储权限，我们将无法为您提供打开相册的功能,您可以在应用设置-应用权限中打开存储权限！");
                    }

                    @Override
                    public void onRequestSucc() {
                        openPicker();
                    }
                });
    }

    private LinkedList<LocalMedia> selectedMedia = new LinkedList<>();
    private int selectedIndex = 0;

    private void uploadImage(int position) {
        // Prefers the compressed file and falls back to the original path; any exception while
        // reading the entry shows a toast and skips the upload.
        File file ;
        //优先使用压缩后的图片
        try {
            if (selectedMedia.get(position).getCompressPath() != null) {
                file = new File(selectedMedia.get(position).getCompressPath());
                Log.e("TAG", "压缩图片大小" + file.length());
            } else {
                file = new File(selectedMedia.get(position).getPath());
                Log.e("TAG", "原始图片大小" + file.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("图片压缩失败,请重试");
            return;
        }
        // The part is always sent as image/png under the form field myFile, whatever the picked
        // file's real type is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("myFile", file.getName(), requestFile);
        RetrofitClient.createRetrofit(1).create(TikuService.class)
                .uploadFeedback(part)
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
                    @Override
                    protected void onSuccess(UploadPhotoBean uploadPhotoBean) {

                        Log.d("TAG", "onSuccess: " + uploadPhotoBean.getBigImageUrl());
                        // Clearing first keeps at most one URL in the list, so index 0 is always
                        // the image just uploaded.
                        uploadedUrls.clear();
                        uploadedUrls.add(uploadPhotoBean.getBigImageUrl());
                        Log.d("TAG", "onSuccess: " + uploadPhotoBean.getBigImageUrl());
                        // Recognition starts only after the upload succeeds, because the endpoint
                        // takes the returned image URL rather than the file itself.
                        recognizeImageText(uploadedUrls.get(0));

                        Log.d("TAG", "onSuccess111: " + uploadedUrls.get(0));

                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean netError) {
                        ToastUtils.showShort(errorMsg + errorCode);
                    }
                });
    }


    /**
     * From here to the end, each CourseView callback passes this fragment and its arguments
     * unchanged to QuestionViewHelper, so the behaviour of these callbacks lives there.
     */
    @Override
    public void showCourseNotice(String v) {
        QuestionViewHelper.showCourseNotice(this, v);
    }

    @Override
    public void showItemList(List data) {
        QuestionViewHelper.showItemList(this, data);
    }

    @Override
    public void showCourseList2(List videoList) {
        QuestionViewHelper.showCourseList2(this, videoList);
    }

    @Override
    public void showCollectError(String errorMsg, int errorCode) {
        QuestionViewHelper.showCollectError(this, errorMsg, errorCode);
    }

    @Override
    public void showBaseList2(BaseListBaen videolistbean) {
        QuestionViewHelper.showBaseList2(this, videolistbean);
    }

    @Override
    public void showMaterialError(String errorMsg, int errorCode) {
        QuestionViewHelper.showMaterialError(this, errorMsg, errorCode);
    }

    @Override
    public void showCommentError(String errorMsg, int errorCode) {
        QuestionViewHelper.showCommentError(this, errorMsg, errorCode);
    }

    @Override
    public void showCommentList(List commentList) {
        QuestionViewHelper.showCommentList(this, commentList);
    }

    @Override
    public void showTopicError(String errorMsg, int errorCode) {
        QuestionViewHelper.showTopicError(this, errorMsg, errorCode);
    }

    @Override
    public void showReviewError(String errorMsg, int errorCode) {
        QuestionViewHelper.showReviewError(this, errorMsg, errorCode);
    }

    @Override
    public void showReviewNotice(String v) {
        QuestionViewHelper.showReviewNotice(this, v);
    }

    @Override
    public void showLiveReviewList(List results) {
        QuestionViewHelper.showLiveReviewList(this, results);
    }

    @Override
    public void showPracticeError(String errorMsg, int errorCode) {
        QuestionViewHelper.showPracticeError(this, errorMsg, errorCode);
    }

    @Override
    public void showCourseError(String errorMsg, int errorCode) {
        QuestionViewHelper.showCourseError(this, errorMsg, errorCode);
    }

    @Override
    public void showVideoInfo(CCVideoInfo cCVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, cCVideoInfo);
    }

    @Override
    public void showProgressError(String errorMsg, int errorCode) {
        QuestionViewHelper.showProgressError(this, errorMsg, errorCode);
    }

    @Override
    public void showMaterials(MaterialsBean materialsList) {
        QuestionViewHelper.showMaterials(this, materialsList);
    }

    @Override
    public void showDownloadNotice(String v) {
        QuestionViewHelper.showDownloadNotice(this, v);
    }

    @Override
    public void showNewsError(String errorMsg, int errorCode) {
        QuestionViewHelper.showNewsError(this, errorMsg, errorCode);
    }

    @Override
    public void showStudyError(String errorMsg, int errorCode) {
        QuestionViewHelper.showStudyError(this, errorMsg, errorCode);
    }

    @Override
    public void showSubmitError(String errorMsg, int errorCode) {
        QuestionViewHelper.showSubmitError(this, errorMsg, errorCode);
    }

    @Override
    public void showCourseMaterials(List materialsList) {
        QuestionViewHelper.showCourseMaterials(this, materialsList);
    }

    @Override
    public void showLikeError(String errorMsg, int errorCode) {
        QuestionViewHelper.showLikeError(this, errorMsg, errorCode);
    }

    @Override
    public void showLoadError(String errorMsg, int errorCode) {
        QuestionViewHelper.showLoadError(this, errorMsg, errorCode);
    }

    @Override
    public void showRecommendCourses(List results) {
        QuestionViewHelper.showRecommendCourses(this, results);
    }

    @Override
    public void showCollectedCourses(List courseList) {
        QuestionViewHelper.showCollectedCourses(this, courseList);
    }

    @Override
    public void showBuyError(String errorMsg, int errorCode) {
        QuestionViewHelper.showBuyError(this, errorMsg, errorCode);
    }

    @Override
    public void showFreeCourses(List courses) {
        QuestionViewHelper.showFreeCourses(this, courses);
    }

    @Override
    public void showCourses(List results) {
        QuestionViewHelper.showCourses(this, results);
    }

    @Override
    public void showTimeError(String errorMsg, int errorCode) {
        QuestionViewHelper.showTimeError(this, errorMsg, errorCode);
    }

    @Override
    public void showSectionList(List results) {
        QuestionViewHelper.showSectionList(this, results);
    }

    /**
     * Forwarded like the others; nothing in the answer flow above calls the presenter, so this is
     * not where the AI score appears.
     */
    @Override
    public void showSubmitResult(Object object) {
        QuestionViewHelper.showSubmitResult(this, object);
    }

    @Override
    public void showHistoryError(String errorMsg, int errorCode) {
        QuestionViewHelper.showHistoryError(this, errorMsg, errorCode);
    }

    @Override
    public void showOrderError(String errorMsg, int errorCode) {
        QuestionViewHelper.showOrderError(this, errorMsg, errorCode);
    }

    @Override
    public void showNoteError(String errorMsg, int errorCode) {
        QuestionViewHelper.showNoteError(this, errorMsg, errorCode);
    }

    @Override
    public void showQuizError(String errorMsg, int errorCode) {
        QuestionViewHelper.showQuizError(this, errorMsg, errorCode);
    }

    @Override
    public void showCourseLoadError(String errorMsg, int errorCode) {
        QuestionViewHelper.showCourseLoadError(this, errorMsg, errorCode);
    }

    @Override
    public void showHotCourses(List results) {
        QuestionViewHelper.showHotCourses(this, results);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showTopics(List results) {
        QuestionViewHelper.showTopics(this, results);
    }

    @Override
    public void showCourseDetails(List results) {
        QuestionViewHelper.showCourseDetails(this, results);
    }

    @Override
    public void showPlayError(String errorMsg, int errorCode) {
        QuestionViewHelper.showPlayError(this, errorMsg, errorCode);
    }

    @Override
    public void showSearchCourses(List results) {
        QuestionViewHelper.showSearchCourses(this, results);
    }

    @Override
    public void showDailyPractice(List practiceDays) {
        QuestionViewHelper.showDailyPractice(this, practiceDays);
    }

    @Override
    public void showChapterList(List chapters) {
        QuestionViewHelper.showChapterList(this, chapters);
    }

    @Override
    public void showRatingError(String errorMsg, int errorCode) {
        QuestionViewHelper.showRatingError(this, errorMsg, errorCode);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showEmptyHint(String s) {
        QuestionViewHelper.showEmptyHint(this, s);
    }

    @Override
    public void showNewsList(List results) {
        QuestionViewHelper.showNewsList(this, results);
    }

    @Override
    public void showShareError(String errorMsg, int errorCode) {
        QuestionViewHelper.showShareError(this, errorMsg, errorCode);
    }

    @Override
    public void showUserDid(UserDidBean didBean) {
        QuestionViewHelper.showUserDid(this, didBean);
    }

    /**
     * All three values are passed through unchanged, in the same order.
     */
    @Override
    public void showSaveResult(String text2, int comp, boolean isComplete) {
        QuestionViewHelper.showSaveResult(this, text2, comp, isComplete);
    }


}
