/*
 * Links a StudyQuestionBankAct's title text, container frame and back button to views found under
 * a root view, then releases those links. The constructor looks up each required view by id and
 * sends back-button clicks through a debouncing listener to the activity's Clicked method. unbind
 * may run only once.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class StudyQuestionBankAct_ViewBinding implements Unbinder {
  private StudyQuestionBankAct target;

  private View backView;

  @UiThread
  public StudyQuestionBankAct_ViewBinding(StudyQuestionBankAct target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyQuestionBankAct_ViewBinding(final StudyQuestionBankAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.fl_contair = Utils.findRequiredViewAsType(source, R.id.fl_contair, "field 'fl_contair'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    backView = view;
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
    StudyQuestionBankAct target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.fl_contair = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
