/*
 * Connects ZkAddCourseFragment's annotated fields and click handlers to views under a given root
 * view, and releases them on unbind. The search text and delete icon are both stored in fields and
 * routed to onViewClicked. The six hot-course labels are looked up only for clicks and routed to
 * onHotCourseClicked. They are kept in private fields solely so unbind can detach them. The edit
 * text, history layout and no-data text are plain field bindings.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenretix.lorvivo.R;

public class ZkAddCourseFragment_ViewBinding implements Unbinder {
  private ZkAddCourseFragment target;

  /**
   * Each clicked view is retained here because unbind needs every one of them to clear its
   * listener, and the fragment holds no fields for the hot-course labels.
   */
  private View tvSearchView;

  private View ivDeleteView;

  private View hotCourse1View;

  private View hotCourse2View;

  private View hotCourse3View;

  private View hotCourse4View;

  private View hotCourse5View;

  private View hotCourse6View;

  @UiThread
  public ZkAddCourseFragment_ViewBinding(final ZkAddCourseFragment target, View source) {
    this.target = target;

    View view;
    target.etFgZkAddCourse = Utils.findRequiredViewAsType(source, R.id.et_fg_zk_add_course, "field 'etFgZkAddCourse'", EditText.class);
    // The lookup message names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_search, "field 'tvFgZkAddCourseSearch' and method 'onViewClicked'");
    // The view is found once and cast to TextView for the field, and the untyped reference is
    // reused for the listener.
    target.tvFgZkAddCourseSearch = Utils.castView(view, R.id.tv_fg_zk_add_course_search, "field 'tvFgZkAddCourseSearch'", TextView.class);
    tvSearchView = view;
    // Debouncing listeners drop rapid repeat taps before forwarding to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fg_zk_add_course_delete, "field 'ivFgZkAddCourseDelete' and method 'onViewClicked'");
    target.ivFgZkAddCourseDelete = Utils.castView(view, R.id.iv_fg_zk_add_course_delete, "field 'ivFgZkAddCourseDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tflFgZkAddCourseHistory = Utils.findRequiredViewAsType(source, R.id.tfl_fg_zk_add_course_history, "field 'tflFgZkAddCourseHistory'", TagFlowLayout.class);
    target.tvFgZkAddCourseNoData = Utils.findRequiredViewAsType(source, R.id.tv_fg_zk_add_course_no_data, "field 'tvFgZkAddCourseNoData'", TextView.class);
    // Hot-course labels are bound by click only; onHotCourseClicked reads each keyword from the
    // clicked view's text.
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_1, "method 'onHotCourseClicked'");
    hotCourse1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_2, "method 'onHotCourseClicked'");
    hotCourse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_3, "method 'onHotCourseClicked'");
    hotCourse3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_4, "method 'onHotCourseClicked'");
    hotCourse4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_5, "method 'onHotCourseClicked'");
    hotCourse5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_zk_add_course_6, "method 'onHotCourseClicked'");
    hotCourse6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkAddCourseFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no reference to the bound views.
    target.etFgZkAddCourse = null;
    target.tvFgZkAddCourseSearch = null;
    target.ivFgZkAddCourseDelete = null;
    target.tflFgZkAddCourseHistory = null;
    target.tvFgZkAddCourseNoData = null;

    // Every listener captured the fragment as target, so detaching all eight releases the fragment
    // from these views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    hotCourse1View.setOnClickListener(null);
    hotCourse1View = null;
    hotCourse2View.setOnClickListener(null);
    hotCourse2View = null;
    hotCourse3View.setOnClickListener(null);
    hotCourse3View = null;
    hotCourse4View.setOnClickListener(null);
    hotCourse4View = null;
    hotCourse5View.setOnClickListener(null);
    hotCourse5View = null;
    hotCourse6View.setOnClickListener(null);
    hotCourse6View = null;
  }
}
