/*
 * Fills the fragment's view fields from its inflated layout and sends taps on the customer icon to
 * the fragment's onClick(View). There is no single-argument constructor, so the caller passes the
 * fragment's root as source, and every id must be present in it or construction throws. unbind
 * releases everything once; a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.ui.VpSwipeRefreshLayout;

public class ActiveFrsagment_ViewBinding implements Unbinder {
  private ActiveFrsagment target;

  /**
   * Held here so unbind can still reach the view to drop its listener after the fragment's fields
   * are nulled.
   */
  private View ivCustomerView;

  @UiThread
  public ActiveFrsagment_ViewBinding(final ActiveFrsagment target, View source) {
    this.target = target;

    View view;
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.vp_pt_active = Utils.findRequiredViewAsType(source, R.id.vp_pt_active, "field 'vp_pt_active'", ViewPager.class);
    target.ll_pt_indicator = Utils.findRequiredViewAsType(source, R.id.ll_pt_indicator, "field 'll_pt_indicator'", LinearLayout.class);
    target.cl_load = Utils.findRequiredViewAsType(source, R.id.cl_load, "field 'cl_load'", NestedScrollView.class);
    target.banner_active = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'banner_active'", Banner.class);
    target.rv_hot_active = Utils.findRequiredViewAsType(source, R.id.rv_hot_active, "field 'rv_hot_active'", RecyclerView.class);
    target.tv_pt_active = Utils.findRequiredViewAsType(source, R.id.tv_pt_active, "field 'tv_pt_active'", TextView.class);
    target.tv_pt_hot = Utils.findRequiredViewAsType(source, R.id.tv_pt_hot, "field 'tv_pt_hot'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // Bound as the project's VpSwipeRefreshLayout type, so a plain swipe-refresh layout under this
    // id would fail the type check.
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_customer, "method 'onClick'");
    ivCustomerView = view;
    // Debounced: a second tap before the re-enable posted on the view runs is ignored.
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
    ActiveFrsagment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the null check and throws.
    this.target = null;

    target.ll_indicator = null;
    target.vp_pt_active = null;
    target.ll_pt_indicator = null;
    target.cl_load = null;
    target.banner_active = null;
    target.rv_hot_active = null;
    target.tv_pt_active = null;
    target.tv_pt_hot = null;
    target.iv_logo = null;
    target.sw_refresh = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
  }
}
