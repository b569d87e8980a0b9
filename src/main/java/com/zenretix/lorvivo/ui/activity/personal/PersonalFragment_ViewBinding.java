/*
 * Connects a PersonalFragment to the views under a caller-supplied root. The constructor finds
 * each view by resource id and writes twenty of them into the fragment's fields. It gives twelve
 * views a debounced click listener that forwards to the fragment's single Clicked method. Several
 * fields do not share their view's id name; for example, the HorizontalScrollView with id
 * bar_scroll lands in root. Views with listeners are also kept here, so unbind can detach the
 * listeners after it has nulled the fragment's fields. Only the two-argument constructor exists,
 * so the caller must pass a view whose subtree contains every id looked up here, and unbind may
 * run only once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.barchart.BarGroup;
import com.zenretix.lorvivo.widget.group.LineChartView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind nulls it, which is how a repeated unbind is caught.
     */
    private PersonalFragment target;

    /**
     * Views that received a listener, twelve in all; six of them (share, login_lne, open_course,
     * feedback, leader_board, chart_more) exist only here and have no field on the fragment.
     */
    private View viewTvPersonalService;
    private View viewBtnPersonlVideos;
    private View viewPersonalSetting;
    private View viewBtnPersonlFen;
    private View viewPersonalGetCourse;
    private View viewPersonalStudentsFile;
    private View viewLoginLne;
    private View viewTvPersonalShare;
    private View viewPersonalOpenCourse;
    private View viewPersonalFeedback;
    private View viewPersonalLeaderBoard;
    private View viewLlPersonalChartMore;

    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        // Assigned before any lookup; if a lookup below throws, the fields already written stay
        // set on the fragment.
        this.target = target;

        View view;
        // Each find throws if the id is missing under source, naming the field and method from the
        // description string; castView throws if the view is not of the requested class.
        view = Utils.findRequiredView(source, R.id.tv_personal_service, "field 'tvPersonalService' and method 'Clicked'");
        target.tvPersonalService = Utils.castView(view, R.id.tv_personal_service, "field 'tvPersonalService'", TextView.class);
        viewTvPersonalService = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one's reset has run, so a fast double tap triggers Clicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call this one method with the clicked view, so Clicked must
                // branch on that view.
                target.Clicked(p0);
            }
        });
        // Id personall_name fills tvPersonalName; the id spelling must match the layout exactly or
        // the lookup throws.
        target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.personall_name, "field 'tvPersonalName'", TextView.class);
        // The view with id btn_personl_fen is typed as a TextView and stored as
        // tvPersonalMyCourse; changing it in the layout to a non-TextView makes castView throw.
        view = Utils.findRequiredView(source, R.id.btn_personl_fen, "field 'tvPersonalMyCourse' and method 'Clicked'");
        target.tvPersonalMyCourse = Utils.castView(view, R.id.btn_personl_fen, "field 'tvPersonalMyCourse'", TextView.class);
        viewBtnPersonlFen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // Id btn_personl_videos is a RelativeLayout stored as rlPersonalCache, and its click also
        // goes to Clicked.
        view = Utils.findRequiredView(source, R.id.btn_personl_videos, "field 'rlPersonalCache' and method 'Clicked'");
        target.rlPersonalCache = Utils.castView(view, R.id.btn_personl_videos, "field 'rlPersonalCache'", RelativeLayout.class);
        viewBtnPersonlVideos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_setting, "field 'tvPersonalSetting' and method 'Clicked'");
        target.tvPersonalSetting = Utils.castView(view, R.id.personal_setting, "field 'tvPersonalSetting'", TextView.class);
        viewPersonalSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_get_course, "field 'tvPersonalGetCourse' and method 'Clicked'");
        target.tvPersonalGetCourse = Utils.castView(view, R.id.personal_get_course, "field 'tvPersonalGetCourse'", TextView.class);
        viewPersonalGetCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // Id personal_load_count fills tvPersonalCacheNum; this view and the ones up to
        // tv_personal_percent get no listener.
        target.tvPersonalCacheNum = Utils.findRequiredViewAsType(source, R.id.personal_load_count, "field 'tvPersonalCacheNum'", TextView.class);
        // LineChartView is a custom widget from the app's widget package; the lookup throws if the
        // layout declares another class under this id.
        target.lcvPersonal = Utils.findRequiredViewAsType(source, R.id.lcv_personal, "field 'lcvPersonal'", LineChartView.class);
        target.tvPersonalDay = Utils.findRequiredViewAsType(source, R.id.tv_personal_day, "field 'tvPersonalDay'", TextView.class);
        target.tvPersonalCount = Utils.findRequiredViewAsType(source, R.id.tv_personal_count, "field 'tvPersonalCount'", TextView.class);
        target.tvPersonalPercent = Utils.findRequiredViewAsType(source, R.id.tv_personal_percent, "field 'tvPersonalPercent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_students_file, "field 'personal_students_file' and method 'Clicked'");
        target.personal_students_file = Utils.castView(view, R.id.personal_students_file, "field 'personal_students_file'", TextView.class);
        viewPersonalStudentsFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // BarGroup is also an app widget, and it is typed strictly here.
        target.bar_group = Utils.findRequiredViewAsType(source, R.id.bar_group, "field 'bar_group'", BarGroup.class);
        // The HorizontalScrollView with id bar_scroll is stored in the field named root.
        target.root = Utils.findRequiredViewAsType(source, R.id.bar_scroll, "field 'root'", HorizontalScrollView.class);
        // RTextView comes from the com.ruffian.library package; these two and the views below up
        // to rl_personal_service get no listener.
        target.rtv_action1 = Utils.findRequiredViewAsType(source, R.id.rtv_action1, "field 'rtv_action1'", RTextView.class);
        target.rtv_action2 = Utils.findRequiredViewAsType(source, R.id.rtv_action2, "field 'rtv_action2'", RTextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.rl_personal_get_course = Utils.findRequiredViewAsType(source, R.id.rl_personal_get_course, "field 'rl_personal_get_course'", RelativeLayout.class);
        target.rl_personal_service = Utils.findRequiredViewAsType(source, R.id.rl_personal_service, "field 'rl_personal_service'", RelativeLayout.class);
        // From here on, views only get listeners: the fragment has no field for them, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_personal_share, "method 'Clicked'");
        viewTvPersonalShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // login_lne is bound for its click only; the fragment never sees this view directly.
        view = Utils.findRequiredView(source, R.id.login_lne, "method 'Clicked'");
        viewLoginLne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_open_course, "method 'Clicked'");
        viewPersonalOpenCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_feedback, "method 'Clicked'");
        viewPersonalFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_leader_board, "method 'Clicked'");
        viewPersonalLeaderBoard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_chart_more, "method 'Clicked'");
        viewLlPersonalChartMore = view;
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
        PersonalFragment target = this.target;
        // this.target is nulled right after this check, so a second unbind call reaches this
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All twenty fields set in the constructor are cleared, so the fragment holds no view
        // references after unbind.
        target.tvPersonalService = null;
        target.tvPersonalName = null;
        target.tvPersonalMyCourse = null;
        target.rlPersonalCache = null;
        target.tvPersonalSetting = null;
        target.tvPersonalGetCourse = null;
        target.tvPersonalCacheNum = null;
        target.lcvPersonal = null;
        target.tvPersonalDay = null;
        target.tvPersonalCount = null;
        target.tvPersonalPercent = null;
        target.personal_students_file = null;
        target.rl_top = null;
        target.bar_group = null;
        target.root = null;
        target.rtv_action1 = null;
        target.rtv_action2 = null;
        target.iv_logo = null;
        target.rl_personal_get_course = null;
        target.rl_personal_service = null;

        // Listeners are removed through the cached views, since the fragment fields are already
        // null and six of these views never had one.
        viewTvPersonalService.setOnClickListener(null);
        viewTvPersonalService = null;
        viewBtnPersonlFen.setOnClickListener(null);
        viewBtnPersonlFen = null;
        viewBtnPersonlVideos.setOnClickListener(null);
        viewBtnPersonlVideos = null;
        viewPersonalSetting.setOnClickListener(null);
        viewPersonalSetting = null;
        viewPersonalGetCourse.setOnClickListener(null);
        viewPersonalGetCourse = null;
        viewPersonalStudentsFile.setOnClickListener(null);
        viewPersonalStudentsFile = null;
        // These six views were bound with listeners only, so removing the listener and dropping
        // the cached reference is all the cleanup they need.
        viewTvPersonalShare.setOnClickListener(null);
        viewTvPersonalShare = null;
        viewLoginLne.setOnClickListener(null);
        viewLoginLne = null;
        viewPersonalOpenCourse.setOnClickListener(null);
        viewPersonalOpenCourse = null;
        viewPersonalFeedback.setOnClickListener(null);
        viewPersonalFeedback = null;
        viewPersonalLeaderBoard.setOnClickListener(null);
        viewPersonalLeaderBoard = null;
        viewLlPersonalChartMore.setOnClickListener(null);
        viewLlPersonalChartMore = null;
    }
}
