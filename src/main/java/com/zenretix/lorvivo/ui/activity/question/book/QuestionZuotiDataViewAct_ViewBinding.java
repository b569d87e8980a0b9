/*
 * Binds the reading-materials activity's data_txt view and routes taps on the close control to the
 * activity's Clicked method. The close view is held only by the binding, for unbind to detach its
 * listener. unbind throws if called twice.
 */
package com.zenretix.lorvivo.ui.activity.question.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionZuotiDataViewAct_ViewBinding implements Unbinder {
  private QuestionZuotiDataViewAct target;

  private View questionReadingMaterialsCloseView;

  /**
   * In the activity form, the whole window's decor view is searched, so the content view must be
   * set before this runs.
   */
  @UiThread
  public QuestionZuotiDataViewAct_ViewBinding(QuestionZuotiDataViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionZuotiDataViewAct_ViewBinding(final QuestionZuotiDataViewAct target, View source) {
    this.target = target;

    View view;
    target.data_txt = Utils.findRequiredViewAsType(source, R.id.data_txt, "field 'data_txt'", TextView.class);
    // There is no activity field for the close control; the required lookup still throws if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.question_reading_materials_close, "method 'Clicked'");
    questionReadingMaterialsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionZuotiDataViewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_txt = null;

    // This drops the listener that captures the activity.
    questionReadingMaterialsCloseView.setOnClickListener(null);
    questionReadingMaterialsCloseView = null;
  }
}
