/*
 * Binds the exam-calendar screen's views into fields of the activity and routes taps on three of
 * them into its single Clicked method. The constructor looks up each view by id under a root view,
 * which defaults to the window's decor view, casts it into the matching target field, and keeps
 * its own reference to every clickable view. unbind later nulls the target fields and detaches the
 * listeners through those kept references. The constructor runs once, and unbind may run only once
 * after it.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class HomeExamCalendarAct_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, so it also serves as the flag that the bindings are already
     * cleared.
     */
    private HomeExamCalendarAct target;

    /**
     * The views that carry listeners are kept here so unbind can detach them; img_finish has no
     * field on the target, so this is its only reference.
     */
    private View layoutCutCourseView;
    private View tvLocationView;
    private View imgFinishView;

    @UiThread
    public HomeExamCalendarAct_ViewBinding(HomeExamCalendarAct target) {
        // Looking views up under the decor view requires the activity's content view to be set
        // already, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeExamCalendarAct_ViewBinding(final HomeExamCalendarAct target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is missing under
        // source.
        view = Utils.findRequiredView(source, R.id.layout_cut_course, "field 'layout_cut_course' and method 'Clicked'");
        target.layout_cut_course = Utils.castView(view, R.id.layout_cut_course, "field 'layout_cut_course'", LinearLayout.class);
        layoutCutCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'Clicked'");
        imgFinishView = view;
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
        HomeExamCalendarAct target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_cut_course = null;
        target.tv_title = null;
        target.tv_location = null;
        target.smartRefresh = null;
        target.rvList = null;

        // Removing each listener drops the anonymous listener's hold on the former target.
        layoutCutCourseView.setOnClickListener(null);
        layoutCutCourseView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
    }
}
