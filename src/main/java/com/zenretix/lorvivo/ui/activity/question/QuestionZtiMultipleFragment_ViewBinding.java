/*
 * Finds ten views under the fragment's inflated view, including the title, origin, reading, help,
 * review, retrain, number, type and submit views, stores them on the multiple fragment, and clears
 * them in unbind. No listeners are attached, so unbind only nulls fields. Each lookup throws if
 * its id is missing or holds another class. Because only the two-argument constructor exists,
 * source has to be the fragment's own root view.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.textview.XRichText;

public class QuestionZtiMultipleFragment_ViewBinding implements Unbinder {
  private QuestionZtiMultipleFragment target;

  @UiThread
  public QuestionZtiMultipleFragment_ViewBinding(final QuestionZtiMultipleFragment target, View source) {
    this.target = target;

    // Lookup order does not matter, since each call only reads the tree. The first failing id
    // stops the constructor with the fields before it already set.
    target.xrtQuestionTitle = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'xrtQuestionTitle'", XRichText.class);
    target.rtv_from = Utils.findRequiredViewAsType(source, R.id.rtv_from, "field 'rtv_from'", TextView.class);
    target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.tvTeacherHelp = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'tvTeacherHelp'", TextView.class);
    target.tvLookComments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'tvLookComments'", TextView.class);
    target.ll_train_again = Utils.findRequiredViewAsType(source, R.id.ll_train_again, "field 'll_train_again'", LinearLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'tvQuestionType'", TextView.class);
    // The submit view is bound only as a TextView field, and this binding attaches no click
    // listener to it.
    target.tvMultipleQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.zuoti_dxsubmit, "field 'tvMultipleQuestionSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionZtiMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so calling unbind twice throws instead of clearing an
    // already released fragment.
    this.target = null;

    target.xrtQuestionTitle = null;
    target.rtv_from = null;
    target.iv_read = null;
    target.tv_read = null;
    target.tvTeacherHelp = null;
    target.tvLookComments = null;
    target.ll_train_again = null;
    target.tvQuestionNum = null;
    target.tvQuestionType = null;
    target.tvMultipleQuestionSubmit = null;
  }
}
