/*
 * Binds the new collection activity's title, refresh layout, list and type-selector row to its
 * fields, and routes finish-image taps to onClick through a debouncing listener. The finish view
 * is held by the binding alone for listener removal. unbind nulls the four fields, then detaches
 * the listener, and throws if it has already run.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class ZKQuestionCollectionOrDelNewActivity_ViewBinding implements Unbinder {
  private ZKQuestionCollectionOrDelNewActivity target;

  /**
   * This view is held only here, because the activity has no field for the finish image.
   */
  private View imgFinishView;

  /**
   * In the activity form, the root is the window's decor view, so binding must come after the
   * content view is set.
   */
  @UiThread
  public ZKQuestionCollectionOrDelNewActivity_ViewBinding(ZKQuestionCollectionOrDelNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKQuestionCollectionOrDelNewActivity_ViewBinding(final ZKQuestionCollectionOrDelNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The type selector is bound as a LinearLayout field, and this binding gives it no click
    // handling.
    target.question_record_select_type = Utils.findRequiredViewAsType(source, R.id.question_record_select_type, "field 'question_record_select_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    // The debouncing listener drops taps that arrive while one is still pending on the main
    // thread.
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
    ZKQuestionCollectionOrDelNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefresh = null;
    target.rvList = null;
    target.question_record_select_type = null;

    // Removing the listener releases the anonymous class that holds the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
