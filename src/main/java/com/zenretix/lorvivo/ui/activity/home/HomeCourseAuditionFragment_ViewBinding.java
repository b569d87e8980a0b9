/*
 * Binds the fragment's expandable course list and loading container from its root view, with no
 * listeners. A missing id or wrong type throws during construction; unbind nulls both fields and
 * throws if repeated.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeCourseAuditionFragment_ViewBinding implements Unbinder {
  private HomeCourseAuditionFragment target;

  @UiThread
  public HomeCourseAuditionFragment_ViewBinding(final HomeCourseAuditionFragment target, View source) {
    this.target = target;

    // Must be an ExpandableListView; a plain ListView under this id fails the check.
    target.elvCourseDetails = Utils.findRequiredViewAsType(source, R.id.elv_course_details, "field 'elvCourseDetails'", ExpandableListView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseAuditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvCourseDetails = null;
    target.llLoading = null;
  }
}
