/*
 * Binds the views of a LiveReviewActivity from a layout root into its fields and routes clicks on
 * the back icon and the cut-course text to the activity's one onViewClicked handler. A missing
 * required view makes the constructor throw, so the layout must contain every id listed here.
 * unbind clears the fields and listeners; it may run once, and a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class LiveReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LiveReviewActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  private View cutCourseView;

  @UiThread
  public LiveReviewActivity_ViewBinding(LiveReviewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReviewActivity_ViewBinding(final LiveReviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewSuper = Utils.findRequiredView(source, R.id.view_superv, "field 'viewSuper'");
    target.rvLiveReview = Utils.findRequiredViewAsType(source, R.id.rv_live_review, "field 'rvLiveReview'", RecyclerView.class);
    // The description string is used in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_live_review_back, "field 'ivLiveReviewBack' and method 'onViewClicked'");
    target.ivLiveReviewBack = Utils.castView(view, R.id.iv_live_review_back, "field 'ivLiveReviewBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters out rapid repeated clicks before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_review_title, "field 'tvLiveReviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse' and method 'onViewClicked'");
    target.rtvLiveReviewCutCourse = Utils.castView(view, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse'", RTextView.class);
    cutCourseView = view;
    // Both clickable views share one handler, so onViewClicked must tell them apart by the passed
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLiveReviewState = Utils.findRequiredViewAsType(source, R.id.ll_live_review_state, "field 'llLiveReviewState'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReviewActivity target = this.target;
    // Guards against a second unbind, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSuper = null;
    target.rvLiveReview = null;
    target.ivLiveReviewBack = null;
    target.tvLiveReviewTitle = null;
    target.rtvLiveReviewCutCourse = null;
    target.llLiveReviewState = null;
    target.llLoading = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    cutCourseView.setOnClickListener(null);
    cutCourseView = null;
  }
}
