/*
 * Binds the views, taps and loading string that the package-plan activity declares. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor puts typed views into the activity's fields, routes the advisory, pay and back taps
 * through debouncing listeners into its Clicked method, and reads the all_loading text from the
 * source view's resources. unbind clears those fields and listeners and throws if called twice.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PersonalTaoCanActivity_ViewBinding implements Unbinder {
  @UiThread
  public PersonalTaoCanActivity_ViewBinding(PersonalTaoCanActivity target) {
    // Must run after the activity's content view is set, since the lookup by id searches the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTaoCanActivity_ViewBinding(final PersonalTaoCanActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The advisory, pay and back views all call the same Clicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bubtn, "field 'pay_bubtn' and method 'Clicked'");
    target.pay_bubtn = Utils.castView(view, R.id.pay_bubtn, "field 'pay_bubtn'", TextView.class);
    payBubtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    target.pay_yhtxt = Utils.findRequiredViewAsType(source, R.id.pay_yhtxt, "field 'pay_yhtxt'", TextView.class);
    // The back view has no field on the activity. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The string is resolved through the source view's context, so it follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.all_loading = res.getString(R.string.all_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTaoCanActivity target = this.target;
    // A second call fails here, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_advisory = null;
    target.pay_bubtn = null;
    target.pay_price = null;
    target.pay_yhtxt = null;

    // Clearing the listeners stops the views from keeping the finished activity reachable through
    // the anonymous listener classes.
    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    payBubtnView.setOnClickListener(null);
    payBubtnView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }

  private PersonalTaoCanActivity target;

  private View mainTopAdvisoryView;

  private View payBubtnView;

  private View mainTopBackView;
}
