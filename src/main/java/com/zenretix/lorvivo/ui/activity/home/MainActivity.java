/*
 * Hosts the main tab screen: a ViewPager of four or five fragments driven by a CommonTabLayout,
 * chosen from the locally stored default course. On start it uploads pending local logs once
 * enough have built up, then reads the course and user and opens the video cache database. It then
 * either starts ProfessionChoiceActivity when no course is stored or builds the pager, and after
 * that prepares the update check. EventBus messages switch pages, refresh the download badge or
 * rebuild everything when the course changes. The back key needs two presses within two seconds to
 * end the process.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseLazyActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.UpLogBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.talkfun.entity.TabEntity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseFragment;
import com.zenretix.lorvivo.ui.activity.course.ZkCourseFragment;
import com.zenretix.lorvivo.ui.activity.live.LiveFragment;
import com.zenretix.lorvivo.ui.activity.live.ZkLiveFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankFragment;
import com.zenretix.lorvivo.ui.activity.question.ZkQuestionBankFragment;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.update.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLazyActivity<HomePersenter> implements IHomeView {

    /**
     * Compared as text against String.valueOf(defaultCourse.getId()); a course whose id is in this
     * list, such as 5170, gets no live tab.
     */
    private static final String NO_VIDEO_PAGE_IDS = "5168,5169,5170,5171,5172,5173";
    /**
     * mTitles, mIconSelectIds and mIconUnSelectIds are parallel arrays rebuilt by initViewPager.
     * Index i gives the title and icons of tab i, which must line up with the fragment at index i.
     */
    private String[] mTitles;
    private int[] mIconSelectIds;
    private int[] mIconUnSelectIds;

    @BindView(R.id.v_main_three)
    View vMainThree;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tl_main)
    CommonTabLayout tlMain;
    
    /**
     * Both lists are reused across rebuilds; each initViewPager run clears them and refills them
     * with new fragment instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> zkFragments = new ArrayList<>();
    private Course defaultCourse;
    private User user;//用户登录登陆信息
    private TabPagerAdapter pagerAdapter;
    private TabPagerAdapter zkPagerAdapter;
    /**
     * Set from the default course in initView. When no course is stored it keeps its previous
     * value, which is true at first start.
     */
    private boolean isHaveLive = true;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private DBManager dbManager;
    /**
     * Also shown as a badge on the last tab; every updateCount call resets it to 0 first.
     */
    private int cacheCount;//缓存视频的数据量
    /**
     * Limits the jump to page 1 in initData(Bundle) to the first call.
     */
    private boolean isFirstIn = true;
    private UpdateManager updateManager;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its starting value
     * is 0, so the first press always shows the toast.
     */
    private long isTimeOut = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run first: it loads the user that the check below reads, and it builds the
        // pager that setCurrentItem acts on.
        initView();
        initData();
        if (isFirstIn) {
            // Opens page 1 only when the stored user has order details with a non-empty config
            // string.
            if (user != null && user.getOrderDetails() != null && user.getOrderDetails().getConfig() != null && !TextUtils.isEmpty(user.getOrderDetails().getConfig())) {
                vpMain.setCurrentItem(1);
            }
            isFirstIn = false;
        }
    }

    public void exitApp() {
        // Downloads are paused and the downloader service unbound only while the service is
        // connected; then the activity finishes and System.exit(0) ends the whole process.
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }
        MainActivity.this.finish();
        System.exit(0);
    }

    private void initData() {
        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
        // Created before checkUpdate runs; checkUpdate does nothing while this is null.
        updateManager = new UpdateManager(this, false);
        if (LocalDataUtils.getInstance().getIsOnly() != null) {
            checkUpdate();
        }
    }

    //上传日志
    public void upLogData(String up_log_data) {
        // The whole stored JSON string is sent as a single "log" entry. A successful upload clears
        // it, while a failure leaves it stored for the next check in initView.
        Map<String, String> map = new HashMap<>();
        map.put("log", up_log_data);
        mPresenter.addApplogNoLogin(map);
    }

    /**
     * A failed upload is ignored, so the log stays stored and is sent again the next time initView
     * finds five or more entries.
     */
    @Override
    public void addApplogNoLoginFail(String msg, int code) {
    }

    /**
     * Storing an empty string makes initView skip the upload until new entries are recorded.
     */
    @Override
    public void addApplogNoLoginSuc(Object model) {
        //上传成功清空本地日志数据
        LocalDataUtils.getInstance().pService.put("log_data", "");
    }

    public void checkUpdate() {
        if (updateManager != null) {
            updateManager.isUpdate();
        }
    }

    private void initView() {
        // Pending logs are uploaded only once the stored JSON list has at least five entries; with
        // four entries the string stays local and nothing is sent. The literal text "null" counts
        // as no data.
        String log_data = LocalDataUtils.getInstance().pService.getAsString("log_data");
        if (log_data != null && !"null".equals(log_data) && !StringUtils.isEmpty(log_data)) {
            List<UpLogBean> upLogBeans = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().fromJson(log_data, new TypeToken<List<UpLogBean>>() {
            }.getType());
            if (upLogBeans.size() >= 5) {
                upLogData(log_data);
            }
        }
        // isHaveLive is decided here, before initViewPager, because both the tab arrays and the
        // fragment lists depend on it.
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        if (!ObjectUtils.isEmpty(defaultCourse)) {
            if (Arrays.asList(NO_VIDEO_PAGE_IDS.split(",")).contains(String.valueOf(defaultCourse.getId()))) {
                isHaveLive = false;
            } else {
                isHaveLive = true;
            }
        }

        user = LocalDataUtils.getInstance().getUserInfo();
        // The database must be open before initViewPager, whose final updateCount call queries it
        // for downloaded videos.
        dbManager = new DBManager(this);
        dbManager.Open();
        // With no stored course the pager is not built at all, and ProfessionChoiceActivity is
        // started instead.
        if (defaultCourse == null) {
            startActivity(new Intent(this, ProfessionChoiceActivity.class));
        } else {
            initViewPager();
            // The listener only logs download and install progress of the QbSdk engine. It is set
            // again on every initView call, including course switches.
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    Log.e("snow", "========onDownloadFinish===" + i);
                }

                @Override
                public void onInstallFinish(int i) {
                    Log.e("snow", "========onInstallFinish===" + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    Log.e("snow", "========onDownloadProgress===" + i);
                }
            });
        }
    }

    private void initViewPager() {
        // Cleared so that repeated calls through cutCourse rebuild the tab list instead of
        // appending to it.
        if (mTabEntities != null && mTabEntities.size() > 0) {
            mTabEntities.clear();
        }

        // There are five tabs with the live page and four without. For example, a course listed in
        // NO_VIDEO_PAGE_IDS yields four titles, which puts the personal tab at index 3 instead of
        // 4.
        if (isHaveLive) {
            mTitles = new String[]{"首页", "课程", "直播", "练习", "我的"};
            mIconSelectIds = new int[]{
                    R.drawable.home_select, R.drawable.course_select,
                    R.drawable.live_select, R.drawable.question_select,
                    R.drawable.personal_select};
            mIconUnSelectIds = new int[]{
                    R.drawable.home_normal, R.drawable.course_normal,
                    R.drawable.live_normal, R.drawable.question_normal,
                    R.drawable.personal_normal};
        } else {
            mTitles = new String[]{"首页", "课程", "练习", "我的"};
            mIconSelectIds = new int[]{
                    R.drawable.home_select, R.drawable.course_select,
                    R.drawable.question_select, R.drawable.personal_select};
            mIconUnSelectIds = new int[]{
                    R.drawable.home_normal, R.drawable.course_normal,
                    R.drawable.question_normal, R.drawable.personal_normal};
        }

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        //适配器
        if (defaultCourse.getId() == 491) {
            if (zkPagerAdapter != null) {
                zkPagerAdapter.clearFragments();
            }
            zkPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(mTitles)), getZkFragments());
            vpMain.setAdapter(zkPagerAdapter);
        } else {
            if (vpMain.getAdapter() instanceof TabPagerAdapter) {
                ((TabPagerAdapter) vpMain.getAdapter()).clearFragments();
            }
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(mTitles)), getFragments());
            vpMain.setAdapter(pagerAdapter);
        }
        tlMain.setTabData(mTabEntities);
        // Tab taps switch pages without the scroll animation; tapping tab 1 first posts
        // REFRESH_MY_COURSE on EventBus.
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
                }
                vpMain.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Removing old listeners first keeps a rebuild from stacking a second listener on the same
        // ViewPager.
        vpMain.clearOnPageChangeListeners();
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes. The last page is the personal page: it
                // gets its own status bar colour and hides the download badge, which reappears on
                // other pages while cacheCount is above 0.
                tlMain.setCurrentTab(position);
                if (position == mTitles.length - 1) {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.personal_background));
                    tlMain.hideMsg(position);
                } else {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
                    if (cacheCount > 0) {
                        tlMain.showMsg(mTitles.length - 1, cacheCount);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //缓存页面
        vpMain.setOffscreenPageLimit(5);
        // Refreshes the badge now that mTitles and the tab data exist.
        updateCount();
    }

    private List<Fragment> getFragments() {
        // Returns the same list instance each time, refilled in the order that matches mTitles,
        // with the live page added only when isHaveLive is true.
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(new HomeFragment());
        fragments.add(new MyCourseFragment());
        if (isHaveLive)
            fragments.add(new LiveFragment());
        fragments.add(new QuestionBankFragment());
        fragments.add(new PersonalFragment());

        return fragments;
    }

    private List<Fragment> getZkFragments() {
        if (zkFragments != null && zkFragments.size() > 0) {
            zkFragments.clear();
        }
        zkFragments.add(new ZkHomeFragment());
        zkFragments.add(new ZkCourseFragment());
        if (isHaveLive)
            zkFragments.add(new ZkLiveFragment());
        zkFragments.add(new ZkQuestionBankFragment());
        zkFragments.add(new PersonalFragment());

        return zkFragments;
    }

    //EventBus 通信交互界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "SELECTVEDIO":
            case "MYRECEIVER":
                vpMain.setCurrentItem(2, false);
                break;
            case "DOWN_VIDEO_COMPLETED":
                updateCount();
                break;
            case "SELECT_COURSE_MORE":
                vpMain.setCurrentItem(0, false);
                break;
            case "TO_MY_COURSE":
            case "TO_SEARCH":
                vpMain.setCurrentItem(1, false);
                break;
            // Rebuilds everything through initView, which rereads the default course and may
            // change the tab count.
            case "CUT_COURSE":
                cutCourse();
                break;
            // Reloads the stored user; CustomUtils.getCourseList runs only when no user is stored.
            case "ISlOGIN":
                user = LocalDataUtils.getInstance().getUserInfo();
                if (user == null) {
                    CustomUtils utils = new CustomUtils();
                    utils.getCourseList(MainActivity.this);
                }
                break;
            case "SELECT_LEARNNING":
                vpMain.setCurrentItem(3, false);
                break;
        }
    }

    private void updateCount() {
        // Reset first, so a null query leaves 0. An empty list also leaves 0 without touching the
        // badge. For example, three downloaded videos while on the home page give a badge of 3 on
        // the last tab, offset by (-7, 5).
        cacheCount = 0;
        if (dbManager != null && dbManager.SelectAllByDownLoad() == null) {
            return;
        }
        List<VideoCacheT> videoCacheTS = dbManager.SelectAllByDownLoad();
        if (videoCacheTS != null && !videoCacheTS.isEmpty() && mTitles != null) {
            cacheCount = videoCacheTS.size();
            if (cacheCount == 0 || vpMain.getCurrentItem() == mTitles.length - 1) {
                tlMain.hideMsg(mTitles.length - 1);
            } else {
                tlMain.showMsg(mTitles.length - 1, cacheCount);
                tlMain.setMsgMargin(mTitles.length - 1, -7, 5);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 999 is handled, and only while an update manager exists.
        if (requestCode == 999 && updateManager != null) {
            updateManager.InstallApk();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When TOUCH_FINISH_TYPE is set, the flag is reset and this one event is swallowed,
        // because returning false without calling super leaves it undispatched.
        boolean isFinish = SPUtils.getInstance().getBoolean("TOUCH_FINISH_TYPE");
        if (isFinish) {
            SPUtils.getInstance().put("TOUCH_FINISH_TYPE", false);
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. A press at t=0 shows the toast; one at t=1500
            // calls exitApp, while one at t=2500 shows the toast again and restarts the window.
            // Only the down event is consumed here.
            if ((System.currentTimeMillis() - isTimeOut) > 2000) {
                ToastUtils.showShort("请再按一次退出程序！");
                isTimeOut = System.currentTimeMillis();
            } else {
                exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return, because downloads may finish while another screen
        // is in front.
        updateCount();
    }

    public void cutCourse() {
        // Only initView runs again; the page 1 jump, status bar colour and update check in
        // initData(Bundle) do not.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the FragmentManager from restoring old
        // fragments, so the pager starts with the fresh instances built in initViewPager.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResViewId() {
        // This layout must contain v_main_three, vp_main and tl_main for the view binding to
        // succeed.
        return R.layout.activity_main;
    }

    @Override
    protected HomePersenter getPresenter() {
        // Presenter bound to this activity as its IHomeView; upLogData calls it through
        // mPresenter.
        return new HomePersenter(this);
    }
}
