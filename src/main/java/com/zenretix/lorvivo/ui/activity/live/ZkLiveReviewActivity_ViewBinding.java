/*
 * Connects the views of a ZkLiveReviewActivity layout to the activity's fields and sends
 * back-button and cut-course clicks to its onViewClicked method. Views are looked up once in the
 * constructor, and unbind later clears every field and listener. Each instance can be unbound only
 * once.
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

public class ZkLiveReviewActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, so a null value marks the bindings as already cleared.
	 */
	private ZkLiveReviewActivity target;

	/**
	 * Kept only so that unbind can remove the click listener from this view.
	 */
	private View backView;
	private View cutCourseView;

	@UiThread
	public ZkLiveReviewActivity_ViewBinding(ZkLiveReviewActivity target) {
		// Searches the window's whole decor view, so the ids are found anywhere in the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZkLiveReviewActivity_ViewBinding(final ZkLiveReviewActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing, and the quoted text names the field in that error.
		target.viewSuper = Utils.findRequiredView(source, R.id.view_superv, "field 'viewSuper'");
		target.rvLiveReview = Utils.findRequiredViewAsType(source, R.id.rv_live_review, "field 'rvLiveReview'", RecyclerView.class);
		target.tvLiveReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_review_title, "field 'tvLiveReviewTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_live_review_back, "field 'ivLiveReviewBack' and method 'onViewClicked'");
		target.ivLiveReviewBack = Utils.castView(view, R.id.iv_live_review_back, "field 'ivLiveReviewBack'", ImageView.class);
		backView = view;
		// Debouncing drops a repeated tap that comes before the previous one has been handled.
		// Both clickable views call the same onViewClicked, which has to tell them apart by the
		// view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse' and method 'onViewClicked'");
		target.rtvLiveReviewCutCourse = Utils.castView(view, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse'", RTextView.class);
		cutCourseView = view;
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
		ZkLiveReviewActivity target = this.target;
		// Calling unbind a second time fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewSuper = null;
		target.rvLiveReview = null;
		target.tvLiveReviewTitle = null;
		target.ivLiveReviewBack = null;
		target.rtvLiveReviewCutCourse = null;
		target.llLiveReviewState = null;
		target.llLoading = null;

		// Removing the listeners ends the anonymous listeners' link to the activity.
		backView.setOnClickListener(null);
		backView = null;
		cutCourseView.setOnClickListener(null);
		cutCourseView = null;
	}
}
