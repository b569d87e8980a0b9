/*
 * Connects a question-record activity to the views of its layout through Butter Knife and later
 * disconnects it. The second constructor looks up each view by ID and stores it in the activity's
 * fields. It also routes the taps on two of those views to the activity's clicked method. unbind
 * reverses this and can run only once per binding. The activity's layout must already be set
 * before binding, because every lookup is required and fails when a view is missing.
 */
package com.zenretix.lorvivo.ui.activity.study;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class ZKQuestionRecordNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null. That null value is what makes
     * a second unbind call throw.
     */
    private ZKQuestionRecordNewActivity target;
    /**
     * Kept only so unbind can detach this view's click listener. No activity field refers to this
     * view.
     */
    private View finishView;
    private View selectTypeView;

    /**
     * Searches the whole window by using the decor view as the root, so it finds views anywhere in
     * the activity's content.
     */
    @UiThread
    public ZKQuestionRecordNewActivity_ViewBinding(ZKQuestionRecordNewActivity zKQuestionRecordNewActivity) {
        this(zKQuestionRecordNewActivity, zKQuestionRecordNewActivity.getWindow().getDecorView());
    }

    /**
     * Clears target first, so a repeated call fails at the null check without touching the views
     * again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZKQuestionRecordNewActivity zKQuestionRecordNewActivity = this.target;
        if (zKQuestionRecordNewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        zKQuestionRecordNewActivity.tvTitle = null;
        zKQuestionRecordNewActivity.smartRefresh = null;
        zKQuestionRecordNewActivity.rvList = null;
        zKQuestionRecordNewActivity.question_record_select_type_name = null;
        zKQuestionRecordNewActivity.question_record_select_type_img = null;
        zKQuestionRecordNewActivity.question_record_select_type = null;
        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping the activity reachable.
        this.selectTypeView.setOnClickListener(null);
        this.selectTypeView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
    }

    /**
     * Each required lookup throws an exception if its ID is absent or the view has the wrong type.
     * The quoted description is used in that error message.
     */
    @UiThread
    public ZKQuestionRecordNewActivity_ViewBinding(final ZKQuestionRecordNewActivity zKQuestionRecordNewActivity, View view) {
        this.target = zKQuestionRecordNewActivity;
        zKQuestionRecordNewActivity.tvTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        zKQuestionRecordNewActivity.smartRefresh = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        zKQuestionRecordNewActivity.rvList = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        zKQuestionRecordNewActivity.question_record_select_type_name = (TextView) Utils.findRequiredViewAsType(view, R.id.question_record_select_type_name, "field 'question_record_select_type_name'", TextView.class);
        zKQuestionRecordNewActivity.question_record_select_type_img = (ImageView) Utils.findRequiredViewAsType(view, R.id.question_record_select_type_img, "field 'question_record_select_type_img'", ImageView.class);
        // This one view is both a field and a click source, so it is looked up once and then cast,
        // rather than found twice.
        View findRequiredView = Utils.findRequiredView(view, R.id.question_record_select_type, "field 'question_record_select_type' and method 'clicked'");
        zKQuestionRecordNewActivity.question_record_select_type = (LinearLayout) Utils.castView(findRequiredView, R.id.question_record_select_type, "field 'question_record_select_type'", LinearLayout.class);
        this.selectTypeView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zKQuestionRecordNewActivity.clicked(view2);
            }
        });
        // The finish image only triggers clicked and has no activity field. Its reference is
        // stored solely here for later cleanup.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_finish, "method 'clicked'");
        this.finishView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zKQuestionRecordNewActivity.clicked(view2);
            }
        });
    }
}
