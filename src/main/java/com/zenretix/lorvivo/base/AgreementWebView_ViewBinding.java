/*
 * Uses Butter Knife to bind an AgreementWebView's title, share, loading and web views to its
 * fields, and sends clicks on the share and back views to its onClick. The constructor finds each
 * view in the given root and fails if one is missing or has the wrong type. It keeps the two
 * clickable views so unbind can later remove their listeners and null the fields, which may happen
 * only once.
 */
package com.zenretix.lorvivo.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class AgreementWebView_ViewBinding implements Unbinder {
  private AgreementWebView target;

  private View webShareView;

  private View backView;

  @UiThread
  public AgreementWebView_ViewBinding(AgreementWebView target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementWebView_ViewBinding(final AgreementWebView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The share view is both a field and a click target, so it is fetched once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.web_share, "field 'web_share' and method 'onClick'");
    target.web_share = Utils.castView(view, R.id.web_share, "field 'web_share'", TextView.class);
    webShareView = view;
    // The debouncing listener drops clicks that follow too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.web_loading = Utils.findRequiredView(source, R.id.web_loading, "field 'web_loading'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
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
    AgreementWebView target = this.target;
    // Clearing target first makes any later unbind call throw here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.web_share = null;
    target.web_loading = null;
    target.webView = null;

    webShareView.setOnClickListener(null);
    webShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
