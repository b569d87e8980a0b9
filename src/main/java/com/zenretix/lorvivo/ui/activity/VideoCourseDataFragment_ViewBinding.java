/*
 * Binds the views VideoCourseDataFragment needs from its inflated layout and clears them again.
 * The constructor finds the RecyclerView and the loading container by id and fails if either is
 * missing or of the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.zenretix.lorvivo.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class VideoCourseDataFragment_ViewBinding implements Unbinder {
  private VideoCourseDataFragment target;

  @UiThread
  public VideoCourseDataFragment_ViewBinding(VideoCourseDataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.load_view = null;
  }
}
