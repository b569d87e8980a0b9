/*
 * Shows a bottom popup listing course videos in a pinned-header expandable list, starts downloads
 * for them and keeps a badge with the number of cache rows in the local database. The constructor
 * inflates the layout, wires the buttons, builds the adapter and loads the cache rows already
 * recorded for these courses into complevideoCacheTs. "Download all" runs HandlerDownload on a
 * worker thread, which starts a FileDownloader task per video and inserts cache rows for videos
 * that had none. It then posts UPDATA_ADAPTER so the handler refreshes the list and the badge. The
 * shared downloadLIsteners instance writes task progress to the download database and marks rows
 * done on completion.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.Constant;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.database.FileDownloadDBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.ui.activity.personal.VideoCacheActivity;
import com.zenretix.lorvivo.ui.adapter.live.VideosDwonExbleListAdt;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyVideoCacheFileDownloadListener;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.ui.DialogUtil;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程下载列表
 *
 */
public class VideoDownPop extends PopupWindow implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Host activity, used for inflating, starting screens and dimming its window while the popup
     * shows.
     */
    Activity context;
    private View view_dismiss;

    /**
     * Callback the host supplies; close() is invoked before each dismissal done by this class.
     */
    public interface ICourseComfig {
        void close();// 关闭弹框
    }

    /**
     * The popup that is actually shown and dismissed; this object wraps it rather than showing
     * itself.
     */
    private PopupWindow popupWindow;

    private VideosDwonExbleListAdt cadapter;
    private PinnedHeaderExpandableListView mycourse_explist_pop;
    private TextView video_all_pop, video_my_pop, video_cahesnum_pop, selfgmt_close_pop;
    private ICourseComfig icomfig;
    private List<Course> listCourses;
    private TextView rtv_down_list;
    private Course vCourse;
    private DBManager dbManager;
    /**
     * Cache rows already recorded for the listed courses, filled by GetvidoesList; HandlerDownload
     * reads it to tell new videos from ones already requested.
     */
    private ArrayList<VideoCacheT> complevideoCacheTs;
    private List<VideoCacheT> videoCacheTs;
    private Integer itemId;
    private String itemIds;
    /**
     * Message code that the download thread posts to ask the handler to refresh the list and
     * badge.
     */
    private int UPDATA_ADAPTER = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the popup, so the
     * refresh below runs there and not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == UPDATA_ADAPTER) {
                DialogUtil.dismissLoadingDialog();
                if (cadapter != null) {
                    cadapter.notifyDataSetChanged();
                    DownNUm();
                }
            }
        }
    };
    /**
     * The adapter calls UpDownView when its rows change, and the badge count is recomputed from
     * the database.
     */
    VideosDwonExbleListAdt.ChlickVidoe chlick = new VideosDwonExbleListAdt.ChlickVidoe() {
        @Override
        public void UpDownView() {
            DownNUm();
        }

    };

    // 构造方法
    public VideoDownPop(Activity mContext, ICourseComfig comfit, List<Course> courses,
                        Course vCourse, DBManager dbManager, Integer itemId) {
        this.context = mContext;
        this.icomfig = comfit;
        this.listCourses = courses;
        this.vCourse = vCourse;
        this.dbManager = new DBManager(mContext);
        this.itemId = itemId;
        // initView must run first because initData wires listeners onto the views it looks up.
        initData(initView(mContext));
    }

    @SuppressLint("InflateParams")
    private View initView(Activity context) {
        // 将xml布局文件初始并成View类型对象
        View view = View.inflate(context, R.layout.vidoes_dwon_pop, null);
        view.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        video_all_pop = (TextView) view.findViewById(R.id.video_all_pop);
        video_my_pop = (TextView) view.findViewById(R.id.video_my_pop);
        video_cahesnum_pop = (TextView) view.findViewById(R.id.video_cahesnum_pop);
        selfgmt_close_pop = (TextView) view.findViewById(R.id.selfgmt_close_pop);
        mycourse_explist_pop = (PinnedHeaderExpandableListView) view.findViewById(R.id.mycourse_explist_pop);
        rtv_down_list = (TextView) view.findViewById(R.id.rtv_down_list);
        view_dismiss = view.findViewById(R.id.view_dismiss);
        return view;
    }

    @SuppressWarnings("deprecation")
    private void initData(View view) {
        // Reads a value stored per user, keyed by "MY_COURSE_ITEM_IDS" followed by the user's
        // phone.
        itemIds = LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserPhone());
        // Full-screen in both directions, so the dimmed area around the content belongs to the
        // popup and view_dismiss can catch taps on it.
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        selfgmt_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icomfig.close();// 回调关闭页面
                popupWindow.dismiss();//
            }
        });
        rtv_down_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the login popup instead of the cache screen.
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(context, context.getString(R.string.person_back));
                } else {
                    Intent intent = new Intent(context, VideoCacheActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        view_dismiss.setOnClickListener(view12 -> {
            dimissWindow();
        });
//           全部下载
        video_all_pop.setOnClickListener(new AllDwonVideos());
//        /// 下载完成及下载的视频
        video_my_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1; the result goes to the host activity's onActivityResult.
                context.startActivityForResult(new Intent(context, VideoCacheActivity.class), 1);
            }
        });
        // Builds the adapter and loads complevideoCacheTs before the badge is first computed, so
        // HandlerDownload has the recorded rows to compare against.
        this.GetvidoesList(listCourses);
        DownNUm();
        // 菜单获取焦点 如果没有获取焦点 菜单中的的高点击事件无法响应
        selfgmt_close_pop.setFocusable(true);
        selfgmt_close_pop.setFocusableInTouchMode(true);
        // 返回键关闭弹框
        selfgmt_close_pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matches on the key code alone, so both press and release reach this branch; the
                // isShowing check keeps dismiss to when the popup is up, and returning false lets
                // other handlers see the event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    icomfig.close();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // Restores full opacity on the host window that showAsDropDown dimmed to 0.5, whatever way
        // the popup is closed.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        });

    }

    /**
     * Notifies the host before dismissing, the same order as the close button.
     */
    public void dimissWindow() {
        icomfig.close();
        popupWindow.dismiss();
    }

    /***
     * 全部下载
     */
    public class AllDwonVideos implements View.OnClickListener {

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            // The loading dialog stays up until the handler gets UPDATA_ADAPTER or the non-wifi
            // branch dismisses it.
            DialogUtil.showLoadingDialog(context);
            if (listCourses != null) {
                new Thread("syncThread1") {
                    @Override
                    public void run() {
                        super.run();
                        // Locks the thread object itself, which no other code here shares.
                        synchronized (this) {
                            try {
                                // Downloads start only on wifi; otherwise no task is created and
                                // the user is told "请切换wifi下载".
                                if (CustomUtils.isWifi(context)) {
                                    HandlerDownload();
                                    // Waits one second after the tasks are queued before asking
                                    // the handler to refresh.
                                    sleep(1000);
                                    Message msgs = new Message();
                                    msgs.what = UPDATA_ADAPTER;
                                    handler.sendMessage(msgs);
                                } else {
                                    DialogUtil.dismissLoadingDialog();
                                    StringUtils.showToast("请切换wifi下载");
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }

        }

    }

    /**
     * 启动所有视频的下载，并把新下载的视频写入缓存表
     */
    private void HandlerDownload() {
        // Cache rows created in this pass; they are inserted in one batch at the end.
        List<VideoCacheT> icos = new ArrayList<>();

        for (Course course : listCourses) {
            List<Video> videos = course.getVideos();
            // Courses without a video list are skipped.
            if (videos == null) continue;

            for (Video video : videos) {
                String down_url = video.getVideoUrl();
                // Each "tk" in the URL becomes "s1.v", the same rewrite Downlaodm stores in
                // section_down_url, so the row's URL equals the task URL that completed() hands to
                // UpdateBySectionDownUrl.
                down_url = down_url.replace("tk", "s1.v");
                String vname = video.getVideoTitle() + ".mp4";
                boolean isDownComple = false;
                boolean isDown = true;
                // A video counts as requested before when any recorded row has its section id;
                // isDown turns false only when a row made earlier in this pass also has that id.
                for (VideoCacheT bean : complevideoCacheTs) {//已点击过下载
                    if (bean != null && bean.getSection_id() != null) {
                        if (bean.getSection_id().equals(video.getId())) {
                            for (VideoCacheT ica : icos) {
                                if (ica != null && ica.getSection_id() != null) {
                                    if (ica.getSection_id().equals(video.getId())) {
                                        isDown = false;
                                    }
                                }

                            }
                            isDownComple = true;
                        }
                    }

                }
                // Example: video id 7 already recorded gets its task started again with the same
                // path, tag and listener, and no new row is made.
                if (isDownComple && isDown) {//已点击过下载的，重新开始下载
                    FileDownloader.getImpl().create(down_url)
                            .setPath(Constant.VIDEO_STORAGE_PATH_TWO + vname, false)
                            .setAutoRetryTimes(10)
                            .setCallbackProgressTimes(1500)
                            .setMinIntervalUpdateSpeed(1000)
                            .setCallbackProgressMinInterval(1000)
                            .setTag(down_url + vname)
                            .setListener(downloadLIsteners)
                            .start();
                }
                // Example: video id 8 with no recorded row gets a new task, and the id returned by
                // start() is saved with its new row as section_down_frame_id.
                if (!isDownComple) {//没点击下载的
                    int id = FileDownloader.getImpl().create(down_url)
                            .setPath(Constant.VIDEO_STORAGE_PATH_TWO + vname, false)
                            .setAutoRetryTimes(10)
                            .setCallbackProgressTimes(1500)
                            .setMinIntervalUpdateSpeed(1000)
                            .setCallbackProgressMinInterval(1000)
                            .setTag(down_url + vname)
                            .setListener(downloadLIsteners)
                            .start();
                    VideoCacheT ico = new VideoCacheT();
                    // With a vCourse set, the outer course comes from vCourse and each group
                    // course is the subject; without it, the group course is the course, the
                    // video's chapter is the subject and the subject name is fixed to "直播回顾".
                    if (!(vCourse == null)) {
                        ico.course_id = vCourse.getId();
                        ico.course_name = vCourse.getName();
                        ico.subject_id = course.getId();
                        ico.subject_name = course.getName();
                        Downlaodm(video, vname, ico, String.valueOf(id));
                    } else {
                        ico.course_id = course.getId();
                        ico.course_name = course.getName();
                        ico.subject_id = video.getChapterId();
                        ico.subject_name = "直播回顾";
                        Downlaodm(video, vname, ico, String.valueOf(id));
                    }
                    icos.add(ico);
                }
            }
        }
        // The database is touched only when new rows exist; Open() is called before each of the
        // two operations, the batch insert and then the removal of repeated rows.
        if (icos.size() > 0) {
            dbManager.Open();
            dbManager.InsertMoreVideoCacheT(icos);
            dbManager.Open();
            dbManager.DeleteRepeatTheMessage();
        }

    }

    /**
     * 下载监听
     */
    MyVideoCacheFileDownloadListener downloadLIsteners = new MyVideoCacheFileDownloadListener() {
        // Each callback returns early for tasks whose listener is a different object, so only
        // tasks started by this popup are recorded.
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Saves a snapshot of the task, including bytes so far and total, to the download
            // database.
            FileDownloadModel model = setFileDownLoadMode(task, soFarBytes, totalBytes);
            FileDownloadDBManager.getInstance().update(model);
        }

        protected void connected(BaseDownloadTask task,
                                 String etag,
                                 boolean isContinue,
                                 int soFarBytes,
                                 int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Stores the total size, ETag and file name once the server connection is made.
            FileDownloadDBManager.getInstance().updateConnected(task.getId(),
                    totalBytes,
                    task.getEtag(),
                    task.getFilename());

        }

        protected void completed(final BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // The completion toast is shown before the database check below, so it appears for
            // every finished task of this listener.
            StringUtils.showToast("《" + task.getFilename()
                    + "》" + BaseApplication.getInstance().getString(
                    R.string.main__download_completed));

            // When dbManager reports it is open, the method returns here and the badge and row
            // update below are skipped.
            if (dbManager != null && dbManager.isOpen()) {
                return;
            }
            DownNUm();
            dbManager.Open();
            // Marks the cache row whose stored download URL equals this task's URL.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
        }

        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Codes 1, 2 and 5 get their own message; 3, 4 and any other code use the
            // cache_down_error34 text set just above.
            int errorcuao = CustomUtils.downloadError(task.getErrorCause());
            String strinE = BaseApplication.getInstance().getString(
                    R.string.cache_down_error34);
            switch (errorcuao) {
                case 1:
                    strinE = BaseApplication.getInstance().getString(
                            R.string.cache_down_error1);
                    break;
                case 2:
                    // The file name is added in 《》 brackets only when it is non-null and not
                    // empty.
                    if (task.getFilename() != null && task.getFilename().length() > 0) {
                        strinE = "《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(
                                R.string.cache_down_error2);
                    } else {
                        strinE = BaseApplication.getInstance().getString(
                                R.string.cache_down_error2);
                    }

                    break;
                case 3:
                    strinE = BaseApplication.getInstance().getString(
                            R.string.cache_down_error34);
                    break;
                case 4:
                    strinE = BaseApplication.getInstance().getString(
                            R.string.cache_down_error34);
                    break;
                case 5:
                    strinE = BaseApplication.getInstance().getString(
                            R.string.cache_down_error5);
                    break;
            }

            StringUtils.showToast(strinE);
        }
    };

    /**
     * 下载个数
     */
    @SuppressLint("NewApi")
    public synchronized void DownNUm() {
        dbManager.Open();
        List<VideoCacheT> ics = dbManager.SelectAllByDownLoad();
        // Example: three rows from SelectAllByDownLoad show "3"; a null or empty result hides the
        // badge.
        if (ics != null && ics.size() != 0) {
            video_cahesnum_pop.setVisibility(View.VISIBLE);
            video_cahesnum_pop.setText(ics.size() + "");
        } else {
            video_cahesnum_pop.setVisibility(View.GONE);
        }
        try {
            // The calling thread pauses 500 ms while still holding the lock, so back-to-back
            // callers are spaced at least that far apart.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    // 获取列表
    public void GetvidoesList(List<Course> courses) {
        // The adapter gets the chlick callback, so changes it reports refresh the badge.
        cadapter = new VideosDwonExbleListAdt(context, courses, chlick, vCourse,
                dbManager, itemId);
        mycourse_explist_pop.setAdapter(cadapter);
        // 取消掉DividerHeight 这样可以和header无缝结合
        mycourse_explist_pop.setDividerHeight(0);
        mycourse_explist_pop.setOnHeaderUpdateListener(this);
        mycourse_explist_pop.setOnChildClickListener(this);
        mycourse_explist_pop.setOnGroupClickListener(this);
        // While all groups are still collapsed the list's item count equals the group count, so
        // every group is expanded once.
        int groupCount = mycourse_explist_pop.getCount();
        for (int i = 0; i < groupCount; i++) {
            mycourse_explist_pop.expandGroup(i);
        }
        complevideoCacheTs = new ArrayList<>();
        for (Course course : courses) {
            // A null or empty list is skipped, because of get(0) below.
            if (course.getVideos() == null || course.getVideos().isEmpty()) continue;

            dbManager.Open();
            // The first video's subcourse id and materia type stand for the whole course when
            // looking up its recorded course rows.
            List<VideoCacheT> vlist = dbManager.SelectByCourseId(course.getVideos().get(0).getSubcourseId() + "",
                    course.getVideos().get(0).getMateriaProper());
            for (int i = 0; i < vlist.size(); i++) {
                // For each of those rows, every row with the same subject id and section type is
                // added, so complevideoCacheTs can hold the same row more than once.
                complevideoCacheTs.addAll(dbManager.SelectBySubjectId(String.valueOf(vlist.get(i).getSubject_id()), vlist.get(i).getSection_type()));
            }
        }
        dbManager.Open();
        videoCacheTs = dbManager.SelectAllByDownLoad();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling and the adapter.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes group clicks, so tapping a header cannot collapse the groups
        // expanded in GetvidoesList.
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public View getPinnedHeader() {
        View headerView = context.getLayoutInflater().inflate(
                R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Clearing the listener makes taps on the pinned header do nothing.
        headerView.setOnClickListener(null);

        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // The list passes -1 when no group is visible; the header text is then left unchanged.
        if (firstVisibleGroupPos != -1) {
            Course group = (Course) cadapter
                    .getGroup(firstVisibleGroupPos);
            TextView groupNameTextView = (TextView) headerView
                    .findViewById(R.id.course_group_contitle);
            groupNameTextView.setText(group.getName());
        }

    }

    @SuppressWarnings("deprecation")
    public void showAsDropDown(View parent) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Shows the popup at the bottom of the window that holds parent, not anchored below the
        // view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        // The outside-touch, focus and touch flags were set after showing, and update() applies
        // them to the popup already on screen.
        popupWindow.update();
    }


    /**
     * 获取FileDownloadModel
     */
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        // Copies id, URL, path, status, file name, byte counts and ETag from the task; the error
        // message is set only when the task has an error cause.
        FileDownloadModel fileDownloadModel = new FileDownloadModel();
        fileDownloadModel.setId(baseDownloadTask.getId());
        fileDownloadModel.setUrl(baseDownloadTask.getUrl());
        fileDownloadModel.setPath(baseDownloadTask.getPath(), baseDownloadTask.isPathAsDirectory());
        fileDownloadModel.setStatus(baseDownloadTask.getStatus());
        fileDownloadModel.setFilename(baseDownloadTask.getFilename());
        fileDownloadModel.setSoFar(soFarBytes);
        fileDownloadModel.setTotal(totalBytes);
        if (baseDownloadTask.getErrorCause() != null) {
            fileDownloadModel.setErrMsg(baseDownloadTask.getErrorCause().toString());
        }
        fileDownloadModel.setETag(baseDownloadTask.getEtag());
        return fileDownloadModel;
    }

    private void Downlaodm(Video selectvideo, String vname,
                           VideoCacheT ico, String down_id) {
        ico.section_id = selectvideo.getId();
        ico.section_name = selectvideo.getVideoTitle();
        ico.section_type = String
                .valueOf(selectvideo.getMateriaProper());
        ico.section_down_url = selectvideo.getVideoUrl();
        String dowws = selectvideo.getVideoUrl();
        dowws = dowws.replace("tk", "s1.v");
        // Replaces the raw URL stored two lines above with the rewritten one that the task
        // downloads.
        ico.section_down_url = dowws;
        ico.section_down_status = "0";
        ico.section_paly_time = "0";
        ico.section_down_over_url = Constant.VIDEO_STORAGE_PATH_TWO + vname;
        ico.section_down_frame_id = down_id;
    }

    /***
     * 是否已购买
     *
     */
    private boolean IsToBuy(Video selectvideo) {
        Map<String, Integer> materiaByuMap = null;
        if (selectvideo.getSubcourseId() != 0) {
            materiaByuMap = LocalDataUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }
        if (selectvideo.getState() == 4) {
            return true;
        }
        if (materiaByuMap != null) {
            // 只比较第一条购买记录
            Iterator<Map.Entry<String, Integer>> iterator = materiaByuMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, Integer> str = iterator.next();
                // Either string containing the other counts as a match; for example, a materia
                // type "ab" and a key "abc" give true.
                return selectvideo.getMateriaProper().indexOf(str.getKey()) > -1 || str.getKey().indexOf(selectvideo.getMateriaProper()) > -1;
            }
        }
        return false;
    }

    /**
     * Reports false when no popup was built instead of failing.
     */
    public boolean IsShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

}
