/*
 * Connects the views of a fragment's inflated layout to its fields and routes clicks to its
 * Clicked method, in the Butter Knife binding style. The constructor looks up each view under
 * source by id, stores it on the fragment, and gives five of them a debouncing click listener. The
 * private View fields keep those five so unbind can detach the listeners. unbind must follow
 * construction and may run only once.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.GridView;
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

public class TypeCourseQuestionBankFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it first so that a repeat call can be
     * detected.
     */
    private TypeCourseQuestionBankFragment target;

    /**
     * These five fields exist only so unbind can reach the clickable views; the add-child and
     * close views are not stored on the fragment at all.
     */
    private View viewQuestionChildAddChild;
    private View viewChapterView;
    private View viewChapPopClose;
    private View viewTvCut;
    private View viewTvLocation;

    @UiThread
    public TypeCourseQuestionBankFragment_ViewBinding(final TypeCourseQuestionBankFragment target, View source) {
        this.target = target;

        View view;
        target.tlQuestionBank = Utils.findRequiredViewAsType(source, R.id.tl_all_question_bank, "field 'tlQuestionBank'", SlidingTabLayout.class);
        target.vpQuestionBank = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'vpQuestionBank'", ViewPager.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.index_top, "field 'llTop'", LinearLayout.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.question_child_guide, "field 'rlGuide'", RelativeLayout.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tv_cut' and method 'Clicked'");
        target.tv_cut = Utils.castView(view, R.id.tv_cut, "field 'tv_cut'", TextView.class);
        viewTvCut = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, and it passes
        // the clicked view, so one Clicked method can serve all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        viewTvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        target.chap_pop_retry = Utils.findRequiredViewAsType(source, R.id.chap_pop_retry, "field 'chap_pop_retry'", TextView.class);
        target.chap_pop_test = Utils.findRequiredViewAsType(source, R.id.chap_pop_test, "field 'chap_pop_test'", TextView.class);
        target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.chapter_contview = Utils.findRequiredView(source, R.id.chapter_contview, "field 'chapter_contview'");
        view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'Clicked'");
        target.chapter_view = view;
        viewChapterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.cha_gridimg = Utils.findRequiredViewAsType(source, R.id.cha_gridimg, "field 'cha_gridimg'", GridView.class);
        // Bound only for its click; nothing on the fragment refers to it.
        view = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'Clicked'");
        viewQuestionChildAddChild = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chap_pop_close, "method 'Clicked'");
        viewChapPopClose = view;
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
        TypeCourseQuestionBankFragment target = this.target;
        // Because target is nulled before the fields are cleared, a second call throws even if an
        // earlier call failed partway.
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
        target.chap_pop_retry = null;
        target.chap_pop_test = null;
        target.chap_pop_exe = null;
        target.chapter_contview = null;
        target.chapter_view = null;
        target.cha_gridimg = null;

        // Each listener captures the fragment, so a view that outlived the binding would otherwise
        // keep the fragment reachable.
        viewTvCut.setOnClickListener(null);
        viewTvCut = null;
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
        viewChapterView.setOnClickListener(null);
        viewChapterView = null;
        viewQuestionChildAddChild.setOnClickListener(null);
        viewQuestionChildAddChild = null;
        viewChapPopClose.setOnClickListener(null);
        viewChapPopClose = null;
    }
}
