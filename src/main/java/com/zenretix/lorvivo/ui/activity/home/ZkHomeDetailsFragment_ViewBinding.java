/*
 * Binds ZkHomeDetailsFragment's WebView field from the inflated layout by id and throws if the
 * view is missing. unbind() sets the field to null, and a second call to unbind() throws an
 * IllegalStateException.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZkHomeDetailsFragment_ViewBinding implements Unbinder {
  private ZkHomeDetailsFragment target;

  @UiThread
  public ZkHomeDetailsFragment_ViewBinding(ZkHomeDetailsFragment target, View source) {
    this.target = target;

    target.wvZkHomeDetails = Utils.findRequiredViewAsType(source, R.id.wv_zk_home_details, "field 'wvZkHomeDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkHomeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvZkHomeDetails = null;
  }
}
