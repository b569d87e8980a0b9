/*
 * Finds the fragment's list view and loading layout under the root view it is given and stores
 * them in its fields. No click handlers are bound. unbind clears both fields once, and a second
 * call throws.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class VideoCourseDataFragment_ViewBinding implements Unbinder {
  private VideoCourseDataFragment target;

  @UiThread
  public VideoCourseDataFragment_ViewBinding(VideoCourseDataFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.load_view =
        Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseDataFragment target = this.target;
    // The null check on target is what stops unbind from clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.load_view = null;
  }
}
