/*
 * Binds the activity's loading bar, list and title, and sends taps on the finish image to
 * clicked(View). The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind must run once; it clears the fields before the listener.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeComproblemsAct_ViewBinding implements Unbinder {
  private HomeComproblemsAct target;

  private View imgFinishView;

  @UiThread
  public HomeComproblemsAct_ViewBinding(HomeComproblemsAct target) {
    // Needs the window's content already inflated; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeComproblemsAct_ViewBinding(final HomeComproblemsAct target, View source) {
    this.target = target;

    View view;
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Click-only: the image has no field on the activity, so the binder keeps it to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'clicked'");
    imgFinishView = view;
    // Debounced: a tap before the previous one's posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComproblemsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.every_listview = null;
    target.tvTitle = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
