/*
 * Binds the activity's title text and frame container into its fields, and sends debounced clicks
 * on the back view to the activity's Clicked method. unbind undoes this by nulling those fields
 * and detaching the listener. Each binding can be unbound only once.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class StudyTypeCourseQuestionBankAct_ViewBinding implements Unbinder {
    private StudyTypeCourseQuestionBankAct target;

    private View mainTopBackView;

    @UiThread
    public StudyTypeCourseQuestionBankAct_ViewBinding(StudyTypeCourseQuestionBankAct target) {
        // Searching from the window's decor view covers the whole window. The content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyTypeCourseQuestionBankAct_ViewBinding(final StudyTypeCourseQuestionBankAct target, View source) {
        this.target = target;

        View view;
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.fl_contair = Utils.findRequiredViewAsType(source, R.id.fl_contair, "field 'fl_contair'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
        // The back view has no field on the activity, so it is kept here only so that unbind can
        // remove its listener.
        mainTopBackView = view;
        // The debouncing listener drops rapid repeat clicks, so Clicked is not run several times
        // for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyTypeCourseQuestionBankAct target = this.target;
        // A second call to unbind finds target already null and throws instead of nulling fields
        // again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.main_top_title = null;
        target.fl_contair = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
