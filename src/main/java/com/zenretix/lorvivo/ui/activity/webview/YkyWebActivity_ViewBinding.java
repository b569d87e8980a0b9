/*
 * Attaches YkyWebActivity's four view fields to views found by id, by default under the activity
 * window's decor view, so the content view must be set before construction. Each lookup is
 * required: a missing view, or one of another type, throws with the field name in the message.
 * unbind clears the fields and the stored target, and a second call throws IllegalStateException.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class YkyWebActivity_ViewBinding implements Unbinder {
  private YkyWebActivity target;

  @UiThread
  public YkyWebActivity_ViewBinding(YkyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YkyWebActivity_ViewBinding(YkyWebActivity target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_contair = Utils.findRequiredViewAsType(source, R.id.rl_contair, "field 'rl_contair'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YkyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.tv_refresh = null;
    target.iv_back = null;
    target.rl_contair = null;
  }
}
