/*
 * Shows a full-screen popup listing the given courses as always-expanded groups in a pinned-header
 * expandable list, backed by a VideoDownloadAdapter, with a badge counting locally cached videos.
 * The "all" button starts a background thread that, on Wi-Fi, queues a FileDownloader task for
 * every course video and writes a VideoCacheT row for each video with no existing record. It then
 * posts syncWhat to syncHandler, which refreshes the adapter and badge. downloadListener saves
 * task progress through FileDownloadDBManager and shows toasts on completion or error. bindCourses
 * must run first, because it creates the adapter and the cachedVideos list that downloadAllVideos
 * reads.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.database.FileDownloadDBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.adapter.live.VideoDownloadAdapter;
import com.zenretix.lorvivo.ui.activity.personal.VideoCacheActivity;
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
 * The class is itself a PopupWindow, but all content is shown in the inner popupWindow field; this
 * outer instance only supplies the list callbacks and forwards showAsDropDown to that field.
 */
public class VideoCachePopup extends PopupWindow
        implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private PopupWindow popupWindow;
    private TextView closeView;//关闭按钮
    private TextView cacheCountView;//已缓存视频数量
    /**
     * Filled once by bindCourses from the database; downloadAllVideos reads it to decide whether a
     * video already has a cache row, and the list is not updated during a download run.
     */
    private ArrayList<VideoCacheT> cachedVideos;//本地已缓存的所有视频
    private List<Course> courses;//当前所有课程
    private VideoDownloadAdapter adapter;
    private Course course;
    private Integer itemId;
    private PinnedHeaderExpandableListView expandableList;
    /**
     * Loaded at the end of bindCourses from SelectAllByDownLoad.
     */
    private List<VideoCacheT> downloadingVideos;//当前正在下载的视频课程
    private String courseItemIds;
    private TextView allVideoView;
    private TextView myVideoView;
    private CloseListener closeCallback;
    Activity activity;
    private DBManager dbManager;
    /**
     * Message code the sync thread sends when its downloads have been queued; handleMessage only
     * acts on this value.
     */
    private int syncWhat = 1;
    /**
     * Created without an explicit looper, so it runs on the thread that constructs the popup; the
     * sync thread posts here so the adapter and badge are touched from that thread.
     */
    private Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == syncWhat) {
                DialogUtil.dismissLoadingDialog();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    refreshCacheCount();
                }
            }
        }
    };
    /**
     * The adapter calls refresh after its own download changes so the badge count follows them.
     */
    VideoDownloadAdapter.DownloadRefreshCallback adapterListener = new VideoDownloadAdapter.DownloadRefreshCallback() {
        @Override
        public void refresh() {
            refreshCacheCount();
        }
    };
    private TextView downloadListView;
    private View dismissView;

    /**
     * Views are inflated before setupViews, because setupViews wires listeners on those view
     * fields and binds the courses; a DBManager is built from the activity for all database work
     * here.
     */
    public VideoCachePopup(final Activity mContext, CloseListener comfig, List<Course> listvidos, Course course, DBManager dbManager, final Integer souceCourseId) {
        this.activity = mContext;
        this.closeCallback = comfig;
        this.courses = listvidos;
        this.course = course;
        this.dbManager = new DBManager(mContext);
        this.itemId = souceCourseId;
        View contentView = inflateContentView(mContext);
        setupViews(contentView);
    }

    @NonNull
    private View inflateContentView(Activity mContext) {
        View contentView = View.inflate(mContext, R.layout.vidoes_dwon_pop, null);
        contentView.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        allVideoView = contentView.findViewById(R.id.video_all_pop);
        myVideoView = contentView.findViewById(R.id.video_my_pop);

        cacheCountView = (TextView) contentView.findViewById(R.id.video_cahesnum_pop);
        closeView = (TextView) contentView.findViewById(R.id.selfgmt_close_pop);
        expandableList = (PinnedHeaderExpandableListView) contentView.findViewById(R.id.mycourse_explist_pop);
        downloadListView = contentView.findViewById(R.id.rtv_down_list);
        dismissView = contentView.findViewById(R.id.view_dismiss);
        return contentView;
    }

    private void setupViews(View contentView) {
        // The stored value is per user: its key is a fixed prefix followed by the user's phone.
        courseItemIds = LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserPhone());
        // The inner window fills the screen in both directions.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        downloadListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cache page requires login; otherwise the login popup is shown and
                // nothing else happens.
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                    return;
                }
                activity.startActivity(new Intent(activity, VideoCacheActivity.class));
            }
        });
        dismissView.setOnClickListener(v -> onDismissViewClick(v));
        allVideoView.setOnClickListener(new SyncClickListener());
        myVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same cache page with request code 1, so the activity gets a result
                // callback.
                activity.startActivityForResult(new Intent(activity, VideoCacheActivity.class), 1);
            }
        });
        // Must run before refreshCacheCount and before any sync click, because it creates the
        // adapter and fills cachedVideos.
        bindCourses(courses);
        refreshCacheCount();
        // The close view takes focus in touch mode so its key listener can receive the back key.
        closeView.setFocusable(true);
        closeView.setFocusableInTouchMode(true);
        closeView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key code is checked, so both the down and the up event of a back press
                // run this; returning false leaves the event unconsumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    closeCallback.close();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // Every dismissal path ends here and undoes the 0.5 dimming set in showAsDropDown.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
    }

    private void onDismissViewClick(View v) {
        dismissPopup();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface CloseListener {
        public void close();
    }

    public class SyncClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The loading dialog is dismissed later, either by syncHandler after queuing or in the
            // non-Wi-Fi branch.
            DialogUtil.showLoadingDialog(activity);
            if (courses != null) {
                new Thread("syncThread1") {
                    @Override
                    public void run() {
                        super.run();
                        // The lock is the anonymous Thread object, not the popup.
                        synchronized (this) {
                            try {
                                if (CustomUtils.isWifi(activity)) {
                                    downloadAllVideos();
                                    // After queuing, the thread waits one second before posting
                                    // syncWhat.
                                    Thread.sleep(1000);
                                    Message sendmessage = new Message();
                                    sendmessage.what = syncWhat;
                                    syncHandler.sendMessage(sendmessage);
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
     * For each video of each course, derives the play URL and the local file name, checks
     * cachedVideos by section id, starts a download, and collects a new VideoCacheT for each video
     * with no record; the collected rows are inserted in one batch at the end.
     */
    private void downloadAllVideos() {
        List<VideoCacheT> videoCache = new ArrayList<VideoCacheT>();
        for (int i = 0; i < courses.size(); i++) {
            Course course = courses.get(i);
            List<Video> videos = course.getVideos();
            if (videos != null)
                for (int j = 0; j < videos.size(); j++) {
                    Video selectvideo = videos.get(j);
                    String videoPlayURL = "";
                    // An empty alternate URL falls back to the main URL with spaces encoded and
                    // every literal "tk" replaced; for example "tk/a b" becomes "s1.v/a%20b".
                    if (StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
                        videoPlayURL = selectvideo.getVideoUrl().replaceAll(" ", "%20");
                        videoPlayURL = videoPlayURL.replace("tk", "s1.v");
                    } else {
                        videoPlayURL = selectvideo.getOcc_video_url();
                    }
                    // The file name is the title plus ".mp4", so two videos with the same title
                    // share one local path.
                    String vname = selectvideo.getVideoTitle() + ".mp4";
                    // hasCache is set when any cached row has this section id; mark is cleared
                    // when a row with this id was already collected in this run.
                    boolean hasCache = false;
                    boolean mark = true;
                    for (int k = 0; k < cachedVideos.size(); k++) {
                        VideoCacheT video_cache = cachedVideos.get(k);
                        if (video_cache != null && video_cache.getSection_id() != null) {
                            if (video_cache.getSection_id().equals(selectvideo.getId())) {
                                hasCache = true;
                                for (int k1 = 0; k1 < videoCache.size(); k1++) {
                                    VideoCacheT cacheT = videoCache.get(k1);
                                    if (cacheT != null && cacheT.getSection_id() != null && cacheT.getSection_id().equals(selectvideo.getId())) {
                                        mark = false;
                                    }
                                }
                            }
                        }
                    }
                    if (hasCache && mark) {
                        // Already-cached videos are started again with the same path, tag and
                        // settings, but no new row is written for them.
                        FileDownloader.getImpl().create(videoPlayURL).setPath(AppConstants.HIDDEN_VIDEO_FILES_DIR + vname, false).setAutoRetryTimes(10).setCallbackProgressTimes(1500).setMinIntervalUpdateSpeed(1000).setCallbackProgressMinInterval(1000).setTag(videoPlayURL + vname).setListener(downloadListener).start();
                    }
                    if (!hasCache) {
                        // The returned task id is stored in the new row's section_down_frame_id.
                        int downloadId = FileDownloader.getImpl().create(videoPlayURL).setPath(AppConstants.HIDDEN_VIDEO_FILES_DIR + vname, false).setAutoRetryTimes(10).setCallbackProgressTimes(1500).setMinIntervalUpdateSpeed(1000).setCallbackProgressMinInterval(1000).setTag(videoPlayURL + vname).setListener(downloadListener).start();
                        VideoCacheT video_cache = new VideoCacheT();
                        // With no parent course, each list entry is the course and the video's
                        // chapter id is the subject, under a fixed subject label; otherwise the
                        // list entries are subjects under this.course.
                        if (this.course == null) {
                            video_cache.course_id = course.getId();
                            video_cache.course_name = course.getName();
                            video_cache.subject_id = selectvideo.getChapterId();
                            video_cache.subject_name = "直播回顾";
                            fillCacheRecord(selectvideo, vname, video_cache, String.valueOf(downloadId));
                            videoCache.add(video_cache);
                        } else {
                            video_cache.course_id = this.course.getId();
                            video_cache.course_name = this.course.getName();
                            video_cache.subject_id = course.getId();
                            video_cache.subject_name = course.getName();
                            fillCacheRecord(selectvideo, vname, video_cache, String.valueOf(downloadId));
                            videoCache.add(video_cache);
                        }
                    }
                }
        }
        // Nothing is written when no new rows were collected; Open is called before each database
        // call, and the batch insert is followed by DeleteRepeatTheMessage.
        if (videoCache.size() > 0) {
            dbManager.Open();
            dbManager.InsertMoreVideoCacheT(videoCache);
            dbManager.Open();
            dbManager.DeleteRepeatTheMessage();
        }
    }

    /**
     * Marks the row as new, with status and play time "0", and stores the full local file path;
     * the download URL is derived exactly as in downloadAllVideos, so it equals the task URL that
     * completed later matches with UpdateBySectionDownUrl.
     */
    private void fillCacheRecord(Video selectvideo, String vname, VideoCacheT video_cache, String downloadId) {
        video_cache.section_id = selectvideo.getId();
        video_cache.section_name = selectvideo.getVideoTitle();
        video_cache.section_type = String.valueOf(selectvideo.getMateriaProper());
        if (!StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
            video_cache.section_down_url = selectvideo.getOcc_video_url();
        } else {
            video_cache.section_down_url = selectvideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
        }
        video_cache.section_down_status = "0";
        video_cache.section_paly_time = "0";
        video_cache.section_down_over_url = AppConstants.HIDDEN_VIDEO_FILES_DIR + vname;
        video_cache.section_down_frame_id = downloadId;
    }

    /**
     * State 4 returns true at once; otherwise the result depends on the bought-material map for
     * the video's subcourse, which is fetched only when the subcourse id is non-zero.
     */
    public static boolean isVideoBought(Video selectvideo) {
        Map<String, Integer> materiaBuy = null;
        if (selectvideo.getSubcourseId() != 0) {
            materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }
        if (selectvideo.getState() == 4) {
            return true;//免费
        } else {
            if (materiaBuy != null) {
                // Only the first map entry is examined; it matches when either string contains the
                // other, e.g. bought "AB" and current "B" gives true.
                Iterator buyМapIte = materiaBuy.entrySet().iterator();//已经购买的能看到的课程
                if (buyМapIte.hasNext()) {
                    Map.Entry entry = (Map.Entry) buyМapIte.next();
                    String buy_mp = (String) entry.getKey();
                    String current_mp = selectvideo.getMateriaProper();
                    return current_mp.indexOf(buy_mp) > -1 || buy_mp.indexOf(current_mp) > -1;
                }
            }
            return false;
        }
    }

    /**
     * One listener instance is shared by every task this popup starts, so each callback can
     * recognise those tasks by identity.
     */
    MyVideoCacheFileDownloadListener downloadListener = new MyVideoCacheFileDownloadListener() {
        @Override
        protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Tasks driven by any other listener are ignored here and in each callback below.
            if (task.getListener() != downloadListener) {
                return;
            }
            // Pending writes a full snapshot of the task into the download table.
            final FileDownloadModel newModel = buildDownloadModel(task, soFarBytes, totalBytes);
            FileDownloadDBManager.getInstance().update(newModel);
        }

        @Override
        protected void connected(final BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // On connection, only the total size, etag and file name are updated for the task id.
            FileDownloadDBManager.getInstance().updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());

        }


        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            StringUtils.showToast("《" + task.getFilename() + "》" + BaseApplication.getContext().getString(R.string.main__download_completed));
            // The badge refresh and the status update are skipped while dbManager reports it is
            // open.
            if (dbManager != null && dbManager.isOpen()) {
                return;
            }
            refreshCacheCount();
            dbManager.Open();
            // The row is matched by the task URL, which is the string stored in section_down_url.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadListener) {
                return;
            }
            // The error cause is mapped to a code; -1, 3, 4 and any code without a case keep the
            // default message.
            int errorcode = CustomUtils.downloadError(task.getErrorCause());
            String toast = BaseApplication.getContext().getString(R.string.cache_down_error34);
            switch (errorcode) {
                case -1:
                    toast = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 1:
                    toast = BaseApplication.getContext().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    // Code 2 puts the file name in front of the message when the name is
                    // non-empty.
                    if (task.getFilename() != null && task.getFilename().length() > 0) {
                        toast = "《" + task.getFilename() + "》" + BaseApplication.getContext().getString(R.string.cache_down_error2);
                    } else {
                        toast = BaseApplication.getContext().getString(R.string.cache_down_error2);
                    }
                    break;
                case 3:
                    toast = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    toast = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    toast = BaseApplication.getContext().getString(R.string.cache_down_error5);
                    break;
            }
            StringUtils.showToast(toast);
        }


    };

    /**
     * Copies id, URL, path, status, name, etag and the callback's byte counts into a new model;
     * the error message is set only when the task has an error cause.
     */
    @NonNull
    private FileDownloadModel buildDownloadModel(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FileDownloadModel newModel = new FileDownloadModel();
        newModel.setId(task.getId());
        newModel.setUrl(task.getUrl());
        newModel.setPath(task.getPath(), task.isPathAsDirectory());
        newModel.setStatus(task.getStatus());
        newModel.setFilename(task.getFilename());
        newModel.setSoFar(soFarBytes);
        newModel.setTotal(totalBytes);
        if (task.getErrorCause() != null)
            newModel.setErrMsg(task.getErrorCause().toString());
        newModel.setETag(task.getEtag());
        return newModel;
    }

    /**
     * 刷新已经缓存视频数量
     */
    public synchronized void refreshCacheCount() {
        // Counts all rows from SelectAllByDownLoad: null or empty hides the badge, and 3 rows show
        // "3". Afterwards the calling thread sleeps 500 ms while still holding the popup's lock.
        dbManager.Open();
        List<VideoCacheT> cacheList = dbManager.SelectAllByDownLoad();
        if (cacheList == null || cacheList.size() == 0) {
            cacheCountView.setVisibility(View.GONE);
        } else {
            cacheCountView.setVisibility(View.VISIBLE);
            cacheCountView.setText(cacheList.size() + "");
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter, registers this popup for header, group and child callbacks, expands
     * every group, then rebuilds cachedVideos and downloadingVideos from the database.
     */
    public void bindCourses(List<Course> courses) {
        adapter = new VideoDownloadAdapter(activity, courses, adapterListener, this.course, dbManager, this.itemId);
        expandableList.setAdapter(adapter);
        expandableList.setDividerHeight(0);
        expandableList.setOnHeaderUpdateListener(this);
        expandableList.setOnChildClickListener(this);
        expandableList.setOnGroupClickListener(this);
        // The count is read once, before any group is expanded.
        for (int i = 0, count = expandableList.getCount(); i < count; i++) {
            expandableList.expandGroup(i);
        }
        cachedVideos = new ArrayList<VideoCacheT>();
        for (int i = 0; i < courses.size(); i++) {
            Course course = courses.get(i);
            List<Video> videos = course.getVideos();
            if (videos != null) {
                dbManager.Open();
                // Each course is looked up by the subcourse id and material type of its first
                // video only.
                List<VideoCacheT> cached_videos = dbManager.SelectByCourseId(videos.get(0).getSubcourseId() + "", videos.get(0).getMateriaProper());
                for (int j = 0; j < cached_videos.size(); j++) {
                    VideoCacheT cached_video = cached_videos.get(j);
                    // Each hit is expanded to all rows with its subject and section type; hits
                    // that share a subject add the same rows again.
                    List<VideoCacheT> cachedlist = dbManager.SelectBySubjectId(String.valueOf(cached_video.getSubject_id()), cached_video.getSection_type());
                    cachedVideos.addAll(cachedlist);
                }
            }
        }
        dbManager.Open();
        downloadingVideos = dbManager.SelectAllByDownLoad();
    }

    public boolean isPopupShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // The header is inflated from the same group layout; updatePinnedHeader fills in its
        // title.
        View headerview = activity.getLayoutInflater().inflate(
                R.layout.course_group, null);
        headerview.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The click listener is cleared on the header view.
        headerview.setOnClickListener(null);
        return headerview;
    }

    public void dismissPopup() {
        // The caller is notified before the window closes; the dismiss listener then restores the
        // window alpha.
        closeCallback.close();
        popupWindow.dismiss();
    }

    @Override
    public void showAsDropDown(View anphaview) {
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(anphaview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        // update applies the outside-touch, focus and touch flags, which are set after the window
        // is already showing.
        popupWindow.update();
    }

    @Override
    public void updatePinnedHeader(View headerview, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header is left as it is.
        if (firstVisibleGroupPos != -1) {
            Course course = (Course) adapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerview.findViewById(R.id.course_group_contitle);
            textView.setText(course.getName());//title设置为组名
        }
    }
}
