/*
 * Finds the live-study activity's course-name row, course-name text, refresh layout, list and
 * finish image, and stores them on the activity; unbind nulls them. No listener is attached here,
 * so taps on any of these views are not routed by this binding. Each lookup throws if the id is
 * absent or the class does not match.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class StudyLiveActivity_ViewBinding implements Unbinder {
  private StudyLiveActivity target;

  /**
   * The activity form searches the decor view, so the content view must be set before binding.
   */
  @UiThread
  public StudyLiveActivity_ViewBinding(StudyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyLiveActivity_ViewBinding(final StudyLiveActivity target, View source) {
    this.target = target;

    target.ll_kcname = Utils.findRequiredViewAsType(source, R.id.ll_kcname, "field 'll_kcname'", LinearLayout.class);
    target.tv_kcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tv_kcname'", TextView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // Unlike the sibling bindings, this one binds the finish image as an ImageView field and
    // attaches no listener to it.
    target.img_finish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'img_finish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyLiveActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_kcname = null;
    target.tv_kcname = null;
    target.smart_refresh = null;
    target.rv_list = null;
    target.img_finish = null;
  }
}
