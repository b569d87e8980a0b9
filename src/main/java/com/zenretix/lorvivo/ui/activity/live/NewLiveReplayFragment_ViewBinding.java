/*
 * Looks up the replay fragment's views by id in the given root view and assigns them to the
 * fragment's fields, casting each one except loadViewAll to its widget type. No click listeners
 * are attached, so unbind only needs to null the six fields, and it throws if called a second
 * time.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class NewLiveReplayFragment_ViewBinding implements Unbinder {
    private NewLiveReplayFragment target;

    @UiThread
    public NewLiveReplayFragment_ViewBinding(NewLiveReplayFragment target, View source) {
        this.target = target;

        // Kept as a plain View with no cast, so any widget type with this id is accepted.
        target.loadViewAll = Utils.findRequiredView(source, R.id.load_view_all, "field 'loadViewAll'");
        // Throws if the id is missing or the view is not a RecyclerView.
        target.rv_living = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rv_living'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.ll_choose_subcourse = Utils.findRequiredViewAsType(source, R.id.ll_choose_subcourse, "field 'll_choose_subcourse'", LinearLayout.class);
        target.rv_subcourse = Utils.findRequiredViewAsType(source, R.id.rv_subcourse, "field 'rv_subcourse'", RecyclerView.class);
        target.iv_choose_subcourse = Utils.findRequiredViewAsType(source, R.id.iv_choose_subcourse, "field 'iv_choose_subcourse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLiveReplayFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call fails at the guard above.
        this.target = null;
        target.loadViewAll = null;
        target.rv_living = null;
        target.smartRefresh = null;
        target.ll_choose_subcourse = null;
        target.rv_subcourse = null;
        target.iv_choose_subcourse = null;
    }
}
