/*
 * Connects ZkHomeFragment's view fields to views found under the given root, and sends clicks from
 * five views to onViewClicked. Each clicked view is kept so that unbind can remove its listener.
 * Construction must finish before the fragment uses its view fields. unbind clears both the fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class ZkHomeFragment_ViewBinding implements Unbinder {
  private ZkHomeFragment target;

  /**
   * These references exist only so unbind can detach the click listeners later.
   */
  private View tvZkHomeLocationView;
  private View layoutZkHomeCutCourseView;
  private View tvZkHomeCutView;
  private View rlZkHomeSearchView;
  private View ivZkHomeAddView;

  @UiThread
  public ZkHomeFragment_ViewBinding(final ZkHomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.tlZkHome = Utils.findRequiredViewAsType(source, R.id.tl_zk_home, "field 'tlZkHome'", SlidingTabLayout.class);
    target.vpZkHome = Utils.findRequiredViewAsType(source, R.id.vp_zk_home, "field 'vpZkHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_zk_home_location, "field 'tvZkHomeLocation' and method 'onViewClicked'");
    target.tvZkHomeLocation = Utils.castView(view, R.id.tv_zk_home_location, "field 'tvZkHomeLocation'", TextView.class);
    tvZkHomeLocationView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZkHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_zk_home_logo, "field 'ivZkHomeLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_zk_home_cut_course, "field 'layout_zk_home_cut_course' and method 'onViewClicked'");
    target.layout_zk_home_cut_course = Utils.castView(view, R.id.layout_zk_home_cut_course, "field 'layout_zk_home_cut_course'", LinearLayout.class);
    layoutZkHomeCutCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zk_home_title = Utils.findRequiredViewAsType(source, R.id.tv_zk_home_title, "field 'tv_zk_home_title'", TextView.class);
    // These three views take part only in clicks, so they are looked up but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_zk_home_cut, "method 'onViewClicked'");
    tvZkHomeCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zk_home_search, "method 'onViewClicked'");
    rlZkHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zk_home_add, "method 'onViewClicked'");
    ivZkHomeAddView = view;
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
    ZkHomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlZkHome = null;
    target.vpZkHome = null;
    target.tvZkHomeLocation = null;
    target.ivZkHomeLogo = null;
    target.layout_zk_home_cut_course = null;
    target.tv_zk_home_title = null;

    // Listeners are removed so the views stop holding a reference to the fragment through target.
    tvZkHomeLocationView.setOnClickListener(null);
    tvZkHomeLocationView = null;
    layoutZkHomeCutCourseView.setOnClickListener(null);
    layoutZkHomeCutCourseView = null;
    tvZkHomeCutView.setOnClickListener(null);
    tvZkHomeCutView = null;
    rlZkHomeSearchView.setOnClickListener(null);
    rlZkHomeSearchView = null;
    ivZkHomeAddView.setOnClickListener(null);
    ivZkHomeAddView = null;
  }
}
