/*
 * Binds the home fragment's views into its fields and routes taps on nine views into its single
 * Clicked method. For each bound view the constructor finds it by id under the given root, casts
 * it into the matching fragment field, and, for clickable ones, keeps a private reference and
 * attaches a debouncing listener. unbind reverses this: it nulls every field it set on the
 * fragment, then detaches the listeners through the kept references. Unlike the activity binding
 * there is no overload that picks the root itself, so the caller must pass the inflated fragment
 * view, and unbind may run only once.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.other.CircleSlidingTabLayout;
import com.zenretix.lorvivo.widget.other.ImageCycleView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are gone.
     */
    private HomeFragment target;

    /**
     * Private references to every view that gets a listener, including iv_question_bank and
     * iv_study_material, which have no field on the fragment.
     */
    private View tvHomeCutCourseView;
    private View tvHomeCommonProblemView;
    private View tvHomeExaminationFlowView;
    private View tvHomeMustSeeView;
    private View tvHomeLocationView;
    private View layoutHomeCutCourseView;
    private View ivQuestionBankView;
    private View ivHomeCustomerView;
    private View ivStudyMaterialView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and cast happen in one call, so a layout element of the wrong type fails here
        // rather than later when the field is used.
        target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        // The same four steps repeat for each clickable field: find the view, cast it into the
        // field, keep the raw reference, attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_home_cut_course, "field 'tvHomeCutCourse' and method 'Clicked'");
        target.tvHomeCutCourse = Utils.castView(view, R.id.tv_home_cut_course, "field 'tvHomeCutCourse'", TextView.class);
        tvHomeCutCourseView = view;
        // The debouncing listener ignores further taps on debounced views until the main thread
        // re-enables them, so a quick double tap reaches Clicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here forwards to the same method with the tapped view, so Clicked
                // has to tell the nine views apart by p0's id.
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_common_problem, "field 'tvHomeCommonProblem' and method 'Clicked'");
        target.tvHomeCommonProblem = Utils.castView(view, R.id.tv_home_common_problem, "field 'tvHomeCommonProblem'", TextView.class);
        tvHomeCommonProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_examination_flow, "field 'tvHomeExaminationFlow' and method 'Clicked'");
        target.tvHomeExaminationFlow = Utils.castView(view, R.id.tv_home_examination_flow, "field 'tvHomeExaminationFlow'", TextView.class);
        tvHomeExaminationFlowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_must_see, "field 'tvHomeMustSee' and method 'Clicked'");
        target.tvHomeMustSee = Utils.castView(view, R.id.tv_home_must_see, "field 'tvHomeMustSee'", TextView.class);
        tvHomeMustSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.prjv_cycleview = Utils.findRequiredViewAsType(source, R.id.prjv_cycleview, "field 'prjv_cycleview'", ImageCycleView.class);
        // Stored without a cast, so the fragment field only needs to accept a plain View.
        target.llHomeUtil = Utils.findRequiredView(source, R.id.ll_home_util, "field 'llHomeUtil'");
        target.rtvHomeCountDown = Utils.findRequiredViewAsType(source, R.id.rtv_home_count_down, "field 'rtvHomeCountDown'", RTextView.class);
        target.llHomeCountDown = Utils.findRequiredViewAsType(source, R.id.ll_home_count_down, "field 'llHomeCountDown'", LinearLayout.class);
        target.cvHomeCountDown = Utils.findRequiredViewAsType(source, R.id.cv_home_count_down, "field 'cvHomeCountDown'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation' and method 'Clicked'");
        target.tvHomeLocation = Utils.castView(view, R.id.tv_home_location, "field 'tvHomeLocation'", TextView.class);
        tvHomeLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home_cut_course, "field 'layout_home_cut_course' and method 'Clicked'");
        target.layout_home_cut_course = Utils.castView(view, R.id.layout_home_cut_course, "field 'layout_home_cut_course'", LinearLayout.class);
        layoutHomeCutCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.ll_exam_calendar = Utils.findRequiredViewAsType(source, R.id.ll_exam_calendar, "field 'll_exam_calendar'", LinearLayout.class);
        target.tv_exam_calendar = Utils.findRequiredViewAsType(source, R.id.tv_exam_calendar, "field 'tv_exam_calendar'", TextView.class);
        target.rv_sell_course = Utils.findRequiredViewAsType(source, R.id.rv_sell_course, "field 'rv_sell_course'", RecyclerView.class);
        target.tv_exam_calendar_text = Utils.findRequiredViewAsType(source, R.id.tv_exam_calendar_text, "field 'tv_exam_calendar_text'", TextView.class);
        target.tv_exam_signup_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_signup_time, "field 'tv_exam_signup_time'", TextView.class);
        target.tv_exam_print_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_print_time, "field 'tv_exam_print_time'", TextView.class);
        target.tv_exam_score_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_time, "field 'tv_exam_score_time'", TextView.class);
        target.tv_exam_certificate_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_certificate_time, "field 'tv_exam_certificate_time'", TextView.class);
        target.tv_exam_notice = Utils.findRequiredViewAsType(source, R.id.tv_exam_notice, "field 'tv_exam_notice'", TextView.class);
        // Like the other clickable fields, this one is stored both on the fragment and in the
        // private reference; unbind clears the two separately.
        view = Utils.findRequiredView(source, R.id.iv_home_customer, "field 'iv_home_customer' and method 'Clicked'");
        target.iv_home_customer = Utils.castView(view, R.id.iv_home_customer, "field 'iv_home_customer'", ImageView.class);
        ivHomeCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.home_tab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'home_tab'", CircleSlidingTabLayout.class);
        target.home_vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'home_vp'", ViewPager.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.appbarScroll = Utils.findRequiredViewAsType(source, R.id.appbar_scroll, "field 'appbarScroll'", AppBarLayout.class);
        target.ll_bxState = Utils.findRequiredViewAsType(source, R.id.ll_bxState, "field 'll_bxState'", LinearLayout.class);
        // Only a listener is bound here; the kept reference is the only path unbind has back to
        // this view.
        view = Utils.findRequiredView(source, R.id.iv_question_bank, "method 'Clicked'");
        ivQuestionBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_study_material, "method 'Clicked'");
        ivStudyMaterialView = view;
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
        HomeFragment target = this.target;
        // Calling unbind twice throws, so the fragment has to make sure it unbinds at most once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, fragment code that touches them must run only while bound; clearing
        // them keeps the fragment from holding the old view hierarchy after its view is destroyed.
        target.ivHomeLogo = null;
        target.tvHomeTitle = null;
        target.tvHomeCutCourse = null;
        target.tvHomeCommonProblem = null;
        target.tvHomeExaminationFlow = null;
        target.tvHomeMustSee = null;
        target.prjv_cycleview = null;
        target.llHomeUtil = null;
        target.rtvHomeCountDown = null;
        target.llHomeCountDown = null;
        target.cvHomeCountDown = null;
        target.tvHomeLocation = null;
        target.layout_home_cut_course = null;
        target.ll_exam_calendar = null;
        target.tv_exam_calendar = null;
        target.rv_sell_course = null;
        target.tv_exam_calendar_text = null;
        target.tv_exam_signup_time = null;
        target.tv_exam_print_time = null;
        target.tv_exam_score_time = null;
        target.tv_exam_certificate_time = null;
        target.tv_exam_notice = null;
        target.iv_home_customer = null;
        target.home_tab = null;
        target.home_vp = null;
        target.smartRefresh = null;
        target.appbarScroll = null;
        target.ll_bxState = null;

        // Each listener is removed before its reference is nulled, because afterwards nothing
        // could reach the view to detach the listener that still points to the fragment.
        tvHomeCutCourseView.setOnClickListener(null);
        tvHomeCutCourseView = null;
        tvHomeCommonProblemView.setOnClickListener(null);
        tvHomeCommonProblemView = null;
        tvHomeExaminationFlowView.setOnClickListener(null);
        tvHomeExaminationFlowView = null;
        tvHomeMustSeeView.setOnClickListener(null);
        tvHomeMustSeeView = null;
        tvHomeLocationView.setOnClickListener(null);
        tvHomeLocationView = null;
        layoutHomeCutCourseView.setOnClickListener(null);
        layoutHomeCutCourseView = null;
        ivHomeCustomerView.setOnClickListener(null);
        ivHomeCustomerView = null;
        ivQuestionBankView.setOnClickListener(null);
        ivQuestionBankView = null;
        ivStudyMaterialView.setOnClickListener(null);
        ivStudyMaterialView = null;
    }
}
