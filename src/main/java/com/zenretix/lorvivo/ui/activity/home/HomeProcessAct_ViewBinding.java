/*
 * Binds the activity's title, process container, web view and loading bar, and routes the finish
 * image's taps to Clicked(View). Lookups start at the given root, the decor view by default, and
 * throw on any missing id or wrong type. unbind must be called once; it nulls the fields, then the
 * listener.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeProcessAct_ViewBinding implements Unbinder {
  private HomeProcessAct target;

  private View imgFinishView;

  @UiThread
  public HomeProcessAct_ViewBinding(HomeProcessAct target) {
    // The activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeProcessAct_ViewBinding(final HomeProcessAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.process_item = Utils.findRequiredViewAsType(source, R.id.process_item, "field 'process_item'", LinearLayout.class);
    target.process_web = Utils.findRequiredViewAsType(source, R.id.process_web, "field 'process_web'", WebView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    // Click-only binding: the activity has no field for the finish image.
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
    HomeProcessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.process_item = null;
    target.process_web = null;
    target.ll_loading = null;

    // Clearing the listener drops its captured reference to the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
