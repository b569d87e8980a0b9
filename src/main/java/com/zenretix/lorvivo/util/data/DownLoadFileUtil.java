/*
 * Downloads course-material PDFs through FileDownloader and opens them in an external PDF viewer.
 * downLoadAndOpenFile asks for storage permission first. It builds a target path under the PDF
 * directory from the item's title and rejects any path that resolves outside that directory. It
 * opens an existing file directly; otherwise it downloads from baseUrl plus the item's download
 * path and opens the file when the download completes. openFile builds the view intent, using a
 * FileProvider content Uri on Android N and later.
 */
package com.zenretix.lorvivo.util.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class DownLoadFileUtil {

    private String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Each item's download path is appended to this prefix to form the full URL.
     */
    private String baseUrl = "https://files.example";

    /**
     * Binds the download service up front when it is not yet connected, so later create/start
     * calls have a service to run in.
     */
    public DownLoadFileUtil() {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    /**
     * 判断文件是否存在
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 判断文件路径是否位于资料目录内
     */
    private boolean isInPdfDir(String filePath) {
        try {
            // The file name "1.pdf" is appended only so getParentFile yields the directory itself;
            // if it has no parent, the current directory is used.
            File baseDir = new File(AppConstants.COURSE_PDF_DIR + "1.pdf").getParentFile();
            String base = (baseDir == null ? new File(".") : baseDir).getCanonicalPath();
            // Canonical paths resolve "..", so a title such as "../../x" produces a target outside
            // the base directory, and the check fails.
            String target = new File(filePath).getCanonicalPath();
            // A trailing separator is required so that a sibling directory whose name merely
            // starts with the base name, such as "pdf2" next to "pdf", does not pass the prefix
            // test.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void destory() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().bindService();
    }


    /**
     * 申请存储权限后下载资料文件并打开，已下载过则直接打开
     */
    @SuppressLint("CheckResult")
    public void downLoadAndOpenFile(final Activity context, final CourseMaterialBean.ItemsListBean bean) {
        // An empty download path is replaced on the bean itself before any request is made.
        if (StringUtils.isEmpty(bean.getDownUrl())) {
            // 下载地址为空时使用默认测试文件
            bean.setDownUrl("/alidata/www/temp/2022/01/13/语文文学常识习题.pdf");
        }
        // The Activity must be a FragmentActivity, because RxPermissions is built from one here.
        new RxPermissions((FragmentActivity) context).request(permissionArray).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // If the permission is denied, nothing happens: no toast and no download.
                if (aBoolean) {
                    // Both the cache check and the download use this same path, so a material with
                    // the same title is opened from disk on later calls.
                    String path = AppConstants.COURSE_PDF_DIR + bean.getTitle() + "1.pdf";
                    if (!isInPdfDir(path)) {
                        StringUtils.showToast("文件下载失败");
                        return;
                    }
                    if (fileIsExists(path)) {
                        openFile(context, path);
                    } else {
                        // Among the callbacks, only completed and error act.
                        FileDownloader.getImpl().create(baseUrl + bean.getDownUrl()).setPath(path).setListener(new FileDownloadListener() {
                            @Override
                            protected void blockComplete(BaseDownloadTask task) {

                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                StringUtils.showToast("文件下载成功");
                                // The file is opened from the task's recorded path, which is the
                                // path that was set above.
                                openFile(context, task.getPath());
                            }

                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                StringUtils.showToast("文件下载失败");
                            }

                            @Override
                            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * Opens the file as application/pdf.
     */
    public void openFile(Context context, String filePath) {
        Intent intent = new Intent();
        File file = new File(filePath);
        Uri uri = null;
        //设置intent的action为打开文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        // On Android N and later the file is shared through a FileProvider content Uri. Its
        // authority is the package name plus ".provider", which must match a provider declared for
        // the app, and the file must lie within that provider's configured paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");   //打开文件的关键的代码
        // When no app can view PDFs, a toast is shown instead.
        try {
            // ActivityNotFoundException is caught so the call shows a toast instead of crashing
            // when no viewer is installed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StringUtils.showToast("没有可以打开PDF文件的应用");
        }
    }

}
