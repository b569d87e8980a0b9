/*
 * Connects a HomeCourseDetailsActivity to views found by id in a source hierarchy, filling its
 * view fields and sending clicks on four views to its onClick, then reverses all of this in
 * unbind. The one-argument constructor uses the activity window's decor view as that source. Each
 * lookup throws if the id is absent or the view has the wrong class, so the layout must contain
 * all thirteen ids. The four clickable views are also kept here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeCourseDetailsActivity_ViewBinding implements Unbinder {
  private HomeCourseDetailsActivity target;

  /**
   * Held only so unbind can remove this view's click listener, since the activity has no field for
   * it.
   */
  private View viewCutCourse;

  private View viewWeixin;

  private View viewBack;

  private View viewBuy;

  @UiThread
  public HomeCourseDetailsActivity_ViewBinding(HomeCourseDetailsActivity target) {
    // Binding against the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseDetailsActivity_ViewBinding(final HomeCourseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_course_details_back, "field 'ivCourseDetailsBack' and method 'onClick'");
    target.ivCourseDetailsBack = Utils.castView(view, R.id.iv_course_details_back, "field 'ivCourseDetailsBack'", ImageView.class);
    viewBack = view;
    // A debouncing listener ignores a further click arriving before the first one's handling has
    // finished, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.home_coruse_details = Utils.findRequiredViewAsType(source, R.id.home_coruse_details, "field 'home_coruse_details'", LinearLayout.class);
    target.coursedatil_viewpaper = Utils.findRequiredViewAsType(source, R.id.coursedatil_viewpaper, "field 'coursedatil_viewpaper'", ViewPager.class);
    target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
    target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    target.img_daili_logo = Utils.findRequiredViewAsType(source, R.id.img_daili_logo, "field 'img_daili_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_course_details_weixin, "field 'home_course_details_weixin' and method 'onClick'");
    target.home_course_details_weixin = Utils.castView(view, R.id.home_course_details_weixin, "field 'home_course_details_weixin'", RelativeLayout.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.course_fgmt_tese = Utils.findRequiredViewAsType(source, R.id.course_fgmt_tese, "field 'course_fgmt_tese'", TextView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_course_details_cut_course, "method 'onClick'");
    viewCutCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_course_details_buy, "method 'onClick'");
    viewBuy = view;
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
    HomeCourseDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseDetailsBack = null;
    target.home_coruse_details = null;
    target.coursedatil_viewpaper = null;
    target.shade_left = null;
    target.shade_right = null;
    target.view_superv = null;
    target.img_daili_logo = null;
    target.home_course_details_weixin = null;
    target.course_fgmt_tese = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewCutCourse.setOnClickListener(null);
    viewCutCourse = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
