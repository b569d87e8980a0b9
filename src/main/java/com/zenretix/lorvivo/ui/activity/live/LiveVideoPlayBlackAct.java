/*
 * Plays a video full screen from a URL passed in the launching intent, resumes from a position
 * stored per URL, and can report watched time. initData reads the intent extras, and initView then
 * builds the loading dialog and sets up the player, so the URL is set before its saved position is
 * looked up. A state listener records whether the video has been prepared or has completed.
 * uploadWatchTime needs that prepared flag and sends the position and ids to LearnReportUtils.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.taltevan.base.common.ServerAddress;
import com.taltevan.base.dk_video.BaseFullScreenAct;
import com.taltevan.base.dk_video.RetryAction;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.danmaku.LearnReportUtils;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.ProgressManager;

public class LiveVideoPlayBlackAct extends BaseFullScreenAct implements CancelAdapt{
    private String videoUrl, videoTitle, videoId;

    private boolean completed = false;
    private boolean prepared = false;
    private int itemsId;
    private Map<String, String> params = null;
    private LoadingDialog loadingDialog;
    private boolean finished = false;

    /**
     * Each string extra is read only when its key is present, so a missing key leaves that field
     * null. If there is no extras bundle at all, every field keeps its default. The URL is passed
     * through ServerAddress.of before it is stored.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("VideoUrl")) {
                videoUrl = ServerAddress.of((String) extras.getSerializable("VideoUrl"));
            }
            if (extras.containsKey("Videotitle")) {
                videoTitle = (String) extras.getSerializable("Videotitle");
            }
            if (extras.containsKey("Videoid")) {
                videoId = (String) extras.getSerializable("Videoid");
            }
            // 0 when the opener has no items
            itemsId = extras.getInt("itemsId");
        }

    }

    /**
     * Runs from initView, after readIntentExtras, because the saved-progress lookup at the end
     * needs videoUrl. prepared is reset before the listener is attached, so a fresh set-up starts
     * unprepared.
     */
    private void initPlayer() {
        prepared = false;
        getVideoView().setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView的状态：5 播放完成，2 准备完成
                if (playState==5){
                    completed = true;
                }else if (playState==2){
                    prepared = true;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });

        ProgressManager progressManager = new ProgressManager() {
            //根据Url存储播放进度的实现
            @Override
            public void saveProgress(String url, long progress) {
                // The key is the decimal string of the URL's hashCode, so a hash of 12345 stores
                // under "12345", and two URLs with equal hashes share one position.
                int i = url.hashCode();
                MMKV.defaultMMKV().encode(i+"", progress);//存储数据
            }
            @Override
            public long getSavedProgress(String url) {
                int i = url.hashCode();
                // Defaults to 0, so a URL never saved starts from the beginning.
                return  MMKV.defaultMMKV().decodeLong(i+"",0);

            }
        };

        getVideoView().setProgressManager(progressManager);
        setStartProgress((int) progressManager.getSavedProgress(videoUrl)) ;
    }

    @Override
    public void finish() {
        finished = true;
        super.finish();
    }

    @Override
    protected String getVideoTitle() {
        return videoTitle;
    }

    @Override
    protected String getVideoUrl() {
        return videoUrl;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        initPlayer();
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void initExtraData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the screen; repeats from a held key fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void initListener() {

    }

    public void uploadWatchTime(final boolean isExit){
        int pos = 0;
        // The int cast applies before dividing, giving whole seconds, but only while playing:
        // 95400 ms gives 95, while a paused player leaves pos at 0.
        if(videoView != null &&videoView.isPlaying()) {
            pos = (int)videoView.getCurrentPosition() / 1000;
        }
        //视频未准备完成时不上传学时
        if (!prepared) {
            return;
        }
        loadingDialog.setMessage("学时上传中...");
        loadingDialog.show();
        int watchTime = pos;
        params = new HashMap<>();
        params.put("watchTime", String.valueOf(watchTime));
        params.put("id", String.valueOf(videoId));
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        params.put("itemsId", String.valueOf(itemsId));
        // Unlike watchTime, this reads the position whether or not the video is playing, so a
        // pause at 95400 ms sends watchTime 0 and recordTime 95.
        params.put("recordTime", String.valueOf((int)videoView.getCurrentPosition() / 1000));
        params.put("source", "zxzbkt_Android_1.5.7");
        params.put("dlId", HaoOuBaUtils.getProxyId());
        // The dialog and the exit flag are handed over together with this activity.
        LearnReportUtils.reportDelayed(this, params, this, isExit, loadingDialog);
    }

    @Override
    protected RetryAction getRetryAction() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
