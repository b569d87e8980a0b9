/*
 * Connects ZkHomeCommentFragment's views to its fields once the layout is inflated. The
 * constructor finds the list, text input, commit container and commit button by id, and sends
 * button clicks to target.onViewClicked(). unbind() clears each of those fields and removes the
 * click listener, and it may run only once per instance.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class ZkHomeCommentFragment_ViewBinding implements Unbinder {
  private ZkHomeCommentFragment target;

  /**
   * Kept so that unbind() can remove the click listener from the commit button after the target's
   * field has been set to null.
   */
  private View view2131297221;

  @UiThread
  public ZkHomeCommentFragment_ViewBinding(final ZkHomeCommentFragment target, View source) {
    this.target = target;

    View view;
    target.rvZkHomeComment = Utils.findRequiredViewAsType(source, R.id.rv_zk_home_comment, "field 'rvZkHomeComment'", RecyclerView.class);
    target.etZkHomeComment = Utils.findRequiredViewAsType(source, R.id.et_zk_home_comment, "field 'etZkHomeComment'", EditText.class);
    target.llZkHomeCommentCommit = Utils.findRequiredViewAsType(source, R.id.ll_zk_home_comment_commit, "field 'llZkHomeCommentCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_zk_home_comment_commit, "field 'rtvZkHomeCommentCommit' and method 'onViewClicked'");
    target.rtvZkHomeCommentCommit = Utils.castView(view, R.id.rtv_zk_home_comment_commit, "field 'rtvZkHomeCommentCommit'", RTextView.class);
    view2131297221 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap gives one
    // onViewClicked() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkHomeCommentFragment target = this.target;
    // The first unbind() sets this.target to null, so a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZkHomeComment = null;
    target.etZkHomeComment = null;
    target.llZkHomeCommentCommit = null;
    target.rtvZkHomeCommentCommit = null;

    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
