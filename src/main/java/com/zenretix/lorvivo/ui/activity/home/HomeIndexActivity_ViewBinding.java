/*
 * Binds HomeIndexActivity's view fields and click handling to its layout. The constructor looks up
 * each required view by id under a root view, casts it into the matching target field, and wires
 * six clickable views to the single target.Clicked(View) callback. It keeps its own references to
 * those six views so that unbind() can detach their listeners. unbind() may run only once, and
 * afterwards the target's view fields are null.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a second unbind() call is detected.
   */
  private HomeIndexActivity target;

  /**
   * Each of these holds a clickable view so that unbind() can remove its listener. mainTopBackView
   * and mainTopAdvisoryView have no field on the target, so this binding holds the only reference
   * to them.
   */
  private View indexWlcloseView;
  private View indexLcView;
  private View indexKsdgView;
  private View indexZjqzView;
  private View mainTopBackView;
  private View mainTopAdvisoryView;

  /**
   * Uses the activity's window decor view as the lookup root, so every id is searched across the
   * whole window.
   */
  @UiThread
  public HomeIndexActivity_ViewBinding(HomeIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndexActivity_ViewBinding(final HomeIndexActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first, then cast for the field,
    // and the same instance receives the listener and is stored for unbind().
    View view;
    // Butter Knife puts the description string into the exception it throws when the id is missing
    // from source or the view has another type, so a layout lacking any of these ids fails here,
    // at construction.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.index_gg = Utils.findRequiredViewAsType(source, R.id.index_gg, "field 'index_gg'", RelativeLayout.class);
    target.index_wlbg = Utils.findRequiredViewAsType(source, R.id.index_wlbg, "field 'index_wlbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.index_wlclose, "field 'index_wlclose' and method 'Clicked'");
    target.index_wlclose = Utils.castView(view, R.id.index_wlclose, "field 'index_wlclose'", TextView.class);
    indexWlcloseView = view;
    // All clickable views share target.Clicked, which must tell them apart by the id of the view
    // passed in. The debouncing listener drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lc, "field 'index_lc' and method 'Clicked'");
    target.index_lc = Utils.castView(view, R.id.index_lc, "field 'index_lc'", TextView.class);
    indexLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_ksdg, "field 'index_ksdg' and method 'Clicked'");
    target.index_ksdg = Utils.castView(view, R.id.index_ksdg, "field 'index_ksdg'", TextView.class);
    indexKsdgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_zjqz, "field 'index_zjqz' and method 'Clicked'");
    target.index_zjqz = Utils.castView(view, R.id.index_zjqz, "field 'index_zjqz'", TextView.class);
    indexZjqzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // index_close is stored as a plain View, so no cast is done and any view type is accepted.
    target.index_close = Utils.findRequiredView(source, R.id.index_close, "field 'index_close'");
    target.index_customer = Utils.findRequiredViewAsType(source, R.id.index_customer, "field 'index_customer'", TextView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", RelativeLayout.class);
    // Found only to attach the listener; the target gets no field for this view or for
    // main_top_advisory.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "method 'Clicked'");
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // This is a resource string, not a view, read through the source view's context; unbind()
    // leaves it in place.
    target.all_loading = source.getContext().getResources().getString(R.string.all_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexActivity target = this.target;
    // A second unbind() throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the activity.
    this.target = null;

    target.main_top_title = null;
    target.index_gg = null;
    target.index_wlbg = null;
    target.index_wlclose = null;
    target.index_lc = null;
    target.index_ksdg = null;
    target.index_zjqz = null;
    target.index_close = null;
    target.index_customer = null;
    target.head_view = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer reach the activity.
    indexWlcloseView.setOnClickListener(null);
    indexWlcloseView = null;
    indexLcView.setOnClickListener(null);
    indexLcView = null;
    indexKsdgView.setOnClickListener(null);
    indexKsdgView = null;
    indexZjqzView.setOnClickListener(null);
    indexZjqzView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
  }
}
