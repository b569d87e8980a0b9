/*
 * Looks up the fragment's loading container, action text, list and scroll view under its root,
 * with no click wiring. Each lookup throws if the id is missing or the view is another type;
 * unbind nulls the four fields and throws if called again.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class VideoCourseQaFragment_ViewBinding implements Unbinder {
  private VideoCourseQaFragment target;

  @UiThread
  public VideoCourseQaFragment_ViewBinding(final VideoCourseQaFragment target, View source) {
    this.target = target;

    target.rl_load = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rl_load'", RelativeLayout.class);
    // Must be the library's RTextView class, not just any TextView.
    target.rtv_action = Utils.findRequiredViewAsType(source, R.id.rtv_action, "field 'rtv_action'", RTextView.class);
    target.rv_qa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rv_qa'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseQaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_load = null;
    target.rtv_action = null;
    target.rv_qa = null;
    target.scrollView = null;
  }
}
