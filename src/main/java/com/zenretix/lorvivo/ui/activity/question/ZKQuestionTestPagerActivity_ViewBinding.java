/*
 * Binds ZKQuestionTestPagerActivity's views, click handlers and colours from a root view and
 * releases them. The two-argument constructor looks up six views by id and fails on any that is
 * missing. It wires the back button and the subject selector to clicked through debouncing
 * listeners, and resolves two colours from the root view's context. unbind nulls the view fields
 * and listeners and may run only once; the colour ints are left unchanged.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZKQuestionTestPagerActivity_ViewBinding implements Unbinder {
  private ZKQuestionTestPagerActivity target;

  private View mainTopBackView;

  private View questionSelectSubjectView;

  @UiThread
  public ZKQuestionTestPagerActivity_ViewBinding(ZKQuestionTestPagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKQuestionTestPagerActivity_ViewBinding(final ZKQuestionTestPagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.question_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_select_subject_img, "field 'question_select_subject_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_subject_name = Utils.findRequiredViewAsType(source, R.id.question_subject_name, "field 'question_subject_name'", TextView.class);
    // tp_back and paperseltype_view are bound as plain View, since only their visibility or
    // presence is used.
    target.tp_back = Utils.findRequiredView(source, R.id.tp_back, "field 'tp_back'");
    target.paperseltype_view = Utils.findRequiredView(source, R.id.paperseltype_view, "field 'paperseltype_view'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The back and subject selector views are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_select_subject, "method 'clicked'");
    questionSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    // Colours are resolved through ContextCompat against the root view's context, so
    // theme-dependent values match the screen.
    Context context = source.getContext();
    target.edutxtcl = ContextCompat.getColor(context, R.color.lorvivo_forget_txt);
    target.whitetxtcl = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKQuestionTestPagerActivity target = this.target;
    // A null target means bindings were already released, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_select_subject_img = null;
    target.main_top_title = null;
    target.question_subject_name = null;
    target.tp_back = null;
    target.paperseltype_view = null;
    target.rvList = null;

    // Detaching the listeners drops their captured reference to the activity.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    questionSelectSubjectView.setOnClickListener(null);
    questionSelectSubjectView = null;
  }
}
