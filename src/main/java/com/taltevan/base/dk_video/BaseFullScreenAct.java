/*
 * Base class for a landscape full-screen player activity. It sets up the window, builds a
 * HaoOuBaVideoController on the layout's VideoView from the subclass's title and retry action, and
 * then starts playback once. Subclasses supply the url and title. startPlay can be called from any
 * setup hook, and the playStarted flag keeps onCreate from starting playback a second time. The
 * activity's own life cycle drives the player: resume, pause and release each run next to a
 * matching hook.
 */
package com.taltevan.base.dk_video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.taltevan.base.R;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 横屏全屏播放页基类
 * onCreate order: initData (from BaseActivity), then initView, initExtraViews, initExtraData and
 * initListener. Playback then starts at the setStartProgress position, unless one of those hooks
 * already called startPlay.
 */
public abstract class BaseFullScreenAct extends BaseActivity<BasePresenter> {

    protected VideoView videoView;

    private int startProgress;
    private boolean playStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These must come before setContentView, which BaseActivity.onCreate calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Lays out base_full_screen_act, so video_view can only be found after this call.
        super.onCreate(savedInstanceState);

        videoView = findViewById(R.id.video_view);
        HaoOuBaVideoController videoController = new HaoOuBaVideoController(this, videoView);
        // The title bar's back button would only leave full screen, so it is hidden here.
        videoController.setTitle(getVideoTitle()).setBackEnabled(false).build();
        // If the subclass returns a null action, the controller replays the video on retry.
        videoController.setRetryAction(getRetryAction());
        // Full-screen mode is what makes the controller show its title bar.
        videoView.startFullScreen();

        initView();
        initExtraViews();
        initExtraData();
        initListener();
        // Example: if initExtraData calls startPlay(30000), playStarted is already true and this
        // default start from startProgress is skipped.
        if (!playStarted) {
            startPlay(startProgress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_full_screen_act;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page is built without a presenter.
        return null;
    }

    protected VideoView getVideoView() {
        return videoView;
    }

    /**
     * 设置起播位置（毫秒），在 onCreate 自动起播前设置才有效
     */
    protected void setStartProgress(int progress) {
        startProgress = progress;
    }

    /**
     * 从 progress（毫秒）处开始播放 getVideoUrl()
     */
    protected void startPlay(int progress) {
        // Only true inside hooks run by BaseActivity.onCreate, such as initData, before videoView
        // is assigned; the automatic start then plays from the stored position.
        if (videoView == null) {
            // Called before the player view exists; onCreate starts playback from here later.
            startProgress = progress;
            return;
        }
        // Set first, so the automatic start in onCreate does not load the url again.
        playStarted = true;
        videoView.setUrl(getVideoUrl());
        // The position is in milliseconds, as given by the caller or by setStartProgress.
        videoView.skipPositionWhenPlay(progress);
        videoView.start();
    }

    protected abstract String getVideoUrl();

    protected abstract String getVideoTitle();

    /**
     * 出错页点击重试时的动作，返回 null 则重新播放
     */
    protected abstract RetryAction getRetryAction();

    protected abstract void initView();

    protected void initExtraViews() {

    }

    protected void initExtraData() {

    }

    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is asked to resume before the subclass hook runs.
        videoView.resume();
        onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called before pausing, so the hook still sees the player as playing.
        onVideoPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Called before release, while the player still reports its position.
        onRelease();
        videoView.release();
        super.onDestroy();
    }

    /**
     * 页面恢复、继续播放后回调
     */
    protected void onVideoResume() {

    }

    /**
     * 页面暂停、暂停播放前回调
     */
    protected void onVideoPause() {

    }

    /**
     * 页面销毁、释放播放器前回调
     */
    protected void onRelease() {

    }
}
