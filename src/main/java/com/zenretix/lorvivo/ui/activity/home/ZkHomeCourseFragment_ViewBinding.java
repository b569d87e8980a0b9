/*
 * Assigns ZkHomeCourseFragment's loading-state view and course RecyclerView from the inflated
 * layout, failing if either id is missing. unbind() sets both fields to null so the fragment stops
 * referencing the views.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZkHomeCourseFragment_ViewBinding implements Unbinder {
  private ZkHomeCourseFragment target;

  @UiThread
  public ZkHomeCourseFragment_ViewBinding(ZkHomeCourseFragment target, View source) {
    this.target = target;

    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.rvFgZkHomeCourse = Utils.findRequiredViewAsType(source, R.id.rv_fg_zk_home_course, "field 'rvFgZkHomeCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkHomeCourseFragment target = this.target;
    // The first unbind() cleared this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.rvFgZkHomeCourse = null;
  }
}
