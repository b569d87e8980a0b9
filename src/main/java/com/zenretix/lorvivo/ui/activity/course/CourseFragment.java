/*
 * Shows the course page as two swipeable tabs, the course catalogue (CourseMoreFgmt) and the
 * user's own courses (MyCourseFragment), linked to a SlidingTabLayout through TabPagerAdapter. On
 * creation it colours the status bar white, creates the tab lists and fills the pager. It then
 * moves to the second tab when the stored user has a non-empty order config. EventBus messages
 * delivered on the main thread can later switch tabs by event type. No presenter is used, since
 * getPresenter returns null.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseLazyFragment {
    @BindView(R.id.course_all_list_tablayout)
    SlidingTabLayout tlCourse;
    @BindView(R.id.coursedatil_viewpaper)
    ViewPager vpCourse;
    @BindView(R.id.iv_fg_share)
    ImageView iv_fg_share;
    @BindView(R.id.rl_column)
    RelativeLayout rl_column;
    @BindView(R.id.shade_left)
    ImageView shade_left;
    @BindView(R.id.shade_right)
    ImageView shade_right;
    private List<String> tabNames;
    private List<Fragment> fragments;
    private TabPagerAdapter commonPagerAdapter;
    private User user;

    private boolean isFirstIn;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_course;
    }



    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        // initView must run before initData because filterData adds to the tabNames and fragments
        // lists that initView creates.
        initView();
        initData();
    }

    private void initView() {
        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();


        // The share icon opens a CustomerServicePopup anchored below the icon.
        iv_fg_share.setOnClickListener(v -> new CustomerServicePopup(getActivity(), 0).show(v, CourseFragment.this.getString(R.string.main_get_teacher_wechat)));
    }


    private void initData() {
        filterData();
        user = LocalDataUtils.getInstance().getUserInfo();
        if (user != null) {
            // Each step of the chain is null-checked, so a user without order details or config
            // stays on the first tab.
            if (user.getOrderDetails() != null && user.getOrderDetails().getConfig() != null && !user.getOrderDetails().getConfig().isEmpty()) {
                // 定位到第二个界面
                tlCourse.setCurrentTab(1, false);
            }
        }
    }

    private void filterData() {
        tabNames.add(getString(R.string.add_course));
        tabNames.add(getString(R.string.personal_course));


        // Fragment order must match tabNames order: index 0 is the catalogue and index 1 the
        // user's courses, which the tab index 1 used in initData and in the event cases relies on.
        fragments.add(new CourseMoreFgmt());
        fragments.add(new MyCourseFragment());
        commonPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabNames, fragments);
        vpCourse.setCurrentItem(0);
        // A limit of 2 keeps both pages alive while the user switches tabs, so neither page
        // fragment is rebuilt.
        vpCourse.setOffscreenPageLimit(2);
        vpCourse.setAdapter(commonPagerAdapter);
        tlCourse.setViewPager(vpCourse);
        if (isFirstIn) {
            if (LocalDataUtils.getInstance().getUserInfo() != null) {
                vpCourse.setCurrentItem(1);
            }
            isFirstIn = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Events without a type are ignored; "TO_MY_COURSE" selects tab 1, "SELECT_COURSE_MORE"
        // selects tab 0, and any other type does nothing.
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "TO_MY_COURSE":
                    tlCourse.setCurrentTab(1, false);
                    break;
                case "SELECT_COURSE_MORE":
                    tlCourse.setCurrentTab(0, false);
                    break;
                default:
                    break;

            }
        }
    }

}
