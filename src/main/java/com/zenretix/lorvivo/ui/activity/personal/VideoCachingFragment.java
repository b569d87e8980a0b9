/*
 * Shows the list of video downloads that are not finished yet and drives them through the
 * FileDownloader library. Each row joins a VideoCacheT record from the app database with live
 * progress read from the downloader. One shared listener turns download callbacks into row
 * updates, using the URL-to-row map that loadCacheList rebuilds. initView must run initData, which
 * creates dbManager and downloadStore, before the first loadCacheList. A tap either changes one
 * download's state or, in edit mode, toggles a checkbox for batch delete. The bottom bar starts
 * all, pauses all or deletes the checked rows.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.ui.adapter.live.VideoCachingAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.database.FileDownloadDBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.live.VideoCachingLocalBean;
import com.zenretix.lorvivo.util.MyVideoCacheFileDownloadListener;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.ui.DialogUtil;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoCachingFragment extends BaseMvpFragment {

    @BindView(R.id.rv_cache_loading)
    RecyclerView rvCacheLoading;
    @BindView(R.id.tv_cache_loading_left)
    TextView tvCacheLoadingLeft;
    @BindView(R.id.tv_cache_loading_right)
    TextView tvCacheLoadingRight;
    @BindView(R.id.cb_item_cache_select_all)
    CheckBox cb_item_cache_select_all;
    @BindView(R.id.ll_delet)
    LinearLayout ll_delet;
    @BindView(R.id.ll_cache_loading_state)
    LinearLayout llCacheLoadingState;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Created lazily by getAdapter, because the RecyclerView must be bound before the adapter can
     * attach to it.
     */
    private VideoCachingAdapter adapter;

    /**
     * Created and opened in initData; every list load, status refresh and delete goes through it.
     */
    private DBManager dbManager;

    private boolean isEditMode = false;
    /**
     * One bean per unfinished download, in the order the database query returns them; refilled in
     * place by loadCacheList and handed to the adapter.
     */
    private List<VideoCachingLocalBean> cacheList = new ArrayList<>();
    /**
     * The downloader's own task store, read by fillItemStatus so that saved progress can be shown
     * even when the downloader holds no task in memory.
     */
    private com.liulishuo.filedownloader.database.FileDownloadDatabase downloadStore;
    /**
     * Maps a download URL to its row index so that callbacks, which only carry a task, can find
     * their row. If two rows share a URL, the later index wins.
     */
    private Map<String, Integer> urlToPosition = new HashMap<>();
    private boolean allSelected = false; // 全选状态

    /**
     * Callbacks shared by every task started or rebound here. Each one calls super first, then
     * returns early for tasks whose listener is another object, so only this fragment's tasks
     * touch the list.
     */
    private MyVideoCacheFileDownloadListener downloadListener = new MyVideoCacheFileDownloadListener() {
        // 完成下载
        @Override
        protected void completed(BaseDownloadTask task) {
            // On completion the row is marked in the database by URL and the whole list is
            // reloaded (only while attached to an activity), so the finished item drops out of the
            // list; other screens learn of it through the posted event.
            super.completed(task);
            if (task.getListener() != this)
                return;

            dbManager.UpdateBySectionDownUrl(task.getUrl());
            if (getActivity() != null) {
                loadCacheList();
            }
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED", null));
            showToast("《" + task.getFilename() + "》已缓存");
        }

        // 下载进度回调
        // 更新下载进度
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != this)
                return;
            // A URL that loadCacheList did not map gives null, so that progress is not shown.
            Integer index = urlToPosition.get(task.getUrl());
            if (index == null)
                return;
            double size = totalBytes / (double) Integer.MAX_VALUE;
            if (size > 1) {
                soFarBytes /= size;
                totalBytes = Integer.MAX_VALUE;
            }
            // Sizes are stored in megabytes: 5,242,880 bytes / 1024 / 1024 gives 5.0.
            getAdapter().getData().get(index).setTotalSize(totalBytes / 1024.0f / 1024);
            getAdapter().getData().get(index).setCurrentSize(soFarBytes / 1024.0f / 1024);
            // Speed is rounded to two decimals and suffixed with KB/s; a speed of 250 shows as
            // "250.0KB/s".
            getAdapter().getData().get(index).setNetworkSpeed(Math.round(task.getSpeed() * 100) / 100.0f + "KB/s");
            getAdapter().notifyItemChanged(index);
        }

        // 开始下载回调
        @Override
        protected void started(BaseDownloadTask task) {
            // Both started and connected show the "fetching resources" text; only progress
            // callbacks later replace it with sizes and speed.
            super.started(task);
            if (task.getListener() != this)
                return;
            updateTaskStatus(task, "正在获取资源");

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != this)
                return;

            updateTaskStatus(task, "正在获取资源");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            super.error(task, throwable);
            if (task.getListener() != this)
                return;

            // The error cause is reduced to a small code by CustomUtils, and the code picks a
            // string resource. Unknown codes keep the first message, which is also the one used
            // for -1.
            int errorType = CustomUtils.downloadError(task.getErrorCause());
            String msg = BaseApplication.getContext().getString(R.string.cache_down_error_1);
            // The same message is written into the row and shown as a toast.
            switch (errorType) {
                case -1:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error_1);
                    break;
                case 1:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error2);
                    break;
                case 3:
                case 4:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    msg = BaseApplication.getContext().getString(R.string.cache_down_error5);
                    break;
                default:
                    break;
            }
            updateTaskStatus(task, msg);
            showToast(msg);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The byte count reached at pause is saved through FileDownloadDBManager so the row
            // can show it after a reload.
            super.paused(task, soFarBytes, totalBytes);

            if (task.getListener() != this)
                return;

            FileDownloadDBManager.getInstance().updatePause(task.getId(), soFarBytes);
            updateTaskStatus(task, "已暂停");
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A task that is queued but not yet running shows the "waiting to download" text.
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != this)
                return;
            updateTaskStatus(task, "等待下载");

        }
    };

    /**
     * 开始下载
     */
    private void startDownload(VideoCacheT videoT) {

        // Builds a task that writes to a file named after the section inside the hidden video
        // folder (the false flag means the path is a file, not a folder). It retries up to 10
        // times, limits progress callbacks to at most 1500 with a minimum gap of 1500 ms, and
        // binds to the shared listener. The returned id is saved in the database under the section
        // id.
        int downId = FileDownloader.getImpl().create(videoT.getSection_down_url())
                .setPath(AppConstants.HIDDEN_VIDEO_FILES_DIR + videoT.getSection_name() + ".mp4", false)
                .setAutoRetryTimes(10)
                .setCallbackProgressTimes(1500)
                .setCallbackProgressMinInterval(1500)
                .setMinIntervalUpdateSpeed(1500)
                .setListener(downloadListener)
                .start();

        dbManager.UpdataDownloadIdBySectionId(String.valueOf(videoT.getSection_id()), downId);
    }

    /**
     * Collects the checked rows first; with none checked it only shows a toast and no dialog
     * opens.
     */
    private void deleteSelectedVideos() {
        List<VideoCacheT> cacheTS = new ArrayList<>();
        for (VideoCachingLocalBean info : getAdapter().getData()) {

            if (info.isChecked()) {
                cacheTS.add(info.getVideoCache());
            }
        }
        if (cacheTS.size() == 0) {
            showToast("请选择删除视频");
            return;
        }

        // The dialog's first listener only closes it; the second does the deletion.
        CustomUtils.showDefaultAlertDialog(getActivity(), getString(R.string.video_delete_sure)
                , getString(R.string.cancel), getString(R.string.confirm)
                , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // For each checked record the task is paused, then its downloader record,
                        // database row and local file are removed. The frame id must parse as an
                        // int or this throws NumberFormatException.
                        List<String> mDelUrls = new ArrayList<>();
                        for (VideoCacheT info : cacheTS) {
                            if (info == null)
                                continue;
                            mDelUrls.add(info.getSection_down_url());
                            final int downId = Integer.parseInt(info.getSection_down_frame_id());
                            FileDownloader.getImpl().pause(downId);
                            deleteVideoCache(info);
                        }
                        // The URLs gathered above are also deleted in one batch call after the
                        // per-item deletes.
                        dbManager.DeleteBySectionUrls(mDelUrls);
                        sweetAlertDialog.dismiss();
                        // The list is reloaded after a fixed 1000 ms delay instead of right away;
                        // the delay is not tied to any deletion finishing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCacheList();
                            }
                        }, 1000);
                    }
                }).show();
    }

    /**
     * Chooses an action from the downloader's status for this task id. A loading dialog covers the
     * work and is dismissed at the end for every branch, even those that open another dialog.
     */
    private void handleItemTap(final VideoCacheT videoCacheT, int position) {
        DialogUtil.showLoadingDialog(getActivity());

        int downId = Integer.parseInt(videoCacheT.getSection_down_frame_id());
        // Completed tasks are reported as if they had no completed state, so a finished file does
        // not stop a restart here.
        final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(downId);
        switch (status) {
            case -4:
                showRetryDialog(videoCacheT);
                break;
            case 3:
                // 目前下载状态为下载中，点击后暂停
                FileDownloader.getImpl().pause(downId);
                setItemStatus(position, "已暂停");
                break;
            case -2:
                startDownload(videoCacheT);
                setItemStatus(position, "正在下载");
                break;
            case -1:
                showRetryDialog(videoCacheT);
                break;
            case 0:
                startDownload(videoCacheT);
                setItemStatus(position, "正在下载");
                break;
            case 1:
                // For this status the task is paused. If pause returns 0 the stored task is
                // cleared and started again, and the row shows "waiting"; otherwise the row shows
                // "paused".
                if (FileDownloader.getImpl().pause(downId) == 0) {
                    FileDownloader.getImpl().clear(Integer.parseInt(videoCacheT.getSection_down_frame_id()), "");
                    startDownload(videoCacheT);
                    setItemStatus(position, "等待下载");
                } else {
                    setItemStatus(position, "已暂停");
                }
                break;
            case 5:
                // 正在重新连接
                setItemStatus(position, "正在重新连接");
                break;
            case 6:
                FileDownloader.getImpl().pause(downId);
                setItemStatus(position, "已暂停");
                break;
            // Any status not listed marks the row as unexpectedly interrupted and offers a retry.
            default:
                setItemStatus(position, "意外中断");
                showRetryDialog(videoCacheT);
                break;
        }

        DialogUtil.dismissLoadingDialog();
    }

    /**
     * Flips the checkbox inside the tapped row view and copies the new state into the bean, which
     * is what deleteSelectedVideos reads.
     */
    private void toggleItemChecked(View view, int position) {
        final CheckBox checkBox = view.findViewById(R.id.cb_item_cache_loading);
        checkBox.setChecked(!checkBox.isChecked());

        getAdapter().getData().get(position).setChecked(checkBox.isChecked());
    }

    // 获取adapter
    private VideoCachingAdapter getAdapter() {
        // First call wires a vertical LinearLayoutManager and binds the adapter to rvCacheLoading,
        // so it must not run before view binding. Later calls return the same adapter.
        if (adapter == null) {
            adapter = new VideoCachingAdapter(null);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rvCacheLoading.setLayoutManager(manager);
            adapter.bindToRecyclerView(rvCacheLoading);
            // Taps toggle selection in edit mode and control the download otherwise.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (isEditMode) {
                        toggleItemChecked(view, position);
                    } else {
                        handleItemTap(getAdapter().getData().get(position).getVideoCache(), position);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * The map and the list are cleared first so that indexes always match the new rows. An empty
     * or null query result hides the state bar and shows the empty view; in that case the adapter
     * is not given new data.
     */
    private void loadCacheList() {
        urlToPosition.clear();
        cacheList.clear();
        List<VideoCacheT> videoCacheT = dbManager.SelectAllByDownLoad();
        showContent();
        if (videoCacheT == null || videoCacheT.size() == 0) {
            llCacheLoadingState.setVisibility(View.GONE);
            showEmptyView();
        } else {
            for (int i = 0; i < videoCacheT.size(); i++) {
                VideoCachingLocalBean tmp = new VideoCachingLocalBean();
                fillItemStatus(tmp, videoCacheT.get(i));
                tmp.setVideoCache(videoCacheT.get(i));
                // The URL is mapped to i, which is also the bean's index in cacheList, so
                // callbacks can find their row.
                cacheList.add(tmp);
                // map缓存位置
                urlToPosition.put(videoCacheT.get(i).getSection_down_url(), i);
            }

            getAdapter().setNewData(cacheList);
        }

    }

    @Override
    public void initView(Bundle saveInstanceState) {

        // initData must come first: loadCacheList uses dbManager and downloadStore, which initData
        // creates.
        initData();
        loadCacheList();
    }

    private void initData() {

        // Binding can be asynchronous, so the connection is checked again below. If still not
        // connected, a second bind sets the network thread count to 1 once connected; if already
        // connected it is set now.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }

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

        // May yield null; fillItemStatus then falls back to asking FileDownloader for the sizes.
        downloadStore = com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl().getDatabaseInstance();
        dbManager = new DBManager(getActivity());
        dbManager.Open();
        cb_item_cache_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no rows the select-all change is ignored and allSelected keeps its old
                // value.
                if (getAdapter().getData() == null || getAdapter().getData().size() <= 0) {
                    return;
                }
                allSelected = isChecked;

                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    getAdapter().getData().get(i).setChecked(allSelected);
                }

                getAdapter().notifyDataSetChanged();
            }
        });
        initLoadService(llLoading);
    }

    /**
     * Clears every trace of the old download (database row, downloader record, partial file)
     * before starting a fresh task for the same section. The frame id must parse as an int.
     */
    private void resetAndRetry(VideoCacheT videoT) {
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(videoT.getSection_id()));
        FileDownloadDBManager.getInstance().remove(Integer.parseInt(videoT.getSection_down_frame_id()));
        File downloadFile = LocalDataUtils.getVideoFile(videoT.getSection_name());

        // Only a regular file is deleted; a folder at that path stays.
        if (downloadFile.isFile()) {
            downloadFile.delete();
        }
        downloadFile.exists();

        startDownload(videoT);
    }

    /**
     * Clears the downloader's record for the task, passing the over URL as the path, then drops
     * the database row, the FileDownloadDBManager record and the local file if it exists.
     */
    private void deleteVideoCache(VideoCacheT videoT) {
        FileDownloader.getImpl().clear(Integer.parseInt(videoT.getSection_down_frame_id()), videoT.getSection_down_over_url());
        dbManager.DeleteBySectionId(String.valueOf(videoT.getSection_id()));
        FileDownloadDBManager.getInstance().remove(Integer.parseInt(videoT.getSection_down_frame_id()));
        File downloadFile = LocalDataUtils.getVideoFile(videoT.getSection_name());
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }

    /**
     * Fills one bean from the stored task: sizes come from downloadStore when it has the task,
     * otherwise from FileDownloader. The status text then comes from the downloader's status for
     * the frame id, and for active states the shared listener is rebound so callbacks pass the
     * listener check.
     */
    private void fillItemStatus(VideoCachingLocalBean info, VideoCacheT videoT) {
        int sofar;
        long total;
        FileDownloadModel fileDownloadModel = null;
        if (downloadStore != null) {
            fileDownloadModel = downloadStore.find(Integer.parseInt(videoT.getSection_down_frame_id()));
        }
        if (fileDownloadModel != null) {
            sofar = (int) fileDownloadModel.getSoFar();
            total = fileDownloadModel.getTotal();
        } else {
            sofar = (int) FileDownloader.getImpl().getSoFar(Integer.parseInt(videoT.getSection_down_frame_id()));
            total = FileDownloader.getImpl().getTotal(Integer.parseInt(videoT.getSection_down_frame_id()));
        }
        int totalSize = (int) total;
        double size = totalSize / (double) Integer.MAX_VALUE;
        if (size > 1) {
            sofar /= size;
            totalSize = Integer.MAX_VALUE;
        }

        // Both sizes are shown in megabytes, for example 1,048,576 bytes as 1.0.
        info.setCurrentSize(sofar / 1024.0f / 1024);
        info.setTotalSize(totalSize / 1024.0f / 1024);
        switch (FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(videoT.getSection_down_frame_id()))) {
            case -4:
                info.setNetworkSpeed("下载资源相同");
                break;

            // For these two statuses the row counts as cached: current size is shown as 0 and the
            // database row is marked by URL.
            case -3:
            case 4:
                info.setCurrentSize(0);
                info.setNetworkSpeed("已缓存");
                dbManager.UpdateBySectionDownUrl(videoT.getSection_down_url());
                break;

            case -2:
            case 0:
                info.setNetworkSpeed("已暂停");
                break;

            case -1:
                info.setNetworkSpeed("下载意外中断");
                break;

            case 1:
                // Rebinding the listener also tells whether the downloader still holds the task: a
                // return of 0 shows the row as paused, otherwise as waiting.
                if (FileDownloader.getImpl().replaceListener(Integer.parseInt(videoT.getSection_down_frame_id()), downloadListener) == 0) {
                    info.setNetworkSpeed("已暂停");
                } else {
                    info.setNetworkSpeed("等待下载");
                }

                break;

            case 2:
                info.setNetworkSpeed("正在获取资源");
                break;

            // A task that is already downloading is rebound so its progress reaches this
            // fragment's rows.
            case 3:
                info.setNetworkSpeed("正在下载");
                FileDownloader.getImpl().replaceListener(Integer.parseInt(videoT.getSection_down_frame_id()), downloadListener);
                break;

            case 5:
                info.setNetworkSpeed("正在重新连接");
                break;

            // Shows downloading only while the download service is connected, otherwise paused;
            // the listener is rebound in both cases.
            case 6:
                if (FileDownloader.getImpl().isServiceConnected()) {
                    info.setNetworkSpeed("正在下载");
                } else {
                    info.setNetworkSpeed("已暂停");
                }
                FileDownloader.getImpl().replaceListener(Integer.parseInt(videoT.getSection_down_frame_id()), downloadListener);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming runs resetAndRetry, which discards partial progress and starts over; cancelling
     * only closes the dialog.
     */
    private void showRetryDialog(final VideoCacheT videoT) {
        CustomUtils.showDefaultAlertDialog(getActivity(), "下载意外中断，是否重试"
                , "取消", "确定"
                , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        resetAndRetry(videoT);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Writes a status text into one row and redraws just that row.
     */
    private void setItemStatus(int position, String status) {
        getAdapter().getData().get(position).setNetworkSpeed(status);
        getAdapter().notifyItemChanged(position);
    }

    /**
     * Callback-side version of setItemStatus that finds the row by the task's URL.
     */
    private void updateTaskStatus(BaseDownloadTask task, String status) {
        // A URL that loadCacheList did not map, as before any list is loaded, drops the callback.
        if (urlToPosition != null && urlToPosition.containsKey(task.getUrl())) {
            getAdapter().getData().get(urlToPosition.get(task.getUrl())).setNetworkSpeed(status);
            getAdapter().notifyItemChanged(urlToPosition.get(task.getUrl()));
        }
    }

    /**
     * Every switch, on or off, clears all checks and allSelected. Edit mode shows the delete bar
     * and hides the start/pause bar; leaving it reverses that and resets both button labels to
     * "start all" and "pause all".
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        allSelected = false;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).setChecked(false);
        }
        getAdapter().setEdit(editMode);
        getAdapter().notifyDataSetChanged();
        if (editMode) {
            cb_item_cache_select_all.setChecked(false);
            ll_delet.setVisibility(View.VISIBLE);
            llCacheLoadingState.setVisibility(View.GONE);
        } else {
            ll_delet.setVisibility(View.GONE);
            llCacheLoadingState.setVisibility(View.VISIBLE);
            tvCacheLoadingLeft.setText("全部开始");
            tvCacheLoadingRight.setText("全部暂停");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all logic lives in this fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cache_loading;
    }

    @OnClick({R.id.tv_cache_loading_right, R.id.tv_cache_loading_left, R.id.rt_edit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cache_loading_left:
                //全部开始
                DialogUtil.showLoadingDialog(getActivity());
                // Starts a new task for every row, whatever its current state, each through
                // startDownload.
                for (VideoCachingLocalBean info : getAdapter().getData()) {
                    startDownload(info.getVideoCache());
                }
                // The loading dialog closes after a fixed 1000 ms whether or not the tasks have
                // started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoadingDialog();
                    }
                }, 1000);
                break;

            case R.id.tv_cache_loading_right:
                //全部暂停
                DialogUtil.showLoadingDialog(getActivity());
                // Pauses every task the downloader is running, not only those listed here; the
                // listener's paused callback then updates the rows.
                FileDownloader.getImpl().pauseAll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoadingDialog();
                    }
                }, 1000);
                break;
            case R.id.rt_edit_delete:
                deleteSelectedVideos();
                break;
            default:
                break;
        }
    }

}
