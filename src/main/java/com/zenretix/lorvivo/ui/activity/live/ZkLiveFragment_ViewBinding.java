/*
 * Connects ZkLiveFragment to its inflated layout. The constructor looks up the tab layout and the
 * pager by id, failing if a required view is absent or of the wrong type. It also attaches
 * debounced click listeners to the two header controls, which forward to onViewClicked. unbind
 * undoes all of this once.
 */
package com.zenretix.lorvivo.ui.activity.live;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class ZkLiveFragment_ViewBinding implements Unbinder {
	private ZkLiveFragment target;

	/**
	 * These view references are kept only so unbind can detach their listeners.
	 */
	private View view7f09052e;
	private View view7f0901e6;

	@UiThread
	public ZkLiveFragment_ViewBinding(final ZkLiveFragment target, View source) {
		this.target = target;

		View view;
		target.tlZkLive = Utils.findRequiredViewAsType(source, R.id.tl_zk_live, "field 'tlZkLive'", SlidingTabLayout.class);
		target.vpZkLive = Utils.findRequiredViewAsType(source, R.id.vp_zk_live, "field 'vpZkLive'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tv_zk_live_cut, "method 'onViewClicked'");
		view7f09052e = view;
		// The debouncing listener ignores a tap that arrives in quick succession after another,
		// then forwards the view to the fragment's shared click handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_zk_live_add, "method 'onViewClicked'");
		view7f0901e6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ZkLiveFragment target = this.target;
		// unbind may run only once; a second call throws because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tlZkLive = null;
		target.vpZkLive = null;

		// Listeners are removed so the views no longer hold a reference back to the fragment.
		view7f09052e.setOnClickListener(null);
		view7f09052e = null;
		view7f0901e6.setOnClickListener(null);
		view7f0901e6 = null;
	}
}
