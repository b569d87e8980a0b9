/*
 * Looks up three views of a fragment's layout by id and stores them in the fragment's fields, then
 * clears those fields on unbind. The constructor must run on the UI thread with the inflated root
 * view, and unbind may run only once per binding.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class VideoCacheCompleteFragment_ViewBinding implements Unbinder {
  private VideoCacheCompleteFragment target;

  @UiThread
  public VideoCacheCompleteFragment_ViewBinding(VideoCacheCompleteFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted field name appears in that error.
    target.cacheCourseName = Utils.findRequiredViewAsType(source, R.id.cache_course_name, "field 'cacheCourseName'", TextView.class);
    target.mycourseitemListview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitemListview'", ListView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheCompleteFragment target = this.target;
    // A second unbind call fails here, because the first call set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheCourseName = null;
    target.mycourseitemListview = null;
    target.llLoading = null;
  }
}
