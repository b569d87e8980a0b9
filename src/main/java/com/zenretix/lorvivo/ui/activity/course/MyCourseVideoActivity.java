/*
 * Plays the videos of one purchased course on a screen split into a 16:9 player and a pager
 * holding catalog, courseware and question tabs. Intent extras pick the course, and loadStudyData
 * asks the presenter for its chapters. showRecommendCourses then builds the catalog adapter, picks
 * the last-watched video or else the first one, and hands it to playVideo. playVideo prefers a
 * downloaded local file and otherwise resolves a URL through loadVideoUrl before playCurrentVideo
 * starts playback. The player's state listener moves on to the next video when one completes.
 * Progress is written to local records on pause and reported through uploadStudyTime, and all play
 * paths share currentVideo and the adapter's selected group and child indexes.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvivo.greendao.dao.PlayRecordDao;
import com.lorvivo.greendao.entity.VideoPlayRecord;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.ServerAddress;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.dk_video.SeekBarChangeEvent;
import com.taltevan.base.util.RequestParams;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.course.MyCourseVideoAdapter;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.api.TeachApi;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalSettingActivity;
import com.zenretix.lorvivo.ui.activity.personal.VideoCacheActivity;
import com.zenretix.lorvivo.ui.dialog.DoQuestionPop;
import com.zenretix.lorvivo.ui.dialog.MyCourseChoosePop;
import com.zenretix.lorvivo.ui.dialog.ZkVideoFeedBackPop;
import com.zenretix.lorvivo.ui.dialog.VideoCachePopup;
import com.zenretix.lorvivo.util.CcliveVideoUtil;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.UploadStudyTimeUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.common.VideoTimer;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.lorvivo.greendao.util.SharedPreferencesUtil;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.videocache.ProxyVideoCacheManager;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * @des 课堂课程视频播放界面
 */
public class MyCourseVideoActivity extends BaseActivity<CoursePresenter> implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, CourseView {

