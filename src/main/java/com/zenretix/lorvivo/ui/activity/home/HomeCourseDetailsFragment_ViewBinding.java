/*
 * Looks up the fragment's views inside a given root view, stores them in the fragment's fields,
 * and routes clicks on two views to the fragment's Clicked method through Butter Knife's
 * debouncing listeners, which ignore rapid repeat clicks. The constructor does all the binding at
 * once. The unbind method must then be called exactly once to clear those fields and detach the
 * listeners, because a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeCourseDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null then marks the bindings as already cleared.
     */
    private HomeCourseDetailsFragment target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View weixinView;
    private View buyView;

    @UiThread
    public HomeCourseDetailsFragment_ViewBinding(final HomeCourseDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type, so a layout change fails here at bind time.
        target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
        target.cdailt_cname = Utils.findRequiredViewAsType(source, R.id.cdailt_cname, "field 'cdailt_cname'", TextView.class);
        target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
        target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
        target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.cdailt_price, "field 'cdailt_price'", TextView.class);
        target.cdailt_cyh = Utils.findRequiredViewAsType(source, R.id.cdailt_cyh, "field 'cdailt_cyh'", TextView.class);
        target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
        target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
        // This view is both stored in a field and given a click handler, so it is fetched untyped
        // first and cast afterwards.
        View view = Utils.findRequiredView(source, R.id.home_course_details_weixin, "field 'home_course_details_weixin' and method 'Clicked'");
        target.home_course_details_weixin = Utils.castView(view, R.id.home_course_details_weixin, "field 'home_course_details_weixin'", RelativeLayout.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.course_fgmt_tese = Utils.findRequiredViewAsType(source, R.id.course_fgmt_tese, "field 'course_fgmt_tese'", TextView.class);
        // This view gets a click handler but no field, and both handlers call the same Clicked
        // method, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.home_course_details_buy, "method 'Clicked'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseDetailsFragment target = this.target;
        // This check must come before target is cleared, so that a second unbind fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cdailt_img = null;
        target.cdailt_cname = null;
        target.cdailt_cks = null;
        target.cdailt_ctname = null;
        target.cdailt_price = null;
        target.cdailt_cyh = null;
        target.cdailt_xknum = null;
        target.cdailt_wv = null;
        target.home_course_details_weixin = null;
        target.course_fgmt_tese = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        weixinView.setOnClickListener(null);
        weixinView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
