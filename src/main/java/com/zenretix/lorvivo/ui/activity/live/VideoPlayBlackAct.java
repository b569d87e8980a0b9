/*
 * Plays one course section's video full screen, resumes it from a saved position and records how
 * far the learner got. initData runs readExtras to fill the intent-driven fields, and initView
 * builds the dialogs, opens DBManager and calls initPlayback, which reads sectionId, so the extras
 * must already be read. Progress then goes out at several points: onVideoPause saves a PlayRecord
 * and uploads study time, finish uploads with isExit true, onStop writes the position to the
 * VideoDown store, the database and a daily record, and onRelease puts it in SPUtils. The
 * finishing, playStarted and completed flags are shared between these callbacks.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.lorvivo.greendao.entity.DailyStudyRecord;
import com.lorvivo.greendao.entity.PlayRecord;
import com.lorvivo.greendao.dao.DailyStudyRecordDao;
import com.lorvivo.greendao.dao.PlayRecordDao;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.dk_video.BaseFullScreenAct;
import com.taltevan.base.dk_video.RetryAction;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.danmaku.LearnReportUtils;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;
import com.zenretix.lorvivo.ui.dialog.SharePop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Implements CancelAdapt, the AndroidAutoSize marker that leaves this activity out of screen-size
 * adaptation.
 */
