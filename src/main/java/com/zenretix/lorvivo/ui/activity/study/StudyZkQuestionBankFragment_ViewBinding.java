/*
 * Binds the fragment's header, tab strip, pager, location text, loading row and add button from a
 * given root view into the fragment's fields. Clicks on the add button are debounced and passed to
 * onViewClicked. Every lookup is required, so a layout missing any of these ids fails while
 * binding. unbind nulls each of those fields and detaches the click listener, and it throws if
 * called a second time.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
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

public class StudyZkQuestionBankFragment_ViewBinding implements Unbinder {
    private StudyZkQuestionBankFragment target;

    /**
     * This holds the same add-button view as the fragment field, so unbind can still detach the
     * listener after that field is cleared.
     */
    private View questionBankAddView;

    @UiThread
    public StudyZkQuestionBankFragment_ViewBinding(final StudyZkQuestionBankFragment target, View source) {
        this.target = target;

        View view;
        target.tvZkQuestionBankCut = Utils.findRequiredViewAsType(source, R.id.tv_zk_question_bank_cut, "field 'tvZkQuestionBankCut'", TextView.class);
        target.tlZkQuestionBank = Utils.findRequiredViewAsType(source, R.id.tl_zk_question_bank, "field 'tlZkQuestionBank'", SlidingTabLayout.class);
        // A single untyped lookup serves both the field and the click handler. castView then
        // checks that it is an ImageView, so the field and the listener share one view object.
        view = Utils.findRequiredView(source, R.id.iv_zk_question_bank_add, "field 'ivZkQuestionBankAdd' and method 'onViewClicked'");
        target.ivZkQuestionBankAdd = Utils.castView(view, R.id.iv_zk_question_bank_add, "field 'ivZkQuestionBankAdd'", ImageView.class);
        questionBankAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The later lookups follow the same rule: if an id is missing, an exception quotes the
        // field description given in its string.
        target.vpZkQuestionBank = Utils.findRequiredViewAsType(source, R.id.vp_zk_question_bank, "field 'vpZkQuestionBank'", ViewPager.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        target.rl_zk_head = Utils.findRequiredViewAsType(source, R.id.rl_zk_head, "field 'rl_zk_head'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyZkQuestionBankFragment target = this.target;
        // This guard makes double unbinding an error rather than a silent no-op.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvZkQuestionBankCut = null;
        target.tlZkQuestionBank = null;
        target.ivZkQuestionBankAdd = null;
        target.vpZkQuestionBank = null;
        target.tv_location = null;
        target.ll_loading = null;
        target.rl_zk_head = null;

        // Clearing the listener releases the anonymous listener's reference to the fragment. The
        // view field is then nulled as well.
        questionBankAddView.setOnClickListener(null);
        questionBankAddView = null;
    }
}
