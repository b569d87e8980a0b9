/*
 * Looks up the fragment's tab strip and pager in the inflated view and assigns them to its fields;
 * both views must be present or the lookup fails. unbind clears those fields and may run only
 * once, throwing if the bindings were already cleared.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class ZkCourseFragment_ViewBinding implements Unbinder {
  private ZkCourseFragment target;

  @UiThread
  public ZkCourseFragment_ViewBinding(ZkCourseFragment target, View source) {
    this.target = target;

    target.tlZkCourse = Utils.findRequiredViewAsType(source, R.id.tl_zk_course, "field 'tlZkCourse'", SlidingTabLayout.class);
    target.vpZkCourse = Utils.findRequiredViewAsType(source, R.id.vp_zk_course, "field 'vpZkCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlZkCourse = null;
    target.vpZkCourse = null;
  }
}
