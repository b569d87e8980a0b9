/*
 * Base screen for live and replay playback built on HtSdk. It inflates the subclass layout, looks
 * up the whiteboard, video, tab and input-bar containers, and sizes them in updateLayout according
 * to orientation and whether the device is a tablet. It also lets the user drag the floating video
 * window, keeps the screen awake while resumed, listens for network changes only while in the
 * foreground, and forwards lifecycle calls to the SDK. Subclasses supply the layout id and the
 * onPlaybackStarting/onPlaybackStopped hooks; startPlayback and stopPlayback wrap those hooks with
 * the active flag and a single-thread five-second scheduler. In portrait, the back action may
 * first show a feedback popup whose submission is posted to the server before the screen closes.
 */
package com.zenretix.lorvivo.talkfun.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.talkfun.sdk.HtSdk;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.danmaku.EventBusRegistry;
import com.zenretix.lorvivo.danmaku.OrientationManager;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.danmaku.SystemBarUtils;
import com.zenretix.lorvivo.talkfun.utils.ViewUtil;
import com.zenretix.lorvivo.talkfun.dialog.AlertDialogHelper;
import com.zenretix.lorvivo.talkfun.entity.Event;
import com.zenretix.lorvivo.talkfun.receiver.NetWorkStateReceiver;
import com.zenretix.lorvivo.talkfun.view.InputBarView;
import com.zenretix.lorvivo.ui.dialog.LiveFeedBackPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must provide getLayoutResId, onPlaybackStarting and onPlaybackStopped, and may
 * override onBeforeLayout and onBottomBarVisibilityChanged, which updateLayout calls.
 */
public abstract class BasePlayActivity extends BaseActivity implements View.OnTouchListener {
    RelativeLayout pptLayout;

    FrameLayout pptContainer;

    FrameLayout desktopVideoContainer;

    FrameLayout videoContainer;

    InputBarView inputBarView;

    LinearLayout playContainer;

    LinearLayout tabContainer;

    public InputMethodManager inputMethodManager;

    /**
     * True between startPlayback and stopPlayback; both the scheduled check and the UI-thread
     * runnable read it before acting.
     */
    protected boolean active = false;
    /**
     * Records whether HtSdk's video and whiteboard are currently exchanged, so
     * toggleVideoVisibility can swap them back before hiding the video.
     */
    protected boolean videoWhiteboardSwapped = false;
    private AlertDialog alertDialog;
    private Unbinder unbinder;
    protected NetWorkStateReceiver networkReceiver;
    protected boolean isPaused = false; // 是否暂停
    //视频窗口按住并移动时，手指按下时的坐标
    float touchStartX;
    /**
     * Set from getX/getY on ACTION_DOWN, so they are offsets inside the touched view rather than
     * screen coordinates.
     */
    float touchStartY;
    protected VideoTeach videoTeach;
    protected String token;

    protected boolean videoVisible = true;

    public int statusBarHeight;
    /**
     * Created afresh by startPeriodicCheck and set to null by stopPolling, so a null value means
     * no check is pending.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Created in initData, acquired in onResume and released in onStop.
     */
    public PowerManager.WakeLock wakeLock;

    abstract protected int getLayoutResId();

    protected int lastState = 0;

    /**
     * Screen height that updateLayout last computed, less the navigation bar in non-immersive
     * landscape.
     */
    protected int availableHeight = 0;

