/*
 * Binds a fragment's views by id onto its fields and sends clicks on one view to onViewClicked, in
 * the Butter Knife binding style. Only the add-child view gets a listener, so only that view is
 * kept in a private field for unbind to detach. unbind may run once, after construction.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class TypeCourseZkQuestionBankFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value marks the bindings as already cleared.
     */
    private TypeCourseZkQuestionBankFragment target;

    private View viewQuestionChildAddChild;

    @UiThread
    public TypeCourseZkQuestionBankFragment_ViewBinding(final TypeCourseZkQuestionBankFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or the view has a different class, and the
        // quoted text names the field in the message.
        target.tlQuestionBank = Utils.findRequiredViewAsType(source, R.id.tl_all_question_bank, "field 'tlQuestionBank'", SlidingTabLayout.class);
        target.vpQuestionBank = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'vpQuestionBank'", ViewPager.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.index_top, "field 'llTop'", LinearLayout.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.question_child_guide, "field 'rlGuide'", RelativeLayout.class);
        // tv_cut and tv_location are bound as fields only; no listener is attached to them here.
        target.tv_cut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tv_cut'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        // The fragment does not store this view; its debouncing listener ignores rapid repeat
        // clicks and passes the clicked view to onViewClicked.
        view = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'onViewClicked'");
        viewQuestionChildAddChild = view;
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
        TypeCourseZkQuestionBankFragment target = this.target;
        // A second call throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tlQuestionBank = null;
        target.vpQuestionBank = null;
        target.llTop = null;
        target.rlGuide = null;
        target.tv_cut = null;
        target.tv_location = null;
        target.ll_loading = null;

        // The listener captures the fragment, so removing it stops this view from keeping the
        // fragment reachable after unbind.
        viewQuestionChildAddChild.setOnClickListener(null);
        viewQuestionChildAddChild = null;
    }
}
