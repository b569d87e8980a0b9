/*
 * Shows recorded live-class replays for the default course, limited to sub-courses of the default
 * major, and plays a chosen replay in an embedded video view. initData opens the database, sets up
 * the player and asks the presenter for the list. showLiveReviewList filters the results into
 * reviewCourses, restores the last chosen course from preferences and fills the adapter. Tapping a
 * row checks its state and the purchased materials, then moves the selection mark. playVideo then
 * picks a cached local file or a rewritten remote URL, and startPlayback plays it from a saved
 * resume position.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.live.LiveReviewAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.dialog.LiveReviewChooseCoursePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@Deprecated
public class ZkLiveReviewActivity extends BaseActivity<CoursePresenter> implements CourseView {
    @BindView(R.id.iv_live_review_back)
    ImageView ivLiveReviewBack;
    @BindView(R.id.tv_live_review_title)
    TextView tvLiveReviewTitle;
    @BindView(R.id.rtv_live_review_cut_course)
    RTextView rtvLiveReviewCutCourse;
    @BindView(R.id.view_superv)
    View viewSuper;
    @BindView(R.id.ll_live_review_state)
    LinearLayout llLiveReviewState;
    @BindView(R.id.rv_live_review)
    RecyclerView rvLiveReview;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    private LiveReviewAdapter reviewAdapter;
    /**
     * Read once when the activity is constructed; if it is null, initData sets up neither the
     * player nor the request, so videoView stays null and the lifecycle hooks skip their player
     * work.
     */
    private Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    private String courseId;
    /**
     * Sent unchanged as the materiaProperId parameter of every replay request.
     */
    private int materiaProperId = 4;
    private Map<String, Object> requestParams = null;
    private List<LiveReviewRsBean> reviewCourses = new ArrayList<>();
    /**
     * Adapter position of the row currently marked as selected, or -1 when none is marked; reset
     * to -1 whenever a new course's videos replace the list.
     */
    private int selectedIndex = -1;
    private String playUrl = "";
    private VideoView videoView;
    private HaoOuBaVideoController videoController = null;
    /**
     * Offset to skip to when the next video starts; filled from the cache table or the stored
     * VideoDown record, and cleared to 0 by startPlayback once it has been applied.
     */
    private int playPosition = 0;
    private Video selectedVideo;
    private DBManager dbManager;

    /**
     * 重新加载数据
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        requestReviewList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_review;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
        dbManager = new DBManager(this);
        // The manager is closed and reopened here; playVideo and onDestroy call Open again before
        // using it, and onDestroy closes it at the end.
        dbManager.Close();
        dbManager.Open();
        initLoadService(llLoading);
        if (defaultCourse != null) {
            initPlayer();
            requestReviewList();
        }
    }

    @Override
    public void finish() {
        if (selectedVideo != null) {
            // Only a video that is still playing records its time; a paused one records 0. For
            // example, playing at 95,400 ms gives 95 seconds.
            int currentTime = (videoView != null && videoView.isPlaying()) ? (int) videoView.getCurrentPosition() / 1000 : 0;
            CustomUtils.setVideoRecord(this, currentTime, selectedVideo.getId());
        }
        super.finish();
    }

    @Override
    public void showOrderError(String msg, int next) {
        // A next value of 2000 shows the empty view; any other value shows the error view.
        if (next == 2000) {
            showEmptyView();
        } else {
            showError();
        }
    }

    /**
     * 请求回放数据
     */
    public void requestReviewList() {
        requestParams = new HashMap<>();
        // The id comes from defaultCourse, not from the courseId extra read in initData.
        requestParams.put("courseId", defaultCourse.getId() + "");
        requestParams.put("materiaProperId", materiaProperId + "");
        showLoading();
        // Offline, the presenter is not called and the network-error view is shown; onRetry runs
        // this method again.
        if (CustomUtils.isNetWorkConnected(this))
            presenter.loadLiveReviews(RequestParams.build(requestParams));
        else showNetworkError();
    }

    /**
     * 获取回放适配器
     */
    private LiveReviewAdapter initReviewAdapter() {
        // Built once and reused, so later course switches only replace the data and do not
        // register another click listener.
        if (reviewAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvLiveReview.setLayoutManager(layoutManager);
            rvLiveReview.setNestedScrollingEnabled(false);
            // Starts with no data; showLiveReviewList and the course chooser fill it through
            // setNewData.
            reviewAdapter = new LiveReviewAdapter(null);
            reviewAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            reviewAdapter.isFirstOnly(false);
            reviewAdapter.bindToRecyclerView(rvLiveReview);
            reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Video item = (Video) reviewAdapter.getItem(position);
                    Map<String, Integer> materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(item.getSubcourseId());
                    // Items in state 4 play without any purchase check; every other state goes
                    // through the purchase lookup below.
                    if (item.getState() == 4) {
                        // Tapping the row that is already selected does nothing, so the current
                        // video is not restarted.
                        if (((Video) reviewAdapter.getItem(position)).isSelect()) return;
                        ((Video) reviewAdapter.getItem(position)).setSelect(true);
                        reviewAdapter.notifyItemChanged(position);
                        // The new row is marked before the previous one is cleared, and both rows
                        // are redrawn with notifyItemChanged.
                        if (selectedIndex != -1) {
                            ((Video) reviewAdapter.getItem(selectedIndex)).setSelect(false);
                            reviewAdapter.notifyItemChanged(selectedIndex);
                        }
                        playVideo(item);
                        selectedIndex = position;
                    } else {
                        // With no purchase record for the sub-course, only the buy dialog is
                        // shown.
                        if (materiaBuy == null) {
                            CustomUtils.showBuyCourseDialog(ZkLiveReviewActivity.this);
                            return;
                        }
                        // A key matches when either string contains the other. Entries are checked
                        // in map order: each non-matching key shows the buy dialog, and the first
                        // matching key selects and plays the item. A later matching key returns
                        // from the handler, because the item is already selected.
                        for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                            if (!item.getMateriaProper().contains(entry.getKey()) && !(entry.getKey().contains(item.getMateriaProper()))) {
                                CustomUtils.showBuyCourseDialog(ZkLiveReviewActivity.this);
                            } else {
                                if (((Video) reviewAdapter.getItem(position)).isSelect()) return;
                                ((Video) reviewAdapter.getItem(position)).setSelect(true);
                                reviewAdapter.notifyItemChanged(position);
                                if (selectedIndex != -1) {
                                    ((Video) reviewAdapter.getItem(selectedIndex)).setSelect(false);
                                    reviewAdapter.notifyItemChanged(selectedIndex);
                                }
                                playVideo(item);
                                selectedIndex = position;
                            }

                        }
                    }

                }
            });
        }

        return reviewAdapter;
    }

    /**
     * 过滤课程数据，只保留当前专业下的科目
     */
    private void filterReviewCourses(List<LiveReviewRsBean> liveReviewRsBean) {
        Course deftMajor = LocalDataUtils.getInstance().getDeftMajor();
        // Without a default major nothing is added, so reviewCourses stays empty and
        // showLiveReviewList shows the empty view.
        if (deftMajor == null) return;
        List<LiveReviewRsBean> validBeans = new ArrayList<>();
        String reviewIds = "";
        List<Course> subCourses = deftMajor.getSubCourses();
        if (!StringUtils.isListEmpty(subCourses)) {
            for (Course sub : subCourses) {
                reviewIds += sub.getSubCourseId() + "||";
            }
        }
        // No sub-courses means an empty id string, so no course is kept.
        if (!StringUtils.isEmpty(reviewIds)) {
            for (LiveReviewRsBean e : liveReviewRsBean) {
                // This matches whole ids against the joined ids. For example, sub-course ids 12
                // and 7 build "12||7||", and a course is kept when its id appears between
                // separators in that string.
                if (("||" + reviewIds).contains("||" + e.getId() + "||")) {
                    reviewCourses.add(e);
                }
            }
        }
    }

    /**
     * 播放器初始化
     */
    private void initPlayer() {
        videoView = (VideoView) findViewById(R.id.view_super_player);
        // The placeholder and the player both take a third of the window height, for example 640
        // px on a 1920 px tall window.
        int height = CustomUtils.getWindowsHeigh(this) / 3;
        viewSuper.getLayoutParams().height = height;
        viewSuper.requestLayout();
        videoView.getLayoutParams().height = height;
        videoView.requestLayout();
        videoController = new HaoOuBaVideoController(this, videoView);
        videoController.setTitle("").showControls(true).build();
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {

            @Override
            public void onPlayStateChanged(int playState) {
                // The activity's back icon is hidden once a video is prepared, and nothing here
                // shows it again.
                if (playState == BaseVideoView.STATE_PREPARED) {
                    ivLiveReviewBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        videoView.setVideoController(videoController);


    }

    /**
     * 播放视频，优先使用本地缓存
     */
    private void playVideo(Video selectvideo) {
        selectedVideo = selectvideo;
        dbManager.Open();
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        // A section_down_status of "1" marks a finished download. The saved play time must be a
        // numeric string, because Integer.parseInt throws NumberFormatException on anything else.
        if (videoCacheT != null && videoCacheT.getSection_down_status() != null && videoCacheT.getSection_down_status().equals("1")) {
            playPosition = Integer.parseInt(videoCacheT.getSection_paly_time());
            File file = LocalDataUtils.getVideoFile(videoCacheT.getSection_name());
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    String playPlist = String.valueOf(videoUri);
                    playUrl = playPlist.substring(0, playPlist.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                } else {
                    playUrl = "file://" + videoCacheT.getSection_down_over_url();
                }
                startPlayback();
            } else {
                playUrl = selectedVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
                startPlayback();
            }
        } else {
            // Without a finished download, the resume position comes from the VideoDown record
            // stored by onStop or saveVideoDownState, if there is one.
            if (LocalDataUtils.getInstance().getVideodown(selectedVideo.getId()) != null) {
                playPosition = LocalDataUtils.getInstance().getVideodown(selectedVideo.getId()).getPlaytime();
            }
            playUrl = selectedVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
            startPlayback();
        }

    }

    /**
     * 显示课程选择
     */
    private void showCourseChooser() {
        // With no filtered courses there is nothing to choose, so no popup is shown.
        if (reviewCourses == null || reviewCourses.size() <= 0) return;
        XPopup.Builder xPopupBuilder = new XPopup.Builder(this);
        xPopupBuilder.asCustom(new LiveReviewChooseCoursePopup(this, reviewCourses, new LiveReviewChooseCoursePopup.CourseChooseListener() {
            @Override
            public void onCourseChosen(LiveReviewRsBean vBean) {
                // The stored id is read by showLiveReviewList on the next load to reselect this
                // course.
                SPUtils
                        .getInstance()
                        .put("LIVE_REVIEW_SELECTED_COURSE_ID", vBean.getId());
                tvLiveReviewTitle.setText(vBean.getName());
                initReviewAdapter().setNewData(vBean.getVideos());
                // Positions in the new list are unrelated to the old selection, so no row is
                // treated as marked.
                selectedIndex = -1;
            }
        })).show();
    }

    /**
     * 播放视频
     */
    private void startPlayback() {
        // The placeholder is hidden even when the guard below stops playback.
        viewSuper.setVisibility(View.GONE);
        if (videoView == null || selectedVideo == null) return;
        videoController.setVideoTitle(selectedVideo.getVideoTitle() + "");
        // Releasing first lets the new URL replace the previous source instead of being ignored by
        // a running player.
        videoView.release();
        videoView.setUrl(playUrl); //设置视频地址
        videoView.start(); //开始播放，不调用则不自动播放
        // Once the skip is registered, the offset is cleared so that a later video without a saved
        // time starts at 0.
        videoView.skipPositionWhenPlay(playPosition); //开始播放时跳转的历史播放进度
        playPosition = 0; //清除播放进度记录
    }

    /**
     * 显示直播回放列表，根据专业选择
     */
    @Override
    public void showLiveReviewList(List<LiveReviewRsBean> liveReviewRsBean) {
        showSuccess();
        // An empty result still shows the content state and keeps the old list; it does not show
        // the empty view.
        if (liveReviewRsBean == null || liveReviewRsBean.size() <= 0) return;
        // Cleared first because filterReviewCourses only appends.
        reviewCourses.clear();
        filterReviewCourses(liveReviewRsBean);
        if (reviewCourses.size() > 0) {
            llLiveReviewState.setVisibility(View.VISIBLE);
            // Falls back to the first course when no course matches the stored id.
            int checIndex = 0;
            for (int index = 0; index < reviewCourses.size(); index++) {
                if (SPUtils.getInstance().getInt("LIVE_REVIEW_SELECTED_COURSE_ID") == reviewCourses.get(index).getId()) {
                    checIndex = index;
                    break;
                }
            }
            tvLiveReviewTitle.setText(reviewCourses.get(checIndex).getName());
            initReviewAdapter().setNewData(reviewCourses.get(checIndex).getVideos());
        } else showEmptyView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMShare SDK so that share flows started here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, and the activity closes only when the player does not
        // consume it.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position here is stored in milliseconds in the cache table, unlike the seconds saved
        // by finish. The player is released before onDestroy closes the database.
        if (videoView != null) {
            if (selectedVideo != null) {
                playPosition = (int) videoView.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selectedVideo.getId()), String.valueOf(playPosition));

            }
            videoView.release();
        }
        dbManager.Close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onStop() {


        // The current position in milliseconds goes into the stored VideoDown record. When there
        // is no record, saveVideoDownState(false) creates one with cacheState false.
        if (selectedVideo != null && videoView != null) {
            playPosition = (int) videoView.getCurrentPosition();
            VideoDown videodown = LocalDataUtils.getInstance().getVideodown(selectedVideo.getId());
            if (videodown != null) {
                videodown.setPlaytime(playPosition);
                LocalDataUtils.getInstance().setVideodown(selectedVideo.getId(), videodown);
            } else {
                saveVideoDownState(false);
            }
        }
        super.onStop();
    }

    @OnClick({R.id.iv_live_review_back, R.id.rtv_live_review_cut_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_review_back:
                finish();
                break;
            case R.id.rtv_live_review_cut_course:
                showCourseChooser();
                break;
        }
    }


    /**
     * 保存当前视频下载状体
     */
    public void saveVideoDownState(boolean isplay) {
        // The record uses the same URL rewrite as playVideo and names the file after the video id
        // plus ".mp4"; nothing is stored when there is no selected video or its id is null.
        VideoDown videoDown = new VideoDown();
        if (selectedVideo != null && selectedVideo.getId() != null) {
            videoDown.setVid(selectedVideo.getId());
            videoDown.setCacheState(isplay);
            videoDown.setPlaytime(playPosition);
            videoDown.setPath(selectedVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v"));
            videoDown.setVname(selectedVideo.getId() + ".mp4");
            LocalDataUtils.getInstance().setVideodown(selectedVideo.getId(), videoDown);
        }
    }
}
