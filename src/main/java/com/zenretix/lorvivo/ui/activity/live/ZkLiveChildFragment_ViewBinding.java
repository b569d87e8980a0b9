/*
 * Connects ZkLiveChildFragment's three annotated view fields and its onViewClicked handler to
 * views in the inflated layout. The constructor finds each required view by id, casts it into the
 * fragment's fields, and gives the error image, review button and suggestion button a debouncing
 * click listener that forwards to onViewClicked. Those three views are kept so unbind can detach
 * them. After unbind the fragment's view fields are null, which is what its null checks guard
 * against. A second unbind throws.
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

public class ZkLiveChildFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as released.
     */
    private ZkLiveChildFragment target;

    /**
     * The three views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296743;
    private View view2131296720;
    private View view2131296723;

    @UiThread
    public ZkLiveChildFragment_ViewBinding(final ZkLiveChildFragment target, View source) {
        this.target = target;

        View view;
        // The error image is both a field and a click target, so it is found once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.iv_zk_live_child_error, "field 'ivZkLiveChildError' and method 'onViewClicked'");
        target.ivZkLiveChildError = Utils.castView(view, R.id.iv_zk_live_child_error, "field 'ivZkLiveChildError'", ImageView.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srlFgZkLiveChild = Utils.findRequiredViewAsType(source, R.id.srl_fg_zk_live_child, "field 'srlFgZkLiveChild'", TwinklingRefreshLayout.class);
        target.rvFgZkLiveChild = Utils.findRequiredViewAsType(source, R.id.rv_fg_zk_live_child, "field 'rvFgZkLiveChild'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_review, "method 'onViewClicked'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_suggestion, "method 'onViewClicked'");
        view2131296723 = view;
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
        ZkLiveChildFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivZkLiveChildError = null;
        target.srlFgZkLiveChild = null;
        target.rvFgZkLiveChild = null;

        // Removing the listeners means these views no longer reference the fragment through them.
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
    }
}
