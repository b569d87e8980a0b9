/*
 * Sets up the live room screen on top of BasePlayActivity. onCreate fills the title from the
 * lesson, wires the back arrow to onBackPressed and the drag listener to the video window, then
 * starts playback. onPlaybackStarting and onPlaybackStopped show or hide the video window.
 * onDestroy stops polling before the base teardown runs.
 */
package com.zenretix.lorvivo.talkfun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talkfun.sdk.HtSdk;
import com.zenretix.lorvivo.R;

/**
 * 直播间
 * Opened by the live lists with the room token and the lesson (either extra may be missing, see
 * initData). The classroom itself is run by the Talkfun SDK: the screen shows the lesson title,
 * and the video window only while the SDK has the teacher's video.
 */
public class LiveNativeActivity extends BasePlayActivity {

    TextView titleTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_native;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv = (TextView) findViewById(R.id.tv_live_title);
        // Without a lesson, the title keeps the text from the layout.
        if (videoTeach != null) {
            titleTv.setText(videoTeach.getTitle());
        }
        findViewById(R.id.iv_live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow takes the same path as the system back key, including the lesson
                // check in onBackPressed.
                onBackPressed();
            }
        });
        // The activity itself is passed as the touch listener, so it handles the drag. The null
        // check skips the listener when the container is absent.
        if (videoContainer != null) {
            // 视频窗口可拖动
            videoContainer.setOnTouchListener(this);
        }
        startPlayback();
    }

    @Override
    public void onBackPressed() {
        // Without a lesson (the replay list opens the room without extras) there is nothing to
        // rate, so the screen closes at once.
        if (videoTeach == null) {
            finish();
            return;
        }
        handleBackAction();
    }

    @Override
    protected void onDestroy() {
        // The playback check must not outlive the screen.
        stopPolling();
        super.onDestroy();
    }

    /**
     * 视频窗口随SDK视频状态显示
     */
    @Override
    void onPlaybackStarting() {
        // The first argument is null, and the SDK's current video flag decides visibility, so the
        // window shows only while the teacher's video is on.
        setVideoVisibility(null, HtSdk.getInstance().isVideoShow());
    }

    @Override
    void onPlaybackStopped() {
        setVideoVisibility(null, false);
    }
}
