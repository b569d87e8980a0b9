/*
 * Shows one course item: it reads the item and course list from the launch extras and builds two
 * tabs tied to a ViewPager holding an audition fragment and a details fragment. Videos picked in
 * the audition fragment are played in the top VideoView, starting from a position saved either in
 * the DBManager download cache or in LocalDataUtils. Positions are written back in onStop and
 * onDestroy, and a watch record is stored in onPause. While the screen is resumed, a non-exported
 * receiver for "BROADCAST_ACTION" either opens the course through the server or leads to the pay
 * page.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivo.greendao.dao.PlayRecordDao;
import com.lorvivo.greendao.entity.PlayRecord;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.course.adapter.CourseVideoAdapter;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.VideoTimer;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.HZHorizontalScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 课程详情页
 */
@SuppressLint("HandlerLeak")
public class HomeCourseDetailsActivity extends BaseActivity {
    /**
     * Course item from the "mItem" extra; stays null when the extra is absent, and goToPay and
     * openCourse read its id.
     */
    private Item item;
    private DBManager dbManager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private LinearLayout challengeGroupLayout;
    private Course course;
    private HaoOuBaVideoController videoController = null;
    private VideoView videoView;
    private ActionReceiver actionReceiver;
    private RelativeLayout columnLayout;
    private int screenWidth;
    private View selectedTab;
    /**
     * Courses from the "mCourseList" extra; saveWatchRecord takes the course and item ids only
     * from its first entry.
     */
    private List<MyCourseRsBean.VBean> courseList;
    private int majorId;
    /**
     * Start of the current watch interval in ms, set in initData and reset after every
     * saveWatchRecord call.
     */
    private long startTime;
    /**
     * Video last chosen in the audition fragment; it is set before playVideo runs so the uncached
     * branch can look up its saved position.
     */
    private Video currentVideo;
    private WeChatServicePopup wechatDialog;

