/*
 * Backs an expandable list whose groups are Course entries and whose children are each course's
 * Video entries. Each child row shows a title and either a download icon or a status message.
 * Tapping the icon checks the purchase and the storage permission, then starts a FileDownloader
 * task and writes a VideoCacheT record that holds the task id. Rows are kept in downloadViewMap,
 * keyed by the resolved download URL, so the shared downloadListener can find a row from
 * task.getUrl() and update its text. Each bind reads the cache record and the downloader status to
 * show the current state, and completion updates the record by URL and posts an EventBus event.
 */
package com.zenretix.lorvivo.adapter.live;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.common.ServerAddress;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.dialog.VideoCachePopup;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.database.FileDownloadDBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.util.MyVideoCacheFileDownloadListener;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;
import com.zenretix.lorvivo.util.ui.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the activity, the group list and one shared downloadListener. The constructor and the
 * permission request cast the activity to FragmentActivity, so it must be one.
 */
public class VideoDownloadAdapter extends BaseExpandableListAdapter {
    /**
     * Called from the listener's pending and completed callbacks with no null check, so it must be
     * set whenever a download can run.
     */
    private DownloadRefreshCallback refreshCallback;
    private Activity context;
    private List<Course> groupList;
    private LayoutInflater inflater;
    /**
     * Row views keyed by the resolved download URL, in insertion order. getChildView reuses rows
     * from here instead of convertView, and updateTaskView finds rows by task.getUrl(). Clearing
     * it makes the next bind inflate every row again.
     */
    private Map<String, View> downloadViewMap = new LinkedHashMap<String, View>();
    private RxPermissions rxPermissions;
    /**
     * When this is null, saveCacheRecord files the video under its group course and chapter with a
     * resource subject name. Otherwise it files it under this course, with the group entry as the
     * subject.
     */
    private Course course;
    private DBManager dbManager;
    /**
     * Written into the cache record only when it is non-null.
     */
    private Integer itemId;

    public VideoDownloadAdapter(Activity context, List<Course> groupList
            , DownloadRefreshCallback refreshCallback, Course course, DBManager dbManager, Integer itemId) {
        this.context = context;
        this.groupList = groupList;
        this.refreshCallback = refreshCallback;
        this.course = course;
        this.dbManager = dbManager;
        this.itemId = itemId;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        rxPermissions = new RxPermissions((FragmentActivity) context);
    }

