/*
 * Shows review videos grouped by course and plays the one the user taps, preferring a downloaded
 * copy over the remote stream. initData opens the local database, sets up the player and starts
 * loading, but only when a default course exists. CoursePresenter then calls showLiveReviewList,
 * which fills the adapter for the saved or first course. A tap on an item runs playVideo, which
 * picks playUrl and playTime, and startPlayback then starts the player. The lifecycle methods
 * write the current position to the section table, the VideoDown store, the PlayRecord table and
 * CustomUtils at different points.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.lorvivo.greendao.entity.PlayRecord;
import com.lorvivo.greendao.dao.PlayRecordDao;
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
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.dialog.LiveReviewChooseCoursePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.common.VideoTimer;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * @Description: 直播回顾
 */
@Deprecated
public class LiveReviewActivity extends BaseActivity<CoursePresenter> implements CourseView {

    @BindView(R.id.tv_live_review_title)
    TextView tvLiveReviewTitle;
    @BindView(R.id.rtv_live_review_cut_course)
    RTextView rtvLiveReviewCutCourse;
    @BindView(R.id.iv_live_review_back)
    ImageView ivLiveReviewBack;
    @BindView(R.id.view_superv)
    View viewSuper;
    @BindView(R.id.rv_live_review)
    RecyclerView rvLiveReview;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_live_review_state)
    LinearLayout llLiveReviewState;
    /**
     * Course groups from the last successful load, assigned by showLiveReviewList and read by the
     * course chooser popup.
     */
    private List<LiveReviewRsBean> reviewList;
    private LiveReviewAdapter reviewAdapter;
    private VideoView videoView;
    /**
     * Only the state listener calls this timer, with pauseTimer(false).
     */
    private VideoTimer videoTimer = new VideoTimer();
    /**
     * Start of the current watching span in milliseconds, set by startPlayback and reset by
     * savePlayRecord.
     */
    private long startTime;
    /**
     * List passed in the "mLiveCourseList" intent extra; savePlayRecord reads ids from its first
     * entry.
     */
    private List<MyCourseRsBean.VBean> courseList;
    /**
     * Video last passed to playVideo; the save paths in finish, onStop, onDestroy and
     * savePlayState do nothing for the video without it.
     */
    private Video currentVideo;
    private DBManager dbManager;
    /**
     * Read once, when the activity object is constructed; when null, initData sets up neither the
     * player nor the loading.
     */
    private Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    /**
     * Sent as the "materiaProperId" request parameter by loadReviewCourses.
     */
    private int materiaProperId = 4;
    private Map<String, Object> requestParams = null;
    /**
     * Adapter index of the highlighted video, or -1 when none is highlighted.
     */
    private int selectedPosition = -1;
    private String playUrl = "";
    // 视频播放控制器
    private HaoOuBaVideoController videoController = null;
    /**
     * Start offset in milliseconds for the next playback. startPlayback sets it back to 0, and
     * onStop and onDestroy overwrite it with the live position.
     */
    int playTime = 0;

    /**
     * 获取单例的适配器
     */
    private LiveReviewAdapter getReviewAdapter() {
        // The adapter is built and bound to the RecyclerView on the first call only, so later
        // calls return the same instance.
        if (reviewAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvLiveReview.setLayoutManager(manager);
            rvLiveReview.setNestedScrollingEnabled(false);
            reviewAdapter = new LiveReviewAdapter(null);
            reviewAdapter.openLoadAnimation(1);
            reviewAdapter.isFirstOnly(false);
            reviewAdapter.bindToRecyclerView(rvLiveReview);
            reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Video video = reviewAdapter.getItem(position);
                    Map<String, Integer> materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
                    // Videos whose state is not 4 need a matching purchase entry for the item's
                    // subcourse; state 4 videos play directly in the else branch.
                    if (video.getState() != 4) {

                        if (materiaBuy != null) {
                            // Each purchase entry is checked on its own: a match highlights and
                            // plays the video, while a non-matching entry shows the buy dialog.
                            // With several entries, both can happen on one tap.
                            for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                                // The match is a substring test in either direction: property "AB"
                                // matches key "A", and key "ABC" matches property "AB".
                                if (video.getMateriaProper().indexOf((String) entry.getKey()) > -1 || entry.getKey().indexOf(video.getMateriaProper()) > -1) {
                                    // An item already highlighted is not restarted. With keys "A"
                                    // and "B" and property "AB", the first entry plays the video
                                    // and the second returns here.
                                    if (((Video) reviewAdapter.getItem(position)).isSelect()) {
                                        return;
                                    }
                                    reviewAdapter.getItem(position).setSelect(true);
                                    reviewAdapter.notifyItemChanged(position);
                                    // 改变上一次选中状态
                                    if (selectedPosition != -1) {
                                        // The old item is cleared after the new one is set, so the
                                        // list never highlights two videos for longer than one
                                        // tap.
                                        reviewAdapter.getItem(selectedPosition).setSelect(false);
                                        reviewAdapter.notifyItemChanged(selectedPosition);
                                    }
                                    playVideo(video);
                                    // 保存当前选中状态与位置
                                    selectedPosition = position;
                                } else {
                                    CustomUtils.showBuyCourseDialog(LiveReviewActivity.this);
                                }
                            }
                        } else {
                            CustomUtils.showBuyCourseDialog(LiveReviewActivity.this);
                        }
                    } else {
                        if (((Video) reviewAdapter.getItem(position)).isSelect()) {
                            return;
                        }
                        reviewAdapter.getItem(position).setSelect(true);
                        reviewAdapter.notifyItemChanged(position);
                        // 改变上一次选中状态
                        if (selectedPosition != -1) {
                            reviewAdapter.getItem(selectedPosition).setSelect(false);
                            reviewAdapter.notifyItemChanged(selectedPosition);
                        }
                        playVideo(video);
                        // 保存当前选中状态与位置
                        selectedPosition = position;
                    }
                }
            });
        }
        return reviewAdapter;
    }

    /**
     * 初始化视频解析
     */
    private void initPlayer() {
        // The cover view and the player are both sized to one third of the window height, so the
        // cover hides the player area until startPlayback hides the cover.
        videoView = this.findViewById(R.id.view_super_player);
        viewSuper.getLayoutParams().height = CustomUtils.getWindowsHeigh(this) / 3;
        viewSuper.requestLayout();
        videoView.getLayoutParams().height = CustomUtils.getWindowsHeigh(this) / 3;
        videoView.requestLayout();
        // 1.创建
        videoController = new HaoOuBaVideoController(this, videoView);
        videoController.setTitle("")
                .setTipEnabled(true)
                .build();

        // 设置视频状态监听
        videoView
                .setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Play states 2 and 3 both call pauseTimer(false); only state 2 also hides
                        // the back icon.
                        if (playState == 2) {
                            videoTimer.pauseTimer(false);
                            ivLiveReviewBack.setVisibility(View.GONE);
                        } else if (playState == 3) {
                            videoTimer.pauseTimer(false);
                        }
                    }
                });
        // 设置控制器
        videoView.setVideoController(videoController);
    }

    private void savePlayRecord() {
        // Nothing is written unless the player has moved past position 0, so a video that never
        // started leaves no record.
        if (currentVideo != null && videoView != null && videoView.getCurrentPosition() > 0) {
            User userInfo = HaoOuBaUtils.getUserInfo();
            if (userInfo != null && courseList != null) {
                PlayRecord playRecord = new PlayRecord();
                playRecord.setUserId(userInfo.getId());
                playRecord.setType(0);
                playRecord.setVideoId(currentVideo.getId());
                // Course and items ids come from the first entry of the intent list, not from the
                // video being played.
                playRecord.setCourseId(courseList.get(0).getCourseId());
                playRecord.setItemsId(courseList.get(0).getItemsId());
                playRecord.setVideoTitle(currentVideo.getVideoTitle());
                // Study time is the milliseconds since startTime. For example, a start at 0 and a
                // pause 90 seconds later store 90000.
                playRecord.setStudyTime((int) (System.currentTimeMillis() - startTime));
                playRecord.setPlayPosition((int) videoView.getCurrentPosition());
                playRecord.setVideoDuration((int) videoView.getDuration());
                playRecord.setState(0);
                new PlayRecordDao().insert(playRecord);
            }
        }
        // Runs whether or not a record was written, so the next span is measured from this pause.
        startTime = System.currentTimeMillis();
    }

    private void showChooseCoursePopup() {
        // With no loaded courses the popup is not shown at all.
        if (reviewList != null && reviewList.size() > 0) {
            new XPopup.Builder(this)
                    .asCustom(new LiveReviewChooseCoursePopup(this, reviewList, new LiveReviewChooseCoursePopup.CourseChooseListener() {
                        @Override
                        public void onCourseChosen(LiveReviewRsBean selectedCourse) {
                            // The chosen id is what showLiveReviewList later looks up to reopen
                            // the same course.
                            SPUtils.getInstance().put("LIVE_REVIEW_SELECTED_COURSE_ID", selectedCourse.getId());
                            tvLiveReviewTitle.setText(selectedCourse.getName());
                            getReviewAdapter().setNewData(selectedCourse.getVideos());
                            // The old highlight index belonged to the previous list, so it is
                            // cleared rather than carried over.
                            selectedPosition = -1;

                        }
                    })).show();
        }
    }

    private void startPlayback() {
        viewSuper.setVisibility(View.GONE);
        // 开始播放
        if (videoView != null && currentVideo != null) {
            videoController.updateTitle("" + currentVideo.getVideoTitle());
            // Releasing before setUrl drops the previous source, so a new tap replaces any video
            // that is playing.
            videoView.release();
            videoView.setUrl(playUrl);
            videoView.start();
            startTime = System.currentTimeMillis();
            // The stored offset is applied once and then set back to 0, so it only affects the
            // playback just started.
            videoView.skipPositionWhenPlay(playTime);
            playTime = 0;
        }
    }

    private void playVideo(Video currentVideo) {
        this.currentVideo = currentVideo;
        // The local section table is looked up by the video id as a string.
        dbManager.Open();
        // 如果本地有,播放本地
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(currentVideo.getId()));
        // 如果本地存在文件
        if (videoCacheT != null && videoCacheT.getSection_down_status() != null
                && videoCacheT.getSection_down_status().equals("1")) {
            // The saved offset is read from the section record as text and parsed as an int.
            playTime = Integer.parseInt(videoCacheT.getSection_paly_time());
            File file = LocalDataUtils.getVideoFile(videoCacheT.getSection_name());
            if (file.exists()) {
                String packageName = getApplicationContext().getPackageName();
                if (Build.VERSION.SDK_INT >= 24) {
                    String authority = packageName + ".provider";
                    String fileuri = String.valueOf(FileProvider.getUriForFile(
                            this, authority, file));
                    // Everything up to and including the last '/' of that URI is kept, and the
                    // section name plus ".mp4" is appended. For example, ".../dir/x" becomes
                    // ".../dir/<section name>.mp4".
                    playUrl = fileuri
                            .substring(0, fileuri.lastIndexOf("/") + 1)
                            + videoCacheT.getSection_name() + ".mp4";
                } else {
                    playUrl = "file://" + videoCacheT.getSection_down_over_url();
                }
                startPlayback();
            }else {
                // The record says the video was downloaded but the file is gone, so the remote URL
                // is used while keeping the offset read from the record.
                playUrl = currentVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
                startPlayback();
            }
        } else {
            // 本地没有,设置播放记录
            if (LocalDataUtils.getInstance().getVideodown(this.currentVideo.getId()) != null) {
                // When the VideoDown store has no entry, playTime keeps whatever value it already
                // holds.
                playTime = LocalDataUtils.getInstance().getVideodown(this.currentVideo.getId()).getPlaytime();
            }
            // Every space becomes %20, and every "tk" in the URL is replaced by "s1.v".
            playUrl = currentVideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
            startPlayback();
        }
    }

    @Override
    public void showLiveReviewList(List<LiveReviewRsBean> reviewRsBeans) {
        // The loading layer is cleared before the empty check, so an empty result shows the empty
        // view rather than a spinner.
        showSuccess();
        if (StringUtils.isListEmpty(reviewRsBeans)) {
            showEmptyView();
            return;
        }
        reviewList = reviewRsBeans;
        llLiveReviewState.setVisibility(View.VISIBLE);

        // This local index is separate from the field of the same name, which this method leaves
        // unchanged.
        int selectedPosition = 0;
        for (int i = 0; i < reviewRsBeans.size(); i++) {
            // Looks for the course saved by the chooser popup. For example, a saved id of 17 and
            // list ids [5, 17, 9] give index 1; with no match, index 0 is used.
            if (SPUtils.getInstance().getInt("LIVE_REVIEW_SELECTED_COURSE_ID") == reviewList.get(i).getId()) {
                selectedPosition = i;
                break;
            }
        }
        tvLiveReviewTitle.setText(reviewRsBeans.get(selectedPosition).getName());
        getReviewAdapter().setNewData(reviewRsBeans.get(selectedPosition).getVideos());

    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Reloads through the same path as the first load, which reads the default course's id.
        loadReviewCourses();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mLiveCourseList"))
                courseList = (List<MyCourseRsBean.VBean>) extras.getSerializable("mLiveCourseList");
        }
        dbManager = new DBManager(this);
        // The database is closed and then reopened, so later lookups start from a freshly opened
        // connection.
        dbManager.Close();
        dbManager.Open();
        // The load service wraps llLoading; showLoading, showSuccess and the error and empty views
        // used elsewhere switch its state.
        initLoadService(llLoading);
        if (defaultCourse != null) {
            initPlayer();
            loadReviewCourses();
        }
    }

    @Override
    public void finish() {
        if (currentVideo != null) {
            // The position is sent only while the video is playing; a paused video records 0. A
            // position of 125400 ms records 125 seconds.
            int seconds = videoView != null && videoView.isPlaying() ? (int) videoView.getCurrentPosition() / 1000 : 0;
            CustomUtils.setVideoRecord(this, seconds, currentVideo.getId());
        }
        super.finish();
    }

    public void savePlayState(boolean isplay) {
        VideoDown video = new VideoDown();
        // Without a current video or id, nothing is stored; the VideoDown object built above is
        // discarded.
        if (currentVideo == null || currentVideo.getId() == null) {
            return;
        }
        video.setVid(currentVideo.getId());
        video.setCacheState(isplay);
        video.setPlaytime(playTime);
        // The stored path uses the same space and "tk" rewriting as the remote play URL.
        video.setPath(currentVideo.getVideoUrl().replaceAll(
                " ", "%20").replace("tk", "s1.v"));
        video.setVname(currentVideo.getId() + ".mp4");
        LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), video);
    }

    @Override
    public void showOrderError(String errMsg, int errCode) {
        // Error code 2000 shows the empty view; every other code shows the error view.
        if (errCode == 2000) {
            showEmptyView();
        } else {
            showError();
        }
    }

    /**
     * Expects defaultCourse to be non-null, because it reads the course id. initData only calls it
     * in that case.
     */
    public void loadReviewCourses() {
        showLoading();
        requestParams = new HashMap();
        requestParams.put("courseId", defaultCourse.getId() + "");
        requestParams.put("materiaProperId", materiaProperId + "");
        // When there is no network, no request is made and the network error view is shown
        // instead.
        if (CustomUtils.isNetWorkConnected(this)) {
            ((CoursePresenter) presenter).loadLiveReviews(RequestParams.build(requestParams));
        } else {
            showNetworkError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get ( this ).onActivityResult ( requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy the player can still be read, so the last position is written to
        // the section table before it is released.
        super.onDestroy();
        if (videoView != null) {
            if (currentVideo != null) {
                playTime = (int) videoView.getCurrentPosition();
                dbManager.Open();
                // The position is stored in milliseconds, the unit playVideo later parses back
                // into playTime.
                dbManager.UpdataBySectionId(String.valueOf(currentVideo.getId()), String.valueOf(playTime));
            }
            videoView.release();
        }
        // dbManager is always created in initData, so it is closed here even when no video was
        // played.
        dbManager.Close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The record is saved before pausing, so it holds the position reached at the moment
            // the activity leaves the foreground.
            savePlayRecord();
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
        if (currentVideo != null && videoView != null) {
            playTime = (int) videoView.getCurrentPosition();
            // An existing VideoDown entry only has its offset updated; otherwise savePlayState
            // creates one with cache state false.
            VideoDown videodown = LocalDataUtils.getInstance().getVideodown(currentVideo.getId());
            if (videodown != null) {
                videodown.setPlaytime(playTime);
                LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videodown);
            } else {
                savePlayState(false);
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
                // Switches the course shown in the list through the chooser popup.
                showChooseCoursePopup();
                break;
        }
    }

    /**
     * This callback and the remaining CourseView callbacks below pass their arguments straight to
     * QuestionViewHelper along with this activity.
     */
    @Override
    public void showCourseNotice(String warningMsg) {
        QuestionViewHelper.showCourseNotice(this, warningMsg);
    }

    @Override
    protected CoursePresenter createPresenter() {
        // The presenter gets this activity as its view, which is how showLiveReviewList and
        // showOrderError are reached.
        return new CoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_review;
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showCourses(List courses) {
        QuestionViewHelper.showCourses(this, courses);
    }

    @Override
    public void showVideoInfo(CCVideoInfo ccVideoInfo) {
        QuestionViewHelper.showVideoInfo(this, ccVideoInfo);
    }

    @Override
    public void showLoadError(String errMsg, int errCode) {
        QuestionViewHelper.showLoadError(this, errMsg, errCode);
    }

    @Override
    public void showCourseLoadError(String errMsg, int errCode) {
        QuestionViewHelper.showCourseLoadError(this, errMsg, errCode);
    }

    @Override
    public void showCourseError(String errMsg, int errCode) {
        QuestionViewHelper.showCourseError(this, errMsg, errCode);
    }

    @Override
    public void showHotCourses(List courses) {
        QuestionViewHelper.showHotCourses(this, courses);
    }

    @Override
    public void showRecommendCourses(List courses) {
        QuestionViewHelper.showRecommendCourses(this, courses);
    }

    @Override
    public void showMaterials(MaterialsBean materialsBean) {
        QuestionViewHelper.showMaterials(this, materialsBean);
    }

    @Override
    public void showToast2(String toastMsg) {
        QuestionViewHelper.showToast2(this, toastMsg);
    }

    @Override
    public void showPracticeError(String errMsg, int errCode) {
        QuestionViewHelper.showPracticeError(this, errMsg, errCode);
    }

    @Override
    public void showNewsError(String errMsg, int errCode) {
        QuestionViewHelper.showNewsError(this, errMsg, errCode);
    }

    @Override
    public void showBaseList2(BaseListBaen baseListBaen) {
        QuestionViewHelper.showBaseList2(this, baseListBaen);
    }

    @Override
    public void showEmptyHint(String emptyMsg) {
        QuestionViewHelper.showEmptyHint(this, emptyMsg);
    }

    @Override
    public void showTopicError(String errMsg, int errCode) {
        QuestionViewHelper.showTopicError(this, errMsg, errCode);
    }

    @Override
    public void showHistoryError(String errMsg, int errCode) {
        QuestionViewHelper.showHistoryError(this, errMsg, errCode);
    }

    @Override
    public void showTimeError(String errMsg, int errCode) {
        QuestionViewHelper.showTimeError(this, errMsg, errCode);
    }

    @Override
    public void showStudyError(String errMsg, int errCode) {
        QuestionViewHelper.showStudyError(this, errMsg, errCode);
    }

    @Override
    public void showProgressError(String errMsg, int errCode) {
        QuestionViewHelper.showProgressError(this, errMsg, errCode);
    }

    @Override
    public void showCommentError(String errMsg, int errCode) {
        QuestionViewHelper.showCommentError(this, errMsg, errCode);
    }

    @Override
    public void showDailyPractice(List courses) {
        QuestionViewHelper.showDailyPractice(this, courses);
    }

    @Override
    public void showSubmitError(String errMsg, int errCode) {
        QuestionViewHelper.showSubmitError(this, errMsg, errCode);
    }

    @Override
    public void showCourseDetails(List courses) {
        QuestionViewHelper.showCourseDetails(this, courses);
    }

    @Override
    public void showCollectedCourses(List courses) {
        QuestionViewHelper.showCollectedCourses(this, courses);
    }

    @Override
    public void showDownloadNotice(String message) {
        QuestionViewHelper.showDownloadNotice(this, message);
    }

    @Override
    public void showCommentList(List courses) {
        QuestionViewHelper.showCommentList(this, courses);
    }

    @Override
    public void showShareError(String errMsg, int errCode) {
        QuestionViewHelper.showShareError(this, errMsg, errCode);
    }

    @Override
    public void showReviewError(String errMsg, int errCode) {
        QuestionViewHelper.showReviewError(this, errMsg, errCode);
    }

    @Override
    public void showCourseMaterials(List courses) {
        QuestionViewHelper.showCourseMaterials(this, courses);
    }

    @Override
    public void showNoteError(String errMsg, int errCode) {
        QuestionViewHelper.showNoteError(this, errMsg, errCode);
    }

    @Override
    public void showMaterialError(String errMsg, int errCode) {
        QuestionViewHelper.showMaterialError(this, errMsg, errCode);
    }

    @Override
    public void showCourseList2(List courses) {
        QuestionViewHelper.showCourseList2(this, courses);
    }

    @Override
    public void showLikeError(String errMsg, int errCode) {
        QuestionViewHelper.showLikeError(this, errMsg, errCode);
    }

    @Override
    public void showReviewNotice(String reviewMsg) {
        QuestionViewHelper.showReviewNotice(this, reviewMsg);
    }

    @Override
    public void showTopics(List courses) {
        QuestionViewHelper.showTopics(this, courses);
    }

    @Override
    public void showSectionList(List courses) {
        QuestionViewHelper.showSectionList(this, courses);
    }

    @Override
    public void showCollectError(String errMsg, int errCode) {
        QuestionViewHelper.showCollectError(this, errMsg, errCode);
    }

    @Override
    public void showQuizError(String errMsg, int errCode) {
        QuestionViewHelper.showQuizError(this, errMsg, errCode);
    }

    @Override
    public void showPlayError(String errMsg, int errCode) {
        QuestionViewHelper.showPlayError(this, errMsg, errCode);
    }

    /**
     * The tag, position and collected flag are passed through unchanged.
     */
    @Override
    public void showSaveResult(String tag, int pos, boolean collected) {
        QuestionViewHelper.showSaveResult(this, tag, pos, collected);
    }

    @Override
    public void showChapterList(List courses) {
        QuestionViewHelper.showChapterList(this, courses);
    }

    @Override
    public void showItemList(List courses) {
        QuestionViewHelper.showItemList(this, courses);
    }

    @Override
    public void showRatingError(String errMsg, int errCode) {
        QuestionViewHelper.showRatingError(this, errMsg, errCode);
    }

    @Override
    public void showSearchCourses(List courses) {
        QuestionViewHelper.showSearchCourses(this, courses);
    }

    @Override
    public void showNewsList(List courses) {
        QuestionViewHelper.showNewsList(this, courses);
    }

    @Override
    public void showFreeCourses(List courses) {
        QuestionViewHelper.showFreeCourses(this, courses);
    }

    @Override
    public void showBuyError(String errMsg, int errCode) {
        QuestionViewHelper.showBuyError(this, errMsg, errCode);
    }

    @Override
    public void showSubmitResult(Object bean) {
        QuestionViewHelper.showSubmitResult(this, bean);
    }

    /**
     * Like the callbacks above it, this one keeps no state of its own in the activity.
     */
    @Override
    public void showUserDid(UserDidBean userDidBean) {
        QuestionViewHelper.showUserDid(this, userDidBean);
    }
}