    /**
     * Bound by ButterKnife once the layout from getLayoutId is set; initData still falls back to
     * findViewById if this binding is null.
     */
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    /**
     * Placeholder sized to 16:9 of the screen width in initVideoPlayer and hidden as soon as
     * playCurrentVideo starts a video.
     */
    @BindView(R.id.view_superv)
    View vSuper;
    /**
     * Anchor under which onResume reopens a rebuilt download popup.
     */
    @BindView(R.id.vidos_listcahe)
    TextView tvDownload;
    /**
     * Tab strip that follows vpMyCourseVideo; initFragments attaches it only after the pager
     * adapter is set.
     */
    @BindView(R.id.stl)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_my_course_video)
    ViewPager vpMyCourseVideo;

    /**
     * Looked up in initVideoPlayer, so it stays null until initPlayerAndData has run; onPause,
     * onResume and onDestroy check for that.
     */
    private VideoView videoView;
    /**
     * Receives the catalog adapter in showRecommendCourses, and its refresh callback is what runs
     * initPlayerAndData.
     */
    private VideoCourseCatalogFragment videoListFragment;//目录界面
    private VideoCoursePPTFragment pptFragment;//PPT界面
    private VideoCourseDataFragment dataFragment;//资料界面
    /**
     * Sits at pager index 2; updateQaTab adds it to or removes it from fragments and titles
     * depending on the current paper.
     */
    private VideoCourseQaFragment qaFragment;


    /**
     * Read from the "subCourse" extra and dereferenced in initIntentData; its id and name are
     * overwritten when the user picks another sub-course in a chooser.
     */
    private Course course;
    /**
     * Created anew by each showRecommendCourses; its selgroupPosition and selchildpotions fields
     * hold the chapter and video indexes of the video now playing.
     */
    private MyCourseVideoAdapter courseAdapter;
    /**
     * Opened in initIntentData, reopened before each lookup in playVideo and saveWatchRecord, and
     * closed in onDestroy.
     */
    private DBManager dbManager;
    /**
     * Address handed to the player: a content or file URI for a downloaded video, otherwise a
     * remote URL from loadVideoUrl.
     */
    private String videoUrl = "";
    /**
     * Counts study time that uploadStudyTime sends as recordTime; it is paused whenever nothing
     * plays and restarted for each video.
     */
    private VideoTimer videoTimer = new VideoTimer();

    private TabPagerAdapter pagerAdapter;

    /**
     * Chapters of the selected sub-course, each with its own videos list; replaced wholesale by
     * each presenter result.
     */
    private List<Course> courses = new ArrayList<>();
    private Map<String, Object> params = null;
    private SweetAlertDialog.OnSweetClickListener cancelListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * fragments and titles are kept in step: index i of both lists describes the same pager tab,
     * so updateQaTab always edits both together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Video currentVideo;
    /**
     * Set when completion starts the next video; while true, the outgoing video's watched time is
     * its full duration instead of the player position.
     */
    private boolean autoPlayNext = false;
    /**
     * Reset by playVideo and set on STATE_PREPARED; uploadStudyTime sends nothing until the
     * current video has reached that state.
     */
    private boolean hasPlayed = false;//这次视频是否已经播放过

    /**
     * Items id from the "itemId" extra; used to find this course in courseList and sent with every
     * chapter and study-time request.
     */
    private int itemId;//课程id
    /**
     * Source of the launch from the "from" extra, default 1; loadCourseList acts differently for 2
     * and 4.
     */
    private int fromType;//来源分类
    /**
     * Material type sent as materiaProperId; set from courseType at launch or from the node type
     * picked in a chooser.
     */
    private int selectType = 0;
    private int subCourseId = 0;
    /**
     * Width in pixels used for the 16:9 player height.
     */
    private int screenWidth = 0;
    /**
     * Parsed from the "Type" extra; 0 means none was given, and then no chapter request starts at
     * launch.
     */
    private int courseType = 0;
    /**
     * Seconds counted by startProgressTimer; onBackPressed compares it with 20 minutes before
     * asking for feedback.
     */
    private int learnSeconds = 0;

    /**
     * Built by initDownloadPop from the current chapters, so it is null until the first chapter
     * list arrives and is rebuilt after each one.
     */
    private VideoCachePopup downloadPop;//离线下载

    private HttpProxyCacheServer proxyServer;
    /**
     * Start in milliseconds of the current study interval; saveWatchRecord stores the elapsed time
     * and then resets it.
     */
    private long startTime;
    /**
     * Total length in milliseconds, captured when playback enters STATE_PLAYING.
     */
    private long duration;
    private MyCourseRsBean.VBean.CoursesBean selectedCourse;
    /**
     * Entry of courseList whose itemsId equals itemId; null until loadCourseList finds it, and the
     * feedback flow reads its name, course id and items id.
     */
    private MyCourseRsBean.VBean courseInfo;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.img_daili_logo)
    ImageView img_daili_logo;

    /**
     * Last exit flag given to uploadStudyTime and forwarded to UploadStudyTimeUtils.
     */
    private Boolean exitUpload;

    /**
     * Every course of the user, appended on each successful loadCourseList; the choosers read it.
     */
    private List<MyCourseRsBean.VBean> courseList = new ArrayList<>();

    /**
     * Set by playVideo to tell whether videoUrl points at a downloaded file.
     */
    private boolean isLocalFile = false;
    private HaoOuBaVideoController videoController = null;

    /**
     * Callbacks from the catalog adapter for a tapped video: onFail offers the purchase dialog,
     * onSuccess switches playback to the tapped video.
     */
    MyCourseVideoAdapter.OnVideoClickListener adapterListener = new MyCourseVideoAdapter.OnVideoClickListener() {
        @Override
        public void onFail() {
            CustomUtils.showBuyCourseDialog(MyCourseVideoActivity.this);
        }

        @Override
        public void onSuccess(Video vid, int group, int childPosition) {
            // Tapping the video that is already playing does nothing.
            if (vid.getId().intValue() == currentVideo.getId().intValue()) {
                return;
            }
            // Before switching, the outgoing video's progress in seconds is written into its
            // catalog entry at the adapter's current selection.
            if (currentVideo != null && videoView != null) {
                try {
                    // Example: a position of 125400 ms gives 125 s; after an automatic advance the
                    // full duration is used instead, so the finished video counts to its end.
                    int watchTime = (int) (autoPlayNext ? duration : videoView.getCurrentPosition()) / 1000;
                    // watchTime only ever grows, so rewatching an earlier part never lowers the
                    // furthest point; lastWatchTime always takes the newest value and later serves
                    // as the resume point.
                    if (watchTime > currentVideo.getWatchTime()) {
                        courses.get(courseAdapter.selgroupPosition).getVideos().get(courseAdapter.selchildpotions).setWatchTime(watchTime);
                    }
                    courses.get(courseAdapter.selgroupPosition).getVideos().get(courseAdapter.selchildpotions).setLastWatchTime(watchTime);
                    courseAdapter.notifyDataSetChanged();
                    // Runs while currentVideo still names the outgoing video, because
                    // uploadStudyTime reads its ids.
                    uploadStudyTime(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                autoPlayNext = false;
            }
            // The selection indexes must change before playVideo, since completion handling and
            // the bookkeeping above read them.
            currentVideo = vid;
            courseAdapter.selgroupPosition = group;
            courseAdapter.selchildpotions = childPosition;
            playVideo(currentVideo);
        }
    };

    /**
     * Requests both storage permissions and opens the download popup only once they are granted; a
     * refusal only shows a toast.
     */
    @SuppressLint("CheckResult")
    private void checkStoragePermission(View view) {
        PermissionUtils.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "1、云帆课堂想获取您的存储权限，为您提供下载课件的功能",
                new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestFail() {
                        showToast("请手动赋予云帆课堂APP存储权限,\n为您提供下载视频课件的功能");
                    }

                    @Override
                    public void onRequestSucc() {
                        showDownloadPop(view);
                    }
                });
    }

    /**
     * When overlay drawing is not allowed, shows a toast and opens the system overlay permission
     * screen for a result.
     */
    private void checkOverlayPermission(Activity activity) {
        // 获取悬浮窗权限
        if (!canDrawOverlays(activity)) {
            showToast("请开启悬浮窗权限");
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(activity.getPackageName()));
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Calls Settings.canDrawOverlays by reflection on API 23 and later and returns true on older
     * versions; any reflection failure is logged and rethrown as a RuntimeException.
     */
    private boolean canDrawOverlays(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (boolean) canDrawOverlays.invoke(null, context);
            } catch (NoSuchMethodException e) {
                Log.e("NoSuchMethodExcep", Log.getStackTraceString(e));
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Log.e("InvocationExcep", Log.getStackTraceString(e));
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                Log.e("IllegalAccessExcep", Log.getStackTraceString(e));
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    /**
     * With the stored "WIFI" preference on, the popup opens only on a Wi-Fi connection and the
     * Wi-Fi dialog appears otherwise; with it off the popup opens on any network. Before the popup
     * is built nothing is shown.
     */
    private void showDownloadPop(View view) {
        if (SharedPreferencesUtil.getBoolean(MyCourseVideoActivity.this, "WIFI")) {
            if (CustomUtils.isWifi(this)) {
                if (downloadPop != null) {
                    downloadPop.showAsDropDown(view);
                }
            } else {
                showWifiDialog();
            }
        } else {
            if (downloadPop != null) {
                downloadPop.showAsDropDown(view);
            }
        }
    }

    /**
     * Confirm opens the personal settings screen for a result with request code 1, where the
     * preference can be changed; cancel only dismisses.
     */
    private void showWifiDialog() {
        String msg = getString(R.string.video_live_video_download_wifi);
        String ok = getString(R.string.confirm);
        String cancel = getString(R.string.cancel);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                startActivityForResult(new Intent(MyCourseVideoActivity.this, PersonalSettingActivity.class), 1);
                sweetAlertDialog.dismiss();
            }
        };
        Dialog dialog = CustomUtils.showDefaultAlertDialog(
                MyCourseVideoActivity.this, msg, cancel, ok, cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Fetches every course of the user and finds the one for itemId. For fromType 2 it swaps the
     * shown name for the matching child name; for fromType 4 it opens the sub-course chooser at
     * once. Failures are ignored and leave courseList as it was.
     */
    private void loadCourseList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        RetrofitClient.createRetrofit(1).create(TeachApi.class).getMyCourseList(RequestParams.build(params))
                .compose(RxResultUtils.handleResultWithCode(1)).subscribeWith(new CommonSubscriber<List<MyCourseRsBean.VBean>>() {
            @Override
            protected void onSuccess(List<MyCourseRsBean.VBean> new_items) {

                if (new_items != null && new_items.size() > 0) {
                    // Entries are appended, not replaced, so a second call would add duplicates.
                    courseList.addAll(new_items);

                    // The first entry with a matching items id wins.
                    for (MyCourseRsBean.VBean b : new_items) {
                        if (b.getItemsId() == itemId) {
                            courseInfo = b;
                            break;
                        }
                    }


                    //如果跳转过来的课程中包含有当前标识的课程，将课程名称改变为跳转过来课程
                    if (fromType == 2 && courseInfo != null && !StringUtils.isListEmpty(courseInfo.getCourses())) {

                        List<MyCourseRsBean.VBean.CoursesBean.ChildrensBean> childrensBeanList = new ArrayList<>();

                        // Picks the first group whose materiaProper text equals courseType, e.g.
                        // courseType 3 matches "3"; with no match the list stays empty and the
                        // name is left alone.
                        for (MyCourseRsBean.VBean.CoursesBean cb : courseInfo.getCourses()) {
                            if (cb.getMateriaProper().equals(String.valueOf(courseType))) {
                                childrensBeanList = cb.getChildrens();
                                break;
                            }
                        }
                        if (!StringUtils.isListEmpty(childrensBeanList)) {
                            for (MyCourseRsBean.VBean.CoursesBean.ChildrensBean childrensBean : childrensBeanList) {
                                if (course.getId().equals(childrensBean.getId())) {
                                    course.setName(childrensBean.getName());
                                    break;
                                }
                            }
                        }
                        // The view may already be unbound when the response arrives after the
                        // screen is gone.
                        if (tv_courseName == null) return;
                        if (!StringUtils.isEmpty(course.getName())) {
                            tv_courseName.setText(course.getName());
                        } else {
                            // Falls back to the item's own course name when no child name was
                            // found.
                            tv_courseName.setText(courseInfo.getKcname());
                        }
                    } else if (fromType == 4 && courseList != null && courseList.size() > 0) {
                        for (MyCourseRsBean.VBean b : courseList) {
                            if (b.getItemsId().intValue() == itemId) {
                                MyCourseChoosePop pop = new MyCourseChoosePop(activity, b.getCourses(), subCourseId, 4);
                                pop.setOnCourseConfirmListener(new MyCourseChoosePop.OnCourseConfirmListener() {
                                    @Override
                                    public void onChildrenSelected(MyCourseRsBean.VBean.CoursesBean.ChildrensBean data, int chooseNodeType) {
                                        // The chosen node type becomes materiaProperId and the
                                        // chosen child becomes the current course for the next
                                        // chapter request.
                                        selectType = chooseNodeType;
                                        subCourseId = data.getId();
                                        course.setId(data.getId());
                                        course.setName(data.getName());
                                        if (tv_courseName != null) {
                                            tv_courseName.setText(data.getName());
                                        }
                                        loadStudyData();
                                        pop.dismiss();
                                    }
                                });
                                new XPopup.Builder(MyCourseVideoActivity.this).asCustom(pop).show();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            protected void onFail(String message, int errCode, boolean isNetWork) {

            }
        });
    }


    /**
     * Reads the extras, prepares the downloader, loading view and database, and starts the first
     * chapter request when a course type was passed. It also stamps startTime and starts the study
     * timer, and it runs again whenever the catalog asks for a refresh.
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            course = (Course) bundle.getSerializable("subCourse");
            itemId = bundle.getInt("itemId");
            fromType = bundle.getInt("from", 1);
            if (bundle.containsKey("Type")) {
                try {
                    // A missing or non-numeric "Type" leaves courseType at 0.
                    courseType = Integer.parseInt(bundle.getString("Type") + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // course is dereferenced here, so the "subCourse" extra must be present.
        if (!StringUtils.isEmpty(course.getName()) && tv_courseName != null)
            tv_courseName.setText(course.getName() + "");


        screenWidth = CustomUtils.getWindowsWidth(this);
        // Caps the downloader at one network thread so downloads run one at a time; if its service
        // is not bound yet the cap is set once binding completes.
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
        initLoadService(rlLoading);

        dbManager = new DBManager(this);
        dbManager.Open();

        proxyServer = ProxyVideoCacheManager.getProxy(activity);

        // Without a course type the chapter request waits until a sub-course is picked in a
        // chooser.
        if (null != course && courseType != 0) {
            subCourseId = course.getId();
            selectType = courseType;
            loadStudyData();
        }

        startTime = System.currentTimeMillis();
        videoTimer.startTimer();
    }

    /**
     * Sizes both player views to 16:9 of the screen width with integer division, e.g. 1080 px
     * gives 1080 / 16 = 67, times 9 = 603 px. It then attaches the controller, listens for play
     * states, and shows a logo overlay taken from the user profile.
     */
    private void initVideoPlayer() {
        ViewGroup.LayoutParams lpview = vSuper.getLayoutParams();
        lpview.height = screenWidth / 16 * 9;
        vSuper.requestLayout();

        videoView = findViewById(R.id.view_super_player);
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        lp.height = screenWidth / 16 * 9;
        videoView.requestLayout();
        videoController = new HaoOuBaVideoController(this, videoView);
        videoController.setCover("").setBackEnabled(true).build();
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Once prepared, the study timer resumes and the video counts as played for
                // uploadStudyTime.
                if (playState == BaseVideoView.STATE_PREPARED) {
                    videoTimer.pauseTimer(false);
                    hasPlayed = true;
                } else if (playState == BaseVideoView.STATE_PLAYING) {
                    // On each move into playing, the duration is captured, the saved speed
                    // (default 1.0) is applied again and time-mark checks start.
                    duration = videoView.getDuration();
                    videoView.setSpeed(MMKV.defaultMMKV().decodeFloat("videoSpeed", 1.0f));
                    videoTimer.pauseTimer(false);
                    startTimeLogCheck();
                } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    int group = courseAdapter.selgroupPosition;
                    int key = courseAdapter.selchildpotions;
                    if (courseAdapter.selchildpotions < courses.get(group).getVideos().size() - 1) {
                        autoPlayNext = true;
                        courseAdapter.playNext(group, key + 1);
                    } else if (group >= courses.size() - 1) {
                        videoTimer.pauseTimer(true);
                        autoPlayNext = false;
                    } else if (courses.get(group + 1).getVideos().size() > 0) {
                        autoPlayNext = true;
                        courseAdapter.playNext(group + 1, 0);
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        User user = HaoOuBaUtils.getUserInfo();
        // The logo shows only when a logo address exists and getLogoState() is not 1; with no user
        // or no getDialMSg() the view is left as laid out.
        if (user != null && user.getDialMSg() != null) {

            if (!StringUtils.isEmpty(user.getDialMSg().getVideoLogo()) && user.getDialMSg().getLogoState() != 1) {
                String img = user.getDialMSg().getVideoLogo();
                img_daili_logo.setVisibility(View.VISIBLE);
                StaticUtils.setImageViewimgForLogo(img_daili_logo, img);
            } else {
                img_daili_logo.setVisibility(View.GONE);
            }
        }
        videoView.setVideoController(videoController);
    }

    /**
     * Builds the download popup from the current chapters, course and database, with the "itemId"
     * extra defaulting to -10; closing it redraws the catalog.
     */
    private void initDownloadPop() {
        downloadPop = new VideoCachePopup(this, new VideoCachePopup.CloseListener() {
            @Override
            public void close() {
                if (courseAdapter != null)
                    courseAdapter.notifyDataSetChanged();
            }
        }, courses, course, dbManager, getIntent().getIntExtra("itemId", -10));
    }

    /**
     * Creates the catalog, courseware and question tabs in that order with empty titles and wires
     * the pager and tab strip. currentVideo is normally still null here, so courseware and paper
     * are filled in later by playCurrentVideo and loadQuestions.
     */
    private void initFragments() {
        videoListFragment = new VideoCourseCatalogFragment();
        pptFragment = new VideoCoursePPTFragment();
        if (currentVideo != null) {
            pptFragment.setPptFile(currentVideo.getCoursewareUrlName(), currentVideo.getCoursewareUrl());
        }
        qaFragment = new VideoCourseQaFragment();
        if (currentVideo != null) {
            qaFragment.loadPaper(currentVideo.getPaperId());
        }

        fragments.add(videoListFragment);
        fragments.add(pptFragment);
        fragments.add(qaFragment);
        titles.add("");
        titles.add("");
        titles.add("");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpMyCourseVideo.setAdapter(pagerAdapter);
        // Keeping two pages off screen on each side means all three tabs stay created while the
        // user switches between them.
        vpMyCourseVideo.setOffscreenPageLimit(2);
        slidingTabLayout.setViewPager(vpMyCourseVideo);
        // Reads the fragments back from the adapter so later calls reach the instances the pager
        // holds.
        videoListFragment = (VideoCourseCatalogFragment) pagerAdapter.getItem(0);
        pptFragment = (VideoCoursePPTFragment) pagerAdapter.getItem(1);
        videoListFragment.setRefreshUiListener(new VideoCourseCatalogFragment.RefreshUiListener() {
            @Override
            public void onRefreshUi() {
                initPlayerAndData();
            }
        });
    }

    /**
     * Order matters: initIntentData sets screenWidth, which initVideoPlayer needs for the player
     * height.
     */
    private void initPlayerAndData() {
        initIntentData();
        initVideoPlayer();
    }


    /**
     * Turns each timer tick into the player position in milliseconds; the tick value is ignored.
     */
    private Long currentPosition(Long l) throws Exception {
        return videoView.getCurrentPosition();
    }

    /**
     * Does nothing while paused. Each mark is compared with the position in whole seconds,
     * truncated by long division, e.g. 30999 ms gives 30; a matching mark shows its question only
     * if its stored flag is still 0.
     */
    private void checkTimeLogPoint(String[] timeLogArray, Long aLong) throws Exception {
        if (!videoView.isPlaying()) {
            return;
        }

        for (String t : timeLogArray) {
            int currentS = Math.round(aLong / 1000);
            if (currentS == Integer.parseInt(t)) {

                // The flag key joins the video id and the mark text, e.g. video 12 and mark "30"
                // give "1230".
                int whehave = SPUtils.getInstance().getInt(currentVideo.getId() + t, 0);
                if (whehave == 0) {
                    showQuestionPop(t);
                    break;
                }
            }
        }
    }

    /**
     * Saves only once a video has started, i.e. its position is above 0. It inserts a
     * VideoPlayRecord with upload state 0, study time in ms since startTime and position and
     * duration in ms, and updates the stored position of a downloaded copy. startTime is reset
     * even when nothing was saved.
     */
    private void saveWatchRecord() {
        if (null != currentVideo && null != videoView && videoView.getCurrentPosition() > 0) {
            User user = HaoOuBaUtils.getUserInfo();
            if (null != user) {
                VideoPlayRecord record = new VideoPlayRecord();
                record.setUserId(user.getId());
                record.setItemsId(itemId);
                record.setVideoId(currentVideo.getId());
                record.setSubCourseId(subCourseId);
                record.setMateriaProper(selectType);
                record.setVideoTitle(currentVideo.getVideoTitle());
                record.setStudyTime((int) (System.currentTimeMillis() - startTime));
                record.setPlayPosition((int) videoView.getCurrentPosition());
                record.setDuration((int) videoView.getDuration());
                record.setUploadState(0);
                new PlayRecordDao().insert(record);
            }

            if (dbManager != null) {
                dbManager.Open();
                VideoCacheT video = dbManager.SelectBySectionId(currentVideo.getId() + "");
                if (video != null) {
                    dbManager.UpdataBySectionId(currentVideo.getId() + "", String.valueOf(videoView.getCurrentPosition()));//更改本地保存的播放进度
                }
            }
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * Subscription from startProgressTimer, disposed in onDestroy.
     */
    private Disposable intervalDisposable;
    int intervalSeconds = 5;

    /**
     * Ticks every intervalSeconds starting at once and adds intervalSeconds to learnSeconds only
     * while currentVideo matches the fixed course id and material value; the subscriber ignores
     * the emitted text. Ticks count whether or not the video plays, e.g. 240 counted ticks make
     * the 1200 s that onBackPressed checks.
     */
    private void startProgressTimer() {
        intervalDisposable = Observable.interval(0, intervalSeconds, TimeUnit.SECONDS)
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) {
                        if (currentVideo != null && currentVideo.getCourseId() == 491 && "4".equals(currentVideo.getMateriaProper())) {
                            learnSeconds += intervalSeconds;
                        }
                        return learnSeconds + "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String item) {
                    }
                });
    }

    /**
     * Pauses the video and shows the chapter's question popup, which neither outside taps nor back
     * can close; dismissing it resumes playback. The mark is flagged as done as soon as the popup
     * opens, so closing it without answering still counts.
     */
    private void showQuestionPop(String time) {
        videoView.pause();
        Boolean isFalse = false;
        DoQuestionPop questionPop = new DoQuestionPop(activity, currentVideo.getChapterId());
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(isFalse)
                .dismissOnBackPressed(isFalse)
                .setPopupCallback(new SimpleCallback() {

                    @Override
                    public void onDismiss() {
                        videoView.resume();
                        super.onDismiss();
                    }
                })
                .asCustom(questionPop)
                .show();
        SPUtils.getInstance().put(currentVideo.getId() + time, 1);
    }

    /**
     * Rating popup: its exit action finishes the screen, and submit sends the rating through
     * submitFeedback with the same exit flag. Outside taps close it, back does not.
     */
    private void showFeedbackPop(boolean exit) {


        ZkVideoFeedBackPop pop = new ZkVideoFeedBackPop(this);
        pop.setOnActionClickListener(new ZkVideoFeedBackPop.OnFeedbackActionListener() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onSubmit(String content, int stars) {
                // Example: course name "Math", 5 stars and text "ok" give "Math 5ok".
                String feedBackContent = "" + courseInfo.getKcname() + " " + stars + "" + content;
                submitFeedback(feedBackContent, exit);
            }
        });

        Boolean isFalse = false;
        new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(isFalse)
                .asCustom(pop)
                .show();


    }

    /**
     * Hides the placeholder, points the courseware tab at this video, starts loading its paper
     * questions, titles the controller and restarts the player on videoUrl passed through
     * ServerAddress.of. The catalog is redrawn even when nothing plays.
     */
    private void playCurrentVideo() {
        vSuper.setVisibility(View.GONE);
        if (null != videoView && null != currentVideo) {
            if (pptFragment != null)
                pptFragment.setPptFile(currentVideo.getCoursewareUrlName(), currentVideo.getCoursewareUrl());

            loadQuestions(currentVideo);

            videoController.setTitle("" + currentVideo.getVideoTitle());
            videoView.setSpeed(MMKV.defaultMMKV().decodeFloat("videoSpeed", 1.0f));

            // the time marks are checked anew for this video once it plays
            disposeTimer();
            // Releasing first stops the previous stream before the new address is set.
            videoView.release();
            videoView.setUrl(ServerAddress.of(videoUrl));
            videoView.start();

            // Resume point in ms from lastWatchTime in seconds, except within 10 s of the end,
            // where playback restarts from 0. Example: total 600 and last 595 give 0; last 300
            // gives 300000.
            int lastTime = (currentVideo.getLastWatchTime() >= currentVideo.getTotalVideoTime() - 10) ? 0 : currentVideo.getLastWatchTime() * 1000;
            videoView.skipPositionWhenPlay(lastTime);
        }
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * Non-null while time-mark polling runs, which keeps startTimeLogCheck from starting a second
     * poll.
     */
    private Disposable timeLogDisposable;

    /**
     * Runs only when StaticUtils.getDaiLiID() equals "5547" and the video has a comma-separated
     * timeLog of seconds. It reads the position once a second on an io thread and checks marks on
     * the main thread. It is called on every move into playing, and the null check prevents
     * duplicates until playCurrentVideo disposes the poll.
     */
    private void startTimeLogCheck() {
        if (!"5547".equals(StaticUtils.getDaiLiID()))
            return;
        if (null != timeLogDisposable)
            return;

        if (StringUtils.isEmpty(currentVideo.getTimeLog()))
            return;

        String[] timeLogArray = currentVideo.getTimeLog().split(",");

        timeLogDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(aLong -> currentPosition(aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> checkTimeLogPoint(timeLogArray, aLong));
    }

    /**
     * Clearing the field after disposing lets startTimeLogCheck start again for the next video.
     */
    private void disposeTimer() {
        if (null != timeLogDisposable && !timeLogDisposable.isDisposed()) {
            timeLogDisposable.dispose();
            timeLogDisposable = null;
        }
    }

    /**
     * Asks CcliveVideoUtil for a playable address by video id and uses it when non-empty;
     * otherwise falls back to the video's own URL with spaces encoded, e.g. "a b.mp4" becomes
     * "a%20b.mp4". Either way playback then starts.
     */
    private void loadVideoUrl() {
        new CcliveVideoUtil(currentVideo.getId() + "", "", new CcliveVideoUtil.OnCcliveVideoStatusListener() {
            @Override
            public void getCCVideo(CCVideoInfo info) {
                if (null != info && !StringUtils.isEmpty(info.getVideoUrl())) {
                    videoUrl = info.getVideoUrl();
                } else {
                    videoUrl = currentVideo.getVideoUrl().replaceAll(" ", "%20").replace("", "");
                }
                playCurrentVideo();
            }
        });
    }

    /**
     * Keeps tab index 2 in line with the current paper and loaded questions. A paper with
     * questions shows the tab and passes them on, or re-adds it at the end when the pager holds
     * only two tabs. A paper without questions, or no paper at all, removes the tab. Both lists
     * and both adapters are updated together.
     */
    private void updateQaTab(Video video) {
        if (!StringUtils.isEmpty(video.getPaperId())) {
            if (pagerAdapter.getCount() > 2) {
                if (qaFragment != null) {
                    if (!StringUtils.isListEmpty(questions)) {
                        qaFragment.setQuestions(questions);
                    } else {
                        fragments.remove(2);
                        titles.remove(2);
                        pagerAdapter.notifyDataSetChanged();
                        if (null != slidingTabLayout)
                            slidingTabLayout.notifyDataSetChanged();
                    }
                }
            } else {
                if (qaFragment != null && !StringUtils.isListEmpty(questions)) {
                    qaFragment.loadPaper(video.getPaperId());
                    fragments.add(qaFragment);
                    titles.add("");
                    pagerAdapter.notifyDataSetChanged();
                    if (null != slidingTabLayout)
                        slidingTabLayout.notifyDataSetChanged();
                }
            }
        } else {
            if (pagerAdapter.getCount() > 2) {
                fragments.remove(2);
                titles.remove(2);
                pagerAdapter.notifyDataSetChanged();
                if (null != slidingTabLayout)
                    slidingTabLayout.notifyDataSetChanged();
            }
        }

    }

    /**
     * Handles four buttons: sub-course chooser, download popup, offline cache list and feedback
     * screen; the last two first require a login.
     */
    @OnClick({R.id.tv_select_course, R.id.vidos_listcahe, R.id.vidos_ismessg, R.id.video_suggest})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.tv_select_course:
                // The chooser needs courseList from loadCourseList; until it arrives a tap does
                // nothing.
                if (courseList == null || courseList.size() <= 0) {
                    return;
                }
                for (MyCourseRsBean.VBean b : courseList) {
                    if (b.getItemsId().intValue() == itemId) {
                        MyCourseChoosePop pop = new MyCourseChoosePop(activity, b.getCourses(), subCourseId, selectType);
                        pop.setOnCourseConfirmListener(new MyCourseChoosePop.OnCourseConfirmListener() {
                            @Override
                            public void onChildrenSelected(MyCourseRsBean.VBean.CoursesBean.ChildrensBean data, int chooseNodeType) {
                                selectType = chooseNodeType;
                                subCourseId = data.getId();
                                course.setId(data.getId());
                                course.setName(data.getName());
                                if (tv_courseName != null) {
                                    tv_courseName.setText(data.getName());
                                }
                                loadStudyData();
                                pop.dismiss();
                            }
                        });
                        new XPopup.Builder(this).asCustom(pop).show();
                        break;
                    }
                }
                break;
            case R.id.vidos_listcahe:
                // A course name is required before storage permission is asked and the download
                // popup opens.
                if (course == null || StringUtils.isEmpty(course.getName())) {
                    showToast("");
                    return;
                }
                checkStoragePermission(v);
                break;
            case R.id.vidos_ismessg:
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(this, getString(R.string.person_back));
                    return;
                }
                startActivity(new Intent(activity, VideoCacheActivity.class));
                break;
            case R.id.video_suggest:
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(this, getString(R.string.person_back));
                    return;
                }
                startActivity(new Intent(activity, FeedBackAct.class));
                break;
        }
    }

    /**
     * Shows a progress dialog and posts the feedback with fixed type and source fields plus the
     * account and device model; it needs a logged-in user and a known courseInfo. On success a
     * flag keyed by account plus items id is stored so onBackPressed stops asking. Success and
     * failure both dismiss the dialog and finish the screen when exit is true.
     */
    public void submitFeedback(String content, boolean exit) {
        SpotsDialog dialog = new SpotsDialog(this, "");
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("errorType", "2");
        params.put("errorContent", content);
        params.put("state", "4");
        params.put("Phone", HaoOuBaUtils.getUserInfo().getAccount());
        params.put("operatingSystem", "android");
        params.put("operatingModel", android.os.Build.MODEL);
        params.put("portType", "1");
        params.put("versionNumber", "1.5.7");
        params.put("source", "6");
        params.put("sourceType", "3");
        params.put("courseId", "" + courseInfo.getCourseId());
        Log.e("", params.toString());
        RetrofitClient.createRetrofit(1).create(UserApi.class).submitFeedback(RequestParams.build(params)).compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        dialog.dismiss();
                        if (bean != null) {
                            StringUtils.showToast("谢谢提交，您的反馈我们会尽快修改！");
                            //记录评价过意见反馈了
                            MMKV.defaultMMKV().encode(LocalDataUtils.getInstance().getUserInfo().getAccount() + MyCourseVideoActivity.this.courseInfo.getItemsId(), true);
                        } else {
                            StringUtils.showToast("");
                        }
                        if (exit) {
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(String message, int errCode, boolean isNetWork) {
                        StringUtils.showToast("");
                        dialog.dismiss();
                        if (exit) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows loading and asks the presenter for the chapters of subCourseId under selectType within
     * itemId; results arrive in showRecommendCourses or showNoteError.
     */
    public void loadStudyData() {
        showLoading();
        params = new HashMap<>();
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        params.put("subCourseId", subCourseId + "");
        params.put("materiaProperId", selectType + "");
        params.put("itemsId", itemId + "");
        presenter.loadCoursesByType(RequestParams.build(params));
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Retrying from the error view repeats the last chapter request with the current ids.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadStudyData();
    }

    /**
     * An empty result shows the empty view. Otherwise it replaces courses, builds a new adapter
     * and download popup, gives the adapter to the catalog, and plays a video flagged isLastWatch
     * == 1. When none is flagged, it plays the first video of the first chapter that has one.
     */
    @Override
    public void showRecommendCourses(List<Course> mCourses) {
        showSuccess();
        if (StringUtils.isListEmpty(mCourses)) {
            showEmptyView();
            return;
        } else {
            courses = mCourses;
        }

        if (StringUtils.isListEmpty(courses))
            return;

        boolean findRecord = true;//是否找不到播放的记录  找不到则直接播放第一个
        //遍历获得要自动滚动到的索引
        courseAdapter = new MyCourseVideoAdapter(this, courses, adapterListener, true, itemId, pptFragment);
        initDownloadPop();
        videoListFragment.setCatalogAdapter(courseAdapter);
        for (int i = 0; i < courses.size(); i++) {
            for (int j = 0; j < courses.get(i).getVideos().size(); j++) {
                Video video = courses.get(i).getVideos().get(j);
                if (video.getIsLastWatch() == 1) {
                    courseAdapter.selgroupPosition = i;
                    courseAdapter.selchildpotions = j;

                    currentVideo = courses.get(i).getVideos().get(j);
                    playVideo(currentVideo);

                    // The scroll request is posted 200 ms later on the main thread, after the
                    // adapter has been handed to the catalog above, and carries the indexes as
                    // strings.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> data = new HashMap<>();
                            data.put("group", courseAdapter.selgroupPosition + "");
                            data.put("child", courseAdapter.selchildpotions + "");
                            EventBus.getDefault().post(new MessageEvent("SCROLL_TO_VIDEO_RECORD", data));
                        }
                    }, 200);

                    findRecord = false;
                    break;
                }
            }
        }

        if (findRecord) {
            // the first video is in the first chapter that has one
            int group = 0;
            // Skips leading empty chapters but stops at the last one, e.g. chapters with 0, 0 and
            // 4 videos select group 2.
            while (group < courses.size() - 1 && courses.get(group).getVideos().isEmpty()) {
                group++;
            }
            courseAdapter.selgroupPosition = group;
            courseAdapter.selchildpotions = 0;
            currentVideo = courses.get(group).getVideos().get(0);
            courseAdapter.notifyDataSetChanged();
            playVideo(currentVideo);
        }
    }

    /**
     * Resets hasPlayed and restarts the timer paused, so time counts only after STATE_PREPARED. A
     * download record with status "1" whose file exists plays locally; every other case resolves a
     * remote URL. Callers set currentVideo to the same video first, since the remote path checks
     * currentVideo.
     */
    public void playVideo(Video video) {
        hasPlayed = false;
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(true);

        VideoCacheT videoCacheT = null;
        if (dbManager != null) {
            dbManager.Open();
            if (video != null) {
                videoCacheT = dbManager.SelectBySectionId("" + video.getId());
            }
        }
        if (videoCacheT != null && videoCacheT.getSection_down_status() != null) {
            if (videoCacheT.getSection_down_status().equals("1")) {
                File videoFile = LocalDataUtils.getVideoFile(videoCacheT.getSection_name());
                if (videoFile.exists()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        String path = String.valueOf(FileProvider.getUriForFile(MyCourseVideoActivity.this, getApplicationContext().getPackageName() + ".provider", videoFile));
                        // Example: a URI ending in "/dir/x" with section name "s1" becomes one
                        // ending in "/dir/s1.mp4".
                        videoUrl = path.substring(0, path.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                    } else {
                        videoUrl = "file://" + videoCacheT.getSection_down_over_url();
                    }
                    isLocalFile = true;
                    playCurrentVideo();
                } else {
                    isLocalFile = false;
                    loadVideoUrl();
                }
            } else {
                if (null != currentVideo) {
                    isLocalFile = false;
                    loadVideoUrl();
                }
            }
        } else {
            if (null != currentVideo) {
                isLocalFile = false;
                loadVideoUrl();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // Clears the title, loads the course list, builds the tabs and starts the learn-time
        // clock; initIntentData and initVideoPlayer run from the catalog's refresh callback, not
        // here.
        if (tv_courseName == null)
            tv_courseName = (TextView) findViewById(R.id.tv_courseName);
        tv_courseName.setText("");
        loadCourseList();

        initFragments();
        startProgressTimer();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 上传数据
     */
    public void uploadStudyTime(final boolean exit) {
        // Sends the watched seconds and the timer count for currentVideo, e.g. a position of 90500
        // ms sends 90. Nothing is sent before the video was prepared or while offline, and nothing
        // is queued for later.
        exitUpload = exit;
        int time = (int) (autoPlayNext ? duration : videoView.getCurrentPosition()) / 1000;
        if (!hasPlayed)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("watchTime", String.valueOf(time));// 观看时长
        map.put("videoId", currentVideo.getId() + "");
        map.put("userId", HaoOuBaUtils.getUserId() + "");// 用户
        map.put("courseId", String.valueOf(currentVideo.getCourseId()));
        map.put("itemsId", String.valueOf(itemId));
        map.put("subCourseId", String.valueOf(currentVideo.getSubcourseId()));
        map.put("materiaProper", String.valueOf(currentVideo.getMateriaProper()));
        map.put("recordTime", videoTimer.getCount() + "");
        map.put("source", "");
        // With no stored user, getUserInfo fails here and dlId is sent empty.
        try {
            map.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        } catch (NullPointerException e) {
            e.printStackTrace();
            map.put("dlId", "");
        }

        if (CustomUtils.isNetWorkConnected(this)) {
            UploadStudyTimeUtils.uploadStudyTime(map, exitUpload);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_mycoursevoides;
    }

    /**
     * Returning true consumes group taps, so the default expand and collapse does not run.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Returning false leaves child taps to the list's default handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        return false;
    }

    /**
     * 获取悬浮导航栏
     */
    @Override
    public View getPinnedHeader() {
        // Inflates a chapter row at full width to serve as the pinned header; updatePinnedHeader
        // fills in its text.
        ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void showNoteError(String msg, int code) {
        // Codes 102 and 2000 show the empty view; any other code shows the error view, whose retry
        // repeats loadStudyData.
        if (code != 102 && code != 2000) {
            showError();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, so a press it consumes never reaches the checks below.
        if (null != videoView) {
            if (videoView.onBackPressed()) {
                return;
            }
        }

        if (courseInfo != null) {

            // After 1200 learned seconds with no stored feedback flag, back opens the feedback
            // popup instead, and that popup finishes the screen; otherwise back works as usual.
            boolean hasFeedback = MMKV.defaultMMKV().decodeBool(LocalDataUtils.getInstance().getUserInfo().getAccount() + courseInfo.getItemsId(), false);
            if (learnSeconds >= 20 * 60 && !hasFeedback) {
                showFeedbackPop(true);
                return;
            }

        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes the database, releases the player, stops the timer and disposes both
        // subscriptions before the base class tears down.
        if (dbManager != null) {
            dbManager.Close();
        }
        if (null != videoView) {
            videoView.release();
        }
        videoTimer.stopTimer();
        disposeTimer();

        if (null != intervalDisposable) {
            intervalDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoView) {
            // The record is saved before pausing, so it holds the live position; then the timer
            // stops and progress is uploaded.
            saveWatchRecord();
            videoView.pause();
            videoTimer.pauseTimer(true);
            uploadStudyTime(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoView) {
            // Resumes the player and restarts the timer; a download popup still showing is rebuilt
            // from current chapters and database and reopened under tvDownload.
            videoView.resume();
            videoTimer.reStartTimer();
        }

        if (downloadPop == null || courses == null) {
            return;
        }
        if (downloadPop.isPopupShowing()) {
            downloadPop.dismissPopup();
            downloadPop = null;
            initDownloadPop();
            downloadPop.showAsDropDown(tvDownload);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seekBarChangeEvent(SeekBarChangeEvent event) {
        // Applies only for the same agent id as startTimeLogCheck. After a seek, the first mark
        // below the new position whose flag is still 0 restarts playback at that mark and shows
        // its question. Example: marks "60,120", a seek to 150 with mark 60 unanswered restarts at
        // 60000 ms.
        if (!"5547".equals(StaticUtils.getDaiLiID()))
            return;
        if (StringUtils.isEmpty(currentVideo.getTimeLog()))
            return;
        String[] timeLogArray = currentVideo.getTimeLog().split(",");

        int time = event.getNewVideoPosition();

        for (String t : timeLogArray) {
            if (time > Integer.parseInt(t)) {
                int whehave = SPUtils.getInstance().getInt(currentVideo.getId() + t, 0);
                if (whehave == 0) {
                    videoView.release();
                    videoView.setUrl(videoUrl);
                    videoView.start();
                    videoView.skipPositionWhenPlay(Integer.parseInt(t) * 1000);
                    showQuestionPop(t);
                    break;
                }
            }
        }
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, and the header is left unchanged; otherwise it shows that
        // chapter's name.
        if (firstVisibleGroupPos != -1) {
            Course group = (Course) courseAdapter.getGroup(firstVisibleGroupPos);
            ((TextView) headerView
                    .findViewById(R.id.course_group_contitle))
                    .setText(group.getName());
        }
    }

    /**
     * Questions of the last loaded paper: null before the first load, an empty list after a failed
     * one.
     */
    List<QuestionLib> questions = null;

    /**
     * Fetches a paper's questions only when the video has a paper id. Success with data, or any
     * failure, updates the question tab for currentVideo at arrival time, and a failure stores an
     * empty list so that tab is removed.
     */
    private void loadQuestions(Video video) {
        if (video == null || StringUtils.isEmpty(video.getPaperId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("paperId", video.getPaperId());
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getPaperQuestions(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
            @Override
            protected void onSuccess(List<QuestionLib> data) {
                if (data != null) {
                    questions = data;
                    updateQaTab(currentVideo);
                }
            }

            @Override
            protected void onFail(String message, int errCode, boolean isNetWork) {
                questions = new ArrayList<>();
                updateQaTab(currentVideo);
            }
        });
    }
}
