/*
 * Finds the activity's views under a root view, stores them in its fields and sends clicks on four
 * of them to its single Clicked method. The one-argument constructor uses the window's decor view
 * as the root. The four clickable views are also kept here, so unbind can clear the activity's
 * fields and remove each listener. unbind works once; a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class MyCourseVideoActivity_ViewBinding implements Unbinder {
  private MyCourseVideoActivity target;

  /**
   * References to the clicked views are held only so unbind can detach their listeners, since
   * msgView, suggestView and selectCourseView have no field on the activity.
   */
  private View tvDownloadView;

  private View msgView;

  private View suggestView;

  private View selectCourseView;

  @UiThread
  public MyCourseVideoActivity_ViewBinding(MyCourseVideoActivity target) {
    // The decor view covers the whole window, so each id is searched across the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseVideoActivity_ViewBinding(final MyCourseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.vpMyCourseVideo =
        Utils.findRequiredViewAsType(source, R.id.vp_my_course_video, "field 'vpMyCourseVideo'", ViewPager.class);
    target.vSuper = Utils.findRequiredView(source, R.id.view_superv, "field 'vSuper'");
    // The description text names the field and the method so the error raised when the id is
    // missing says what needed it.
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'tvDownload' and method 'Clicked'");
    // castView reuses the view already found and only checks it against TextView.
    target.tvDownload = Utils.castView(view, R.id.vidos_listcahe, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // All four listeners call the same Clicked method, so Clicked has to tell its sources apart by
    // the view passed in. The debouncing listener drops repeat clicks that come too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.slidingTabLayout =
        Utils.findRequiredViewAsType(source, R.id.stl, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.img_daili_logo =
        Utils.findRequiredViewAsType(source, R.id.img_daili_logo, "field 'img_daili_logo'", ImageView.class);
    target.rlLoading =
        Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tv_courseName =
        Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    // Only the click handler is bound here, so the view is kept in this class and not in the
    // activity.
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "method 'Clicked'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_suggest, "method 'Clicked'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_course, "method 'Clicked'");
    selectCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseVideoActivity target = this.target;
    // Setting target to null before clearing the fields makes any second unbind fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyCourseVideo = null;
    target.vSuper = null;
    target.tvDownload = null;
    target.slidingTabLayout = null;
    target.img_daili_logo = null;
    target.rlLoading = null;
    target.tv_courseName = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference to it after unbind.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    selectCourseView.setOnClickListener(null);
    selectCourseView = null;
  }
}
