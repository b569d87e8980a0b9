/*
 * Binds the detail screen's views to the activity's fields and sends taps on the sign-up button,
 * back icon and customer icon to the activity's one onClick(View). Each id is looked up under the
 * source view, and construction throws if one is missing or of the wrong type. unbind undoes all
 * of it and may run only once.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class ActiveDetialActivity_ViewBinding implements Unbinder {
  private ActiveDetialActivity target;

  /**
   * Kept apart from target.bao_ming because unbind nulls the activity's fields first and still
   * needs the views to remove their listeners.
   */
  private View baoMingView;

  private View ivBackView;

  private View tvCustomerView;

  @UiThread
  public ActiveDetialActivity_ViewBinding(ActiveDetialActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDetialActivity_ViewBinding(final ActiveDetialActivity target, View source) {
    this.target = target;

    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bao_ming, "field 'bao_ming' and method 'onClick'");
    target.bao_ming = Utils.castView(view, R.id.bao_ming, "field 'bao_ming'", RTextView.class);
    baoMingView = view;
    // The debouncing listener drops a tap that arrives before its posted re-enable runs; onClick
    // must tell the three views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jz_time = Utils.findRequiredViewAsType(source, R.id.tv_jz_time, "field 'tv_jz_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above instead of running twice.
    this.target = null;

    target.iv_pic = null;
    target.tv_info = null;
    target.tv_name = null;
    target.tv_company_name = null;
    target.tv_address_name = null;
    target.bao_ming = null;
    target.tv_jz_time = null;
    target.tv_number = null;
    target.tv_title_name = null;

    // Each listener captures the activity, so removing it lets the activity be collected even if
    // the views live on.
    baoMingView.setOnClickListener(null);
    baoMingView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
  }
}