    /**
     * The buy button branches three ways: a logged-in user with dealer data goes through
     * checkDailiBtn with their dealer id, a user without it goes to the H5 pay page, and a
     * logged-out user sees the login popup.
     */
    @OnClick({R.id.home_course_details_weixin, R.id.iv_course_details_back,
            R.id.home_course_details_buy, R.id.tv_course_details_cut_course})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_course_details_back: // 返回
                finish();
                break;
            case R.id.home_course_details_buy: // 立即购买
                User user = HaoOuBaUtils.getUserInfo();
                if (user != null) {
                    if (user.getDialMSg() != null) {
                        MyUtils.checkDailiBtn(this, user.getDlId());
                    } else {
                        MyUtils.goPayH5(this);
                    }
                } else {
                    CustomUtils.showLoginPop(this, getString(R.string.main_unlock_the_course));
                }
                break;
            case R.id.tv_course_details_cut_course: // 切换课程（弹出一个选课窗口）
                auditionFragment.openCoursePopup();
                break;
            case R.id.home_course_details_weixin:
                if (wechatDialog == null) {
                    wechatDialog = new WeChatServicePopup(this, 1);
                }
                wechatDialog.showPopup(v, getString(R.string.main_get_teacher_wechat));
                break;
            default:
                break;
        }
    }

    /**
     * Reset and paused by playVideo, then unpaused by the state listener once playback reaches
     * state 2 or 3, and paused again in onPause.
     */
    private VideoTimer timer = new VideoTimer();
    /**
     * Resume offset in ms for the next startPlayer call, which consumes it and sets it back to 0.
     */
    private int playPosition = 0;
    private String videoUrl = "";

    /**
     * Hides the back button and cover view, then plays videoUrl from the start, restarting again
     * when the reported duration is not past playPosition. It then asks the player to skip to 30 s
     * before the saved position, e.g. a saved 90000 ms seeks to 60000 ms.
     */
    private void startPlayer(Video video) {
        ivCourseDetailsBack.setVisibility(View.GONE);
        view_superv.setVisibility(View.GONE);
        if (videoView != null) {
            if (video == null) {
                return;
            }
            videoController.setTitle(video.getVideoTitle() + "");
            videoView.release();
            videoView.setUrl(videoUrl);
            videoView.start();
            long duration = videoView.getDuration();
            Log.d("TAG", playPosition + "startPlayer: " + duration);
            if (duration <= playPosition) {
                videoView.release();
                videoView.setUrl(videoUrl);
                videoView.start();
            }
            videoView.skipPositionWhenPlay(playPosition - 30 * 1000);
            playPosition = 0;
        }
    }

    /**
     * Becomes true the first time the player reports state 2; onBackPressed reads it.
     */
    private boolean playStarted = false;

    /**
     * Opens PayActivity on a fixed H5 page and passes the item id as a string, the majorId and the
     * provinceId taken from the launch intent.
     */
    private void goToPay() { // 跳往购买,webView
        startActivity(new Intent(this, PayActivity.class)
                .putExtra("Url", "https://m.course-shop.example/H5Pay_daili3.html")
                .putExtra("Title", getString(R.string.hd_details_title))
                .putExtra("itemId", String.valueOf(item.getId()))
                .putExtra("majorId", majorId)
                .putExtra("provinceId", getIntent().getStringExtra("provinceId"))
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_course_dails;
    }

    /**
     * The start time is taken before the views are built, so the first watch interval runs from
     * screen creation.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        initViews();
    }

    /**
     * majorId falls back to -1 when the extra is missing; with no extras bundle at all, item and
     * courseList stay null and majorId stays 0.
     */
    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("mItem")) {
                item = (Item) bundle.getSerializable("mItem");
            }
            if (bundle.containsKey("mCourseList")) {
                courseList = (List<MyCourseRsBean.VBean>) bundle.getSerializable("mCourseList");
            }
            majorId = bundle.getInt("majorId", -1);
        }
    }

    /**
     * Gives the cover view and the player a 16:9 height from screenWidth using integer division,
     * e.g. 1080 / 16 = 67, and 67 * 9 = 603 px.
     */
    private void initPlayer() {
        videoView = findViewById(R.id.view_super_player);
        view_superv.getLayoutParams().height = (screenWidth / 16) * 9; // 16:9
        view_superv.requestLayout();
        videoView.getLayoutParams().height = (screenWidth / 16) * 9;
        videoView.requestLayout();
        videoController = new HaoOuBaVideoController(this, videoView);
        videoController.setSubtitle("").setGestureEnabled(true).init();
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Only states 2 and 3 unpause the timer; other states leave it as it is.
                if (playState == 2) {
                    timer.pauseTimer(false);
                    playStarted = true;
                } else if (playState == 3) {
                    timer.pauseTimer(false);
                }
            }
        });
        // A dealer user's watermark prefers the video logo and falls back to the general logo;
        // users without dealer data get no logo set.
        User user = HaoOuBaUtils.getUserInfo();
        if (user != null && user.getDialMSg() != null) {
            String logo = null;
            if (user.getDialMSg().getVideoLogo() != null) {
                logo = user.getDialMSg().getVideoLogo();
            } else {
                logo = user.getDialMSg().getLogo();
            }
            StaticUtils.setImageViewimgForLogo(img_daili_logo, logo);
        }
        videoView.setVideoController(videoController);
    }

    private int defaultTab = 0;

    private int tabWidth = 0;

    // 初始化导航栏
    private void initTabs() {
        // Clears old tabs first, because initViews can run again on a refresh event and would
        // otherwise append a second set.
        challengeGroupLayout.removeAllViews();
        tabScrollView.setParam(this, tabWidth, challengeGroupLayout, shade_left, shade_right,
                null, columnLayout);
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.check_prj, null);
            final TextView tabText = (TextView) view.findViewById(R.id.check_prjtxt);
            TextView tabLine = (TextView) view.findViewById(R.id.check_line);
            tabLine.setVisibility(View.GONE);
            // Each tab's view id is its index, so the click handler can use v.getId() as both the
            // pager page and the fragment index.
            tabText.setId(i);
            tabText.setText("" + tabTitles.get(i));
            if (defaultTab == i) {
                selectedTab = tabText;
                tabText.setSelected(true);
            }
            tabText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    coursedatil_viewpaper.setCurrentItem(v.getId());
                    if (selectedTab != null) {
                        // 还原成初始状态
                        selectedTab.setSelected(false);
                    }
                    // 重新获取点击tab
                    v.setSelected(true);
                    selectedTab = v;
                    // The multiplier of 0 cancels the first term, so the scroll x is (index - 1) *
                    // tab width; tab 1 scrolls to 0.
                    tabScrollView.scrollTo(v.getId() * 0 + (v.getId() - 1) * tabText.getWidth(), 0);
                    // Only a fragment whose simple class name matches this string gets its course
                    // popup opened on tap.
                    if (fragments.get(v.getId()).getClass().getSimpleName().equals("CourseauditionFgmt_")) {
                        HomeCourseAuditionFragment cfts = (HomeCourseAuditionFragment) fragments
                                .get(v.getId());
                        cfts.openCoursePopup();
                    }
                }
            });
            // 添加到线性布局
            challengeGroupLayout.addView(view);

        }
    }

    private HZHorizontalScrollView tabScrollView;
    private List<String> tabTitles = new ArrayList<String>();

    @BindView(R.id.shade_left)
    ImageView shade_left;

    @BindView(R.id.shade_right)
    ImageView shade_right;

    // 初始化View
    private void initViews() {

        // Intent data must be loaded first, because the fragments built in initViewPager receive
        // item.
        loadIntentData();

        screenWidth = CustomUtils.getWindowsWidth(this);
        // The manager is closed and reopened right away, so later queries run on a freshly opened
        // connection.
        dbManager = new DBManager(this);
        dbManager.Close();
        dbManager.Open();
        course = LocalDataUtils.getInstance().getDeftCourse();

        columnLayout = findViewById(R.id.rl_column);
        challengeGroupLayout = findViewById(R.id.challenge_mgroup_cxt);
        tabScrollView = findViewById(R.id.coursedatil_horizontalScrollView);

        tabScrollView.setFocusable(true);
        tabScrollView.setFocusableInTouchMode(true);
        tabScrollView.requestFocus();

        // The scroll view is set up with the full window width as its tab width.
        tabWidth = CustomUtils.getWindowsWidth(this);
        if (tabTitles != null) {
            tabTitles.clear();
        }

        // Both branches add the same two titles in the same order as the fragments in
        // initViewPager, which keeps tab index i matched to page i.
        if (StaticUtils.isDaiLi(course)) {
            tabTitles.add("视频详情");
            tabTitles.add("课程详情");
        } else {
            tabTitles.add("视频详情");
            tabTitles.add("课程详情");
        }
        // The tabs come before the pager because the adapter needs tabTitles, and the player comes
        // last because it sizes views from screenWidth.
        initTabs();
        initViewPager();
        initPlayer();
    }

    @BindView(R.id.coursedatil_viewpaper)
    ViewPager coursedatil_viewpaper;

    private HomeCourseAuditionFragment auditionFragment;



    // 初始化ViewPager
    private void initViewPager() {
        fragments = new ArrayList<>();
        // Kept in a field so the switch-course button and the play listener can reach it; the
        // fragment also gets the ViewPager.
        auditionFragment = new HomeCourseAuditionFragment().newInstance(item, coursedatil_viewpaper);
        if (StaticUtils.isDaiLi(course)) {
            fragments.add(auditionFragment);
            fragments.add(new HomeCourseDetailsFragment().newInstance(item));
        } else {
            fragments.add(auditionFragment);
            fragments.add(new HomeCourseDetailsFragment().newInstance(item));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles,
                fragments);

        coursedatil_viewpaper.setAdapter(pagerAdapter);
        coursedatil_viewpaper.setCurrentItem(0);
        // A limit of 3 is above the two pages, so neither fragment is destroyed when the user
        // swipes.
        coursedatil_viewpaper.setOffscreenPageLimit(3);
        coursedatil_viewpaper.setOnPageChangeListener(pageChangeListener);
        // Playback is driven by the audition fragment: each pick stores the video and starts it
        // here.
        auditionFragment.setOnVideoPlayListener(new HomeCourseAuditionFragment.VideoPlayListener() {
            @Override
            public void play(Video video, CourseVideoAdapter cdca, List<CourseDetailsRsBean.VBean> childs) {

                currentVideo = video;

                playVideo(video);
            }
        });
    }

    /**
     * Keeps tab highlighting in step with swipes: it selects the tab at the same index, clears the
     * previous one and scrolls the strip.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            final View childView = challengeGroupLayout
                    .getChildAt(position);
            if (childView != null) {
                childView.setSelected(true);
                // selectedTab is never null at this point, because initTabs always assigns the
                // defaultTab view.
                selectedTab.setSelected(false);
                selectedTab = childView;
                // Scrolls by whole tab widths, e.g. page 1 with 300 px tabs scrolls to x = 300.
                tabScrollView.scrollTo(childView.getWidth() * position, 0);
                if (fragments.get(position).getClass().getSimpleName()
                        .equals("HomeCourseauditionFgmt_")) {
                    HomeCourseAuditionFragment cfts = (HomeCourseAuditionFragment) fragments
                            .get(position);
                    cfts.openCoursePopup();
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @BindView(R.id.view_superv)
    View view_superv;

    @BindView(R.id.iv_course_details_back)
    ImageView ivCourseDetailsBack;

    @BindView(R.id.home_coruse_details)
    LinearLayout home_coruse_details;

    @BindView(R.id.home_course_details_weixin)
    RelativeLayout home_course_details_weixin;

    @BindView(R.id.img_daili_logo)
    ImageView img_daili_logo;

    @BindView(R.id.course_fgmt_tese)
    TextView course_fgmt_tese;

    /**
     * Chooses the source and resume offset for a video. A finished download (status "1") whose
     * file exists plays locally from the position stored in the DB. Any other case plays the
     * network URL, resuming from the position LocalDataUtils holds for currentVideo, if there is
     * one.
     */
    public void playVideo(Video videoById) {
        VideoCacheT videoCacheT = null;
        // The timer restarts paused, so time is counted only after the player reports that
        // playback has started.
        timer.reStartTimer();
        timer.pauseTimer(true);
        if (null != dbManager) {
            dbManager.Open();
            videoCacheT = dbManager.SelectBySectionId(String
                    .valueOf(videoById.getId()));
        }

        if (null != videoCacheT && videoCacheT.getSection_down_status() != null && videoCacheT.getSection_down_status().equals("1")) {
            // The DB keeps the position as a string; a non-numeric value makes parseInt throw a
            // NumberFormatException.
            playPosition = Integer.parseInt(videoCacheT.getSection_paly_time());
            File video = LocalDataUtils.getVideoFile(videoCacheT.getSection_name());
            if (video.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    String videoF = String.valueOf(FileProvider.getUriForFile(this,
                            this.getApplicationContext().getPackageName() + ".provider", video));
                    // Keeps the URI up to and including its last "/" and appends the section name
                    // with ".mp4", so the file name comes from the cache row.
                    videoUrl = videoF.substring(0, videoF.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                } else {
                    videoUrl = "file://" + videoCacheT.getSection_down_over_url();
                }
                startPlayer(videoById);
            } else {
                // If the download row exists but the file is gone, it streams instead; spaces
                // become %20 and every "tk" becomes "s1.v", e.g. "a b" becomes "a%20b".
                videoUrl = videoById.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
                startPlayer(videoById);
            }
        } else {
            // This lookup uses currentVideo rather than the videoById argument; the play listener
            // sets both to the same video.
            if (null != currentVideo) {
                if (LocalDataUtils.getInstance().getVideodown(currentVideo.getId()) != null) {
                    playPosition = LocalDataUtils.getInstance().getVideodown(currentVideo.getId()).getPlaytime();
                }
            }
            videoUrl = videoById.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
            startPlayer(videoById);
        }
    }

    /**
     * Stores a watch record only when there is a video, the position is past 0, a user is logged
     * in and courseList was passed. The start time is reset in every case, so skipped intervals
     * are not carried into the next record.
     */
    private void saveWatchRecord() {
        if (currentVideo != null && videoView != null) {
            if (videoView.getCurrentPosition() > 0) {
                User user = HaoOuBaUtils.getUserInfo();
                if (user != null) {
                    if (courseList != null) {
                        PlayRecord playRecord = new PlayRecord();
                        playRecord.setUserId(user.getId());
                        playRecord.setType(0);
                        playRecord.setVideoId(currentVideo.getId());
                        // The record always takes its course and items ids from the first entry of
                        // courseList.
                        playRecord.setCourseId(courseList.get(0).getCourseId());
                        playRecord.setItemsId(courseList.get(0).getItemsId());
                        playRecord.setVideoTitle(currentVideo.getVideoTitle());
                        // The watch time is the ms since startTime, cast to int, e.g. 120000 for
                        // two minutes on screen.
                        playRecord.setWatchTime((int) (System.currentTimeMillis() - startTime));
                        playRecord.setPlayPosition((int) videoView.getCurrentPosition());
                        playRecord.setDuration((int) videoView.getDuration());
                        playRecord.setStatus(0);
                        new PlayRecordDao().insert(playRecord);
                    }
                }
            }
        }
        startTime = System.currentTimeMillis(); // 重新开始计时
    }

    /**
     * If the user's order config already contains this item's config, a dialog asks before paying
     * again and only its confirm button calls goToPay. A missing user or item goes straight to
     * goToPay.
     */
    private void checkBuyAndPay() {
        User user = HaoOuBaUtils.getUserInfo();
        if (user != null && item != null) {
            if (user.getOrderDetails().getConfig().contains(item.getConfig())) {
                CustomUtils.showDefaultAlertDialog(HomeCourseDetailsActivity.this, getString(R.string.main_has_buy_course), getString(R.string.cancel),
                        getString(R.string.main_buy_confirm), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                goToPay();
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                return;
            }
        }
        goToPay();
    }

    /**
     * Asks the server to open the course for the current user under the fixed dealer id 5547 and
     * this item.
     */
    private void openCourse() {
        Map<String, Object> params = new HashMap<>();
        params.put("xid", HaoOuBaUtils.getUserId());
        params.put("dailiId", 5547);
        params.put("itemId", item.getId());

        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .saveOpenCourse(params)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWork) {
                        showToast("开课失败，请联系管理员");
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // A parsed status of 1 tells the course lists to switch and refresh, then
                        // closes this screen. The server message is shown as a toast whether or
                        // not the status is 1.
                        if (CustomUtils.getJsonStringToS(data) == 1) {
                            EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
                            finish();
                        }
                        showToast(CustomUtils.getJsonStringToMsg(data));
                    }
                });
    }

    /**
     * Delivered on the main thread; only the "EFRESH" event type rebuilds the whole screen through
     * initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null && "EFRESH".equals(event.getEventType())) {
            initViews();
        }
    }

    @Override
    public void finish() {
        if (null != currentVideo && videoView != null && videoView.isPlaying()) {
            int position = (int) videoView.getCurrentPosition() / 1000;
        }
        super.finish();
    }

    /**
     * Receives the purchase broadcast while the screen is resumed. Dealer id "5547" opens the
     * course straight away, and any other dealer goes through checkBuyAndPay.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_ACTION")) {
                if ("5547".equals(StaticUtils.getDaiLiID())) {
                    openCourse();
                } else {
                    checkBuyAndPay();
                }
            }
        }

    }

    /**
     * The player is given the back press first; if it consumes it, the activity stays.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // When no video has started, finish is called after the default back handling.
        if (!playStarted) {
            finish();
        }
    }

    /**
     * The receiver is unregistered here because onResume registers a new one each time, keeping
     * one registration per resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(actionReceiver);
        if (videoView != null) {
            saveWatchRecord();
            videoView.pause();
            timer.pauseTimer(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION");
        // Registered as not exported, so only broadcasts from inside the app reach it.
        ContextCompat.registerReceiver(this, actionReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onStop() {
        if (null != currentVideo && videoView != null) {
            // The current position is saved under the video id in LocalDataUtils, updating an
            // existing VideoDown or creating one marked as not cached.
            playPosition = (int) videoView.getCurrentPosition();

            VideoDown videoDown = LocalDataUtils.getInstance().getVideodown(currentVideo.getId());
            if (videoDown != null) {
                videoDown.setPlaytime(playPosition);
                LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videoDown);
            } else {
                videoDown = new VideoDown();
                if (currentVideo != null && currentVideo.getId() != null) {
                    videoDown.setVid(currentVideo.getId());
                    videoDown.setCacheState(false);
                    videoDown.setPlaytime(playPosition);
                    // The saved path uses the same URL rewriting as playVideo, so it matches the
                    // address that was streamed.
                    videoDown.setPath(currentVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v"));
                    videoDown.setVname(currentVideo.getId() + ".mp4");
                    LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videoDown);
                }
            }
        }
        super.onStop();
    }

    /**
     * Looks the view up by id on every call instead of caching it.
     */
    public TextView getCourseNameView() {
        return findViewById(R.id.tv_course_details_course_name);
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            if (null != currentVideo) {
                playPosition = (int) videoView.getCurrentPosition();
                // Writes the final position into the download cache row for this video, which
                // playVideo reads back the next time a cached copy is played.
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(currentVideo.getId()), String.valueOf(playPosition));
            }
            videoView.release();
        }
        // The manager is closed even when no player was created, matching the Open call in
        // initViews.
        dbManager.Close();
    }
}
