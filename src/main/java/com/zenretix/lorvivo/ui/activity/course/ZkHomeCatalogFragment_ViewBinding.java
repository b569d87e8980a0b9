/*
 * Binds the catalog fragment's header row, course-name label, switch button, expandable list and
 * loading view from the inflated layout, and routes clicks on the switch button to onViewClicked.
 * The button is also held in view2131297220 so that unbind can remove its listener. unbind then
 * nulls every bound field and throws if it is called a second time.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.NestedExpandaleListView;

public class ZkHomeCatalogFragment_ViewBinding implements Unbinder {
  private ZkHomeCatalogFragment target;

  private View view2131297220;

  @UiThread
  public ZkHomeCatalogFragment_ViewBinding(final ZkHomeCatalogFragment target, View source) {
    this.target = target;

    View view;
    target.llZkHomeCatalogCut = Utils.findRequiredViewAsType(source, R.id.ll_zk_home_catalog_cut, "field 'llZkHomeCatalogCut'", LinearLayout.class);
    target.tvZkHomeCatalogCourseName = Utils.findRequiredViewAsType(source, R.id.tv_zk_home_catalog_course_name, "field 'tvZkHomeCatalogCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_zk_home_catalog_cut_course, "field 'rtvZkHomeCatalogCutCourse' and method 'onViewClicked'");
    target.rtvZkHomeCatalogCutCourse = Utils.castView(view, R.id.rtv_zk_home_catalog_cut_course, "field 'rtvZkHomeCatalogCutCourse'", RTextView.class);
    view2131297220 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.elvZkHomeCatalog = Utils.findRequiredViewAsType(source, R.id.elv_zk_home_catalog, "field 'elvZkHomeCatalog'", NestedExpandaleListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkHomeCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZkHomeCatalogCut = null;
    target.tvZkHomeCatalogCourseName = null;
    target.rtvZkHomeCatalogCutCourse = null;
    target.elvZkHomeCatalog = null;
    target.load_view = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the unbound fragment.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
  }
}
