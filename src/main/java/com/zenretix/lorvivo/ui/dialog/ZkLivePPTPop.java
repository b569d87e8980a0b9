/*
 * A bottom popup, at most 60% of the window height, that shows a live-class document at docUrl. A
 * URL ending in ".pdf" is shown from a per-URL cache file when one exists with content; otherwise
 * it is downloaded there through DownloadApi and then rendered in a PDFView. Any other URL is
 * passed to a FileViewFragment, added into the frame layout through the host Activity's fragment
 * manager. Each route makes its own view visible and hides the other.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lxj.xpopup.core.BottomPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api2.DownloadApi;
import com.zenretix.lorvivo.ui.activity.webview.FileViewFragment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 显示直播ppt
 */
public class ZkLivePPTPop extends BottomPopupView {
    private SuperFileViewBase fileViewBase;
    /**
     * Must be set through setDocUrl before the popup is shown, because onCreate() reads it
     * straight away and isNotPdf throws on null.
     */
    private String docUrl;

    private PDFView pdfView;
    private FileViewFragment fileFragment;
    private Boolean flagOn = true;
    private FrameLayout frameLayout;

    private FragmentManager fragmentManager;
    private Context context;


    /**
     * The context is kept for the fragment manager and is cast to AppCompatActivity in onCreate.
     */
    public ZkLivePPTPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_ppt;
    }

    @Override
    protected int getMaxHeight() {
        // Example: a 2000 px window gives a maximum popup height of 1200 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    @Override
    public void dismiss() {
        Log.e("zklivepptpop", "走消失方法");
        super.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The frame layout hosts the fragment and the PDFView shows PDFs; the two routes toggle
        // their visibility.
        frameLayout = findViewById(R.id.mSuperFileViewLay);

        pdfView = findViewById(R.id.pdfView);
        // The fragment manager comes from the host Activity, so the fragment is added to the
        // Activity's fragment graph.
        fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        getFilePathAndShowFile();
    }

    /**
     * The suffix check is case-sensitive and ignores query strings. For example, "a.PDF" or
     * "a.pdf?x=1" count as not PDF and go to the fragment.
     */
    private boolean isNotPdf(String docUrl) {
        if (docUrl.endsWith(".pdf")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A cached file with content is shown at once, with no network call. A zero-length cached file
     * is deleted, so the next call downloads it again.
     */
    private void downloadAndShow(String url) {
        File cacheFile = HaoOuBaUtils.getCacheFile(url);
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            } else {
                showPdf(cacheFile);
            }
        } else {
            // The download runs asynchronously, and the file is shown only from the callback.
            DownloadApi.download(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream is = null;
                    // The body is copied to the cache file in 2048-byte chunks until read returns
                    // -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // Retrofit gives a null body for non-2xx responses. The resulting
                        // exception is caught and logged, the cache file is removed, and
                        // nothing is shown.
                        ResponseBody responseBody = response.body();
                        is = responseBody.byteStream();
                        long total = responseBody.contentLength();
                        //创建，如果不存在
                        File dir = HaoOuBaUtils.getCacheDir(url);
                        // Creates the per-URL cache directory before creating the file inside it.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = HaoOuBaUtils.getCacheFile(url);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening the stream truncates any existing file, so the content is
                        // replaced rather than appended.
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);
                        showPdf(file);
                    } catch (Exception e) {
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        // Removes a partly written file so a later call does not treat it as a
                        // valid cached copy.
                        HaoOuBaUtils.getCacheFile(url).delete();
                    } finally {
                        try {
                            if (is != null) is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    File file = HaoOuBaUtils.getCacheFile(url);
                    if (!file.exists()) {
                        file.delete();
                    }
                }
            });
        }
    }

    /**
     * Hides the fragment frame and renders the file scaled to fit both dimensions, with vertical
     * swiping, double-tap zoom and 1 unit of page spacing. Load errors are shown as a toast with
     * the error message; exceptions thrown while building the view are only printed.
     */
    private void showPdf(File file) {
        try {
            frameLayout.setVisibility(GONE);
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromFile(file).pageFitPolicy(FitPolicy.BOTH)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(true)
                    .password(null)
                    .spacing(1)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            StringUtils.showToast(t.getMessage());
                        }
                    }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                }
            }).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the frame, then adds a new FileViewFragment tagged with its class name, passing the
     * URL under "url_key".
     */
    private void showFileFragment(String url) {
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        frameLayout.setVisibility(View.VISIBLE);
        pdfView.setVisibility(GONE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundleNew = new Bundle();

        fileFragment = FileViewFragment.newInstance(bundleNew);

        fragmentTransaction.add(R.id.mSuperFileViewLay, fileFragment, FileViewFragment.class.getName());
        bundleNew.putString("url_key", url);
        fragmentTransaction.commit();

    }


    /**
     * 获取文件地址并展示文件
     */
    private void getFilePathAndShowFile() {
        // The routing decision depends only on the URL suffix, as checked by isNotPdf.
        if (isNotPdf(getDocUrl())) {
            showFileFragment(getDocUrl());
        } else {
            downloadAndShow(getDocUrl());

        }

    }

    public String getDocUrl() {
        return docUrl;
    }

    /**
     * This must be called before the popup is shown, because onCreate uses the value right away.
     */
    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }
}
