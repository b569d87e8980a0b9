/*
 * Looks up the record screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on three views to the activity's clicked method. The one-argument constructor
 * passes the activity window's decor view to the two-argument one, which does all the lookups at
 * once. unbind reverses this by nulling those fields and detaching the listeners, and a second
 * call throws.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class ZKQuestionRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterward marks the binding as cleared.
     */
    private ZKQuestionRecordActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity has no fields for these
     * three views.
     */
    private View viewImgFinish;
    private View viewSelectSubject;
    private View viewSelectType;

    @UiThread
    public ZKQuestionRecordActivity_ViewBinding(ZKQuestionRecordActivity target) {
        // Searching from the decor view covers the whole window, so every id below must be in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZKQuestionRecordActivity_ViewBinding(final ZKQuestionRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class, naming the
        // field in the message, so a layout change fails here at bind time rather than later as a
        // null.
        target.question_record_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_subject_img, "field 'question_record_select_subject_img'", ImageView.class);
        target.question_record_select_type_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_img, "field 'question_record_select_type_img'", ImageView.class);
        target.question_record_select_type_name = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_name, "field 'question_record_select_type_name'", TextView.class);
        target.question_record_subject_name = Utils.findRequiredViewAsType(source, R.id.question_record_subject_name, "field 'question_record_subject_name'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'clicked'");
        viewImgFinish = view;
        // The debouncing listener drops repeat taps that come before it resets, so a quick double
        // tap calls clicked once; all three views share one handler, which tells them apart by the
        // view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_record_select_subject, "method 'clicked'");
        viewSelectSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_record_select_type, "method 'clicked'");
        viewSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZKQuestionRecordActivity target = this.target;
        // target is cleared right after this check, so any repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.question_record_select_subject_img = null;
        target.question_record_select_type_img = null;
        target.question_record_select_type_name = null;
        target.question_record_subject_name = null;
        target.tvTitle = null;
        target.smartRefresh = null;
        target.rvList = null;

        // Removing the listeners releases the anonymous listener objects, which capture the
        // activity, so the views no longer reach it.
        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
        viewSelectSubject.setOnClickListener(null);
        viewSelectSubject = null;
        viewSelectType.setOnClickListener(null);
        viewSelectType = null;
    }
}
