/*
 * Connects MyCourseItemActivity's annotated fields and back-button handler to the views of its
 * layout, and undoes that on unbind. The constructor looks up each view by id and assigns it
 * straight into the activity's package-visible fields. It then wires the back view to
 * onViewClicked and loads the all_loading string. unbind may run only once; it clears the same
 * fields and the listener.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenretix.lorvivo.R;

public class MyCourseItemActivity_ViewBinding implements Unbinder {
  private MyCourseItemActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View mainTopBackView;

  @UiThread
  public MyCourseItemActivity_ViewBinding(MyCourseItemActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseItemActivity_ViewBinding(final MyCourseItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has a
    // different type.
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.elv_my_course_item, "field 'mycourseitem_listview'", ExpandableListView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.eduFbuTitle = Utils.findRequiredViewAsType(source, R.id.edu_fbu_title, "field 'eduFbuTitle'", TextView.class);
    target.eduFbuPrice = Utils.findRequiredViewAsType(source, R.id.edu_fbu_price, "field 'eduFbuPrice'", TextView.class);
    target.eduFbuContext = Utils.findRequiredViewAsType(source, R.id.edu_fbu_context, "field 'eduFbuContext'", TextView.class);
    target.learnRecordVideoName = Utils.findRequiredViewAsType(source, R.id.learn_record_video_name, "field 'learnRecordVideoName'", TextView.class);
    target.cvMyCourseChild = Utils.findRequiredViewAsType(source, R.id.cv_my_course_child, "field 'cvMyCourseChild'", CardView.class);
    target.srlMyCourseitem = Utils.findRequiredViewAsType(source, R.id.srl_my_course_item, "field 'srlMyCourseitem'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    mainTopBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved through the source view's context.
    target.all_loading = res.getString(R.string.all_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseItemActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourseitem_listview = null;
    target.main_top_title = null;
    target.load_view = null;
    target.eduFbuTitle = null;
    target.eduFbuPrice = null;
    target.eduFbuContext = null;
    target.learnRecordVideoName = null;
    target.cvMyCourseChild = null;
    target.srlMyCourseitem = null;

    // Detaching the listener stops it from keeping the activity reachable through the captured
    // target.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
