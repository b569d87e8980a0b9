/*
 * Binds the views and click handlers of QuestionEveryDayAct from a root view and releases them
 * again. The constructor looks up the title, advisory and list views by id and fails on any that
 * is missing. It routes clicks on the advisory and back buttons to clicked through debouncing
 * listeners. unbind clears the activity's fields and these listeners, and it may run only once: a
 * second call throws.
 */
package com.zenretix.lorvivo.ui.activity.question;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionEveryDayAct_ViewBinding implements Unbinder {
  private QuestionEveryDayAct target;

  private View mainTopAdvisoryView;

  private View mainTopBackView;

  @UiThread
  public QuestionEveryDayAct_ViewBinding(QuestionEveryDayAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionEveryDayAct_ViewBinding(final QuestionEveryDayAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The advisory view is looked up once and serves as both a bound field and a click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'every_shamain_top_advisoryre' and method 'clicked'");
    target.every_shamain_top_advisoryre = Utils.castView(view, R.id.main_top_advisory, "field 'every_shamain_top_advisoryre'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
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
    QuestionEveryDayAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.every_shamain_top_advisoryre = null;
    target.every_listview = null;

    // Detaching the listeners drops their captured reference to the activity.
    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
