/*
 * Copies four views from a fragment's view tree into NewLivingFragment's fields, found by resource
 * id, and clears them again on unbind; no click handlers are wired.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class NewLivingFragment_ViewBinding implements Unbinder {
  private NewLivingFragment target;

  @UiThread
  public NewLivingFragment_ViewBinding(final NewLivingFragment target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.rv_living = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rv_living'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadViewAll = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'loadViewAll'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLivingFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.rv_living = null;
    target.smartRefresh = null;
    target.loadViewAll = null;
  }
}
