/*
 * Butter Knife view binding for CourseMoreFgmt: the constructor looks up the list and the loading
 * view in the inflated layout and fails if either is missing, and unbind clears both fields.
 */
package com.zenretix.lorvivo.ui.activity.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class CourseMoreFgmt_ViewBinding implements Unbinder {
  private CourseMoreFgmt target;

  @UiThread
  public CourseMoreFgmt_ViewBinding(CourseMoreFgmt target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ExpandableListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMoreFgmt target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.load_view = null;
  }
}
