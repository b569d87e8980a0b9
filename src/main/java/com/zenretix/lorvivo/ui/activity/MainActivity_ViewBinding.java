/*
 * Uses ButterKnife to bind MainActivity's tab layout, view pager and iv_kf image view to its
 * fields by id, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType throws if an id is missing or the view has another
 * type. unbind works once only, because a second call finds target null and throws.
 */
package com.zenretix.lorvivo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenretix.lorvivo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tlMain'", CommonTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.iv_kf = Utils.findRequiredViewAsType(source, R.id.iv_kf, "field 'iv_kf'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.tlMain = null;
    target.vpMain = null;
    target.iv_kf = null;
  }
}
