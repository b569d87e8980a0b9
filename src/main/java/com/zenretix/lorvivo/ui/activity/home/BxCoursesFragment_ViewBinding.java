/*
 * Binds the one list the fragment needs, rv_sell_course, from the fragment's root view, throwing
 * at once if it is absent or not a RecyclerView. unbind nulls it and throws on a second call.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class BxCoursesFragment_ViewBinding implements Unbinder {
  private BxCoursesFragment target;

  @UiThread
  public BxCoursesFragment_ViewBinding(final BxCoursesFragment target, View source) {
    this.target = target;

    target.rv_sell_course = Utils.findRequiredViewAsType(source, R.id.rv_sell_course, "field 'rv_sell_course'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sell_course = null;
  }
}
