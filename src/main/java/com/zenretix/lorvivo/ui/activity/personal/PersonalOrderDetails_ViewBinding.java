/*
 * Binds PersonalOrderDetails to its layout: six course detail texts, a WebView, an image, and the
 * title and advisory texts go into the activity's fields by resource id. The advisory text, the
 * buy view and the back view send clicks to the activity's OnClick with the tapped view, so all
 * three share one handler. Only the advisory view is also an activity field; the buy and back
 * views live only in this binder. unbind clears the ten fields and detaches the three listeners,
 * and it may run once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PersonalOrderDetails_ViewBinding implements Unbinder {
  private PersonalOrderDetails target;

  private View courseOrderBuyView;

  private View mainTopAdvisoryView;

  private View mainTopBackView;

  @UiThread
  public PersonalOrderDetails_ViewBinding(PersonalOrderDetails target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOrderDetails_ViewBinding(final PersonalOrderDetails target, View source) {
    this.target = target;

    View view;
    target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
    target.cdailt_cname = Utils.findRequiredViewAsType(source, R.id.cdailt_cname, "field 'cdailt_cname'", TextView.class);
    target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
    target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.cdailt_price, "field 'cdailt_price'", TextView.class);
    target.cdailt_cyh = Utils.findRequiredViewAsType(source, R.id.cdailt_cyh, "field 'cdailt_cyh'", TextView.class);
    target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
    // cdailt_wv is looked up as a WebView. This binder only stores it and neither configures nor
    // destroys it, so unbind just drops the field reference.
    target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
    target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // Looked up once and cast to TextView, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'OnClick'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_order_buy, "method 'OnClick'");
    courseOrderBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClick'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind fails at the check above because target is already null.
    this.target = null;

    target.cdailt_ctname = null;
    target.cdailt_cname = null;
    target.cdailt_cks = null;
    target.cdailt_price = null;
    target.cdailt_cyh = null;
    target.cdailt_xknum = null;
    target.cdailt_wv = null;
    target.cdailt_img = null;
    target.main_top_title = null;
    target.main_top_advisory = null;

    // Each listener captures target directly, so removing it is what stops these views from
    // calling OnClick after unbind.
    courseOrderBuyView.setOnClickListener(null);
    courseOrderBuyView = null;

    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
