/*
 * Connects an ActiveDetailBaoMingActivity's view fields and click handling to the views in a
 * layout tree. The constructor finds each required view by id, casts it to the expected widget
 * type and stores it in the activity's fields. It also attaches debouncing click listeners to
 * three views, and each listener forwards to the activity's single onClick. Those three views are
 * also kept here so that unbind can detach their listeners and clear every field it set, and
 * unbind may run only once per instance.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ActiveDetailBaoMingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null is how a second unbind is detected.
   */
  private ActiveDetailBaoMingActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View provinceView;

  private View submitView;

  private View finishView;

  @UiThread
  public ActiveDetailBaoMingActivity_ViewBinding(ActiveDetailBaoMingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDetailBaoMingActivity_ViewBinding(final ActiveDetailBaoMingActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, which is why the description names the field
    // and the method in any lookup failure message.
    view = Utils.findRequiredView(source, R.id.province_name, "field 'province_name' and method 'onClick'");
    target.province_name = Utils.castView(view, R.id.province_name, "field 'province_name'", TextView.class);
    provinceView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity has to tell the clicked view
        // apart by its id.
        target.onClick(p0);
      }
    });
    target.et_school_name = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'et_school_name'", EditText.class);
    target.et_level = Utils.findRequiredViewAsType(source, R.id.et_level, "field 'et_level'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.et_Tel = Utils.findRequiredViewAsType(source, R.id.et_Tel, "field 'et_Tel'", EditText.class);
    target.et_post = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'et_post'", EditText.class);
    target.et_major_name = Utils.findRequiredViewAsType(source, R.id.et_major_name, "field 'et_major_name'", EditText.class);
    target.et_workUnit = Utils.findRequiredViewAsType(source, R.id.et_workUnit, "field 'et_workUnit'", EditText.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_workUnit = Utils.findRequiredViewAsType(source, R.id.ll_workUnit, "field 'll_workUnit'", LinearLayout.class);
    target.ll_post = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'll_post'", LinearLayout.class);
    target.tv_post_icon = Utils.findRequiredViewAsType(source, R.id.tv_post_icon, "field 'tv_post_icon'", TextView.class);
    target.tv_work_icon = Utils.findRequiredViewAsType(source, R.id.tv_work_icon, "field 'tv_work_icon'", TextView.class);
    // The submit and finish views get no activity field; only the listener and the reference kept
    // here tie them to the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ActiveDetailBaoMingActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province_name = null;
    target.et_school_name = null;
    target.et_level = null;
    target.et_name = null;
    target.et_card = null;
    target.et_Tel = null;
    target.et_post = null;
    target.et_major_name = null;
    target.et_workUnit = null;
    target.iv_banner = null;
    target.cb = null;
    target.tv_title = null;
    target.ll_workUnit = null;
    target.ll_post = null;
    target.tv_post_icon = null;
    target.tv_work_icon = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    provinceView.setOnClickListener(null);
    provinceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