    /**
     * Files are saved to HIDDEN_VIDEO_FILES_DIR plus vname, where the player looks for them. The
     * returned id is what saveCacheRecord stores and what bindDownloadAction and showDownloadState
     * later look up.
     */
    private Integer startDownloadTask(String urls, String vname, ChildViewHolder childHolder) {
        // Retries up to 10 times. Progress callbacks are limited to 1500 per download and spaced
        // at least 1000 ms apart, and speed is recomputed at most every 1000 ms. The row holder is
        // the tag, and all callbacks go to the single downloadListener.
        return FileDownloader.getImpl()
                .create(urls)
                .setPath(AppConstants.HIDDEN_VIDEO_FILES_DIR + vname, false)
                .setAutoRetryTimes(10)
                .setCallbackProgressTimes(1500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setTag(childHolder)
                .setListener(downloadListener)
                .start();
    }

    /**
     * A new instance is attached to the cover image on every bind of a child row. It carries the
     * video, its positions and the row holder, so a tap starts that video's download.
     */
    private class DownloadClickListener implements OnClickListener {
        Video video;
        int groupPosition;
        int childPosition;
        ChildViewHolder holder;
        VideoDown videoDown;

        private DownloadClickListener(Video selectvideo, int groupPosition, int childPosition, ChildViewHolder holder) {
            this.video = selectvideo;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.holder = holder;
            videoDown = LocalDataUtils.getInstance().getVideodown(video.getId());
        }

        @Override
        public void onClick(View v) {
            // A video that is not bought opens the purchase dialog and never reaches the
            // permission request.
            if (!VideoCachePopup.isVideoBought(video)) {
                CustomUtils.showBuyCourseDialog(context);
                return;
            }
            requestStoragePermission();
        }

        private void requestStoragePermission() {
            String permission1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String permission2 = Manifest.permission.READ_EXTERNAL_STORAGE;
            // Both storage permissions are requested together with a rationale text. Only a
            // granted result starts the download, and a refusal does nothing.
            PermissionUtils.requestPermission((FragmentActivity) context, permission1, permission2, "1、示例应用想获取您的存储权限，为您提供缓存服务", new PermissionUtils.OnPermissionCallBack() {
                @Override
                public void onRequestSucc() {
                    startDownload();
                }

                @Override
                public void onRequestFail() {
                }
            });
        }

        //开始下载并保存缓存记录
        private void startDownload() {
            // startDownload passes this same group entry to saveCacheRecord as both cse and
            // groupcse.
            Course cse = groupList.get(groupPosition);
            // The loading dialog stays up until refreshAdapter dismisses it after the delayed
            // message below.
            DialogUtil.showLoadingDialog(context);
            String downloadurl = "";
            // A non-empty occ URL is used as is. Otherwise the plain video URL has its spaces
            // turned into %20 and every "tk" replaced by "s1.v", so "a b/tk.mp4" becomes
            // "a%20b/s1.v.mp4". fillCacheRecord and getChildView repeat exactly these steps.
            if (!StringUtils.isEmpty(video.getOcc_video_url())) {
                downloadurl = video.getOcc_video_url();
            } else {
                downloadurl = video.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
            }
            downloadurl = ServerAddress.of(downloadurl);
            // A "/" would act as a path separator under HIDDEN_VIDEO_FILES_DIR, so it becomes "|". A
            // title "Unit 1/Intro" gives "Unit 1|Intro.mp4". fillCacheRecord and getChildView apply the
            // same replacement to titles.
            String vname = video.getVideoTitle().replaceAll("/", "|") + ".mp4";
            // start() returns the task id. It is saved as text in the cache record, and later
            // binds use it to read the task's status again.
            Integer downloadid = startDownloadTask(downloadurl, vname, holder);
            saveCacheRecord(video, cse, vname, groupList.get(groupPosition), String.valueOf(downloadid));
            //延迟刷新
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshAdapter();
                    super.handleMessage(msg);
                }
            }.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Skips dismissing the dialog while the activity is finishing, but still notifies the list, so
     * getChildView runs again for the visible rows.
     */
    private void refreshAdapter() {
        if (!context.isFinishing()) {
            DialogUtil.dismissLoadingDialog();
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the row's icon for a message in the highlighted color. It is used for the finished
     * states.
     */
    private void showChildMessage(ChildViewHolder holder, String message) {
        holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.edu_fbu_message));
        holder.messageText.setVisibility(View.VISIBLE);
        holder.coverImage.setVisibility( View.GONE );
        holder.messageText.setText( message );
    }

    /**
     * 记录视频缓存
     */
    private void saveCacheRecord(Video selectvideo, Course cse, String vname, Course groupcse, String downloadid) {
        // Both branches fill the section fields through fillCacheRecord. They differ only in which
        // ids and names become course and subject.
        VideoCacheT cacheT = new VideoCacheT();
        if (course == null) {
            cacheT.course_id = groupcse.getId();
            cacheT.course_name = groupcse.getName();
            cacheT.subject_id = selectvideo.getChapterId();
            // In this branch the subject name comes from a string resource, not from the course
            // data.
            cacheT.subject_name = context.getString(R.string.cache_video_vip_name);
            fillCacheRecord(selectvideo, vname, cacheT, downloadid);
        } else {
            cacheT.course_id = course.getId();
            // In this branch null course and subject names are stored as empty text.
            cacheT.course_name = StringUtils.setNoNullText(course.getName());
            cacheT.subject_id = cse.getId();
            cacheT.subject_name = cse.getName() == null ? "" : cse.getName();
            fillCacheRecord(selectvideo, vname, cacheT, downloadid);
        }
        if (itemId != null) {
            cacheT.setItem_id(itemId);
        }
        // The connection is opened again before each of the two calls, and the insert runs before
        // DeleteRepeatTheMessage.
        dbManager.Open();
        dbManager.InsertVideoCacheT(cacheT);
//        缓存记录去重
        dbManager.Open();
        dbManager.DeleteRepeatTheMessage();

    }

    /**
     * 填充视频缓存记录的章节与下载信息
     */
    private void fillCacheRecord(Video selectvideo, String vname, VideoCacheT videoCacheT, String downloadid) {
        // section_id is the video id. checkDownloadStatus and bindDownloadAction query by it
        // first.
        videoCacheT.section_id = selectvideo.getId();
        videoCacheT.section_name = selectvideo.getVideoTitle().replaceAll("/", "|");
        videoCacheT.section_type = String.valueOf(selectvideo.getMateriaProper());
        if (!StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
            videoCacheT.section_down_url = selectvideo.getOcc_video_url();
        } else {
            // Built the same way as the URL in startDownload, so section_down_url matches
            // task.getUrl(). The completed callback relies on this when it updates the record by
            // URL.
            videoCacheT.section_down_url = selectvideo.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
        }
        videoCacheT.section_down_url = ServerAddress.of(videoCacheT.section_down_url);
        // New records start with status "0". checkDownloadStatus treats "1" as finished and asks
        // the downloader for the live state while the status is "0".
        videoCacheT.section_down_status = "0";
        videoCacheT.section_paly_time = "0";
        // Matches the path given to setPath in startDownloadTask.
        videoCacheT.section_down_over_url = AppConstants.HIDDEN_VIDEO_FILES_DIR + vname.replaceAll("/", "|");
        // The task id is stored as text. bindDownloadAction and showDownloadState parse it back
        // with Integer.parseInt.
        videoCacheT.section_down_frame_id = downloadid;
    }

    /**
     * 检查缓存数据库里是否有记录
     */
    private void checkDownloadStatus(ChildViewHolder holder, Video vitem) {
        // A video with a null id gets no status. The id is looked up first, and the title is tried
        // as section id only when that finds no record or a null status. A status other than "1"
        // or "0" leaves the row as getChildView bound it, with the icon visible.
        VideoCacheT vt;
        if (vitem.getId() != null) {
            dbManager.Open();
            vt = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));
            if (vt != null && vt.getSection_down_status() != null) {
                if (vt.getSection_down_status().equals("1")) {
                    showChildMessage(holder, context.getString(R.string.main__download_completed));
                } else if (vt.getSection_down_status().equals("0")) {
                    showDownloadState(holder, vt);
                }
            } else {
                dbManager.Open();
                vt = dbManager.SelectBySectionId(vitem.getVideoTitle());
                if (vt != null && vt.getSection_down_status() != null) {
                    if (vt.getSection_down_status().equals("1")) {
                        showChildMessage(holder, context.getString(R.string.main__download_completed));
                    } else if (vt.getSection_down_status().equals("0")) {
                        showDownloadState(holder, vt);
                    }
                }
            }
        }
    }

    /**
     * 绑定下载监听
     */
    private void bindDownloadAction(int groupPosition, int childPosition, View lnlyDownloadItem, ChildViewHolder holder
            , Video vitem) {
        // Always resets the icon and attaches a new click listener. When the record holds a
        // non-empty task id that FileDownloadDBManager knows, it also makes the whole row toast
        // that stored status. The stored id must be numeric text for parseInt.
        VideoCacheT vt;
        dbManager.Open();
        vt = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));
        FileDownloadModel model = null;
        if (vt != null && vt.getSection_down_frame_id() != null && !vt.getSection_down_frame_id().equals("")) {
            int id = Integer.parseInt(vt.getSection_down_frame_id());
            model = FileDownloadDBManager.getInstance().find(id);
        }

        // The reset is needed because rows are reused from downloadViewMap and may still show an
        // earlier state.
        holder.coverImage.setBackgroundResource(R.drawable.icon_itemvideos_play_def_new);
        holder.coverImage.setOnClickListener(new DownloadClickListener(vitem, groupPosition, childPosition, holder));

        if (model != null) {
            bindStatusToast(lnlyDownloadItem, model.getStatus());
        }
    }

    /**
     * The status is captured when the listener is bound, so a tap shows the state from the last
     * bind or callback, not the live one. Codes 6 and 3 both give the downloading text, and 4 and
     * -3 both give completed. Codes not listed, such as 0, show nothing.
     */
    private void bindStatusToast(final View lnlyDownloadItem, final byte status) {
        lnlyDownloadItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    StringUtils.showToast(context.getString(R.string.main__pending));
                } else if (status == 6) {
                    StringUtils.showToast(context.getString(R.string.main__downloading));
                } else if (status == 3) {
                    StringUtils.showToast(context.getString(R.string.main__downloading));
                } else if (status == -2) {
                    StringUtils.showToast(context.getString(R.string.main__paused));
                } else if (status == -1) {
                    StringUtils.showToast(context.getString(R.string.main__download_disk));
                } else if (status == -4) {
                    StringUtils.showToast(context.getString(R.string.main__existed));
                } else if (status == 5) {
                    StringUtils.showToast(context.getString(R.string.main__retrying_connect_resource));
                } else if (status == 4) {
                    StringUtils.showToast(context.getString(R.string.main__download_completed));
                } else if (status == -3) {
                    StringUtils.showToast(context.getString(R.string.main__download_completed));
                }
            }
        });
    }

    @NonNull
    private FileDownloadModel buildDownloadModel(BaseDownloadTask task, int soFarBytes,
                                                 int totalBytes) {
        // Copies the task's fields into a new model for the update in pending. The error text is
        // set only when the task holds an exception.
        final FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFarBytes);
        model.setTotal(totalBytes);
        if (task.getEx() != null) {
            model.setErrMsg(task.getEx().toString());
        }

        model.setETag(task.getEtag());

        return model;
    }


    /**
     * Every callback except warn returns early unless task.getListener() is this same listener instance.
     * Only tasks tied to this listener update this adapter's rows and database records; warn runs
     * for any task.
     */
    MyVideoCacheFileDownloadListener downloadListener = new MyVideoCacheFileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Writing the pending snapshot lets bindDownloadAction find the task by id in
            // FileDownloadDBManager before it connects.
            final FileDownloadModel model = buildDownloadModel(task, soFarBytes, totalBytes);
            FileDownloadDBManager.getInstance().update(model);
            refreshCallback.refresh();
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            // started and progress show the same text.
            updateTaskView(task, BaseApplication.getContext().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                 int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            updateTaskView(task, BaseApplication.getContext().getString(R.string.main__getting_resource));
            // Records the total size, ETag and file name once the connection is made.
            FileDownloadDBManager.getInstance().updateConnected(task.getId(),
                    totalBytes, task.getEtag(), task.getFilename());
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            updateTaskView(task, BaseApplication.getContext().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadListener) {
                return;
            }
            // The default message is set before the switch, so types outside 0 to 5 keep it. Types
            // 0, 3 and 4 share this message. The chosen text goes to both a toast and the row.
            String msg = BaseApplication.getContext().getString(R.string.cache_down_error34);
            int type = CustomUtils.downloadError(task.getEx());
            switch (type) {
                case 0:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 1:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error5);
                    break;
                default:
                    break;
            }
            StringUtils.showToast(msg);
            updateTaskView(task, msg);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Saves the bytes received so far for the paused task.
            FileDownloadDBManager.getInstance().updatePause(task.getId(), soFarBytes);
            updateTaskView(task, BaseApplication.getContext().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadListener) {
                return;
            }

            // After the host refresh, the toast and the row update, the cache record is updated by
            // the task URL. DOWN_VIDEO_COMPLETED is then posted on the default EventBus.
            refreshCallback.refresh();
            StringUtils.showToast(BaseApplication.getContext().getString(R.string.main__download_completed));
            updateTaskView(task, BaseApplication.getContext().getString(R.string.main__download_completed));

            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED", null));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            // Has no listener check, so a warn for any task reaching this listener updates
            // whichever cached row has the same URL.
            updateTaskView(task, BaseApplication.getContext().getString(R.string.main__existed));
        }
    };


    /**
     * Finds the row by task URL. Status -3, which bindStatusToast labels completed, gets the
     * highlighted color and every other status the normal one, and the row's tap toast is rebound
     * to the current status. With no cached row for that URL, the whole map is cleared and the
     * list rebuilt, so getChildView inflates and registers rows again.
     */
    public void updateTaskView(BaseDownloadTask task, String msg) {
        if (task == null) {
            return;
        }
        View downloadItem = downloadViewMap.get(task.getUrl());
        if (downloadItem != null) {
            ChildViewHolder holder = (ChildViewHolder) downloadItem.getTag();
            if (task.getStatus() == -3) {
                holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.edu_fbu_message));
            } else {
                holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.edu_text_solid));
            }
            holder.messageText.setText(msg);
            holder.messageText.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility( View.GONE );
            bindStatusToast(downloadItem, task.getStatus());
        } else {
            downloadViewMap.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * 获取某节课程的相应下载状态
     */
    private void showDownloadState(ChildViewHolder holder, VideoCacheT vt) {
        // Reads the downloader's status for the stored task id, ignoring completed records. Most
        // states show normal-color text over the hidden icon, while 4 and -3 switch to the
        // highlighted showChildMessage. Any code not listed shows the existed text.
        byte model = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(vt.getSection_down_frame_id()));
        holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.edu_text_solid));
        holder.messageText.setVisibility(View.VISIBLE);
        holder.coverImage.setVisibility(View.GONE);
        if (model == 1) {
            // For status 1, the shared downloadListener is put back on the task so its callbacks
            // reach this adapter again. A zero result shows the paused text, and any other result
            // shows pending.
            int id = FileDownloader.getImpl().replaceListener(Integer.parseInt(vt.getSection_down_frame_id()), downloadListener);
            if (id == 0) {
                holder.messageText.setText(context.getString(R.string.main__paused));
            } else {
                holder.messageText.setText(context.getString(R.string.main__pending));
            }
        } else if (model == 6) {
            holder.messageText.setText(context.getString(R.string.main__downloading));
        } else if (model == 3) {
            holder.messageText.setText(context.getString(R.string.main__downloading));
        } else if (model == -2) {
            holder.messageText.setText(context.getString(R.string.main__paused));
        } else if (model == -1) {
            holder.messageText.setText(context.getString(R.string.main__download_disk));
        } else if (model == -4) {
            holder.messageText.setText(context.getString(R.string.cache_down_warn));
        } else if (model == 5) {
            holder.messageText.setText(context.getString(R.string.main__retrying_connect_resource));
        } else if (model == 4) {
            showChildMessage(holder, context.getString(R.string.cache_down_load_over));
        } else if (model == -3) {
            showChildMessage(holder, context.getString(R.string.main__download_completed));

        } else if (model == 0) {
            holder.messageText.setText(context.getString(R.string.main__paused));
        } else {
            holder.messageText.setText(context.getString(R.string.main__existed));
        }
    }

    /**
     * Implemented by the host. It is called when a download turns pending and when it completes.
     */
    public interface DownloadRefreshCallback {
        void refresh();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads groupList directly, so the holder of that list must call notifyDataSetChanged
        // after changing it.
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Because hasStableIds returns true while ids are positions, ids stay stable only while
        // the lists keep their order.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A null child becomes an empty Video, so the rest of the bind runs on it.
        Video childItem = null;
        if (getChild(groupPosition, childPosition) != null) {
            childItem = (Video) getChild(groupPosition, childPosition);
        } else {
            childItem = new Video();
        }
        // Built the same way as the download URL in startDownload, so it matches task.getUrl().
        String key = !StringUtils.isEmpty(childItem.getOcc_video_url()) ? childItem.getOcc_video_url()
                : childItem.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
        key = ServerAddress.of(key);
        // For an empty key any row stored under it is removed, so each bind of such a video
        // inflates a new row instead of sharing one.
        if (TextUtils.isEmpty(key)) {
            downloadViewMap.remove(key);
        }
        // Rows are reused by URL, not through convertView. A video bound for the first time gets a
        // newly inflated row.
        View downloadItem = downloadViewMap.get(key);
        ChildViewHolder holder = null;
        if (downloadItem == null) {
            holder = new ChildViewHolder();
            downloadItem = inflater.inflate(R.layout.course_group_childent, parent, false);
            holder.titleText = (TextView) downloadItem.findViewById(R.id.course_item_videostxt);
            holder.coverImage = (ImageView) downloadItem.findViewById(R.id.course_item_videosimg);
            holder.lockImage = (ImageView) downloadItem.findViewById(R.id.course_item_videosl);
            holder.isLockImage = (ImageView) downloadItem.findViewById(R.id.course_item_isvideosl);
            holder.messageText = (TextView) downloadItem.findViewById(R.id.course_item_rtxt);
            downloadItem.setTag(holder);
            downloadViewMap.put(key, downloadItem);
        } else {
            holder = (ChildViewHolder) downloadItem.getTag();
        }
        // Each bind shows the icon and hides the message first. checkDownloadStatus then switches
        // to a message when a record exists.
        holder.titleText.setText("" + childItem.getVideoTitle().replaceAll( "/","|" ));
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.messageText.setVisibility(View.GONE);

        bindDownloadAction(groupPosition, childPosition, downloadItem, holder, childItem);
        checkDownloadStatus(holder, childItem);

        return downloadItem;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null video list.
        return groupList.get(groupPosition).getVideos().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);

    }

    @Override
    public int getGroupCount() {
        return groupList.size();

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Group rows use the standard convertView reuse, unlike child rows.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            groupViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.course_group_contitle);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        Log.d("VideosDwon", "getGroupView: "+CustomUtils.DataForString(groupList.get(groupPosition).getName()));
        groupViewHolder.titleText.setText("" + groupList.get(groupPosition).getName());
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return true;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;

    }

    class GroupViewHolder {
        TextView titleText;
    }

    /**
     * Stored as the child row's tag, where updateTaskView reads it back from the cached row, and
     * also passed as the download task's tag.
     */
    class ChildViewHolder {
        TextView titleText;
        ImageView coverImage;
        ImageView lockImage;
        ImageView isLockImage;
        TextView messageText;
    }

}
