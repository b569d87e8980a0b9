/*
 * Binds AskQuestionsAct's fields to views by id and sends clicks on the submit text and the back
 * button to its clicked method through debouncing listeners. With only the activity given, the
 * window's decor view is the lookup root. unbind clears the fields and both listeners once; a
 * second call throws because target is already null.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class AskQuestionsAct_ViewBinding implements Unbinder {
  private AskQuestionsAct target;

  /**
   * Kept so unbind can detach the listener from the submit view.
   */
  private View view2131297105;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296867;

  @UiThread
  public AskQuestionsAct_ViewBinding(AskQuestionsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionsAct_ViewBinding(final AskQuestionsAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_back = Utils.findRequiredView(source, R.id.question_back, "field 'question_back'");
    target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_qus, "field 'question_qus' and method 'clicked'");
    target.question_qus = Utils.castView(view, R.id.question_qus, "field 'question_qus'", TextView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Looked up only to attach the click listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.question_back = null;
    target.question_ques = null;
    target.question_qus = null;

    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
