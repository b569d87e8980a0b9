/*
 * Wires an activity's views and click handling. The constructor looks up each required view by id
 * under the given root and assigns the typed ones to the activity's fields. It attaches debounced
 * listeners to three views, and all of them forward to the activity's single Clicked method.
 * unbind reverses this once, nulling the fields and detaching the listeners; a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class StudyCourseMaterialListAct_ViewBinding implements Unbinder {
  private StudyCourseMaterialListAct target;

  /**
   * Views that get listeners are kept here so unbind can detach them; the back view has no
   * activity field, so this is its only reference.
   */
  private View rtvSearchView;

  private View advisoryView;

  private View backView;

  @UiThread
  public StudyCourseMaterialListAct_ViewBinding(StudyCourseMaterialListAct target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCourseMaterialListAct_ViewBinding(final StudyCourseMaterialListAct target,
      View source) {
    this.target = target;

    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both so the
    // error message is clear if the id is absent.
    view = Utils.findRequiredView(source, R.id.rtv_search, "field 'rtv_search' and method 'Clicked'");
    target.rtv_search = Utils.castView(view, R.id.rtv_search, "field 'rtv_search'", RTextView.class);
    rtvSearchView = view;
    // Debouncing drops rapid repeat taps; the three views share Clicked, so it must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.rv_course_material = Utils.findRequiredViewAsType(source, R.id.rv_course_material, "field 'rv_course_material'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    advisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    backView = view;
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
    StudyCourseMaterialListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails the check above instead of nulling
    // everything again.
    this.target = null;

    target.main_top_title = null;
    target.et_search = null;
    target.rtv_search = null;
    target.smart_refresh = null;
    target.rv_course_material = null;
    target.main_top_advisory = null;

    rtvSearchView.setOnClickListener(null);
    rtvSearchView = null;
    advisoryView.setOnClickListener(null);
    advisoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
