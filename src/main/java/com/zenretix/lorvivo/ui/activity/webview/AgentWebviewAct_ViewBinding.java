/*
 * Finds the FrameLayout that serves as the web content container and stores it on the activity;
 * unbind nulls it and throws if it is called twice.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class AgentWebviewAct_ViewBinding implements Unbinder {
  private AgentWebviewAct target;

  /**
   * The decor view is searched, so the content view must already be set.
   */
  @UiThread
  public AgentWebviewAct_ViewBinding(AgentWebviewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebviewAct_ViewBinding(final AgentWebviewAct target, View source) {
    this.target = target;

    target.container_framelayout = Utils.findRequiredViewAsType(source, R.id.container_framelayout, "field 'container_framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebviewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_framelayout = null;
  }
}
