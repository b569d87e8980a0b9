/*
 * Binds the comment text, post button, comment list and swipe-refresh container, and routes taps
 * on the post button to the fragment's Clicked(View). The fragment passes its own root as source.
 * unbind empties the fields, then removes the button's listener through the binder's copy, and
 * throws on a second call.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeCourseCommentFragment_ViewBinding implements Unbinder {
  private HomeCourseCommentFragment target;

  private View eduCcmtPostView;

  @UiThread
  public HomeCourseCommentFragment_ViewBinding(final HomeCourseCommentFragment target, View source) {
    this.target = target;

    View view;
    target.edu_ccmt_txt = Utils.findRequiredViewAsType(source, R.id.edu_ccmt_txt, "field 'edu_ccmt_txt'", TextView.class);
    // One lookup fills the field and receives the listener, so the field and the click source are
    // the same view.
    view = Utils.findRequiredView(source, R.id.edu_ccmt_post, "field 'edu_ccmt_post' and method 'Clicked'");
    target.edu_ccmt_post = Utils.castView(view, R.id.edu_ccmt_post, "field 'edu_ccmt_post'", TextView.class);
    eduCcmtPostView = view;
    // Debounced: a tap is dropped until the re-enable posted by the previous accepted tap runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.rvCourseComment = Utils.findRequiredViewAsType(source, R.id.rv_course_comment, "field 'rvCourseComment'", RecyclerView.class);
    target.srlCourseComment = Utils.findRequiredViewAsType(source, R.id.srl_course_comment, "field 'srlCourseComment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edu_ccmt_txt = null;
    target.edu_ccmt_post = null;
    target.rvCourseComment = null;
    target.srlCourseComment = null;

    // Done after target.edu_ccmt_post is nulled, which is why the binder keeps its own reference.
    eduCcmtPostView.setOnClickListener(null);
    eduCcmtPostView = null;
  }
}
