/*
 * Binds CommonWebActivity's back image, title and X5WebView fields, and sends clicks on the back
 * and refresh views to its onClick. Each view is looked up in the given root and must exist with
 * the right type. The two clickable views are kept so that unbind can remove their listeners and
 * clear the fields, and unbind may run only once.
 */
package com.zenretix.lorvivo.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.X5WebView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  private View ivBackView;

  private View refreshView;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // The root is the window decor view, so binding must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Back and refresh share one onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    // The refresh view has no field and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    refreshView = view;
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
    CommonWebActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
