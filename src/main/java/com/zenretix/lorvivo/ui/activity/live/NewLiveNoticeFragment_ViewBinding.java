/*
 * Looks up the notice fragment's views by id in the given root view and stores each one, cast to
 * its widget type, in a field of the fragment. Two text views also get click listeners that
 * forward to the fragment's Clicked method. The constructor must run before the fragment reads
 * those fields, and unbind reverses everything, nulling the fields and detaching both listeners;
 * it may be called only once.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class NewLiveNoticeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewLiveNoticeFragment target;

    /**
     * Held here as well as in the fragment's fields so unbind can still remove the click listener
     * after those fields are cleared.
     */
    private View tvLiveTitleView;
    private View tvZkMajorView;

    @UiThread
    public NewLiveNoticeFragment_ViewBinding(final NewLiveNoticeFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent from the layout or the view
        // is not an ImageView.
        target.iv_live_logo = Utils.findRequiredViewAsType(source, R.id.iv_live_logo, "field 'iv_live_logo'", ImageView.class);
        View view;
        // Found as a plain View first so the same reference can be cast into the field, kept for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title' and method 'Clicked'");
        target.tv_live_title = Utils.castView(view, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
        tvLiveTitleView = view;
        // The anonymous listener holds the fragment through the final target parameter until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both text views call the same method, so Clicked must tell them apart by the
                // view it receives.
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zk_major, "field 'tv_zk_major' and method 'Clicked'");
        target.tv_zk_major = Utils.castView(view, R.id.tv_zk_major, "field 'tv_zk_major'", TextView.class);
        tvZkMajorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.rv_playing = Utils.findRequiredViewAsType(source, R.id.rv_playing, "field 'rv_playing'", RecyclerView.class);
        target.rv_live_tab = Utils.findRequiredViewAsType(source, R.id.rv_live_tab, "field 'rv_live_tab'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ll_live_playing = Utils.findRequiredViewAsType(source, R.id.ll_live_playing, "field 'll_live_playing'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.ll_zk_major = Utils.findRequiredViewAsType(source, R.id.ll_zk_major, "field 'll_zk_major'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLiveNoticeFragment target = this.target;
        // Any second call ends here, because the first call set this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_live_logo = null;
        target.tv_live_title = null;
        target.tv_zk_major = null;
        target.rv_playing = null;
        target.rv_live_tab = null;
        target.viewpager = null;
        target.ll_live_playing = null;
        target.smartRefresh = null;
        target.ll_zk_major = null;
        
        // Removing the listeners drops the last references the views hold to the fragment.
        tvLiveTitleView.setOnClickListener(null);
        tvLiveTitleView = null;
        tvZkMajorView.setOnClickListener(null);
        tvZkMajorView = null;
    }
}
