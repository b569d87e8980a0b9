/*
 * Shows one question for a chapter in a centered popup and makes sure it has been answered before
 * the popup closes. onCreate() binds the views, hooks up the submit button and requests the
 * question data. The response callback keeps the first returned question, then showFillInput() and
 * showQuestion() fill the popup. The option views and the question field stay null until that
 * callback runs, so the submit path checks for them. checkAndSubmit() guards submitting: type 5
 * needs typed text, and every other type needs a checked option.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.entity.question.RandomQuetionInfo;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.textview.CheckXRichText;
import com.zenretix.lorvivo.widget.textview.XRichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoQuestionPop extends CenterPopupView {
    private Activity activity;


    private CheckXRichText checkE;

    private TextView questionType;
    private XRichText questionContent;
    //选项视图的容器
    private LinearLayout optionContainer;
    private RTextView submitButton;
    private EditText resultInput;
    private CheckXRichText optionA, optionB, optionC, optionD;
    private int chapterId;
    private RandomQuetionInfo.VBean question;

    public DoQuestionPop(@NonNull Context context, int chapterId) {
        super(context);
        // The context must be an Activity, because showQuestion() uses its layout inflater; any
        // other Context type throws ClassCastException here.
        this.activity = (Activity) context;
        this.chapterId = chapterId;
    }

    /**
     * Passed to every filled option view. onFix puts each image holder in the option text into
     * LEFT style, and onLinkClick returns false for every link.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);

        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {

        }
    };

    /**
     * The option fields are null until showQuestion() inflates check_item, so before the question
     * has loaded this returns false without touching a view.
     */
    private boolean hasAnyOptionChecked() {
        if (optionA!=null&&optionA.isChecked()) return true;
        if (optionB!=null&&optionB.isChecked()) return true;
        if (optionC!=null&&optionC.isChecked()) return true;
        if (optionD!=null&&optionD.isChecked()) return true;
        if (checkE!=null&&checkE.isChecked()) return true;
        return false;
    }


    /**
     * @action 监听提交按钮点击事件
     */
    private void onSubmitClick(View view) {
        checkAndSubmit();
    }

    private void showQuestion() {
        // If the question is missing, the popup shows a toast and closes instead of drawing empty
        // views.
        if (question == null) {
            StringUtils.showToast("题目数据异常");
            dismiss();
            return;
        }
        this.questionType.setText(getQuestionTypeName(question.getQuestionTypeId()));
        // The title is parsed as HTML, so markup inside the title text shows as styled text, not
        // as raw tags.
        this.questionContent.setText(Html.fromHtml(question.getQuestionTitle()));
        // Inflated with no parent and attached to optionContainer only at the end, after every
        // option present in the data has been filled.
        View v = activity.getLayoutInflater().inflate(R.layout.check_item, null);
        optionA = v.findViewById(R.id.check_a);
        optionB = v.findViewById(R.id.check_b);
        optionC = v.findViewById(R.id.check_c);
        optionD = v.findViewById(R.id.check_d);
        checkE = v.findViewById(R.id.check_e);
        // An option is filled only when its text is non-null and not blank after trimming, e.g. "
        // " is skipped. Skipped options keep whatever state the check_item layout gives them.
        if (question.getA() != null && !"".equals(question.getA().trim())) {
            optionA.callback(checkCallback).text("" + question.getA());
            // setPadding takes raw pixels, so the 15 left and right inset does not scale with
            // screen density.
            optionA.setPadding(15, 0, 15, 0);
        }
        if (question.getB() != null && !"".equals(question.getB().trim())) {
            optionB.setVisibility(View.VISIBLE);
            optionB.callback(checkCallback).text("" + question.getB());
            optionB.setPadding(15, 0, 15, 0);
        }
        if (question.getC() != null && !"".equals(question.getC().trim())) {
            optionC.setVisibility(View.VISIBLE);
            optionC.callback(checkCallback).text("" + question.getC());
            optionC.setPadding(15, 0, 15, 0);
        }
        if (question.getD() != null && !"".equals(question.getD().trim())) {
            optionD.setVisibility(View.VISIBLE);
            optionD.callback(checkCallback).text("" + question.getD());
            optionD.setPadding(15, 0, 15, 0);
        }
        if (question.getE() != null && !"".equals(question.getE().trim())) {
            checkE.setVisibility(View.VISIBLE);
            checkE.callback(checkCallback).text("" + question.getE());
            checkE.setPadding(15, 0, 15, 0);
        }
        optionContainer.addView(v);
    }

    private void showFillInput() {
        // Only type 5 swaps the option area for the text input. showQuestion() still fills the
        // options for type 5, but their container stays hidden.
        if (question.getQuestionTypeId() == 5) {
            resultInput.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.GONE);
        }

    }

    /**
     * @action 判断答案是否填写，并提交答案
     */
    private void checkAndSubmit() {
        // With no question, for example when submit is tapped before the response arrives or after
        // a rejected response, the popup submits without any answer check.
        if (question == null) {
            submit();
        } else if (question.getQuestionTypeId() == 5) {
            // Because of trim(), an answer made only of spaces counts as empty and gets the
            // fill-in toast.
            if (StringUtils.isEmpty(resultInput.getText().toString().trim())) {
                StringUtils.showToast("请填写答案");
            } else {
                submit();
            }
        } else if (!hasAnyOptionChecked()) {
            StringUtils.showToast("请选择答案");
        } else {
            submit();
        }
    }

    /**
     * @action 提交
     */
    private void submit() {
        // Only shows the success toast and closes the popup; neither the typed answer nor the
        // checked options are read here.
        StringUtils.showToast("提交成功");
        dismiss();
    }

    @SuppressLint("CheckResult")
    private void getQuestionData() {
        final Map<String, String> map = new HashMap<>();
        map.put("chapterId", "" + chapterId);
        // A new service is built on every call, and chapterId is sent as a string parameter
        // through RequestParams.build().
        TikuService cloudService = RetrofitClient.createRetrofit(1).create(TikuService.class);
        cloudService.getQuestion(RequestParams.build(map))
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        RandomQuetionInfo randomQuetionInfo = new Gson().fromJson(response, RandomQuetionInfo.class);
                        // Only S equal to "1" is treated as success. Any other value shows the
                        // error toast without calling dismiss().
                        if (randomQuetionInfo.getS().equals("1")) {
                            if (!StringUtils.isListEmpty(randomQuetionInfo.getVBean())) {
                                Log.e("数据", response.toString());
                                // Only the first question in the returned list is used; any others
                                // are ignored.
                                question = randomQuetionInfo.getVBean().get(0);
                                // Both calls read the question field, so it has to be set first.
                                // showFillInput() chooses between the text input and the option
                                // area, and showQuestion() fills the content.
                                showFillInput();
                                showQuestion();
                            } else {
                                StringUtils.showToast("题目数据异常");
                            }

                        } else {
                            StringUtils.showToast("题目数据异常");
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        StringUtils.showToast("题目数据异常");
                        // Network and server errors close the popup, unlike the rejected-response
                        // cases above, which leave it open.
                        DoQuestionPop.this.dismiss();
                    }
                });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_do_question;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before getQuestionData(), because its callback writes into them. The
        // request fires every time onCreate() runs.
        this.questionType = findViewById(R.id.pop_tv_question_type);
        this.questionContent = findViewById(R.id.pop_tv_question_content);
        this.optionContainer = findViewById(R.id.pop_ll_question_buttom);
        this.submitButton = findViewById(R.id.pop_rtv_submit);
        this.resultInput = findViewById(R.id.pop_et_question_result);
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        getQuestionData();
    }


    private String getQuestionTypeName(int typeId) {
        // Maps type ids to display labels. Any id other than 2 to 5, such as 0 or 7, gets the same
        // label as 1.
        switch (typeId) {
            case 5:
                return "简答题";
            case 4:
                return "不定项题";
            case 3:
                return "判断题";
            case 2:
                return "多选题";
            case 1:
            default:
                return "单选题";
        }

    }





}
