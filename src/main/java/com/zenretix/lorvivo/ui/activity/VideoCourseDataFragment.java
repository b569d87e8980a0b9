/*
 * Lists the course materials for one video lesson and opens a chosen one in another app on the
 * device. On creation the fragment sends the item id from the host activity's intent and the
 * user's dlId to CoursePersenter, which answers through getVideoCourseDataSuccess or
 * getVideoCourseDataFail to fill the list or show an empty view. Tapping an entry builds an https
 * URL that setPPT stores in filePath. downLoadFromNet then either reuses a cached copy named after
 * the URL's last segment or downloads it, and generateCommonIntent hands the file to a viewer
 * through an ACTION_VIEW intent. filePath is the state these steps share, so it must be set before
 * any download step runs.
 */
package com.zenretix.lorvivo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api2.DownloadApi;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.base.Constant;
import com.zenretix.lorvivo.entity.course.VideoCourseDataRsBean;
import com.zenretix.lorvivo.ui.adapter.course.VideoCourseDataAdapter;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.json.JsonUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频课讲课时资料
 */

public class VideoCourseDataFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Created lazily by getAdapter on the first non-empty response, so it stays null until then.
     */
    private VideoCourseDataAdapter videoCourseDataAdapter;

    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    private LoadingUtil loadingUtils;
    private SpotsDialog spotsDialog;
    /**
     * URL of the material being opened; getCacheFile derives the local file name from it, so every
     * download step depends on setPPT having set it first.
     */
    private String filePath = "";


    public static VideoCourseDataFragment newInstance() {
        VideoCourseDataFragment fragment = new VideoCourseDataFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_course_data;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initView must run first because the data callbacks use loadingUtils, which it creates.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Falls back to 0 when the host activity's intent carries no itemId extra.
        params.put("itemsId", String.valueOf(getActivity().getIntent().getIntExtra("itemId", 0)));
        params.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
        mPresenter.getVideoCourseData(params);
    }


    private VideoCourseDataAdapter getAdapter() {
        // Sets up the layout manager, adapter and click listener only once; later calls return the
        // same adapter.
        if (videoCourseDataAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            videoCourseDataAdapter = new VideoCourseDataAdapter(null);
            videoCourseDataAdapter.bindToRecyclerView(recyclerView);
            videoCourseDataAdapter.setOnItemClickListener((adapter, view, position) -> {
                setPPT("https://" + videoCourseDataAdapter.getItem(position).getServerAddress() + "/" + videoCourseDataAdapter.getItem(position).getUrl());
            });
        }
        return videoCourseDataAdapter;
    }

    @Override
    public void getVideoCourseDataSuccess(String result) {
        VideoCourseDataRsBean videoCourseDataRsBean = JsonUtils.deserialize(result, VideoCourseDataRsBean.class);
        // A status of "0" means there are no materials, so the empty view is shown; any other
        // value loads the list from getV().
        if ("0".equals(videoCourseDataRsBean.getS())) {
            loadingUtils.showEmptyView(R.drawable.icon_course_no_ppt, false, null);
        } else {
            getAdapter().setNewData(videoCourseDataRsBean.getV());
        }
    }

    @Override
    public void getVideoCourseDataFail(String error, int errorCode) {
        // A failed request shows the same empty view as an empty result.
        loadingUtils.showEmptyView(R.drawable.icon_course_no_ppt, false, null);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        spotsDialog = new SpotsDialog(mContext, "正在加载资源...");
        loadingUtils = new LoadingUtil(mContext,load_view);
    }

    /**
     * 根据路径下载课件内容
     */
    public void setPPT(String url) {
        this.filePath = url;
        downLoadFromNet();
    }

    /**
     * 从网络下载文件
     */
    private void downLoadFromNet() {
        File cacheFile = getCacheFile();

        // A non-empty file at the cache path is opened directly. A zero-length one is treated as
        // unusable and is deleted so it gets downloaded again.
        boolean isDown = true;
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            } else {
                isDown = false;
            }
        }

        //如果文件不存在的情况才开始下载
        if (isDown) {
            spotsDialog.show();
            DownloadApi.download(filePath, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream is = null;
                    // Copies the body to disk in 2048-byte chunks until read returns -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // The directory and the file are created if missing before the output
                        // stream is opened.
                        File distDir = getCacheDir();
                        if (!distDir.exists()) {
                            distDir.mkdirs();
                        }

                        File distFile = getCacheFile();
                        if (!distFile.exists()) {
                            distFile.createNewFile();
                        }

                        fos = new FileOutputStream(distFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + distFile);
                        // The file is opened with the type matching its extension.
                        generateCommonIntent(distFile, getMimeType(distFile));
                    } catch (Exception e) {
                        // Any failure, including having no app that can open the file, deletes the
                        // possibly partial file so the next tap downloads it again instead of
                        // reusing a broken copy.
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        getCacheFile().delete();
                        ToastUtils.showShort("文件下载或打开失败，请重试！");
                    } finally {
                        // Each stream is closed in its own try, so an error closing one still lets
                        // the other close and the dialog be dismissed.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) { }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) { }
                        spotsDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    spotsDialog.dismiss();
                    ToastUtils.showShort("连接超时，文件下载失败，请切换网络重试！");
                    //下载失败时删除文件
                    File file = getCacheFile();
                    if (!file.exists()) {
                        file.delete();
                    }
                }
            });
        } else {
            try {
                // The cached copy is opened without showing the loading dialog; an error here is
                // only printed and the file is kept.
                generateCommonIntent(cacheFile, getMimeType(cacheFile));
            } catch (Exception f) {
                f.printStackTrace();
            } finally {
                spotsDialog.dismiss();
            }
        }
    }

    /**
     * 调用设备打开文件
     */
    private void generateCommonIntent(File localFile, String type) {
        // Dismissed here as well, so the dialog is gone before the viewer starts, whichever path
        // called this.
        spotsDialog.dismiss();
        Intent openFileIntent = new Intent();
        // startActivity throws if no installed app handles the type; both callers catch that.
        openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFileIntent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        uri = getUri(openFileIntent, localFile);
        openFileIntent.setDataAndType(uri, type);
        startActivity(openFileIntent);

    }

    private Uri getUri(Intent intent, File localFile) {
        Uri userAccessUri;
        if (Build.VERSION.SDK_INT >= 24) {
            String appPackageName = mContext.getPackageName();
            String authority = appPackageName + ".provider";
            Uri shareFileUri = FileProvider.getUriForFile(mContext, authority, localFile);
            userAccessUri = shareFileUri;
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            userAccessUri = Uri.fromFile(localFile);
        }
        return userAccessUri;
    }
    private String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension after the last dot is lowercased before lookup, e.g. "Lesson.PDF" gives
        // "pdf" and then "application/pdf". A name with no dot, or an unknown extension, falls
        // back to "application/msword".
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
        return type != null ? type : "application/msword";
    }

    private File getCacheDir() {
        return new File(Constant.COURSE_PPT_PATH);
    }

    private File getCacheFile() {
        // Uses the text after the last slash as the file name, e.g. ".../docs/a.ppt" becomes
        // COURSE_PPT_PATH + "a.ppt", appended with no separator added. URLs that share a last
        // segment therefore share one cache file.
        String split[] = filePath.split("/");
        return new File(Constant.COURSE_PPT_PATH + split[split.length - 1]);
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }
}
