/*
 * Shows a list of Course groups, each with its Video children, in an ExpandableListView, and lets
 * each video row start an offline download and show its state. getChildView builds or reuses a
 * row. IsToBuy then wires the play icon to an Itemclick, and IsDownloadStatus writes the cached
 * state read from the VideoCacheT table and the downloader. A tap asks for storage permission,
 * starts a FileDownloader task through CreateDownload and records it with InsertVideoCacheT. The
 * shared downloadLIsteners then pushes each state change into the matching row through Upshow,
 * which uses the mConvertViews map of inflated rows, and tells the host through ChlickVidoe.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.Constant;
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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideosDwonExbleListAdt extends BaseExpandableListAdapter {
    /**
     * Used for inflating rows, strings, colors and the loading dialog; the constructor and the
     * permission request both cast it to FragmentActivity, so it must be one.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<Course> groupList;
    private DBManager dbManager;
    private ChlickVidoe chlick;
    /**
     * When null, new cache rows are filed under the group course; otherwise vCourse is the course
     * and the tapped group becomes the subject (see InsertVideoCacheT).
     */
    private Course vCourse;
    /**
     * Optional; copied into each new cache row only when it is non-null.
     */
    private Integer itemId;
    private RxPermissions rxPermissions;
    /**
     * Inflated child rows kept across getChildView calls so that download callbacks can find a row
     * through Upshow and update it without a full redraw.
     */
    private Map<String, View> mConvertViews = new LinkedHashMap<>();

    public VideosDwonExbleListAdt(Activity mcontext, List<Course> lis,
                                  ChlickVidoe chlick, Course vCourse, DBManager dbManager, Integer itemId) {
        this.mcontext = mcontext;
        this.groupList = lis;
        this.chlick = chlick;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        this.itemId = itemId;
        inflater = LayoutInflater.from(mcontext);
        // Throws ClassCastException here if the activity passed in is not a FragmentActivity.
        rxPermissions = new RxPermissions((FragmentActivity) mcontext);
    }

    @Override
    public int getGroupCount() {

        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Each course must have a non-null videos list, or this throws.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            groupHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        Log.d("VideosDwon", "getGroupView: " + CustomUtils.DataForString(groupList.get(groupPosition).getName()));
        // Appending "" turns a null name into the text "null" instead of throwing.
        groupHolder.course_group_contitle.setText(groupList.get(groupPosition).getName() + "");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean b, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        //获取children的video对象
        Video vitem = null;
        // A null list element is replaced by an empty Video, so the field reads below do not
        // throw.
        if (getChild(groupPosition, childPosition) != null) {
            vitem = (Video) getChild(groupPosition, childPosition);
        } else {
            vitem = new Video();
        }
        // Every "tk" in the URL becomes "s1.v"; for example "a/tk/b" becomes "a/s1.v/b".
        // setTableValue and createDownLoadTask apply the same rewrite, so rows, cache records and
        // downloader tasks all carry one URL string.
        String url = vitem.getVideoUrl() == null ? "" : vitem.getVideoUrl().replace("tk", "s1.v");

        // A video without a URL cannot be downloaded, so a bare empty View is returned and nothing
        // is cached for it.
        if (TextUtils.isEmpty(url)) {
            mConvertViews.remove(url + groupPosition);
            return new View(mcontext);
        }

        // Rows are reused from the adapter's own map, not from the convertView the list passes in,
        // so a row stays bound to its video for later download callbacks.
        convertView = mConvertViews.get(url);

        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_group_childent, parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_videosl = (ImageView) convertView.findViewById(R.id.course_item_videosl);
            childHolder.course_item_isvideosl = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            childHolder.course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            convertView.setTag(childHolder);
            // Stored under the URL with the group position appended; for example URL "u" in group
            // 2 is stored as "u2".
            mConvertViews.put(url + groupPosition, convertView);
        } else {
            childHolder = (ChildHolder) convertView.getTag();

        }

        childHolder.course_item_videostxt.setText(vitem.getVideoTitle() + "");

        // Resets to the default look (play icon shown, status hidden) before the two checks below,
        // because the row may have shown another state before.
        childHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        childHolder.course_item_rtxt.setVisibility(View.GONE);

        // The order matters: IsToBuy sets the icon and click handlers first, then IsDownloadStatus
        // may hide the icon and show a status text instead.
        IsToBuy(groupPosition, childPosition, convertView, childHolder, vitem);
        IsDownloadStatus(childHolder, vitem);
        return convertView;
    }


    /**
     * Builds and saves the cache record for a download that has just started. Without vCourse, the
     * group course is the course and the video's chapter id is the subject, named by a fixed
     * string resource. With vCourse, vCourse is the course and the tapped group (cse) is the
     * subject. Both branches fill the section fields through setTableValue. downloadid is the
     * FileDownloader task id as text.
     */
    private void InsertVideoCacheT(Video selectvideo, Course cse, String vname, Course groupcse, String downloadid) {
        VideoCacheT vct = new VideoCacheT();

        if (vCourse == null) {
            //设置视频所属课程id
            vct.course_id = groupcse.getId();
            //保存课程名称
            vct.course_name = groupcse.getName();
            //保存章节id
            vct.subject_id = selectvideo.getChapterId();
            //保存章节名称
            vct.subject_name = mcontext.getString(R.string.cache_video_vip_name);

            setTableValue(selectvideo, vname, vct, downloadid);
        } else {
            //设置视频所属课程id
            vct.course_id = vCourse.getId();
            //保存课程名称
            vct.course_name = StringUtils.setNoNullText(vCourse.getName());
            //保存科目id
            vct.subject_id = cse.getId();
            //保存科目名称
            vct.subject_name = cse.getName() == null ? "" : cse.getName();


            setTableValue(selectvideo, vname, vct, downloadid);

        }
        if (itemId != null) {
            vct.setItem_id(itemId);
        }
        // Open is called before each database call, as everywhere else in this adapter.
        dbManager.Open();
        dbManager.InsertVideoCacheT(vct);
        dbManager.Open();
        dbManager.DeleteRepeatTheMessage();
    }

    /**
     * Copies the video's section fields into vct and marks the record as not yet downloaded ("0")
     * with play time "0"; IsDownloadStatus reads "0" as in progress and "1" as finished.
     * section_down_over_url is the same path that CreateDownload writes to. Throws
     * NullPointerException if the video URL is null.
     */
    private void setTableValue(Video selectvideo, String vname, VideoCacheT vct, String downloadid) {
        //设置视频章节id
        vct.section_id = selectvideo.getId();
        //设置视频章节名称
        vct.section_name = selectvideo.getVideoTitle();
        //设置视频类型
        vct.section_type = String.valueOf(selectvideo.getMateriaProper());
        //替换视频地址为缓存地址
        String downurl = selectvideo.getVideoUrl().replace("tk", "s1.v");
        //设置视频下载地址
        vct.section_down_url = downurl;
        //设置视频缓存状态
        vct.section_down_status = "0";
        //设置播放时间
        vct.section_paly_time = "0";
        //设置课程本地缓存地址
        vct.section_down_over_url = Constant.VIDEO_STORAGE_PATH_TWO + vname;
        //设置当前视频下载框架id
        vct.section_down_frame_id = downloadid;
    }


    /**
     * 取消显示dialog
     */
    private void DismissLoad() {
        // The dialog is left alone once the activity is finishing, but the redraw still runs so
        // rows pick up the new download state.
        if (!mcontext.isFinishing()) {
            DialogUtil.dismissLoadingDialog();
        }
        VideosDwonExbleListAdt.this.notifyDataSetChanged();
    }

    /**
     * Updates one row in place from a download callback. It finds the cached row by the task URL,
     * colors the status text (the completed state gets the finished color), shows it in place of
     * the play icon and rebinds the row's click toast to the current status. When no row matches,
     * the map is emptied and the whole list redrawn, so getChildView rebuilds every row from the
     * stored state.
     */
    public void Upshow(BaseDownloadTask task, final String status) {
        if (task == null) {
            return;
        }
        View convertView = mConvertViews.get(task.getUrl());
        if (convertView != null) {
            ChildHolder childHolder = (ChildHolder) convertView.getTag();
            if (task.getStatus() == FileDownloadStatus.completed) {
                childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            } else {
                childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_text_solid));
            }
            childHolder.course_item_rtxt.setText(status);
            childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
            childHolder.course_item_videosimg.setVisibility(View.GONE);
            setBackgroundOnClickListeners(convertView, task.getStatus());
        } else {
            mConvertViews.clear();
            VideosDwonExbleListAdt.this.notifyDataSetChanged();
        }

    }


    /**
     * Makes the play icon start a download through Itemclick. It reads the cache record for the
     * video id; when that record holds a downloader id, the downloader's stored model is looked
     * up, and if one is found the whole row gets a click toast for that model's status. A
     * non-numeric stored id would throw NumberFormatException from parseInt.
     */
    private void IsToBuy(final int groupPosition, final int childPosition, View convertView, ChildHolder childHolder, Video vitem) {
        FileDownloadModel fdm = null;
        dbManager.Open();
        VideoCacheT SelectBySectionId = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));

        if (SelectBySectionId != null && SelectBySectionId.getSection_down_frame_id() != null && !SelectBySectionId.getSection_down_frame_id().equals("")) {
            fdm = FileDownloadDBManager.getInstance().find(Integer.parseInt(SelectBySectionId.getSection_down_frame_id()));
        }
        childHolder.course_item_videosimg.setBackgroundResource(R.drawable.icon_itemvideos_play_def_new);
        // A new listener is made on every bind, so the captured video, positions and holder always
        // match the row's current content.
        childHolder.course_item_videosimg.setOnClickListener(new Itemclick(vitem, groupPosition, childPosition, childHolder));
        if (fdm != null) {
            setBackgroundOnClickListeners(convertView, fdm.getStatus());
        }
    }

    /**
     * 1.判断视频是否已经缓存,若已经缓存 修改 是否缓存状态
     */
    private void IsDownloadStatus(ChildHolder childHolder, Video vitem) {
        // Nothing is read without a video id. Status "1" shows the completed text, "0" asks the
        // downloader for the live state through setValueForStatue, and any other value leaves the
        // row as reset.
        if (vitem.getId() != null) {
            //查询缓存记录
            dbManager.Open();
            VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));

            if (videoCacheT != null && videoCacheT.getSection_down_status() != null) {    //不为空时

                if (videoCacheT.getSection_down_status().equals("1")) {
                    DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
                } else if (videoCacheT.getSection_down_status().equals("0")) {
                    setValueForStatue(childHolder, videoCacheT);
                }
            } else {    //为空时从新查询一遍
                // When no record matches the id, a second lookup is made using the video title as
                // the section key.
                dbManager.Open();
                VideoCacheT videoCacheTbyle = dbManager.SelectBySectionId(vitem.getVideoTitle());
                if (videoCacheTbyle != null && videoCacheTbyle.getSection_down_status() != null) {    //再次不为空时
                    if (videoCacheTbyle.getSection_down_status().equals("1")) {
                        DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
                    } else if (videoCacheTbyle.getSection_down_status().equals("0")) {
                        setValueForStatue(childHolder, videoCacheTbyle);
                    }
                }
            }
        }
    }

    /**
     * Turns the downloader's current status for the stored task id into status text. The
     * in-progress color is used for all states except the two completion states, which
     * DownLoadOver recolors. The stored frame id must be numeric.
     */
    private void setValueForStatue(ChildHolder childHolder, VideoCacheT videoCacheT) {
        final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_text_solid));
        childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setVisibility(View.GONE);
        if (status == FileDownloadStatus.pending) {
            // replaceListener returns how many running tasks received this listener; 0 means no
            // task in memory took it, so the row reads as paused rather than pending.
            final boolean relink = FileDownloader.getImpl().replaceListener(Integer.parseInt(videoCacheT.getSection_down_frame_id()), downloadLIsteners) == 0;
            if (relink) {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
            } else {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__pending));
            }
        } else if (status == FileDownloadStatus.started) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));
        } else if (status == FileDownloadStatus.progress) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));
        } else if (status == FileDownloadStatus.paused) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
        } else if (status == FileDownloadStatus.error) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__download_disk));
        } else if (status == FileDownloadStatus.warn) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.cache_down_warn));
        } else if (status == FileDownloadStatus.retry) {
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__retrying_connect_resource));
        } else if (status == FileDownloadStatus.blockComplete) {
            DownLoadOver(childHolder, mcontext.getString(R.string.cache_down_load_over));
        } else if (status == FileDownloadStatus.completed) {
            DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
        } else {
            // INVALID_STATUS, meaning the downloader knows no such task, also reads as paused; any
            // other unmatched value shows the already-existing text.
            if (status == FileDownloadStatus.INVALID_STATUS) {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
            } else {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__existed));
            }
        }
    }


    /**
     * Puts a click on the whole row that only shows a toast for the status captured at bind time;
     * it never starts or resumes a download. Statuses not listed here, such as INVALID_STATUS,
     * give no toast.
     */
    private void setBackgroundOnClickListeners(View lnlyDownloadItem, final byte status1) {
        final byte status = status1;
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == FileDownloadStatus.pending) {
                    StringUtils.showToast(mcontext.getString(R.string.main__pending));
                } else if (status == FileDownloadStatus.started) {
                    StringUtils.showToast(mcontext.getString(R.string.main__downloading));
                } else if (status == FileDownloadStatus.progress) {
                    StringUtils.showToast(mcontext.getString(R.string.main__downloading));
                } else if (status == FileDownloadStatus.paused) {
                    StringUtils.showToast(mcontext.getString(R.string.main__paused));
                } else if (status == FileDownloadStatus.error) {
                    StringUtils.showToast(mcontext.getString(R.string.main__download_disk));
                } else if (status == FileDownloadStatus.warn) {
                    StringUtils.showToast(mcontext.getString(R.string.main__existed));
                } else if (status == FileDownloadStatus.retry) {
                    StringUtils.showToast(mcontext.getString(R.string.main__retrying_connect_resource));
                } else if (status == FileDownloadStatus.blockComplete) {
                    StringUtils.showToast(mcontext.getString(R.string.main__download_completed));
                } else if (status == FileDownloadStatus.completed) {
                    StringUtils.showToast(mcontext.getString(R.string.main__download_completed));
                }
            }
        });
    }

    /**
     * The finished look: success color, status text shown, play icon hidden.
     */
    private void DownLoadOver(ChildHolder childHolder, String str) {
        childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
        childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setVisibility(View.GONE);
        childHolder.course_item_rtxt.setText(str);
    }


    /**
     * Starts a FileDownloader task that saves to Constant.VIDEO_STORAGE_PATH_TWO plus the file
     * name (false marks the path as a file, not a directory). It allows up to 10 automatic retries
     * and at most 1500 progress callbacks, at least 1000 ms apart, with speed refreshed at most
     * once a second. The row holder goes along as the tag, and the returned task id becomes
     * section_down_frame_id.
     */
    private Integer CreateDownload(String urls, String vname, ChildHolder childHolder) {
        return FileDownloader.getImpl().create(urls)
                .setPath(Constant.VIDEO_STORAGE_PATH_TWO + vname, false)
                .setAutoRetryTimes(10)
                .setCallbackProgressTimes(1500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setTag(childHolder)
                .setListener(downloadLIsteners).start();
    }

    /**
     * 下载监听
     */
    MyVideoCacheFileDownloadListener downloadLIsteners = new MyVideoCacheFileDownloadListener() {

        //等待中
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Every callback except warn first checks that the task still uses this listener, so
            // tasks given another listener do not touch these rows. On pending, the task state is
            // written into the downloader database before the host is told through UpDownView.
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            FileDownloadModel fileDownloadModel = setFileDownLoadMode(task, soFarBytes, totalBytes);
            FileDownloadDBManager.getInstance().update(fileDownloadModel);
            chlick.UpDownView();
        }

        //开始
        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.ToDownload_tip));
        }

        //连接中
        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
            // Stores the total size, etag and file name that the downloader reported on
            // connecting.
            FileDownloadDBManager.getInstance().updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());//更新连接
        }

        //下载进度
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.ToDownload_tip));
        }

        //暂停下载
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Records the byte count reached at the pause in the downloader database before the
            // row shows the paused text.
            FileDownloadDBManager.getInstance().updatePause(task.getId(), soFarBytes);
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__paused));
        }

        //下载完成
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);

            if (task.getListener() != downloadLIsteners) {
                return;
            }

            // The host is refreshed, a toast and the row show completion, and the cache record
            // matching the task URL (the rewritten URL stored by setTableValue) is updated. Then
            // "DOWN_VIDEO_COMPLETED" is posted on the EventBus for other subscribers.
            chlick.UpDownView();
            StringUtils.showToast(BaseApplication.getInstance().getString(R.string.main__download_completed));
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__download_completed));

            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());

            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED", null));
        }

        //下载错误
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Maps the error cause to a code. Codes -1, 3 and 4, and any code not listed, give the
            // default message, while 1, 2 and 5 have their own; for example code 2 shows
            // cache_down_error2.
            int downloadError = CustomUtils.downloadError(task.getErrorCause());
            String defStr = BaseApplication.getInstance().getString(R.string.cache_down_error34);
            switch (downloadError) {
                case -1:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 1:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    defStr = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
            }
            StringUtils.showToast(defStr);
            Upshow(task, defStr);
        }

        //任务已存在
        @Override
        protected void warn(BaseDownloadTask task) {
            // Unlike the other callbacks, warn is not filtered by listener; it marks the row with
            // the already-existing text.
            super.warn(task);
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__existed));
        }
    };


    /**
     * 设置数据库文件下载模式
     */
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Takes a snapshot of the task as a downloader database model. The byte counts come from
        // the callback arguments, and the error message is set only when a cause exists.
        FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFarBytes);
        model.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            model.setErrMsg(task.getErrorCause().toString());
        }
        model.setETag(task.getEtag());
        return model;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    class ChildHolder {
        TextView course_item_videostxt;
        ImageView course_item_videosimg, course_item_videosl, course_item_isvideosl;
        TextView course_item_rtxt;
    }


    /**
     * Host callback run on pending and on completion so the host can refresh its own download
     * views.
     */
    public interface ChlickVidoe {
        public void UpDownView();
    }


    /**
     * Tap handler for one row's play icon. It holds that row's video, positions and holder and
     * starts the download once storage permission is granted. vdwonDown is read from local data
     * when the listener is created.
     */
    private class Itemclick implements View.OnClickListener {
        Video selectvideo;
        int group;
        int child;
        ChildHolder childHolder;
        VideoDown vdwonDown;

        private Itemclick(Video vitem, int groupPosition, int childPosition, ChildHolder childHolder) {
            this.selectvideo = vitem;
            this.group = groupPosition;
            this.child = childPosition;
            this.childHolder = childHolder;
            this.vdwonDown = LocalDataUtils.getInstance().getVideodown(vitem.getId());
        }

        @Override
        public void onClick(View view) {
            checkPermission();
        }

        private void checkPermission() {
            // Asks for write and read external storage with an explanation text; if the request
            // fails, nothing happens.
            PermissionUtils.requestPermission((FragmentActivity) mcontext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "1\u3001\u5728\u7ebf\u76f4\u64ad\u8bfe\u5802\u60f3\u83b7\u53d6\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u4e3a\u60a8\u63d0\u4f9b\u7f13\u5b58\u670d\u52a1", new PermissionUtils.OnPermissionCallBack() {
                @Override
                public void onRequestSucc() {
                    createDownLoadTask();
                }

                @Override
                public void onRequestFail() {
                }
            });
        }

        // 创建下载任务
        private void createDownLoadTask() {
            // The loading dialog appears first. CreateDownload runs inside the argument list
            // before the insert, because its task id is stored in the cache record. The name is
            // the title plus ".mp4", so a title "Intro" is saved as "Intro.mp4", and a null title
            // gives "null.mp4".
            Course cse = groupList.get(group);  //当前课程
            DialogUtil.showLoadingDialog(mcontext);
            //下载地址
            String downurl = selectvideo.getVideoUrl().replace("tk", "s1.v");
            //下载名称
            String name = selectvideo.getVideoTitle() + ".mp4";
            InsertVideoCacheT(selectvideo, cse, name, groupList.get(group), String.valueOf(CreateDownload(downurl, name, childHolder)));
            // Without a Looper argument this Handler binds to the current thread's looper, here
            // the UI thread of the tap. After 500 ms it closes the dialog and redraws the list, so
            // IsDownloadStatus can show the new record.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DismissLoad();
                    super.handleMessage(msg);
                }
            }.sendEmptyMessageDelayed(1, 500);

        }
    }
}
