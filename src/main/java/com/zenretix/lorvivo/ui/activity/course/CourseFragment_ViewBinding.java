/*
 * Connects CourseFragment's six view fields to its inflated layout and releases them again. The
 * constructor looks up each view by id with findRequiredViewAsType, which fails when a view is
 * absent or has the wrong type, and stores it in the matching field of the target. unbind clears
 * the target reference first, so a second call throws IllegalStateException. It then nulls all six
 * fields so the fragment keeps no views after its layout is gone.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // The quoted field names serve only as labels in the error message when a lookup fails.
    target.iv_fg_share = Utils.findRequiredViewAsType(source, R.id.iv_fg_share, "field 'iv_fg_share'", ImageView.class);
    target.rl_column = Utils.findRequiredViewAsType(source, R.id.rl_column, "field 'rl_column'", RelativeLayout.class);
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.course_all_list_tablayout, "field 'tlCourse'", SlidingTabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.coursedatil_viewpaper, "field 'vpCourse'", ViewPager.class);
    target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
    target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fg_share = null;
    target.rl_column = null;
    target.tlCourse = null;
    target.vpCourse = null;
    target.shade_left = null;
    target.shade_right = null;
  }
}
