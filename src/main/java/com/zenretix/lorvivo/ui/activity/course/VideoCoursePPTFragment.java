/*
 * Displays a course's slide file from a URL. setPptFile stores fileUrl and calls refreshDisplay.
 * URLs ending in ".pdf" are rendered in PDFView from a local copy, and any other URL goes to an
 * online Office viewer inside a child FileViewFragment while the file still downloads in the
 * background. Downloads are saved in AppConstants.COURSE_PPT_DIR under a name derived from the
 * URL, so later calls reuse that copy, and the share button sends the same copy to WeChat.
 * onResume repeats refreshDisplay after the first resume, and isSharing lets the pause caused by
 * the share activity skip stopping the viewer.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api2.DownloadApi;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.ui.activity.webview.FileViewFragment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.encryption.Md5Tool;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCoursePPTFragment extends BaseMvpFragment {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    @BindView(R.id.iv_course_ppt_share_ppt)
    ImageView ivCoursePptSharePpt;
    private LoadingUtil loadingUtil;
    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    private SuperFileViewBase superFileView;
    private String fileUrl = "";
    private FragmentManager fragmentManager;
    private FileViewFragment superFileFragment;
    /**
     * Set when a share intent is launched; the next onPause reads it and clears it.
     */
    private boolean isSharing = false;
    /**
     * Lets onResume skip its first call, since the first display is driven by setPptFile.
     */
    private boolean firstResume = true;

    /**
     * isDisplayed is false when the Office viewer already shows the file and only a local copy for
     * sharing is wanted.
     */
    private void loadFile(boolean isDisplayed) {
        //先判断是否本地已经有文件
        final File file = getLocalFile();
        if (file.exists()) {
            // A zero-length file is treated as a failed earlier write: it is deleted and the
            // download below runs again.
            if (file.length() <= 0) {
                file.delete();
            } else {
                if (isDisplayed)
                    showPdf(file);
                return;
            }
        }
        DownloadApi.download(fileUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                // The response body is copied to disk in chunks of up to 2048 bytes.
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    is = response.body()
                            .byteStream();
                    File dir = VideoCoursePPTFragment.this.getCacheDir();
                    //创建文件夹
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    //创建文件
                    File file = VideoCoursePPTFragment.this.getLocalFile();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);
                    if (isDisplayed)
                        VideoCoursePPTFragment.this.showPdf(file);
                } catch (Exception e) {
                    Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                    // Removing the partial file keeps a truncated copy from passing the non-empty
                    // cache check on the next load.
                    VideoCoursePPTFragment.this.getLocalFile().delete();
                } finally {
                    // Each stream is closed in its own try, so a failure while closing the input
                    // still lets the output be closed; close errors are ignored.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("连接超时，文件下载失败，请切换网络重试！");
                final File file = VideoCoursePPTFragment.this.getLocalFile();
                if (!file.exists())
                    file.delete();
            }
        });
    }

    private File getCacheDir() {
        return new File(AppConstants.COURSE_PPT_DIR);
    }

    /**
     * The same URL always gives the same path: the name is the Md5Tool hash of the URL, a dot, and
     * the type HaoOuBaUtils.getFileType reports for it. COURSE_PPT_DIR is joined by plain
     * concatenation, so it has to end with a path separator.
     */
    private File getLocalFile() {
        String[] splits = fileUrl.split("/");
        String filePath = AppConstants.COURSE_PPT_DIR + buildFileName(fileUrl);
        return new File(filePath);
    }

    private String buildFileName(String fileUrl) {
        return Md5Tool.hashKey(fileUrl) + "." + HaoOuBaUtils.getFileType(fileUrl);
    }

    /**
     * Switches the page to PDF mode: hides the Office container, shows the PDF view and the share
     * button, then renders the pages fitted to both width and height with vertical swiping. Render
     * errors appear as a toast.
     */
    private void showPdf(File file) {
        try {
            mSuperFileViewLay.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            ivCoursePptSharePpt.setVisibility(View.VISIBLE);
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
                            showToast(t.getMessage());
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .load();
            // The loading view is hidden right after load() is called, not through a render
            // callback.
            if (loadingUtil != null)
                loadingUtil.hideLoadingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any previous viewer fragment so the container holds only one, then passes the viewer
     * URL to the new one under url_key.
     */
    private void showOfficeView(String fileUrl1) {
        if (mSuperFileViewLay != null) {
            mSuperFileViewLay.removeAllViews();
        }
        mSuperFileViewLay.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        ivCoursePptSharePpt.setVisibility(View.VISIBLE);
        FragmentTransaction vTransaction = fragmentManager.beginTransaction();
        if (superFileFragment != null)
            vTransaction.remove(superFileFragment);
        Bundle bundle = new Bundle();
        superFileFragment = FileViewFragment.newInstance(bundle);
        vTransaction.add(R.id.mSuperFileViewLay, superFileFragment, FileViewFragment.class.getName());
        bundle.putString("url_key", fileUrl1);
        vTransaction.commit();
    }

    private void refreshDisplay() {
        // Example: ".../unit1.pptx" takes the Office branch and is also downloaded with display
        // off, while ".../unit1.pdf" is read from the cache or downloaded, then rendered. The
        // suffix test is case-sensitive, so a name ending in ".PDF", or a URL with a query string
        // after the extension, takes the Office branch.
        if (isNotPdf(fileUrl)) {
            // Non-PDF documents are shown by the online Office viewer; the file is still cached for sharing
            String url = "https://view.officeapps.live.com/op/view.aspx?src=" + fileUrl;
            showOfficeView(url);
            if (loadingUtil != null)
                loadingUtil.hideLoadingView();
            loadFile(false);
        } else {
            loadFile(true);
        }
    }

    private boolean isNotPdf(String fileUrl) {
        return !fileUrl.endsWith(".pdf");
    }

    /**
     * loadingUtil is created in initView, so this method must not run before it.
     */
    public void setPptFile(String title, String pptfile) {
        // An empty URL shows the no-slides placeholder, hides every view and clears fileUrl, which
        // also turns off the share click and the refresh in onResume.
        if (TextUtils.isEmpty(pptfile)) {
            loadingUtil.showEmptyView(R.drawable.icon_course_no_ppt, false, null);
            ivCoursePptSharePpt.setVisibility(View.GONE);
            mSuperFileViewLay.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            fileUrl = "";
            return;
        }
        loadingUtil.showLoadingView();
        fileUrl = pptfile;
        refreshDisplay();
    }

    /**
     * Sends the downloaded copy rather than the URL, so nothing is sent until a download has
     * finished; the intent targets the WeChat package directly.
     */
    public void shareToWechat() {
        if (!StaticUtils.isWeixinAvilible(getActivity())) {
            showToast("您还未安装微信客户端，请先安装再操作！！！");
            return;
        }
        try {
            isSharing = true;
            Intent intent = new Intent();
            File file = getLocalFile();
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/vnd.ms-powerpoint");
                    Uri contentUri = FileProvider.getUriForFile(VideoCoursePPTFragment.this.getActivity(), "com.zenretix.lorvivo.provider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intent.setPackage(WECHAT_PACKAGE);
                    startActivity(intent);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/vnd.ms-powerpoint");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getLocalFile()));
                    intent.setPackage(WECHAT_PACKAGE);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        if (mSuperFileViewLay != null)
            mSuperFileViewLay.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Launching the share activity pauses this fragment; with isSharing set, that pause skips
        // stopping the viewer and clears the flag. The flag is also cleared whenever superFileView
        // is null.
        if (superFileView != null && !isSharing) {
            superFileView.onStopDisplay();
        } else {
            isSharing = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from WeChat, rebuild the display from the current
        // fileUrl; a cached PDF is shown without downloading again.
        if (firstResume) {
            firstResume = false;
        } else if (!TextUtils.isEmpty(fileUrl)) {
            refreshDisplay();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadingUtil = new LoadingUtil(getActivity(), load_view);
        // The Office viewer fragment is added through this manager into the mSuperFileViewLay
        // container.
        fragmentManager = getParentFragmentManager();
        ivCoursePptSharePpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only runs once setPptFile has stored a non-empty URL.
                if (!TextUtils.isEmpty(VideoCoursePPTFragment.this.fileUrl))
                    shareToWechat();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_ppt;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
