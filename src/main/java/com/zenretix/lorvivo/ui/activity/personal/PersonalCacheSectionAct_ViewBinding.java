/*
 * Binds PersonalCacheSectionAct's views into its fields by resource id: a delete button, header
 * texts, a select-all check box, a pinned-header expandable list and a bottom delete area. The
 * delete button and the back view both send clicks to the activity's Clicked method with the
 * tapped view. unbind clears those fields and detaches both listeners, and a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;

public class PersonalCacheSectionAct_ViewBinding implements Unbinder {
  private PersonalCacheSectionAct target;

  private View lvDownBackView;

  private View rtEditDeleteView;

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(PersonalCacheSectionAct target) {
    // The decor view is the search root, so all nine ids must be present in the window's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(final PersonalCacheSectionAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rt_edit_delete, "field 'rt_edit_delete' and method 'Clicked'");
    target.rt_edit_delete = Utils.castView(view, R.id.rt_edit_delete, "field 'rt_edit_delete'", RTextView.class);
    rtEditDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.cacheSelfgmtConview = Utils.findRequiredViewAsType(source, R.id.cache_cache_selfgmt_conview, "field 'cacheSelfgmtConview'", LinearLayout.class);
    target.lvDownTopname = Utils.findRequiredViewAsType(source, R.id.lvDown_topname, "field 'lvDownTopname'", TextView.class);
    target.lvDownEdit = Utils.findRequiredViewAsType(source, R.id.lvDown_edit, "field 'lvDownEdit'", TextView.class);
    target.cb_item_cache_select_all = Utils.findRequiredViewAsType(source, R.id.cb_item_cache_select_all, "field 'cb_item_cache_select_all'", CheckBox.class);
    // The field name differs from the id: expandableListView reads cache_mycourse_explist_cache,
    // and a missing view is reported under the field name.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.cache_mycourse_explist_cache, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    // AllbtnDelete is a TextView taken from cache_cache_AllbtnCheck. If that layout element
    // becomes another widget type, the cast here throws IllegalStateException.
    target.AllbtnDelete = Utils.findRequiredViewAsType(source, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete'", TextView.class);
    target.ll_delet = Utils.findRequiredViewAsType(source, R.id.ll_delet, "field 'll_delet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvDown_back, "method 'Clicked'");
    lvDownBackView = view;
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
    PersonalCacheSectionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rt_edit_delete = null;
    target.cacheSelfgmtConview = null;
    target.lvDownTopname = null;
    target.lvDownEdit = null;
    target.cb_item_cache_select_all = null;
    target.expandableListView = null;
    target.AllbtnDelete = null;
    target.ll_delet = null;

    lvDownBackView.setOnClickListener(null);
    lvDownBackView = null;

    // Listener removal comes after the fields are cleared. The anonymous listeners capture target
    // directly, so they must be detached for the views to stop calling Clicked.
    rtEditDeleteView.setOnClickListener(null);
    rtEditDeleteView = null;
  }
}
