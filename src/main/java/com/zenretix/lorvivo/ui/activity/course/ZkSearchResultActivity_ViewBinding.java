/*
 * Connects ZkSearchResultActivity's annotated fields to views in a layout and routes clicks on the
 * back, delete, search and no-data views to its onViewClicked. The constructor looks up each view
 * by id and stores it on the target. It attaches a debouncing click listener to the four clickable
 * views and keeps references to them so unbind can detach those listeners. After unbind the
 * target's view fields are null, and a second unbind throws.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZkSearchResultActivity_ViewBinding implements Unbinder {
  private ZkSearchResultActivity target;

  private View llSearchCourseNoDataView;
  private View ivZkSearchCourseBackView;
  private View ivZkSearchCourseDeleteView;
  private View tvZkSearchCourseSearchView;

  @UiThread
  public ZkSearchResultActivity_ViewBinding(ZkSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZkSearchResultActivity_ViewBinding(final ZkSearchResultActivity target, View source) {
    this.target = target;

    // A required lookup throws with a message naming the field or method when its id is missing,
    // instead of leaving a null field.
    View view;
    target.rvHomeSearchCourse = Utils.findRequiredViewAsType(source, R.id.rv_home_search_course, "field 'rvHomeSearchCourse'", RecyclerView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    // The no-data panel is both a bound field and a click target, so one lookup serves both and
    // the view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_search_course_no_data, "field 'llSearchCourseNoData' and method 'onViewClicked'");
    target.llSearchCourseNoData = Utils.castView(view, R.id.ll_search_course_no_data, "field 'llSearchCourseNoData'", LinearLayout.class);
    llSearchCourseNoDataView = view;
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZkSearchCourse = Utils.findRequiredViewAsType(source, R.id.et_zk_search_course, "field 'etZkSearchCourse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zk_search_course_back, "method 'onViewClicked'");
    ivZkSearchCourseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zk_search_course_delete, "method 'onViewClicked'");
    ivZkSearchCourseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zk_search_course_search, "method 'onViewClicked'");
    tvZkSearchCourseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated call hits the null check and throws instead of
    // clearing twice.
    ZkSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeSearchCourse = null;
    target.load_view = null;
    target.llSearchCourseNoData = null;
    target.etZkSearchCourse = null;

    // Each anonymous listener holds the target activity; removing them from the views drops those
    // references.
    llSearchCourseNoDataView.setOnClickListener(null);
    llSearchCourseNoDataView = null;
    ivZkSearchCourseBackView.setOnClickListener(null);
    ivZkSearchCourseBackView = null;
    ivZkSearchCourseDeleteView.setOnClickListener(null);
    ivZkSearchCourseDeleteView = null;
    tvZkSearchCourseSearchView.setOnClickListener(null);
    tvZkSearchCourseSearchView = null;
  }
}
