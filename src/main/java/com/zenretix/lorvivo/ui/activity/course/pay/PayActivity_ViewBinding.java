/*
 * Binds PayActivity's WebView, title TextView and loading layout from a view tree onto the
 * activity's fields, and sends clicks on the back control to the activity's onClick. unbind later
 * clears all of these and may run only once.
 */
package com.zenretix.lorvivo.ui.activity.course.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View backView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // The window's decor view is used as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.wv1 = Utils.findRequiredViewAsType(source, R.id.hd_details_wv1, "field 'wv1'", WebView.class);
        target.ag_topname = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'ag_topname'", TextView.class);
        target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
        // Kept in a field so that unbind can detach the listener; the debouncing listener drops
        // rapid repeat taps before they reach onClick.
        view = Utils.findRequiredView(source, R.id.ag_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PayActivity target = this.target;
        // Clearing target right after this check makes a second unbind call throw instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv1 = null;
        target.ag_topname = null;
        target.web_loading = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
