/*
 * Binds QuestionCollectionOrDelActivity's title text, refresh layout and list to its fields. It
 * also routes clicks on the finish image to the activity's onClick method. unbind nulls the three
 * fields and removes the listener, and it throws if it is called a second time.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class QuestionCollectionOrDelActivity_ViewBinding implements Unbinder {
  private QuestionCollectionOrDelActivity target;

  private View finishView;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must already be
   * installed.
   */
  @UiThread
  public QuestionCollectionOrDelActivity_ViewBinding(QuestionCollectionOrDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionCollectionOrDelActivity_ViewBinding(final QuestionCollectionOrDelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // Only the listener is bound here, because the activity has no field for this image.
    // finishView is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    finishView = view;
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
    QuestionCollectionOrDelActivity target = this.target;
    // this.target is cleared next, so this check rejects repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefresh = null;
    target.rvList = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
