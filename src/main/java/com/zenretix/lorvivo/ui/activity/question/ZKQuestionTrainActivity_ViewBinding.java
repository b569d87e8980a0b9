/*
 * Binds the training screen's views found under a root view into the activity's fields, and sends
 * clicks from three of them to the activity's onClick. The two constructors chain so an activity
 * can bind against its own window's decor view. unbind clears every stored field, removes the
 * three listeners and marks the binding as used, so a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZKQuestionTrainActivity_ViewBinding implements Unbinder {
    private ZKQuestionTrainActivity target;

    /**
     * Separate references for unbind; chapter_view is also stored on the activity, the other two
     * only here.
     */
    private View viewChapter;
    private View viewMainTopBack;
    private View viewChapPopClose;

    @UiThread
    public ZKQuestionTrainActivity_ViewBinding(ZKQuestionTrainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZKQuestionTrainActivity_ViewBinding(final ZKQuestionTrainActivity target, View source) {
        this.target = target;

        View view;
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.tv_chapter_no_data = Utils.findRequiredViewAsType(source, R.id.tv_chapter_no_data, "field 'tv_chapter_no_data'", TextView.class);
        target.cha_listview = Utils.findRequiredViewAsType(source, R.id.cha_listview, "field 'cha_listview'", LinearLayout.class);
        target.chap_pop_retry = Utils.findRequiredViewAsType(source, R.id.chap_pop_retry, "field 'chap_pop_retry'", TextView.class);
        target.chap_pop_test = Utils.findRequiredViewAsType(source, R.id.chap_pop_test, "field 'chap_pop_test'", TextView.class);
        target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
        // Bound as a plain View with no type check, unlike the typed lookups around it.
        target.chapter_contview = Utils.findRequiredView(source, R.id.chapter_contview, "field 'chapter_contview'");
        // The description names both the field and the method, so a missing id reports what needed
        // it; the same view goes to the activity field and to viewChapter before its listener is
        // set.
        view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'onClick'");
        target.chapter_view = view;
        viewChapter = view;
        // Repeat taps that come before the debounce resets are dropped; all three views call the
        // same onClick, which must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cha_gridimg = Utils.findRequiredViewAsType(source, R.id.cha_gridimg, "field 'cha_gridimg'", GridView.class);
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
        viewMainTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chap_pop_close, "method 'onClick'");
        viewChapPopClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZKQuestionTrainActivity target = this.target;
        // The first call nulled target, so a repeat unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.tv_chapter_no_data = null;
        target.cha_listview = null;
        target.chap_pop_retry = null;
        target.chap_pop_test = null;
        target.chap_pop_exe = null;
        target.chapter_contview = null;
        // Nulling the activity's field leaves the listener in place; it is detached through
        // viewChapter below.
        target.chapter_view = null;
        target.cha_gridimg = null;

        // Removing the listeners releases the anonymous listener objects that capture the
        // activity.
        viewChapter.setOnClickListener(null);
        viewChapter = null;
        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;
        viewChapPopClose.setOnClickListener(null);
        viewChapPopClose = null;
    }
}