public class VideoPlayBlackAct
        extends BaseFullScreenAct
        implements CancelAdapt {

    /**
     * uploadStudyTime builds its parameters only when this record and its section and subject ids
     * are non-null, and finish uploads only when it is non-null.
     */
    private VideoCacheT intentCache;
    /**
     * Boxed so that null can stand for an absent extra.
     */
    private Boolean ifLocalFile;

    private LoadingDialog loadingDialog;

    /**
     * 0 means no course item has been seen, and the upload then falls back to intentCache's item
     * id.
     */
    private int itemsId;

    /**
     * Looked up by sectionId, this record gates saveWatchRecord and onVideoPause and supplies the
     * resume position.
     */
    private VideoCacheT dbCache;            //数据库缓存的视频


    private DBManager dbManager;

    /**
     * Only the first element is read, in saveWatchRecord and uploadStudyTime.
     */
    private List<MyCourseRsBean.VBean> courseItems;

    /**
     * Set on completion, and onRelease skips reopening the database when it is true.
     */
    private boolean finishedPlaying = false;
    /**
     * Set on STATE_PREPARED, and uploadStudyTime stops before uploading while it is false.
     */
    private boolean playStarted = false;


    private String videoId;
    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 视频标题
     */
    private String videoTitle;

    /**
     * 小节id
     */
    private String sectionId;

    /**
     * Once true, watch time is taken as the full duration instead of the current position.
     */
    private boolean completed;
    /**
     * Handed to reportDelayed even on calls that build no new map, so it may still be null.
     */
    private Map<String, String> uploadParams = null;
    /**
     * Set by finish so that a pause during closing does not start a second upload.
     */
    private boolean finishing = false;

    private SharePop courseDialog = null;

    /**
     * Each field is set only when its key is present, so a missing key leaves the field at its
     * default. The keys are case-sensitive, for example "Videotitle" and "sectionid".
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("VideoCacheT")) {
                intentCache = (VideoCacheT) extras.getSerializable("VideoCacheT");
            }

            if (extras.containsKey("VideoUrl")) {
                videoUrl = (String) extras.getSerializable("VideoUrl");
            }

            if (extras.containsKey("Videotitle")) {
                videoTitle = (String) extras.getSerializable("Videotitle");
            }

            if (extras.containsKey("sectionid")) {
                sectionId = (String) extras.getSerializable("sectionid");
            }

            if (extras.containsKey("Videoid")) {
                videoId = (String) extras.getSerializable("Videoid");
            }
            if (extras.containsKey("IFLocalFile")) {
                ifLocalFile = getIntent().getBooleanExtra("IFLocalFile", true);
            }

            if (extras.containsKey("cacheAdtList")) {
                courseItems = (List<MyCourseRsBean.VBean>) extras.getSerializable("cacheAdtList");
            }
        }
    }


    private void initPlayback() {


        // Reset so that no upload happens until the new playback reaches STATE_PREPARED.
        playStarted = false;

        // A null or empty sectionId skips the lookup and leaves dbCache null, so the resume
        // position then comes from VideoDown.
        if (sectionId != null && !sectionId.equals("")) {
            dbManager.Open();
            dbCache = dbManager.SelectBySectionId(sectionId);
        }


        if (ifLocalFile == null) {
            ifLocalFile = true;
        } else {
            ifLocalFile = false;
        }


        if (sectionId != null && !sectionId.equals("")) {
            dbManager.Open();
            dbCache = dbManager.SelectBySectionId(sectionId);
        }


        if (ifLocalFile == null) {
            ifLocalFile = true;
        } else {
            ifLocalFile = false;
        }


        // 监听视频播放状态
        getVideoView().setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On completion, 0 is stored as the position in both SPUtils and the database.
                if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    completed = true;
                    if (sectionId != null) {
                        SPUtils.getInstance().put(sectionId, 0);
                    }
                    dbManager.Open();
                    dbManager.UpdataBySectionId(sectionId, "0");
                    finishedPlaying = true;
                } else if (playState == BaseVideoView.STATE_PREPARED) {
                    playStarted = true;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });

        // The position saved in the database is used only when the section's download status is
        // "1". Otherwise the player resumes from the VideoDown record for sectionId, or starts at 0.
        // Both values go through parseInt, so non-numeric text throws.
        if (dbCache != null && dbCache.getSection_paly_time() != null && dbCache.getSection_down_status() != null && dbCache.getSection_down_status().equals("1")) {
            startPlay(Integer.parseInt(dbCache.getSection_paly_time()));
        } else {
            int lastPlayTime = 0;
            if (!TextUtils.isEmpty(sectionId) && !"null".equals(sectionId)) {
                // sectionId is parsed as the integer key. For example, "42" with a stored playtime
                // of 90000 gives startPlay(90000).
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionId));
                if (null != videodown) {
                    int playtime = videodown.getPlaytime();
                    lastPlayTime = playtime;
                }
            }
            //如果未找到视频下载记录，或者未找到离线缓存记录，则从零开始播放
            startPlay(lastPlayTime);
        }


    }


    /**
     * The retry action shows courseDialog as a drop-down anchored on the video view.
     */
    private void retryPlay() {
        courseDialog.showAsDropDown(videoView, null, null, null);
    }

    /**
     * 保存当前的播放记录
     */
    private void saveWatchRecord() {
        // A position of 0 saves nothing, and courseItems must hold at least one element because
        // get(0) is read below.
        if (dbCache != null && videoView != null && videoView.getCurrentPosition() > 0 && courseItems != null) {
            User user = HaoOuBaUtils.getUserInfo();
            if (user != null) {
                //记录播放状态，播放小节、播放课程、播放时间点，用于课程播放记录的保存
                PlayRecord playRecord = new PlayRecord();
                playRecord.setUserId(user.getId());
                playRecord.setItemsId(itemsId);
                playRecord.setSectionId(dbCache.getSection_id());
                playRecord.setCourseId(dbCache.getCourse_id());
                playRecord.setCourseItemsId(courseItems.get(0).getItemsId());

                playRecord.setSectionName(dbCache.getSection_name());
                playRecord.setPlayPosition((int) videoView.getCurrentPosition());
                // Remaining time is duration minus position, in the player's units. For example,
                // 600000 − 150000 gives 450000.
                playRecord.setRemainingTime((int) videoView.getDuration() - (int) videoView.getCurrentPosition());
                playRecord.setDuration((int) videoView.getDuration());
                playRecord.setStatus(0);

                PlayRecordDao playRecordDao = new PlayRecordDao();
                playRecordDao.save(playRecord);


            }

        }
    }


    /**
     * 上传学习时长
     */
    public void uploadStudyTime(final boolean isExit) {
        // Whole seconds, taken only while playing, so a paused player reports 0. For example, a
        // position of 125400 gives 125.
        int watchTime = 0;
        if (videoView != null && videoView.isPlaying()) {
            int nowTime = (int) (completed ? videoView.getDuration() : videoView.getCurrentPosition());
            watchTime = nowTime / 1000;
        }
        //记录课程的播放itemsId,直接根据获取第一个对象。
        if (courseItems != null && courseItems.size() > 0) {
            // Refreshed on every call, even when the early return below is taken.
            itemsId = courseItems.get(0).getItemsId();
        }


        // Nothing is uploaded if playback never reached the prepared state.
        if (!playStarted) {
            return;
        }

        //上传服务器
        if (intentCache != null && intentCache.getSection_id() != null && intentCache.getSubject_id() != null) {
            loadingDialog.setMessage("\u5b66\u65f6\u4e0a\u4f20\u4e2d...");
            loadingDialog.show();
            uploadParams = new HashMap<>();
            uploadParams.put("watchTime", String.valueOf(watchTime));  //累计学习时长截取整数
            uploadParams.put("id", String.valueOf(intentCache.getSection_id()));
            uploadParams.put("userId", HaoOuBaUtils.getUserId() + "");

            uploadParams.put("courseId", String.valueOf(intentCache.getCourse_id()));
            //itemsId为0时使用缓存中的itemId
            uploadParams.put("itemsId", itemsId != 0 ? String.valueOf(itemsId) : String.valueOf(intentCache.getItem_id()));
            uploadParams.put("subcourseId", String.valueOf(intentCache.getCourse_id()));

            uploadParams.put("materiaProper", String.valueOf(intentCache.getSection_type()));
            // Always the current position in seconds, even when completed switched watchTime to
            // the full duration.
            uploadParams.put("recordTime", String.valueOf((int) videoView.getCurrentPosition() / 1000));
            uploadParams.put("source", "zxzbkt_Android_1.5.7");
            uploadParams.put("dlId", HaoOuBaUtils.getProxyId());

        }


        // The activity is passed twice, along with isExit and the loading dialog that was shown
        // above.
        LearnReportUtils.reportDelayed(this, uploadParams, this, isExit, loadingDialog);
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Only copies intent extras into fields, and the player setup happens in initView.
        readExtras();
    }

    @Override
    protected String getVideoUrl() {
        return videoUrl;
    }

    @Override
    protected String getVideoTitle() {
        return videoTitle;
    }

    @Override
    protected void onVideoResume() {
    }

    @Override
    protected RetryAction getRetryAction() {
        // The base activity's retry hook is routed to retryPlay.
        return () -> retryPlay();
    }


    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        courseDialog = new SharePop(this);


        // FileDownloader is limited to one network thread, set immediately when its service is
        // connected and otherwise in the bind callback.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }

        // Created before initPlayback because that method opens and queries the database.
        dbManager = new DBManager(this);
        initPlayback();

    }


    @Override
    protected void onVideoPause() {

        // Nothing is saved or uploaded when no database record was found for the section.
        if (dbCache != null && videoView != null) {
            //记录播放记录
            saveWatchRecord();
            // Skipped once finish has begun, because finish does its own upload with isExit true.
            if (!finishing) {
                //上传服务器
                uploadStudyTime(false);
            }

        }
    }

    @Override
    protected void onRelease() {
        // The current position is stored in SPUtils under the sectionId key, and the database is
        // closed in every case.
        if (sectionId != null) {
            if (!finishedPlaying) {
                dbManager.Open();
            }
            SPUtils.getInstance().put(sectionId, videoView.getCurrentPosition());
        }
        dbManager.Close();

    }

    @Override
    public void finish() {
        // Set before the upload so that pause callbacks fired while closing do not upload again.
        finishing = true;
        // The text "null" is treated the same as a missing id.
        if (sectionId != null && sectionId.length() > 0 && !"null".equals(sectionId)) {
            if (null != intentCache) {
                uploadStudyTime(true);
            }

        }
        super.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that share flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //按返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onStop() {
        // Updates the VideoDown entry's playtime or creates a new entry with the position, path,
        // title plus ".mp4" and cacheState false.
        if (sectionId != null && sectionId.length() > 0 && !"null".equals(sectionId)) {
            if (videoView != null) {
                int playTime = (int) videoView.getCurrentPosition();
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionId));
                if (null != videodown) {
                    videodown.setPlaytime(playTime);
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionId), videodown);
                } else {
                    videodown = new VideoDown();
                    videodown.setVid(Integer.parseInt(sectionId));
                    videodown.setCacheState(false);
                    videodown.setPlaytime(playTime);
                    videodown.setPath(videoUrl);
                    videodown.setVname(videoTitle + ".mp4");
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionId), videodown);
                }
                // Also writes the position, as text, to the database row for the section.
                if (dbManager != null) {
                    dbManager.Open();
                    dbManager.UpdataBySectionId(sectionId, String.valueOf(videoView.getCurrentPosition()));
                }

            }
        }

        // 保存当天学习时长
        if (HaoOuBaUtils.getUserInfo() != null) {
            // The study time saved is the current playback position, not an accumulated total.
            int duration = (int) videoView.getCurrentPosition();

            DailyStudyRecord pv = new DailyStudyRecord();

            pv.setUserId(HaoOuBaUtils.getUserId());
            pv.setCourseId(LocalDataUtils.getInstance().getDeftCourse().getId());
            pv.setDate(CustomUtils.getTodayDate());
            pv.setStudyTime(duration);
            pv.setStatus(0);
            DailyStudyRecordDao dailyStudyDao = new DailyStudyRecordDao();
            dailyStudyDao.save(pv, 1);
        }
        // Called last, after the progress has been written.
        super.onStop();
    }
}
