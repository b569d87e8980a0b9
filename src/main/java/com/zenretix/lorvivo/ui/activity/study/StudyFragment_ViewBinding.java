/*
 * Looks up the views of a study screen's layout, stores them in fields of a StudyFragment, and
 * attaches click listeners that forward to the fragment's Clicked method. The constructor does all
 * lookups and wiring at once, and unbind later undoes it. Each instance binds one fragment and can
 * be unbound only once. The view fields below exist so unbind can detach listeners from views that
 * would otherwise be reachable only through the fragment.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.other.PercentLemon;

/**
 * Implements Unbinder, so callers hold this object only to call unbind when the fragment's views
 * are torn down.
 */
public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already gone.
     */
    private StudyFragment target;

    /**
     * These eight fields keep each clickable view so its listener can be removed in unbind, even
     * after the matching fragment field is nulled.
     */
    private View tvHomeCutCourseView;
    private View layoutHomeCutCourseView;
    private View ivHomeCustomerView;
    private View tvHomeLocationView;
    private View ivQuestionBankView;
    private View ivStudyReportView;
    private View rlTjView;
    private View tvTjView;

    /**
     * Runs on the UI thread against the inflated root view. Any required id missing from source,
     * or of the wrong class, makes the lookup throw with the quoted description, so a layout
     * change that drops one of these ids fails here rather than later.
     */
    @UiThread
    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        // The lookup and the cast are split so the raw View can also be kept in a listener field;
        // the description names both the field and Clicked, so an error message points at
        // whichever binding failed.
        View view = Utils.findRequiredView(source, R.id.tv_home_cut_course, "field 'tvHomeCutCourse' and method 'Clicked'");
        target.tvHomeCutCourse = Utils.castView(view, R.id.tv_home_cut_course, "field 'tvHomeCutCourse'", TextView.class);
        tvHomeCutCourseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. Every bound
        // view forwards to the same Clicked, which must tell the views apart by the View it
        // receives.
        tvHomeCutCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        // Same pattern as above: lookup, typed cast into the fragment field, keep the view, attach
        // the forwarding listener.
        view = Utils.findRequiredView(source, R.id.layout_home_cut_course, "field 'layout_home_cut_course' and method 'Clicked'");
        target.layout_home_cut_course = Utils.castView(view, R.id.layout_home_cut_course, "field 'layout_home_cut_course'", LinearLayout.class);
        layoutHomeCutCourseView = view;
        layoutHomeCutCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_customer, "field 'iv_home_customer' and method 'Clicked'");
        target.iv_home_customer = Utils.castView(view, R.id.iv_home_customer, "field 'iv_home_customer'", ImageView.class);
        ivHomeCustomerView = view;
        ivHomeCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation' and method 'Clicked'");
        target.tvHomeLocation = Utils.castView(view, R.id.tv_home_location, "field 'tvHomeLocation'", TextView.class);
        tvHomeLocationView = view;
        tvHomeLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_bank, "field 'iv_question_bank' and method 'Clicked'");
        target.iv_question_bank = Utils.castView(view, R.id.iv_question_bank, "field 'iv_question_bank'", ImageView.class);
        ivQuestionBankView = view;
        ivQuestionBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_study_report, "field 'iv_study_report' and method 'Clicked'");
        target.iv_study_report = Utils.castView(view, R.id.iv_study_report, "field 'iv_study_report'", ImageView.class);
        ivStudyReportView = view;
        ivStudyReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        // Views from here to the refresh layout and PercentLemon are field-only bindings with no
        // listener, so unbind only nulls them.
        target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", RelativeLayout.class);
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.ll_material = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'll_material'", RelativeLayout.class);
        target.rv_course_material = Utils.findRequiredViewAsType(source, R.id.rv_course_material, "field 'rv_course_material'", RecyclerView.class);
        target.ll_learn_record_bottom = Utils.findRequiredViewAsType(source, R.id.ll_learn_record_bottom, "field 'll_learn_record_bottom'", LinearLayout.class);
        target.learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.learn_record_video_name, "field 'learn_record_video_name'", TextView.class);
        target.srlMyCourse = Utils.findRequiredViewAsType(source, R.id.srl_my_course, "field 'srlMyCourse'", TwinklingRefreshLayout.class);
        target.inte_percentlemon = Utils.findRequiredViewAsType(source, R.id.inte_percentlemon, "field 'inte_percentlemon'", PercentLemon.class);
        // rl_tj is both a field and a click source, so it appears in both cleanup lists of unbind.
        view = Utils.findRequiredView(source, R.id.rl_tj, "field 'rl_tj' and method 'Clicked'");
        target.rl_tj = Utils.castView(view, R.id.rl_tj, "field 'rl_tj'", RelativeLayout.class);
        rlTjView = view;
        rlTjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
        target.tv_study_day = Utils.findRequiredViewAsType(source, R.id.tv_study_day, "field 'tv_study_day'", TextView.class);
        target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
        target.tv_study_tk = Utils.findRequiredViewAsType(source, R.id.tv_study_tk, "field 'tv_study_tk'", TextView.class);
        target.tv_study_tj_tmpty = Utils.findRequiredViewAsType(source, R.id.tv_study_tj_tmpty, "field 'tv_study_tj_tmpty'", TextView.class);
        // tv_tj gets only a listener and no fragment field. The description therefore names just
        // the method, and tvTjView is the only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.tv_tj, "method 'Clicked'");
        tvTjView = view;
        tvTjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the field can be cleared before cleanup runs.
        StudyFragment target = this.target;
        // A second call finds target null and throws, so unbind must be called at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means a repeat call fails at the check above instead of nulling
        // fields a second time.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree, so those
        // views are not kept alive after the fragment's view is destroyed. The order among these
        // assignments does not matter.
        target.ivHomeLogo = null;
        target.tvHomeTitle = null;
        target.tvHomeCutCourse = null;
        target.layout_home_cut_course = null;
        target.iv_home_customer = null;
        target.tvHomeLocation = null;
        target.iv_question_bank = null;
        target.iv_study_report = null;
        target.ll_course = null;
        target.rv_course = null;
        target.ll_material = null;
        target.rv_course_material = null;
        target.ll_learn_record_bottom = null;
        target.learn_record_video_name = null;
        target.srlMyCourse = null;
        target.inte_percentlemon = null;
        target.rl_tj = null;
        target.tv_study_day = null;
        target.tv_study_time = null;
        target.tv_study_tk = null;
        target.tv_study_tj_tmpty = null;

        // Each listener captured target, so removing it breaks the link from the view back to the
        // fragment; the view field is nulled right after for the same reason.
        tvHomeCutCourseView.setOnClickListener(null);
        tvHomeCutCourseView = null;
        layoutHomeCutCourseView.setOnClickListener(null);
        layoutHomeCutCourseView = null;
        ivHomeCustomerView.setOnClickListener(null);
        ivHomeCustomerView = null;
        tvHomeLocationView.setOnClickListener(null);
        tvHomeLocationView = null;
        ivQuestionBankView.setOnClickListener(null);
        ivQuestionBankView = null;
        ivStudyReportView.setOnClickListener(null);
        ivStudyReportView = null;
        rlTjView.setOnClickListener(null);
        rlTjView = null;
        // tv_tj has no fragment field to clear, so this listener removal is the only cleanup it
        // needs.
        tvTjView.setOnClickListener(null);
        tvTjView = null;
    }
}
