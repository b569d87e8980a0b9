/*
 * Connects LiveFragment's annotated fields to views in its layout, and sends clicks on the three
 * header images to onViewClicked. unbind reverses this, nulling every field and listener, which is
 * why the fragment checks srlLive for null in its callbacks.
 */
package com.zenretix.lorvivo.ui.activity.live;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenretix.lorvivo.R;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private LiveFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View ivLiveShareView;
  private View ivLiveReviewView;
  private View ivLiveSuggestionView;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id.
    target.loadViewAll = Utils.findRequiredView(source, R.id.load_view_all, "field 'loadViewAll'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onViewClicked'");
    target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    ivLiveShareView = view;
    // All three images share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_review, "field 'ivLiveReview' and method 'onViewClicked'");
    target.ivLiveReview = Utils.castView(view, R.id.iv_live_review, "field 'ivLiveReview'", ImageView.class);
    ivLiveReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_suggestion, "field 'ivLiveSuggestion' and method 'onViewClicked'");
    target.ivLiveSuggestion = Utils.castView(view, R.id.iv_live_suggestion, "field 'ivLiveSuggestion'", ImageView.class);
    ivLiveSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadViewAll = null;
    target.ivLiveShare = null;
    target.ivLiveReview = null;
    target.ivLiveSuggestion = null;
    target.rvLive = null;
    target.srlLive = null;

    // Listeners are removed so the views no longer call back into the fragment.
    ivLiveShareView.setOnClickListener(null);
    ivLiveShareView = null;
    ivLiveReviewView.setOnClickListener(null);
    ivLiveReviewView = null;
    ivLiveSuggestionView.setOnClickListener(null);
    ivLiveSuggestionView = null;
  }
}
