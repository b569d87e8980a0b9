/*
 * Binds a VideoCachingFragment's views, found under a given root view, to its fields and sends
 * clicks on three of them to its onViewClicked. The constructor does all binding in one pass.
 * unbind reverses it exactly once. The three clicked views are kept in view1 to view3 so unbind
 * can detach their listeners, since rt_edit_delete has no fragment field.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class VideoCachingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a repeated unbind call is
   * detected.
   */
  private VideoCachingFragment target;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public VideoCachingFragment_ViewBinding(final VideoCachingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, quoting the description in the
    // message, so a layout mismatch fails here rather than later as a null field.
    target.rvCacheLoading = Utils.findRequiredViewAsType(source, R.id.rv_cache_loading, "field 'rvCacheLoading'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cache_loading_left, "field 'tvCacheLoadingLeft' and method 'onViewClicked'");
    target.tvCacheLoadingLeft = Utils.castView(view, R.id.tv_cache_loading_left, "field 'tvCacheLoadingLeft'", TextView.class);
    view1 = view;
    // The debouncing listener drops rapid repeat clicks. The left label, the right label and the
    // delete control all forward to the same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_loading_right, "field 'tvCacheLoadingRight' and method 'onViewClicked'");
    target.tvCacheLoadingRight = Utils.castView(view, R.id.tv_cache_loading_right, "field 'tvCacheLoadingRight'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCacheLoadingState = Utils.findRequiredViewAsType(source, R.id.ll_cache_loading_state, "field 'llCacheLoadingState'", LinearLayout.class);
    target.ll_delet = Utils.findRequiredViewAsType(source, R.id.ll_delet, "field 'll_delet'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.cb_item_cache_select_all = Utils.findRequiredViewAsType(source, R.id.cb_item_cache_select_all, "field 'cb_item_cache_select_all'", CheckBox.class);
    // This view is bound only for its click handler, so view3 holds the sole reference to it.
    view = Utils.findRequiredView(source, R.id.rt_edit_delete, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCachingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again on
    // already-nulled fields.
    this.target = null;

    target.rvCacheLoading = null;
    target.tvCacheLoadingLeft = null;
    target.tvCacheLoadingRight = null;
    target.llCacheLoadingState = null;
    target.ll_delet = null;
    target.llLoading = null;
    target.cb_item_cache_select_all = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures the fragment.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
