/*
 * Hosts a two-tab pager whose first tab adds courses and whose second lists the user's courses,
 * and switches between them. When the view is created, the pager and tab strip are wired up. A
 * posted check then opens the second tab for a user whose stored order details carry a non-empty
 * config. Afterwards, MessageEvent posts handled on the main thread move the tabs: "TO_SEARCH"
 * selects the first and "TO_MY_COURSE" the second.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkCourseFragment extends BaseLazyFragment {


    @BindView(R.id.tl_zk_course)
    SlidingTabLayout tlZkCourse;
    @BindView(R.id.vp_zk_course)
    ViewPager vpZkCourse;
    /**
     * Kept in step with tabNames: index 0 is the add-course page and index 1 the my-course page,
     * which is what the tab indices used in this class rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used by this fragment.
        return null;
    }

    private void initView() {
        initViewPager();
        // Posting defers the tab switch until the pager has been laid out with its adapter, so
        // setCurrentTab acts on tabs that already exist.
        vpZkCourse.post(new Runnable() {
            @Override
            public void run() {
                User account = LocalDataUtils.getInstance().getUserInfo();
                if (account != null && account.getOrderDetails() != null && account.getOrderDetails().getConfig() != null && !TextUtils.isEmpty(account.getOrderDetails().getConfig())) {
                    tlZkCourse.setCurrentTab(1, false);
                }
            }
        });
    }


    private void initViewPager() {
        fragments.add(new ZkAddCourseFragment());
        fragments.add(new MyCourseFragment());
        tabNames.add("添加课程");
        tabNames.add("我的课程");
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabNames, fragments);
        vpZkCourse.setAdapter(adapter);
        tlZkCourse.setViewPager(vpZkCourse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        // Events without a type are ignored, since switching on a null string would throw.
        if (msg.getEventType() == null) return;
        switch (msg.getEventType()) {
            case "TO_SEARCH":
                Log.e("devuser", "这里是收搜课程: ::");
                tlZkCourse.setCurrentTab(0, false);
                break;
            case "TO_MY_COURSE":
                tlZkCourse.setCurrentTab(1, false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_course;
    }
}
