/*
 * Wires the views of the home child fragment's inflated layout into that fragment and routes their
 * clicks back to it, then releases both on request. The constructor looks up each view by id in
 * the source view and assigns it to the matching field on the target. Nine of those views also get
 * click listeners, and all of them call the same target.onViewClicked(View). The views carrying
 * listeners are kept in private fields so that unbind() can detach them. unbind() is valid once
 * per construction: it nulls the target's fields, removes the listeners, and throws if it is
 * called again.
 */
package com.zenretix.lorvivo.ui.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;

/**
 * Holds the fragment being bound plus one reference per clickable view, so that unbind() can undo
 * exactly what the constructor set up.
 */
public class ZkHomeChildFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    private ZkHomeChildFragment target;

    /**
     * Views that received a click listener, kept so unbind() can clear their listeners. The three
     * image views near the end are stored only here, because the fragment has no field for them.
     */
    private View llFgChildMoreTextView;
    private View rlFgChildSubjectView;
    private View rlFgChildCatalogView;
    private View rlFgChildDetailsView;
    private View rlFgChildCommentView;
    private View rlZkHomeChildInfoView;
    private View ivFgChildLookOverView;
    private View ivFgChildFlowView;
    private View ivFgChildLookProblemView;

    @UiThread
    public ZkHomeChildFragment_ViewBinding(final ZkHomeChildFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception if the id is absent from the
        // layout or the view is not of the requested class. The quoted description only feeds that
        // error message, so a layout change that drops or retypes a view breaks at bind time
        // rather than later.
        target.nsvZkFgHomeChild = Utils.findRequiredViewAsType(source, R.id.nsv_zk_fg_home_child, "field 'nsvZkFgHomeChild'", NestedScrollView.class);
        target.ivFgChildPic = Utils.findRequiredViewAsType(source, R.id.iv_fg_child_pic, "field 'ivFgChildPic'", ImageView.class);
        target.tvFgChildCourseName = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_course_name, "field 'tvFgChildCourseName'", TextView.class);
        target.tvFgChildTimeAndTeacher = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_time_and_teacher, "field 'tvFgChildTimeAndTeacher'", TextView.class);
        target.tvFgChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_price, "field 'tvFgChildPrice'", TextView.class);
        target.rlFgChildIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_fg_child_introduce, "field 'rlFgChildIntroduce'", RelativeLayout.class);
        target.vFgChildCut = Utils.findRequiredView(source, R.id.v_fg_child_cut, "field 'vFgChildCut'");
        target.tvFgChildMoreText = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_more_text, "field 'tvFgChildMoreText'", TextView.class);

        // Here lookup and cast are two steps because the same View object is needed both for the
        // typed fragment field and for registering the click listener. The description names both
        // uses for the error message.
        View view = Utils.findRequiredView(source, R.id.ll_fg_child_more_text, "field 'llFgChildMoreText' and method 'onViewClicked'");
        target.llFgChildMoreText = Utils.castView(view, R.id.ll_fg_child_more_text, "field 'llFgChildMoreText'", LinearLayout.class);
        llFgChildMoreTextView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been released on the main thread, so a fast double tap reaches the fragment
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view ends in this one method, so the fragment must tell them
                // apart by the view's id. Adding a new clickable id here without handling it there
                // makes the click do nothing.
                target.onViewClicked(p0);
            }
        });

        target.ivFgChildMoreText = Utils.findRequiredViewAsType(source, R.id.iv_fg_child_more_text, "field 'ivFgChildMoreText'", ImageView.class);
        target.tvFgChildIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_introduce, "field 'tvFgChildIntroduce'", TextView.class);
        target.tvFgChildSubject = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_subject, "field 'tvFgChildSubject'", TextView.class);
        target.rtvFgChildSubject = Utils.findRequiredViewAsType(source, R.id.rtv_fg_child_subject, "field 'rtvFgChildSubject'", RTextView.class);

        // Same lookup, cast and listener pattern as the more-text row, for the subject tab row.
        View view2 = Utils.findRequiredView(source, R.id.rl_fg_child_subject, "field 'rlFgChildSubject' and method 'onViewClicked'");
        target.rlFgChildSubject = Utils.castView(view2, R.id.rl_fg_child_subject, "field 'rlFgChildSubject'", RelativeLayout.class);
        rlFgChildSubjectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvFgChildCatalog = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_catalog, "field 'tvFgChildCatalog'", TextView.class);
        target.rtvFgChildCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_fg_child_catalog, "field 'rtvFgChildCatalog'", RTextView.class);

        View view3 = Utils.findRequiredView(source, R.id.rl_fg_child_catalog, "field 'rlFgChildCatalog' and method 'onViewClicked'");
        target.rlFgChildCatalog = Utils.castView(view3, R.id.rl_fg_child_catalog, "field 'rlFgChildCatalog'", RelativeLayout.class);
        rlFgChildCatalogView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvFgChildDetails = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_details, "field 'tvFgChildDetails'", TextView.class);
        target.rtvFgChildDetails = Utils.findRequiredViewAsType(source, R.id.rtv_fg_child_details, "field 'rtvFgChildDetails'", RTextView.class);

        View view4 = Utils.findRequiredView(source, R.id.rl_fg_child_details, "field 'rlFgChildDetails' and method 'onViewClicked'");
        target.rlFgChildDetails = Utils.castView(view4, R.id.rl_fg_child_details, "field 'rlFgChildDetails'", RelativeLayout.class);
        rlFgChildDetailsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvFgChildComment = Utils.findRequiredViewAsType(source, R.id.tv_fg_child_comment, "field 'tvFgChildComment'", TextView.class);
        target.rtvFgChildComment = Utils.findRequiredViewAsType(source, R.id.rtv_fg_child_comment, "field 'rtvFgChildComment'", RTextView.class);

        View view5 = Utils.findRequiredView(source, R.id.rl_fg_child_comment, "field 'rlFgChildComment' and method 'onViewClicked'");
        target.rlFgChildComment = Utils.castView(view5, R.id.rl_fg_child_comment, "field 'rlFgChildComment'", RelativeLayout.class);
        rlFgChildCommentView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The pager is a custom ViewPager subclass from the app's widget package, so the layout
        // must declare exactly that class for the cast to succeed.
        target.vpFgChild = Utils.findRequiredViewAsType(source, R.id.vp_fg_child, "field 'vpFgChild'", ViewPagerForScrollView.class);

        View view6 = Utils.findRequiredView(source, R.id.rl_zk_home_child_info, "field 'rlZkHomeChildInfo' and method 'onViewClicked'");
        target.rlZkHomeChildInfo = Utils.castView(view6, R.id.rl_zk_home_child_info, "field 'rlZkHomeChildInfo'", RelativeLayout.class);
        rlZkHomeChildInfoView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llZkHomeChildOperate = Utils.findRequiredViewAsType(source, R.id.ll_zk_home_child_operate, "field 'llZkHomeChildOperate'", LinearLayout.class);
        target.llZkHomeChildItem = Utils.findRequiredViewAsType(source, R.id.ll_zk_home_child_item, "field 'llZkHomeChildItem'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout satisfies it.
        target.vZkHomeChildState = Utils.findRequiredView(source, R.id.v_zk_home_child_state, "field 'vZkHomeChildState'");
        target.llZkHomeChildContent = Utils.findRequiredViewAsType(source, R.id.ll_zk_home_child_content, "field 'llZkHomeChildContent'", LinearLayout.class);
        target.srlZkHome = Utils.findRequiredViewAsType(source, R.id.srl_zk_home, "field 'srlZkHome'", TwinklingRefreshLayout.class);

        // These three views have listeners but no fragment field, so the description mentions only
        // the method.
        View view7 = Utils.findRequiredView(source, R.id.iv_fg_child_look_over, "method 'onViewClicked'");
        ivFgChildLookOverView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.iv_fg_child_flow, "method 'onViewClicked'");
        ivFgChildFlowView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.iv_fg_child_look_problem, "method 'onViewClicked'");
        ivFgChildLookProblemView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the field can be nulled
        // first and the fragment's views can still be cleared through the local.
        ZkHomeChildFragment target = this.target;
        // A second unbind(), or unbind() on an already-cleared binding, throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field assigned in the constructor so the fragment does not keep a
        // destroyed view hierarchy reachable. Any field added to the constructor needs a matching
        // line here.
        target.nsvZkFgHomeChild = null;
        target.ivFgChildPic = null;
        target.tvFgChildCourseName = null;
        target.tvFgChildTimeAndTeacher = null;
        target.tvFgChildPrice = null;
        target.rlFgChildIntroduce = null;
        target.vFgChildCut = null;
        target.tvFgChildMoreText = null;
        target.llFgChildMoreText = null;
        target.ivFgChildMoreText = null;
        target.tvFgChildIntroduce = null;
        target.tvFgChildSubject = null;
        target.rtvFgChildSubject = null;
        target.rlFgChildSubject = null;
        target.tvFgChildCatalog = null;
        target.rtvFgChildCatalog = null;
        target.rlFgChildCatalog = null;
        target.tvFgChildDetails = null;
        target.rtvFgChildDetails = null;
        target.rlFgChildDetails = null;
        target.tvFgChildComment = null;
        target.rtvFgChildComment = null;
        target.rlFgChildComment = null;
        target.vpFgChild = null;
        target.rlZkHomeChildInfo = null;
        target.llZkHomeChildOperate = null;
        target.llZkHomeChildItem = null;
        target.vZkHomeChildState = null;
        target.llZkHomeChildContent = null;
        target.srlZkHome = null;

        // Each anonymous listener captures the fragment through the final constructor parameter.
        // Clearing the listeners removes that path from the views back to the fragment, and
        // nulling the stored views drops this object's references.
        llFgChildMoreTextView.setOnClickListener(null);
        llFgChildMoreTextView = null;
        rlFgChildSubjectView.setOnClickListener(null);
        rlFgChildSubjectView = null;
        rlFgChildCatalogView.setOnClickListener(null);
        rlFgChildCatalogView = null;
        rlFgChildDetailsView.setOnClickListener(null);
        rlFgChildDetailsView = null;
        rlFgChildCommentView.setOnClickListener(null);
        rlFgChildCommentView = null;
        rlZkHomeChildInfoView.setOnClickListener(null);
        rlZkHomeChildInfoView = null;
        ivFgChildLookOverView.setOnClickListener(null);
        ivFgChildLookOverView = null;
        ivFgChildFlowView.setOnClickListener(null);
        ivFgChildFlowView = null;
        ivFgChildLookProblemView.setOnClickListener(null);
        ivFgChildLookProblemView = null;
    }
}