    /**
     * Asks for confirmation before leaving; the confirm button dismisses the dialog and finishes
     * the activity, while the other button only dismisses it.
     */
    private void showExitDialog() {
        CustomUtils.showDefaultAlertDialog(this, "您确定<font color=\"#f2a501\">退出直播</font>?", "确定", "再看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * INVISIBLE counts as hidden here, because only View.VISIBLE returns true.
     */
    protected boolean isVideoVisible() {
        return videoContainer != null && videoContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 转换屏幕方向
     */
    public void toggleOrientation() {
        // Flips the full-screen flag, then either recomputes the sizes when OrientationManager
        // reports a horizontal layout or lets it reset the layout itself.
        OrientationManager.getInstance(this).setFullScreen(!OrientationManager.getInstance(this).isFullScreen());
        if (OrientationManager.getInstance(this).isHorizontalLayout()) {
            updateLayout();
        } else {
            OrientationManager.getInstance(this).resetLayout();
        }
    }

    /**
     * The dimension is a float in pixels; the cast truncates the fractional part.
     */
    public int getTabHeight() {
        return (int) getResources().getDimension(R.dimen.tab_height);
    }

    /**
     * 连接视频流频道失败弹框事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCallback(Event message) {
        // Runs on the main thread via EventBus; this activity is registered in onCreate and
        // unregistered in onDestroy.
        if (message == null) return;
        switch (message.getType()) {
            case R.color._xpopup_list_divider://频道创建失败
                // Only the event whose type equals this resource id and whose data is -1 shows the
                // "not connected" alert; other data values are ignored.
                if ((int) message.getData() == -1) {
                    AlertDialogHelper.showAlert(getSupportFragmentManager(), getResources().getString(R.string.tips), getResources().getString(R.string.not_connect), null);
                }
                break;

        }

    }

    /**
     * 停止播放
     */
    protected final void stopPlayback() {

        // While paused, a stop request is ignored entirely, so polling continues and active stays
        // true.
        if (isPaused) {
            return;
        }
        // Polling is cancelled before the subclass hook runs, so the scheduler cannot queue
        // another stop while the hook is executing.
        stopPolling();
        // 具体停止逻辑
        onPlaybackStopped();

        active = false;

    }

    /**
     * 停止播放逻辑
     */
    abstract void onPlaybackStopped();

    /**
     * 导入 占位layout内view
     */
    protected void bindLayoutViews() {
        // These ids must exist in the layout returned by getLayoutResId; updateLayout casts their
        // layout params to specific parent types.
        pptLayout = (RelativeLayout) findViewById(R.id.ppt_Layout);
        pptContainer = (FrameLayout) findViewById(R.id.ppt_container);
        desktopVideoContainer = (FrameLayout) findViewById(R.id.desktop_video_container);
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        inputBarView = (InputBarView) findViewById(R.id.inputEdt_layout);
        playContainer = (LinearLayout) findViewById(R.id.play_container);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
    }

    /**
     * 每5秒检查一次，处于播放状态时在主线程执行停止逻辑
     */
    protected void startPeriodicCheck() {
        // Any earlier scheduler is shut down first, so at most one check runs per activity.
        stopPolling();
        // 定义任务
        Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the scheduler thread; the scheduler checks avoid posting to the UI after
                // stopPolling has run.
                if (active && scheduler != null && !scheduler.isShutdown() && !isPaused) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // active is read again on the UI thread because it may have changed
                            // between posting and running; with startPlayback, the first tick
                            // after about five seconds calls stopPlayback unless isPaused is set.
                            if (active) {
                                stopPlayback();
                            } else {
                                stopPolling();
                            }
                        }
                    });
                }
            }
        };
        // The single-thread executor runs ticks one at a time, first after 5000 ms and then every
        // 5000 ms, until stopPolling shuts it down.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(checkTask, 5000L, 5000L, TimeUnit.MILLISECONDS);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Status bar: hidden when not landscape but full-screen, shown when landscape but not
        // full-screen; the two other combinations leave it unchanged.
        boolean landScape = OrientationManager.getInstance(this).isLandscape();
        boolean fullScreen = OrientationManager.getInstance(this).isFullScreen();
        if (!landScape && fullScreen) {
            SystemBarUtils.setStatusBarHidden(this, true);
        } else if (landScape && !fullScreen) {
            SystemBarUtils.setStatusBarHidden(this, false);
        }

        // Calls the stop hook directly rather than stopPlayback, so the active flag and the
        // scheduler stay as they are.
        onPlaybackStopped();
        updateLayout();
        HtSdk.getInstance().onConfigurationChanged();
        // The sizes and the SDK notification are applied before the framework's own handling.
        super.onConfigurationChanged(newConfig);
    }

    public void onBeforeLayout() {
    }

    /**
     * Sizes all containers from the current screen size; onBeforeLayout runs first, and nothing is
     * applied when playContainer or tabContainer is missing.
     */
    public void updateLayout() {
        onBeforeLayout();
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = DisplayUtils.getScreenHeight(this);
        boolean isLandScape = OrientationManager.getInstance(this).isLandscape();
        // remove the height of the NavigationBar when landScape
        if (!SystemBarUtils.isImmersive(this) && isLandScape) {
            // In non-immersive landscape, the navigation bar takes height away from the layout, so
            // it is subtracted before any size is derived.
            screenHeight -= DisplayUtils.getNavigationBarHeight(this);
        }
        availableHeight = screenHeight;
        int width = screenWidth;
        int height = screenHeight;
        // The screen height is still stored in availableHeight even when the views are not bound
        // yet.
        if (playContainer == null || tabContainer == null) return;
        playContainer.setOrientation(isLandScape ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        // Each cast assumes the parent type declared in the layout, for example videoContainer
        // inside a FrameLayout and pptContainer inside a RelativeLayout.
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
        LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
        LinearLayout.LayoutParams pptLayoutParams = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
        RelativeLayout.LayoutParams pptParams = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();
        RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) inputBarView.getLayoutParams();
        //默认视频大小
        if (DisplayUtils.isTablet(this) || !isLandScape) {
            // Example: a portrait phone 1080 wide gets a video 302 wide (1080 * 0.28, truncated),
            // and its height becomes (302 / 4) * 3 = 225 with integer division.
            videoParams.width = (int) (width * 0.28);
        } else {
            videoParams.width = (int) (width * 0.4);
        }
        // Four-by-three aspect ratio; dividing first rounds the height down to a multiple of 3.
        videoParams.height = (videoParams.width / 4) * 3;

        pptLayout.setBackgroundColor(Color.TRANSPARENT);
        if (isLandScape) { // landscape mode
            if (getOrientationHandler() != null) {
                getOrientationHandler().onLandscape();
            }
            // Example: a landscape phone 2000 wide gets a whiteboard 1500 high, and the 800-by-600
            // video is placed at left 1200, top 1500, below the whiteboard on the right.
            height = width * 3 / 4;//PPT 宽度的75%
            tabParams.width = width;
            tabParams.height = 0;
            tabParams.weight = 1;
            tabParams.topMargin = 0;
            pptLayoutParams.height = height;
            inputParams.width = width;
            // In both branches, the video's right edge is aligned with the screen's right edge.
            videoParams.leftMargin = screenWidth - videoParams.width;
            videoParams.topMargin = height;

            tabContainer.setVisibility(View.VISIBLE);
            onBottomBarVisibilityChanged(false);
        } else {
            if (getOrientationHandler() != null) {
                getOrientationHandler().onPortrait();
            }
            pptLayoutParams.height = height;
            tabParams.width = 0;
            tabParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            tabParams.weight = 1;
            videoParams.leftMargin = screenWidth - videoParams.width;
            videoParams.topMargin = 0;
            tabContainer.setVisibility(View.GONE);
            // In portrait, a tablet keeps the tab area visible beside the whiteboard; the tabs
            // start below the video only while it is VISIBLE.
            if (DisplayUtils.isTablet(this)) {
                tabContainer.setVisibility(View.VISIBLE);
                onBottomBarVisibilityChanged(false);
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    tabParams.topMargin = videoParams.height;
                } else {
                    tabParams.topMargin = 0;
                }
                // The compound assignment truncates back to int: 1080 becomes 777, and the height
                // becomes 777 * 3 / 4 = 582.
                width *= 0.72;
                height = width * 3 / 4;
                pptLayout.setBackgroundColor(Color.BLACK);
                inputParams.width = (int) (screenWidth * 0.28);
            } else {
                tabContainer.setVisibility(View.GONE);
                onBottomBarVisibilityChanged(true);
            }
        }
        // The container and its parent share the final width; the input bar's max width is capped
        // to match.
        pptLayoutParams.width = width;
        pptParams.width = width;
        pptParams.height = height;
        // Keeps the tab area clear of the input bar at the bottom.
        tabParams.bottomMargin = inputParams.height;

        pptLayout.setLayoutParams(pptLayoutParams);
        pptContainer.setLayoutParams(pptParams);
        tabContainer.setLayoutParams(tabParams);
        videoContainer.setLayoutParams(videoParams);

        inputBarView.setLayoutParams(inputParams);
        // Every changed params object is reassigned so the views request a new layout.
        inputBarView.setMaxWidth(width);
    }

    /**
     * Hook for subclasses; updateLayout passes true only on a portrait phone, where the tab area
     * is hidden.
     */
    public void onBottomBarVisibilityChanged(boolean isVisibility) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception here is swallowed, so creation continues with the default orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Exception e){}
        // The content view must be set before ButterKnife binding and findViewById in
        // bindLayoutViews.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        // initData creates the wake lock that onResume uses without a null check, so it must run
        // in onCreate.
        initData();
        bindLayoutViews();
        // Registration comes last, after the views that eventCallback relies on are bound.
        EventBusRegistry.register(this);
    }

    @Override
    protected void onDestroy() {
        // Polling stops first, so no queued check can call hooks after the SDK is released below.
        super.onDestroy();
        stopPolling();
        unbinder.unbind();
        EventBusRegistry.unregister(this);
        // Marks the shared OrientationManager inactive before the SDK is torn down.
        OrientationManager.getInstance(this).setActive(false);
        HtSdk.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The network receiver is registered in onResume and unregistered here, so it only listens
        // while the activity is in the foreground.
        HtSdk.getInstance().onPause();
        // 注销网络接收器
        unregisterNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 唤醒锁屏
        if (!wakeLock.isHeld()) {
            // FULL_WAKE_LOCK keeps the screen on while the activity is shown; the isHeld check
            // avoids acquiring it twice.
            wakeLock.acquire();
        }
        HtSdk.getInstance().onResume();
        // 注册网络接收器
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HtSdk.getInstance().onStop();
        // 释放wakeLock
        if (wakeLock != null) {
            // Released only when held, because releasing a lock that is not held throws.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * In landscape, back only turns off auto-rotation through OrientationManager; in portrait it
     * either finishes or first asks for feedback.
     */
    public void handleBackAction() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OrientationManager.getInstance(this).setAutoRotate(false);
        } else {
            // The flag is stored per user id and per lesson id, so each lesson asks for feedback
            // at most once per user after a submission.
            boolean b = MMKVUtils.getInstance().isShowFeedPoped(HaoOuBaUtils.getUserId() +"", videoTeach.getId() + "");
            if (!b) {
                LiveFeedBackPop liveFeedBackPop = new LiveFeedBackPop(this, videoTeach);
                liveFeedBackPop.setOnActionClickListener(new LiveFeedBackPop.FeedbackActionListener() {
                    @Override
                    public void onExit() {
                        finish();
                    }

                    @Override
                    public void onSubmit(VideoTeach item, String s, int star) {
                        // The flag is set as soon as the user submits, before the server replies,
                        // so a failed upload does not ask again.
                        MMKVUtils.getInstance().setShowFeedPop(HaoOuBaUtils.getUserId() +"", item.getId() + "", true);
                        Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
                        // Example: course A, teacher T, title L, 4 stars, text "ok" gives
                        // "A--T--L--4星--ok"; without a default course it gives "其他证书T--L--4星--ok".
                        submitFeedback((deftCourse != null ? deftCourse.getName() + "--" : "其他证书") + item.getTeacherName() + "--" + item.getTitle() + "--" + star + "星--" + s);
                    }
                });
                // Back is disabled on the popup, so the user leaves through its exit or submit
                // actions, or by tapping outside, which only dismisses it.
                new XPopup.Builder(this).
                        dismissOnTouchOutside(true).dismissOnBackPressed(false).asCustom(liveFeedBackPop).show();
            } else {

                // Feedback was already given for this lesson, so back closes the screen directly.
                finish();
            }
        }
    }

    /**
     * Posts the feedback text together with device and lesson fields; the progress dialog is
     * dismissed in both outcomes.
     */
    public void submitFeedback(String s) {
        SpotsDialog pro = new SpotsDialog(this, "正在上传...");
        pro.show();
        // Values are sent as strings, with the fixed codes the recoveryQuestion endpoint receives
        // for this kind of report.
        Map<String, String> map = new HashMap<>();
        map.put("errorType", "2");
        map.put("errorContent", s);
        map.put("state", "4");
        map.put("Phone", HaoOuBaUtils.getUserInfo().getAccount());
        map.put("operatingSystem", "android");
        map.put("operatingModel", Build.MODEL);
        map.put("portType", "1");
        map.put("versionNumber", "1.5.7");
        map.put("source", "6");
        map.put("sourceType", "3");
        map.put("courseId", "" + videoTeach.getCourseId());
        Log.e("反馈参数", map.toString());
        // handleStringResult adapts the response before CommonSubscriber routes it to onFail or
        // onSuccess.
        RetrofitClient.createRetrofit(1).create(UserApi.class).recoveryQuestion(RequestParams.build(map))
                .compose(RxResultUtils.handleStringResult())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void onFail(String message, int code, boolean isNetworkError) {
                        StringUtils.showToast("服务器或接口异常，请联系客服");
                        pro.dismiss();
                    }


                    @Override
                    protected void onSuccess(Object data) {
                        // A null body is treated like a failure: the error toast is shown and the
                        // activity stays open.
                        if (data != null) {
                            StringUtils.showToast("谢谢提交，您的反馈我们会尽快修改！");
                            pro.dismiss();
                            // Appends "<lessonId>/" to the stored feed list, then closes the
                            // screen.
                            LocalDataUtils.getInstance().setFeedList(LocalDataUtils.getInstance().getFeedList().append(videoTeach.getId() + "/").toString());
                            finish();
                        } else {
                            StringUtils.showToast("服务器或接口异常，请联系客服");
                            pro.dismiss();
                        }
                    }

                });
    }

    /**
     * Reads the intent extras "token" and "videoTeach"; videoTeach is later dereferenced in
     * handleBackAction and submitFeedback.
     */
    protected void initData() {
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        // The activity's class name is used as the wake-lock tag.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getName());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        OrientationManager.getInstance(this).setEnabled(true);
        token = getIntent().getStringExtra("token");
        videoTeach = (VideoTeach) getIntent().getSerializableExtra("videoTeach");
    }

    // =========================  video and ppt  ====================================================

    /**
     * 转换视频显示窗口
     */
    protected void toggleVideoVisibility(TextView videoVisibleIv) {
        // The field becomes true when there is no button or the button is not selected.
        videoVisible = videoVisibleIv == null || !videoVisibleIv.isSelected();
        // Hiding first restores an exchanged video and whiteboard, so the whiteboard is not left
        // inside the hidden window.
        if (isVideoVisible()) {
            // 如果视频与白板已交换，需要交换回来
            if (videoWhiteboardSwapped) {
                // The flag is flipped after each exchange so it keeps matching the SDK's state.
                HtSdk.getInstance().exchangeVideoAndWhiteboard();
                videoWhiteboardSwapped = !videoWhiteboardSwapped;
            }
            setVideoVisibility(videoVisibleIv, false);
        } else {
            // Showing only takes effect when the SDK reports a video; otherwise the window stays
            // INVISIBLE and the button is deselected.
            setVideoVisibility(videoVisibleIv, HtSdk.getInstance().isVideoShow());
        }

        // A relayout is needed because the tablet tab margin depends on whether the video is
        // visible.
        if (OrientationManager.getInstance(this).isLayoutDirty()) {
            updateLayout();
        }
    }

    /**
     * 设置视频显示 or 隐藏
     */
    protected void setVideoVisibility(TextView videoVisibleIv, boolean isVisible) {
        // 窗口可见性
        if (videoContainer != null) {
            // INVISIBLE keeps the window's space in its parent, unlike GONE.
            videoContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // 窗口 转换按钮 选中状态
        if (videoVisibleIv != null) {
            videoVisibleIv.setSelected(isVisible);
        }
    }

    // =========================  network listener  ================================================

    /**
     * 注册网络接收器
     */
    protected void registerNetworkReceiver() {
        // One receiver instance is created and reused across resume cycles.
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }

        // Listens for the connectivity-change broadcast; NetWorkStateReceiver handles it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * 注销网络接收器
     */
    protected void unregisterNetworkReceiver() {
        // Nothing to unregister if onResume never created a receiver.
        if (networkReceiver == null) {
            return;
        }

        // 注销网络接收器
        unregisterReceiver(networkReceiver);
    }

    /**
     * Drag handler for the video window; returning true consumes every event so the touched view
     * receives the whole gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are relative to the screen, used during the move.
        final float x = event.getRawX();
        final float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset of the finger inside the view, so the window keeps its grab point while
                // dragging.
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                //视频窗口移动位置
                moveVideoWindow((int) (x - touchStartX), (int) (y - touchStartY));
                // Raw position minus grab offset gives the window's new top-left corner on screen.
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * 移动视频窗口
     */
    protected void moveVideoWindow(int x, int y) {
        // A portrait tablet keeps the video docked above the tabs, so dragging is ignored there.
        if (!OrientationManager.getInstance(this).isLandscape() && DisplayUtils.isTablet(this))
            return;
        // Requested orientation is PORTRAIT after onCreate unless something changes it.
        int mOrientation = getRequestedOrientation();
        int w = DisplayUtils.getScreenWidth(this);
        int h = DisplayUtils.getScreenHeight(this);
        // In portrait, the status bar sits above the content, so both the limit and the target y
        // are shifted up by its height.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || mOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            h -= statusBarHeight;
            y -= statusBarHeight;
        }
        // Clamps into the screen. Example: width 1080 and window 302 allow x from 0 to 778; x =
        // -20 becomes 0.
        x = Math.min(Math.max(0, x), w - videoContainer.getWidth());
        y = Math.min(Math.max(0, y), h - videoContainer.getHeight());
        // Moves the view directly; its layout params are left unchanged, so updateLayout's margins
        // still apply on the next layout pass.
        ViewUtil.setViewXY(videoContainer, x, y);
    }

    /**
     * 开始播放逻辑
     */
    protected final void startPlayback() {
        // Stops any previous scheduler before the subclass starts playback; startPeriodicCheck
        // then creates a new one.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        // The hook runs before active is set, so no check can observe active during startup.
        onPlaybackStarting();
        active = true;
        // Polling starts only after active is true, since every tick checks it.
        startPeriodicCheck();
    }

    /**
     * Subclass hook that starts the actual player.
     */
    abstract void onPlaybackStarting();

    /**
     * 停止定时任务
     */
    protected void stopPolling() {
        // Safe to call repeatedly: shutdown runs only once, and the null reference marks polling
        // as stopped.
        if (scheduler != null) {
            if (!scheduler.isShutdown()) {
                scheduler.shutdown();
            }
            // Cleared so the pending check sees a null scheduler and does not post to the UI
            // thread.
            scheduler = null;
        }
    }

}
