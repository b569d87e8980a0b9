/*
 * Binds the sync-training activity's title, list and loading scroll views, and sends taps on the
 * finish image to the activity's Clicked method through a debouncing listener. The finish view is
 * kept only here, so unbind can clear its listener after nulling the three activity fields.
 * Lookups throw at construction if an id is missing or the class does not match.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionSyncTrainAct_ViewBinding implements Unbinder {
  private QuestionSyncTrainAct target;

  private View imgFinishView;

  /**
   * This form passes the decor view as the search root, which requires the content view to be set
   * first.
   */
  @UiThread
  public QuestionSyncTrainAct_ViewBinding(QuestionSyncTrainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionSyncTrainAct_ViewBinding(final QuestionSyncTrainAct target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.nsv_loading = Utils.findRequiredViewAsType(source, R.id.nsv_loading, "field 'nsv_loading'", NestedScrollView.class);
    // The finish image has no activity field; the binding's own reference is what unbind uses to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'Clicked'");
    imgFinishView = view;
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
    QuestionSyncTrainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;
    target.nsv_loading = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
