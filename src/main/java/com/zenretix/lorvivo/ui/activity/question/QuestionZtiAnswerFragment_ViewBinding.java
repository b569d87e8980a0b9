/*
 * Connects the views of a QuestionZtiAnswerFragment layout to the fragment's fields and clears
 * them again. The constructor looks up each view in the given source view by id and stores it in
 * the matching field, and unbind later sets all those fields back to null. Each binding object
 * serves one target: unbind may run once, and a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.textview.XRichText;

public class QuestionZtiAnswerFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it knows which fragment's fields to clear; null marks the bindings as
     * already cleared.
     */
    private QuestionZtiAnswerFragment target;

    @UiThread
    public QuestionZtiAnswerFragment_ViewBinding(QuestionZtiAnswerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is of
        // another class, and the quoted field text goes into that error message.
        target.llCheckBoxGroup = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_radioBtnLayout, "field 'llCheckBoxGroup'", LinearLayout.class);
        target.xrtQuestionTitle = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'xrtQuestionTitle'", XRichText.class);
        target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'tvQuestionType'", TextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'tvQuestionNum'", TextView.class);
        target.tvTeacherHelp = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'tvTeacherHelp'", TextView.class);
        target.tvLookComments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'tvLookComments'", TextView.class);

        // Answer, parsing and rich-text result views are looked up the same way, so each of these
        // ids must exist in the fragment's layout.
        target.tvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.zt_reference, "field 'tvQuestionAnswer'", TextView.class);
        target.tvQuestionChoose = Utils.findRequiredViewAsType(source, R.id.zt_choose, "field 'tvQuestionChoose'", TextView.class);
        target.llQuestionParsing = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_wrongLayout, "field 'llQuestionParsing'", LinearLayout.class);
        target.tvQuestionNoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_no_answer, "field 'tvQuestionNoAnswer'", TextView.class);
        target.xrtResolution = Utils.findRequiredViewAsType(source, R.id.zt_resolution, "field 'xrtResolution'", XRichText.class);
        target.rtv_from = Utils.findRequiredViewAsType(source, R.id.rtv_from, "field 'rtv_from'", TextView.class);
        target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
        // The iv_read field is bound as a TextView, so the view with this id must be a TextView or
        // a subclass of it.
        target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", TextView.class);
        target.ll_train_again = Utils.findRequiredViewAsType(source, R.id.ll_train_again, "field 'll_train_again'", LinearLayout.class);
        target.zuoti_real_answer = Utils.findRequiredViewAsType(source, R.id.zuoti_real_answer, "field 'zuoti_real_answer'", XRichText.class);
        target.zuoti_real_answer_title = Utils.findRequiredViewAsType(source, R.id.zuoti_real_answer_title, "field 'zuoti_real_answer_title'", TextView.class);
         // Answer input, picture and AI score views are bound the same way and must also be
         // present.
         target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer,"field 'llAnswer'", RelativeLayout.class);
         target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer,"field 'et_answer'", EditText.class);
         target.tv_answer_length = Utils.findRequiredViewAsType(source, R.id.tv_answer_length,"field 'tv_answer_length'", TextView.class);
         target.iv_up_pic = Utils.findRequiredViewAsType(source, R.id.iv_up_pic,"field 'iv_up_pic'", ImageView.class);
         target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer,"field 'tvAnswer'", TextView.class);
         target.ll_ai = Utils.findRequiredViewAsType(source, R.id.ll_ai,"field 'll_ai'", LinearLayout.class);
         target.tvAiScores = Utils.findRequiredViewAsType(source, R.id.tv_aiScores,"field 'tvAiScores'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionZtiAnswerFragment target = this.target;
        // Reading the field into a local first lets the check and the clearing use one value; a
        // second unbind finds null and throws.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field resets marks this binding as used up.
        this.target = null;

        // Nulling each bound field drops the fragment's references to the view tree; the list
        // matches the constructor's fields one for one.
        target.llCheckBoxGroup = null;
        target.xrtQuestionTitle = null;
        target.tvQuestionType = null;
        target.tvQuestionNum = null;
        target.tvTeacherHelp = null;
        target.tvLookComments = null;
        target.tvQuestionAnswer = null;
         target.tvQuestionChoose=null;
        target.llQuestionParsing = null;
        target.tvQuestionNoAnswer = null;
        target.xrtResolution = null;
        target.rtv_from = null;
        target.tv_read = null;
        target.iv_read = null;
        target.ll_train_again = null;
        target.zuoti_real_answer = null;
        target.zuoti_real_answer_title = null;
        target.llAnswer =null;
        target.et_answer =null;
        target.tv_answer_length =null;
        target.iv_up_pic =null;
        target.tvAnswer =null;
        target.ll_ai =null;
        target.tvAiScores =null;
    }
}
