/*
 * Looks up the study report screen's views and stores them in the activity's fields, then clears
 * those fields again through ButterKnife's Unbinder contract. Either constructor fills every field
 * at once: one searches the activity window's decor view, the other any root view passed in.
 * unbind is meant to run once after construction, and a second call throws because the stored
 * target is already null.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.barchart.BarGroup;
import com.zenretix.lorvivo.widget.other.PercentLemon;

public class StudyReportAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is kept only until unbind, and null here marks the
     * bindings as cleared.
     */
    private StudyReportAct target;

    @UiThread
    public StudyReportAct_ViewBinding(StudyReportAct target) {
        // Using the decor view lets the lookups reach the whole window, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyReportAct_ViewBinding(StudyReportAct target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class,
        // and the quoted field text goes into the error message.
        target.bar_group = Utils.findRequiredViewAsType(source, R.id.bar_group, "field 'bar_group'", BarGroup.class);
        // The field is named root but is bound from the bar_scroll id; the video pair further down
        // follows the same pattern.
        target.root = Utils.findRequiredViewAsType(source, R.id.bar_scroll, "field 'root'", HorizontalScrollView.class);
        target.rtv_action1 = Utils.findRequiredViewAsType(source, R.id.rtv_action1, "field 'rtv_action1'", RTextView.class);
        target.rtv_action2 = Utils.findRequiredViewAsType(source, R.id.rtv_action2, "field 'rtv_action2'", RTextView.class);
        target.tvPersonalDay = Utils.findRequiredViewAsType(source, R.id.tv_personal_day, "field 'tvPersonalDay'", TextView.class);
        target.tvPersonalCount = Utils.findRequiredViewAsType(source, R.id.tv_personal_count, "field 'tvPersonalCount'", TextView.class);
        target.tvPersonalPercent = Utils.findRequiredViewAsType(source, R.id.tv_personal_percent, "field 'tvPersonalPercent'", TextView.class);
        target.main_top_back = Utils.findRequiredViewAsType(source, R.id.main_top_back, "field 'main_top_back'", TextView.class);
        target.inte_percentlemon = Utils.findRequiredViewAsType(source, R.id.inte_percentlemon, "field 'inte_percentlemon'", PercentLemon.class);
        target.tv_study_day = Utils.findRequiredViewAsType(source, R.id.tv_study_day, "field 'tv_study_day'", TextView.class);
        target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
        target.tv_study_tk = Utils.findRequiredViewAsType(source, R.id.tv_study_tk, "field 'tv_study_tk'", TextView.class);
        target.bar_group_video = Utils.findRequiredViewAsType(source, R.id.bar_group_video, "field 'bar_group_video'", BarGroup.class);
        target.root_video = Utils.findRequiredViewAsType(source, R.id.bar_scroll_video, "field 'root_video'", HorizontalScrollView.class);
        target.rtv_action11 = Utils.findRequiredViewAsType(source, R.id.rtv_action11, "field 'rtv_action11'", RTextView.class);
        target.rtv_action21 = Utils.findRequiredViewAsType(source, R.id.rtv_action21, "field 'rtv_action21'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyReportAct target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every view field to null drops the activity's references to its views once the
        // bindings are cleared.
        target.bar_group = null;
        target.root = null;
        target.rtv_action1 = null;
        target.rtv_action2 = null;
        target.tvPersonalDay = null;
        target.tvPersonalCount = null;
        target.tvPersonalPercent = null;
        target.main_top_back = null;
        target.inte_percentlemon = null;

        target.tv_study_day = null;
        target.tv_study_time = null;
        target.tv_study_tk = null;

        target.bar_group_video = null;
        target.root_video = null;
        target.rtv_action11 = null;
        target.rtv_action21 = null;
    }
}
