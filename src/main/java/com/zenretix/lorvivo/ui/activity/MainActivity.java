/*
 * Runs the app's main screen: a bottom tab bar and a ViewPager of four or five fragments, kept in
 * sync by listeners in both directions. On start, and again on each new intent, loadDefaultCourse
 * reads the stored city and course. If either is missing it sends the user to pick one and stops
 * there; otherwise it decides whether the live tab appears, opens the database, checks for updates
 * and rebuilds the tabs. A badge on the last tab shows the number of downloaded videos, refreshed
 * on resume and on download events. EventBus messages switch pages or show dialogs. Presenter
 * callbacks are forwarded to CourseViewHelper.
 */
package com.zenretix.lorvivo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.manager.ActivityTracker;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.talkfun.entity.TabEntity;
import com.zenretix.lorvivo.ui.activity.active.ActiveFrsagment;
import com.zenretix.lorvivo.ui.activity.home.HomeFragment;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.live.NewLiveNoticeFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.MessageDialogPop;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.update.UpdateManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<CoursePresenter2> implements CourseHomeView {
    /**
     * Comma-separated course ids; loadDefaultCourse splits this list, and a default course whose
     * id appears in it gets no live tab.
     */
    private static final String hiddenCourseIds = "5168,5169,5170,5171,5172,5173";

    @BindView(R.id.tl_main)
    CommonTabLayout tlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.iv_kf)
    ImageView iv_kf;
    private UpdateManager updateManager;
    private TabPagerAdapter mainAdapter;
    private ChooseLocationPop locationPop;
    private TabPagerAdapter courseAdapter;
    private DBManager dbManager;
    /**
     * Number of rows returned by the download query, cached so onPageSelected can restore the last
     * tab's badge after leaving that tab.
     */
    private int downloadCount;
    private boolean showLive;
    private Course defaultCourse;
    private User user;
    private int[] tabIconsUnselected;
    private int[] tabIconsSelected;
    private String[] tabTitles;
    /**
     * Both lists keep their identity across rebuilds. They are cleared and refilled with new
     * fragment instances rather than replaced.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> altFragments = new ArrayList<>();

    {
        // Five tabs are the default until loadDefaultCourse has a course to test against
        // hiddenCourseIds.
        showLive = true;
    }

    /**
     * 创建Tab fragment 集合
     *
     * @return list
     */
    private List<Fragment> createTabFragments() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(new HomeFragment());
        fragments.add(new StudyFragment());
        // The live fragment goes at index 2, matching its position in the titles built by
        // setupTabs; without it the later fragments shift down one place.
        if (showLive) {
            fragments.add(new NewLiveNoticeFragment());
        }
        fragments.add(new ActiveFrsagment());
        fragments.add(new PersonalFragment());
        return fragments;
    }

    private List<Fragment> createAltTabFragments() {
        if (altFragments != null && altFragments.size() > 0) {
            altFragments.clear();
        }
        altFragments.add(new HomeFragment());
        altFragments.add(new StudyFragment());
        if (showLive) {
            altFragments.add(new NewLiveNoticeFragment());
        }
        altFragments.add(new ActiveFrsagment());
        altFragments.add(new PersonalFragment());
        return altFragments;
    }

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Makes the jump to the study tab in checkPaidCourseTab happen at most once per activity
     * instance.
     */
    private boolean firstLaunch = true;

    private void checkPaidCourseTab() {
        setStatusBarColor();
        if (firstLaunch) {
            // user is only set once loadDefaultCourse gets past its early returns (or by an
            // ISlOGIN event), so on a first run with no city or course this test fails and
            // firstLaunch is still cleared.
            if (user != null && user.getOrderDetails() != null && user.getOrderDetails().getConfig() != null && !TextUtils.isEmpty(user.getOrderDetails().getConfig())) {
                // Index 1 is the 学习 page in both tab layouts.
                vpMain.setCurrentItem(1);
            }
            firstLaunch = false;
        }
    }

    /**
     * Rebuilds tab entities, titles, icons and the pager adapter from showLive and defaultCourse.
     * It dereferences defaultCourse, so it must only run after loadDefaultCourse has found a
     * non-null course. tabTitles set here is also read by updateDownloadBadge and the page
     * listener.
     */
    private void setupTabs() {
        if (tabEntities != null && tabEntities.size() > 0) {
            tabEntities.clear();
        }
        // The three arrays are indexed together, so they must keep the same length and order.
        // Dropping the live tab removes the third entry from each (ic_main3 and ic_main8).
        if (showLive) {
            tabTitles = new String[]{"首页", "学习", "直播", "活动", "我的"};
            tabIconsSelected = new int[]{R.mipmap.ic_main1, R.mipmap.ic_main2, R.mipmap.ic_main3, R.mipmap.ic_main4, R.mipmap.ic_main5};
            tabIconsUnselected = new int[]{R.mipmap.ic_main6, R.mipmap.ic_main7, R.mipmap.ic_main8, R.mipmap.ic_main9, R.mipmap.ic_main10};
        } else {
            tabTitles = new String[]{"首页", "学习", "活动", "我的"};
            tabIconsSelected = new int[]{R.mipmap.ic_main1, R.mipmap.ic_main2, R.mipmap.ic_main4, R.mipmap.ic_main5};
            tabIconsUnselected = new int[]{R.mipmap.ic_main6, R.mipmap.ic_main7, R.mipmap.ic_main9, R.mipmap.ic_main10};
        }
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }

        // Matching either the course id or its pid, 491 picks the courseAdapter path with the
        // alternate fragment list; any other course uses mainAdapter.
        if (defaultCourse.getId().intValue() == 491 || defaultCourse.getPid() == 491) {
            if (courseAdapter != null) {
                courseAdapter.clearFragments();
            }
            courseAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(tabTitles)), createAltTabFragments());
            vpMain.setAdapter(courseAdapter);
        } else {
            // Whichever TabPagerAdapter is currently installed clears its fragments before a new
            // adapter replaces it.
            if (vpMain.getAdapter() instanceof TabPagerAdapter) {
                ((TabPagerAdapter) vpMain.getAdapter()).clearFragments();
            }
            mainAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(tabTitles)), createTabFragments());
            vpMain.setAdapter(mainAdapter);
        }
        tlMain.setTabData(tabEntities);
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // setupTabs runs again on every onNewIntent, so old page listeners are dropped first;
        // otherwise each rebuild would add another listener.
        vpMain.clearOnPageChangeListeners();
        // The tab bar's selection survives the rebuild, and the pager is moved to that same index.
        int currentTab = tlMain.getCurrentTab();
        vpMain.setCurrentItem(currentTab);
        tlMain.setCurrentTab(currentTab);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlMain.setCurrentTab(position);
                // The last index is 4 with the live tab and 3 without. Selecting it tints the
                // status bar and hides the download badge, since the user is now on that page.
                if (position == tabTitles.length - 1) {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#FFF5E2"));
                    tlMain.hideMsg(position);
                } else {
                    // With the live tab present, position 2 is the live page and gets its own
                    // status bar colour. Without it, position 2 is 活动 and falls through to white.
                    if (showLive && position == 2) {
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.color_F3F4F8));
                    } else {
                        StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
                    }
                    // Leaving the last tab puts the cached badge back.
                    if (downloadCount > 0) {
                        tlMain.showMsg(tabTitles.length - 1, downloadCount);
                    }
                }
                // The customer service button shows only on the first two pages, 首页 and 学习.
                if (position == 0 || position == 1) {
                    iv_kf.setVisibility(View.VISIBLE);
                } else {
                    iv_kf.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // A limit of 5 pages on each side keeps all four or five fragments alive rather than
        // recreating them on swipe.
        vpMain.setOffscreenPageLimit(5);
        // Called last, after tabTitles is set, because the badge index depends on its length.
        updateDownloadBadge();
    }

    private void showLocationPicker() {
        // Stored flag read by dispatchKeyEvent: the next key event after the picker opens is
        // swallowed and the flag reset. Being in SPUtils storage, it persists until that happens.
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
        locationPop = new ChooseLocationPop(activity, new ArrayList<>(), new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View view, CityLocalBean data) {
                locationPop.dismiss();
                // After saving the city, a user with no default course is sent on to choose one.
                // The tabs are not rebuilt here; that waits for loadDefaultCourse to run again.
                LocalDataUtils.getInstance().setDefaultCity(data);
                if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                    startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                }
            }
        });
        // The 600 ms duration is set by a static call on XPopup, not on this builder.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(locationPop)
                .show();
    }

    /**
     * 处理应用内事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Pager indices here are fixed numbers, so which page they reach depends on showLive. For
        // example, 3 is 活动 with five tabs but 我的 with four. Event types not listed are ignored.
        // ThreadMode.MAIN lets these cases touch views directly.
        switch (messageEvent.getEventType()) {
            case "TO_MY_COURSE":
                vpMain.setCurrentItem(1, false);
                break;
            case "MYRECEIVER":
                vpMain.setCurrentItem(2, false);
                break;
            case "DOWN_VIDEO_COMPLETED":
                updateDownloadBadge();
                break;
            case "SELECT_LEARNNING":
                vpMain.setCurrentItem(3, false);
                break;
            case "ISlOGIN":
                // Refreshes the cached user after a login. The tabs are not rebuilt.
                user = HaoOuBaUtils.getUserInfo();
                break;
            case "IS_MESSAGE_TYPE":
                // The title is read from the event map under messageTitle and cast to String. A
                // missing key gives a null title.
                String title = (String) messageEvent.getEventMap().get("messageTitle");
                Log.d("TAG", "MainEvent: " + title);
                new XPopup.Builder(this)
                        .asCustom(new MessageDialogPop(this, 2, title))
                        .show();
                break;
            case "SELECT_COURSE_MORE":
                vpMain.setCurrentItem(0, false);
                break;
            case "IS_LOGIN_OUT":
                // Logs out locally before showing dialog type 1 with the remote-login notice.
                HaoOuBaUtils.loginOut();
                new XPopup.Builder(this)
                        .asCustom(new MessageDialogPop(this, 1, "您的账号异地登录!"))
                        .show();
                break;

        }
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes exactly one key event after showLocationPicker set the flag. Returning false
        // without calling super means the activity does not handle that event.
        if (SPUtils.getInstance().getBoolean("TOUCH_FINISH_TYPE")) {
            SPUtils.getInstance().put("TOUCH_FINISH_TYPE", false);
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            // Worked case: a press at t shows the toast and records t. A second press at t+1500 ms
            // is within 2000 and exits; one at t+2500 ms shows the toast again and records the new
            // time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("请再按一次退出程序！");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            // Back key-down is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // loadDefaultCourse must come first, because checkPaidCourseTab reads the user it sets.
        loadDefaultCourse();
        checkPaidCourseTab();

    }

    public void exitApp() {
        // Downloads are paused and the service unbound only while it is connected, before all
        // activities are finished through ActivityTracker.
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }
        ActivityTracker.getInstance().exitApp(activity, true);
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 999 triggers the install. It also needs
        // updateManager, which exists only once loadDefaultCourse has passed its early returns.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 999) {
                if (updateManager != null) {
                    updateManager.InstallApk();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复已保存的 Fragment 状态
        if (savedInstanceState != null) {
            // The key is removed before super.onCreate reads the bundle, so the pager is later
            // filled only with the fragments setupTabs creates.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloading may change the course, and with it showLive and the adapter.
        loadDefaultCourse();
        // Waits 300 ms, then re-aligns the pager with the tab bar's current index after the
        // rebuild.
        vpMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                vpMain.setCurrentItem(tlMain.getCurrentTab());
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until loadDefaultCourse has created dbManager.
        updateDownloadBadge();
    }

    public void loadDefaultCourse() {
        // The city is checked before the course, so a user missing both sees only the location
        // picker now. The profession screen follows from the picker's click handler.
        if (LocalDataUtils.getInstance().getDefaultCity() == null) {
            showLocationPicker();
            return;
        }
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        if (defaultCourse == null) {
            Intent intent = new Intent(this, ProfessionChoiceActivity.class);
            startActivity(intent);
            return;
        }
        // Worked case: a course id of 5170 becomes "5170", which is in the split list, so showLive
        // is false and four tabs are built. Any id not listed keeps five tabs.
        if (!ObjectUtils.isEmpty(defaultCourse)) {
            showLive = !Arrays.asList(hiddenCourseIds.split(",")).contains(String.valueOf(defaultCourse.getId()));
        }
        user = HaoOuBaUtils.getUserInfo();
        // A new DBManager is created and opened on every call, including each onNewIntent.
        dbManager = new DBManager(this);
        dbManager.Open();
        iv_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built with the argument 0 and anchored to the tapped button.
                WeChatServicePopup weChatServicePopup = new WeChatServicePopup(activity, 0);
                weChatServicePopup.showPopup(v, "");
            }
        });
        updateManager = new UpdateManager(this, false);
        // Each successful load also starts an update check. Its install step completes in
        // onActivityResult.
        updateManager.isUpdate();
        setupTabs();
    }

    /**
     * Counts rows from SelectAllByDownLoad and puts that number as a badge on the last tab. Worked
     * case: with 3 rows and the pager on page 0 of five, a badge of 3 appears on index 4 with a
     * margin of -7 and 5. On index 4 itself, the badge is hidden instead.
     */
    private void updateDownloadBadge() {
        if (dbManager == null) {
            return;
        }
        // The count is reset before querying, so an empty or null result leaves downloadCount at
        // 0. onPageSelected then does not restore a badge.
        downloadCount = 0;
        if (dbManager == null || dbManager.SelectAllByDownLoad() == null) {
            return;
        }
        if (StringUtils.isListEmpty(dbManager.SelectAllByDownLoad())) {
            return;
        }
        downloadCount = dbManager.SelectAllByDownLoad().size();
        if (vpMain.getCurrentItem() == tabTitles.length - 1) {
            tlMain.hideMsg(tabTitles.length - 1);
        } else {
            tlMain.showMsg(tabTitles.length - 1, downloadCount);
            tlMain.setMsgMargin(tabTitles.length - 1, -7f, 5f);
        }
    }


    /**
     * This and every CourseHomeView callback below passes its arguments, together with this
     * activity, to the matching static CourseViewHelper method.
     */
    @Override
    public void showHomeError(String msg, int id) {
        CourseViewHelper.showHomeError(this, msg, id);
    }

    @Override
    public void showRegisterError(String msg, int id) {
        CourseViewHelper.showRegisterError(this, msg, id);
    }

    @Override
    public void showHomeNotice(String msg) {
        CourseViewHelper.showHomeNotice(this, msg);
    }

    @Override
    public void showCalendarError(String msg, int id) {
        CourseViewHelper.showCalendarError(this, msg, id);
    }

    @Override
    public void showLoginHint(String msg) {
        CourseViewHelper.showLoginHint(this, msg);
    }

    @Override
    public void showBanXingList(List item) {
        CourseViewHelper.showBanXingList(this, item);
    }

    @Override
    public void showProvinceInfo(ProvinceInfoRsBean.VBean item) {
        CourseViewHelper.showProvinceInfo(this, item);
    }

    @Override
    public void showExamError(String msg, int id) {
        CourseViewHelper.showExamError(this, msg, id);
    }

    @Override
    public void showSignError(String msg, int id) {
        CourseViewHelper.showSignError(this, msg, id);
    }

    @Override
    public void showHomeInfoList(List item) {
        CourseViewHelper.showHomeInfoList(this, item);
    }

    @Override
    public void showCityNotice(String msg) {
        CourseViewHelper.showCityNotice(this, msg);
    }

    @Override
    public void showVideoTeachData(VideoTeachData item) {
        CourseViewHelper.showVideoTeachData(this, item);
    }

    @Override
    public void showSubjectNotice(String msg) {
        CourseViewHelper.showSubjectNotice(this, msg);
    }

    @Override
    public void showCurriculumError(String msg, int id) {
        CourseViewHelper.showCurriculumError(this, msg, id);
    }

    @Override
    public void showDataError(String msg, int id) {
        // Forwarded to showResultError, whose name differs from this callback's.
        CourseViewHelper.showResultError(this, msg, id);
    }

    @Override
    public void showClassError(String msg, int id) {
        CourseViewHelper.showClassError(this, msg, id);
    }

    @Override
    public void showCurriculum(CurriculumBean item) {
        CourseViewHelper.showCurriculum(this, item);
    }

    @Override
    public void showVideoData(VideoTeachData item) {
        CourseViewHelper.showVideoData(this, item);
    }

    @Override
    public void showAddCourseError(String msg, int id) {
        CourseViewHelper.showAddCourseError(this, msg, id);
    }

    @Override
    public void showVideoHistoryError(String msg, int id) {
        CourseViewHelper.showVideoHistoryError(this, msg, id);
    }

    @Override
    public void showBxCourses(BxCoursesBean item) {
        CourseViewHelper.showBxCourses(this, item);
    }

    @Override
    public void showEnrollError(String msg, int id) {
        CourseViewHelper.showEnrollError(this, msg, id);
    }

    @Override
    public void showHomeMaterials(List item) {
        CourseViewHelper.showHomeMaterials(this, item);
    }

    @Override
    public void showVideoTeachList(List item) {
        CourseViewHelper.showVideoTeachList(this, item);
    }

    @Override
    public void showLoadFailure(String msg, int id) {
        CourseViewHelper.showLoadFailure(this, msg, id);
    }

    @Override
    public void showSignFlow(List item) {
        CourseViewHelper.showSignFlow(this, item);
    }

    @Override
    public void showScheduleError(String msg, int id) {
        CourseViewHelper.showScheduleError(this, msg, id);
    }

    @Override
    public void showExamNotice(String msg) {
        CourseViewHelper.showExamNotice(this, msg);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain tl_main, vp_main and iv_kf for the @BindView fields above.
        return R.layout.activity_main;
    }

    @Override
    public void showExamCalendar(List item) {
        CourseViewHelper.showExamCalendar(this, item);
    }

    @Override
    public void showTeacherError(String msg, int id) {
        CourseViewHelper.showTeacherError(this, msg, id);
    }

    @Override
    public void showRecommendedCourses(List item) {
        CourseViewHelper.showRecommendedCourses(this, item);
    }

    @Override
    public void showBooks(List item) {
        CourseViewHelper.showBooks(this, item);
    }

    @Override
    public void showNewsDetailError(String msg, int id) {
        CourseViewHelper.showNewsDetailError(this, msg, id);
    }

    @Override
    public void showPaymentError(String msg, int id) {
        CourseViewHelper.showPaymentError(this, msg, id);
    }

    @Override
    public void showSearchError(String msg, int id) {
        CourseViewHelper.showSearchError(this, msg, id);
    }

    @Override
    public void showCartError(String msg, int id) {
        CourseViewHelper.showCartError(this, msg, id);
    }

    @Override
    public void showHomeResult(Object mData) {
        CourseViewHelper.showHomeResult(this, mData);
    }

    @Override
    public void showVipError(String msg, int id) {
        CourseViewHelper.showVipError(this, msg, id);
    }

    @Override
    public void showLiveError(String msg, int id) {
        CourseViewHelper.showLiveError(this, msg, id);
    }

    @Override
    public void showWatchHistory(UserVideoHistoryWatchInfo item) {
        CourseViewHelper.showWatchHistory(this, item);
    }

    @Override
    public void showMyCourses(List item) {
        CourseViewHelper.showMyCourses(this, item);
    }

    @Override
    public void showGroupError(String msg, int id) {
        CourseViewHelper.showGroupError(this, msg, id);
    }

    @Override
    public void showWelcome(String msg) {
        CourseViewHelper.showWelcome(this, msg);
    }

    @Override
    public void showOrderListError(String msg, int id) {
        CourseViewHelper.showOrderListError(this, msg, id);
    }
}
