/*
 * Fills ZkCurriculumActivity's fields with views from its layout, among them a PDFView and a frame
 * layout. Clicks on the logo, the action text, the customer text, the share icon and the back icon
 * go to the activity's onViewClicked. A view that is both a field and a click target is looked up
 * once and then cast, so the same instance gets the field and the listener. Listener views are
 * kept in private fields because the back icon has no activity field, and unbind needs every one
 * of them to detach its listener. After unbind the activity's fields stay null until a new binding
 * is made.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class ZkCurriculumActivity_ViewBinding implements Unbinder {
  private ZkCurriculumActivity target;

  private View imgLogoView;

  private View ivBackView;

  private View ivShareView;

  private View rtvActionView;

  private View tvCustomerView;

  @UiThread
  public ZkCurriculumActivity_ViewBinding(ZkCurriculumActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZkCurriculumActivity_ViewBinding(final ZkCurriculumActivity target, View source) {
    this.target = target;

    View view;
    target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // The description names both the field and the method, so the exception for a missing img_logo
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not an ImageView, and it does so before
    // any listener is attached.
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_view_buy = Utils.findRequiredViewAsType(source, R.id.rl_view_buy, "field 'rl_view_buy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_action, "field 'rtv_action' and method 'onViewClicked'");
    target.rtv_action = Utils.castView(view, R.id.rtv_action, "field 'rtv_action'", RTextView.class);
    rtvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tv_customer' and method 'onViewClicked'");
    target.tv_customer = Utils.castView(view, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ZkCurriculumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind call throws at the check above.
    this.target = null;

    target.mSuperFileViewLay = null;
    target.tvTitle = null;
    target.ll_view = null;
    target.imgLogo = null;
    target.rl_view_buy = null;
    target.rtv_action = null;
    target.tv_customer = null;
    target.pdfView = null;
    target.iv_share = null;

    // Removing the listeners matters because each anonymous listener holds the final target
    // parameter. Nulling this.target alone would leave the views able to call into the activity.
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    rtvActionView.setOnClickListener(null);
    rtvActionView = null;

    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
  }
}
