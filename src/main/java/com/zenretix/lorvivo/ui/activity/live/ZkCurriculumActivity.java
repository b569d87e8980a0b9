/*
 * Shows one course document, either a live schedule fetched through the presenter or a material
 * passed in the Intent, in a PDF view or a generic file viewer, and can share it to WeChat.
 * initData picks the source from the "type" extra, stores a URL or path with setDocUrl, then asks
 * for storage permission. Only a granted permission leads to loadFileView, which builds a fresh
 * SuperFileViewBase and calls showDocument. Remote addresses are downloaded into a cache file
 * named from title and URL, which is reused while it is non-empty. That same cache file is what
 * both share methods send. LoadService switches the ll_view area between loading, empty, error and
 * content screens.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api2.DownloadApi;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.group.SuperFileViewBase;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播课程
 */
public class ZkCurriculumActivity extends BaseActivity<CoursePresenter2> implements CourseHomeView {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.rl_view_buy)
    RelativeLayout rl_view_buy;
    @BindView(R.id.rtv_action)
    RTextView rtv_action;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Request body for the curriculum call; requestCurriculum rebuilds it on each call, so no keys
     * carry over between requests.
     */
    private Map<String, Object> params;
    private String title;
    private CurriculumBean curriculumBean;
    /**
     * Material item read from the Intent for types 1 and 3; if either it or curriculumBean is set,
     * the share button proceeds.
     */
    private CourseMaterialBean.ItemsListBean itemBean;
    private String TAG = getClass().getSimpleName();
    /**
     * Generic viewer for non-PDF files; loadFileView replaces it on each call and onDestroy
     * releases it.
     */
    private SuperFileViewBase fileViewer;
    /**
     * Source selector from the "type" Intent extra, defaulting to 0. Values 1 and 3 read a
     * serialized item, 2 reads a file path, and every other value loads the curriculum through the
     * presenter. The reload and empty-screen callbacks also read it later.
     */
    private int type;
    /**
     * Remote URL or local path of the document. showDocument chooses download or direct display by
     * whether it contains "http", and the cache file used for display and sharing is derived from
     * it together with title.
     */
    private String docUrl;
    private LoadService loadService;
    /**
     * Gate for loadFileView. The permission callback and the viewer teardown set it to true, and
     * it is cleared after a viewer is attached.
     */
    private Boolean needsReload = true;

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        type = getIntent().getIntExtra("type", 0);

        GlideUtils.setProxyLogo(activity, imgLogo);
        rl_view_buy.setVisibility(View.GONE);
        imgLogo.setVisibility(View.GONE);

        // LoadSir wraps ll_view so it can be swapped between state screens. The reload listener
        // only refetches when type is exactly 0, so for the Intent-driven types a retry tap does
        // nothing.
        loadService = LoadSir.getDefault().register(ll_view, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (type == 0) {
                    requestCurriculum();
                }
            }
        });
        // Sets the empty screen's image and text each time it is shown: types 1 and 3 get the
        // missing-material text, every other type the missing-schedule text.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvContent2 = ((TextView) view.findViewById(R.id.tv_empty_text));
                ImageView tvContent = ((ImageView) view.findViewById(R.id.iv_empty_img));
                tvContent.setImageResource(R.drawable.loadsir_empty);
                if (type == 1 || type == 3) {
                    tvContent2.setText("暂无课程资料\n老师加急收集上传中");
                } else {
                    tvContent2.setText("暂无直播课表\n老师加急收集上传中");
                }
            }
        });
        // The branches share a pattern: when a document location exists, show content and start
        // the permission request; otherwise show the empty screen.
        if (type == 1) {
            iv_share.setVisibility(View.GONE);
            itemBean = (CourseMaterialBean.ItemsListBean) getIntent().getSerializableExtra("items");
            title = itemBean.getTitle();
            // Titles longer than 15 characters are cut: a 20-character title shows its first 15
            // characters plus "..." (18 in total), and shorter titles appear unchanged.
            tvTitle.setText(title.length() > 15 ? title.substring(0, 15) + "..." : title);
            if (!StringUtils.isEmpty(itemBean.getDownUrl())) {
                loadService.showSuccess();
                // A download address that already starts with "http" is used as is; anything else
                // is treated as a relative path and prefixed with the fixed file host.
                if (itemBean.getDownUrl().startsWith("http")) {
                    setDocUrl(itemBean.getDownUrl());
                } else {
                    setDocUrl("https://s1.files.example/" + itemBean.getDownUrl());
                }
                requestStoragePermission();
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else if (type == 2) {
            // The path is used without a host prefix; if it holds no "http", showDocument opens it
            // as a local file. tvTitle is not set in this branch.
            String filePath = getIntent().getStringExtra("filepath");
            title = getIntent().getStringExtra("title");
            if (!StringUtils.isEmpty(filePath)) {
                loadService.showSuccess();
                setDocUrl(filePath);
                requestStoragePermission();
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else if (type == 3) {
            iv_share.setVisibility(View.GONE);
            itemBean = (CourseMaterialBean.ItemsListBean) getIntent().getSerializableExtra("items");
            title = itemBean.getTitle();
            tvTitle.setText(title.length() > 15 ? title.substring(0, 15) + "..." : title);
            // The buy bar appears for any purchase value other than 1, and is hidden again below
            // when there is no document to show.
            if (itemBean.getIsBuy() != 1) {
                rl_view_buy.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(itemBean.getDownUrl())) {
                loadService.showSuccess();
                if (itemBean.getDownUrl().startsWith("http")) {
                    setDocUrl(itemBean.getDownUrl());
                } else {
                    setDocUrl("https://s1.files.example/" + itemBean.getDownUrl());
                }
                requestStoragePermission();
            } else {
                loadService.showCallback(EmptyCallback.class);
                rl_view_buy.setVisibility(View.GONE);
            }
        } else {
            // Share is made visible only here; types 1 and 3 hide it, and type 2 keeps the
            // layout's default.
            iv_share.setVisibility(View.VISIBLE);
            requestCurriculum();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zk_curriculum;
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        PermissionUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "1、云帆课程想获取您的存储权限，为您展示直播文档功能",
                new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestSucc() {
                needsReload = true;
                loadFileView();
            }

            @Override
            public void onRequestFail() {
            }
        });
    }

    /**
     * Shows the loading screen, then asks the presenter for the schedule; a successful result
     * arrives in showCurriculum.
     */
    private void requestCurriculum() {
        loadService.showCallback(LoadingCallback.class);
        params = new HashMap<String, Object>();
        // Uses the saved default city id when one exists, otherwise the literal "15"; either way
        // the id is sent as a string.
        params.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? "" + LocalDataUtils.getInstance().getDefaultCity().getId() : "15");
        presenter.loadCurriculum(RequestParams.build(params));
    }

    /**
     * The permission callback and the teardown branch both set needsReload before the check. So
     * every call with a non-empty docUrl and a bound container builds a new viewer.
     */
    private void loadFileView() {
        // An existing viewer is stopped before its views are removed and the reference dropped,
        // the same sequence onDestroy uses.
        if (this.fileViewer != null) {
            needsReload = true;
            fileViewer.onStopDisplay();
            if (mSuperFileViewLay != null) {
                mSuperFileViewLay.removeAllViews();
            }
            this.fileViewer = null;
        }
        if (!StringUtils.isEmpty(docUrl) && mSuperFileViewLay != null && needsReload) {
            if (fileViewer == null) {
                // The viewer is created in code from an attribute set built over this activity's
                // layout resource, not inflated from that layout.
                XmlResourceParser parser = getResources().getXml(R.layout.activity_zk_curriculum);
                AttributeSet attribute = Xml.asAttributeSet(parser);
                fileViewer = new SuperFileViewBase(this, attribute);
            }
            if (fileViewer != null) {
                mSuperFileViewLay.removeAllViews();
                mSuperFileViewLay.addView(fileViewer);
                // showDocument may finish later, after a download completes; needsReload is
                // cleared straight away, not when display completes.
                showDocument(fileViewer);
            }
            needsReload = false;
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "走onDestroy方法");
        // Releases the file viewer with the same stop, remove and null steps as loadFileView's
        // teardown, before super.onDestroy runs.
        if (this.fileViewer != null) {
            needsReload = true;
            fileViewer.onStopDisplay();
            if (mSuperFileViewLay != null) {
                mSuperFileViewLay.removeAllViews();
            }
            this.fileViewer = null;
            Log.e(TAG, "走完onDestroy方法");
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_customer, R.id.rtv_action, R.id.img_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs either a loaded curriculum or an Intent item, then checks that
                // WeChat is installed before sending the cached file.
                if (curriculumBean != null || itemBean != null) {
                    if (StaticUtils.isWeixinAvilible(ZkCurriculumActivity.this)) {
                        shareFileToWeixin();
                    } else {
                        showToast("您还未安装微信客户端，请先安装再操作！！！");
                    }
                } else {
                    showToast("暂无文件可分享");
                }
                break;
            case R.id.rtv_action:
                // Posts an event for another screen to act on, then closes this one.
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
                finish();
                break;
            case R.id.tv_customer:
                CustomerServicePop customerServicePop = new CustomerServicePop(activity);
                new XPopup.Builder(activity)
                        .asCustom(customerServicePop).show();
                break;
            // img_logo is bound to this handler but has no case, so taps on it land here and do
            // nothing.
            default:
                break;
        }

    }


    /**
     * Looks up the cache file for this title and URL first. A non-empty file is displayed at once;
     * a zero-length file is deleted and this call ends without downloading; a missing file is
     * fetched through DownloadApi.
     */
    private void downloadAndShow(String url, SuperFileViewBase fileViewBase) {
        final File f = HaoOuBaUtils.getCacheFile2(activity, title, url);
        if (f.exists()) {
            if (f.length() <= 0) {
                f.delete();
            } else {
                displayFile(f, fileViewBase);
            }
        } else {
            DownloadApi.downloadFile(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream is = null;
                    // Copies the body in 2048-byte chunks; a 5000-byte file takes three reads of
                    // 2048, 2048 and 904 bytes before read returns -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // A null body makes the next line throw a NullPointerException, which the
                        // catch below handles.
                        ResponseBody rb = response.body();
                        is = rb.byteStream();
                        long total = rb.contentLength();
                        // Same path as f, recomputed from title and url. Parent folders and the
                        // file are created before writing, and FileOutputStream truncates any
                        // earlier contents.
                        final File file = HaoOuBaUtils.getCacheFile2(activity, title, url);
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        Log.e(TAG, "文件下载成功,准备展示文件。" + file);
                        // Display happens only after the loop and flush, so the viewer opens the
                        // fully written file.
                        displayFile(file, fileViewBase);
                    } catch (Exception e) {
                        // Any failure is logged, the partial cache file is removed and the user is
                        // told; no document is displayed.
                        Log.e(TAG, "文件下载异常 = " + e.toString());
                        f.delete();
                        showToast("文件下载失败");
                    } finally {
                        // The two streams are closed in separate try blocks, so a failure closing
                        // one does not skip the other; close errors are ignored.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed call shows no message and leaves the screen without a document.
                    try {
                        File file = HaoOuBaUtils.getCacheFile2(activity, title, url);
                        if (!file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showDocument(SuperFileViewBase fileViewBase) {
        // Any location containing "http" goes through the download cache; everything else is
        // opened directly as a local path.
        if (getDocUrl().contains("http")) {
            downloadAndShow(getDocUrl(), fileViewBase);
        } else {
            displayFile(new File(getDocUrl()), fileViewBase);
        }
    }

    //展示文档
    private void displayFile(File fileOut, SuperFileViewBase fileViewBase) {
        try {
            // Both viewers are hidden and the container emptied first, so only the viewer for this
            // file type is made visible below.
            if (mSuperFileViewLay != null) {
                mSuperFileViewLay.removeAllViews();
                mSuperFileViewLay.setVisibility(View.GONE);
            }
            if (pdfView != null) {
                pdfView.setVisibility(View.GONE);
            }
            // The logo is made visible once display starts; initData hid it.
            imgLogo.setVisibility(View.VISIBLE);
            //设置参数
            if (fileOut.getPath().endsWith("pdf")) {
                pdfView.setVisibility(View.VISIBLE);
                // Pages fit both width and height, scroll vertically with snapping, start at the
                // first page and open without a password; load errors appear as a toast.
                pdfView.fromFile(fileOut).pageFitPolicy(FitPolicy.BOTH).enableSwipe(true)
                        .swipeHorizontal(false).enableAnnotationRendering(true).pageSnap(true).password(null).defaultPage(0)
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
            } else {
                mSuperFileViewLay.setVisibility(View.VISIBLE);
                // The viewer is added again here because the container was cleared above, even
                // though loadFileView had already attached it.
                mSuperFileViewLay.addView(fileViewBase);
                fileViewBase.displayFile(fileOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCurriculum(CurriculumBean curriculumBean) {
        // The content screen is shown first, then replaced by the empty screen when the result or
        // its download URL is missing.
        loadService.showSuccess();
        if (curriculumBean != null && !StringUtils.isEmpty(curriculumBean.getDownUrl())) {
            this.curriculumBean = curriculumBean;
            title = curriculumBean.getTitle();
            tvTitle.setText(title.length() > 15 ? title.substring(0, 15) + "..." : title);
            // Unlike the Intent branches, this URL is always prefixed with the file host, even if
            // the server returns a full address.
            setDocUrl("https://s1.files.example/" + curriculumBean.getDownUrl());
            requestStoragePermission();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showExamError(String errorMsg, int errorCode) {
        // Codes 2000 and 102 show the empty screen; any other code shows the error screen, where
        // the reload listener can refetch when type is 0.
        if (errorCode == 2000 || errorCode == 102) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    /**
     * 通过Intent方式分享
     */
    public void shareViaIntent() {
        Intent intent = new Intent();
        try {
            // Sends only when the cache directory exists; the shared file is the one
            // downloadAndShow writes for the current title and docUrl.
            File file = HaoOuBaUtils.getCacheDir("");
            if (file.exists()) {
                // 由文件得到uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    intent.setType("*/*");

                    Uri shareFile = FileProvider.getUriForFile(this, "com.zenretix.lorvivo.provider", HaoOuBaUtils.getCacheFile2(activity, title, docUrl));
                    intent.putExtra(Intent.EXTRA_STREAM, shareFile);//分享内容
                    // The intent is pinned to the WeChat package, so no app chooser appears.
                    intent.setPackage("com.tencent.mm");
                    intent.putExtra(Intent.EXTRA_TEXT, "云帆课程");//描述
                    startActivity(intent);
                } else {
                    intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(HaoOuBaUtils.getCacheFile2(activity, title, docUrl)));//分享内容
                    intent.setPackage("com.tencent.mm");
                    intent.putExtra(Intent.EXTRA_TEXT, "云帆课程");//描述
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void shareFileToWeixin() {
        // Builds a WeChat file message that points at the cache file written by downloadAndShow
        // for the current title and docUrl, then hands it to the SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXFileObject fileObject = new WXFileObject();
        // 设置文件大小限制，单位字节
        fileObject.setContentLengthLimit(10 * 1024 * 1024);
        fileObject.setFilePath(HaoOuBaUtils.getCacheFile2(activity, title, docUrl).getPath());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;
        // The message title comes from the same title and docUrl pair that names the cache file.
        msg.title = HaoOuBaUtils.getFileName2(title, docUrl);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * This and each following view callback forwards its arguments, with this activity, to the
     * matching CourseViewHelper method; none of them change loadService, which is private to this
     * class.
     */
    @Override
    public void showBanXingList(List classXingPhasesCoursesBeanList) {
        CourseViewHelper.showBanXingList(this, classXingPhasesCoursesBeanList);
    }

    @Override
    public void showBxCourses(BxCoursesBean bxCoursesBean) {
        CourseViewHelper.showBxCourses(this, bxCoursesBean);
    }

    @Override
    public void showExamCalendar(List examCalendarBeans) {
        CourseViewHelper.showExamCalendar(this, examCalendarBeans);
    }

    @Override
    public void showNewsDetailError(String errorMsg, int errorCode) {
        CourseViewHelper.showNewsDetailError(this, errorMsg, errorCode);
    }

    @Override
    public void showWelcome(String message) {
        CourseViewHelper.showWelcome(this, message);
    }

    @Override
    public void showTeacherError(String errorMsg, int errorCode) {
        CourseViewHelper.showTeacherError(this, errorMsg, errorCode);
    }

    @Override
    public void showLoadFailure(String errorMsg, int errorCode) {
        CourseViewHelper.showLoadFailure(this, errorMsg, errorCode);
    }

    @Override
    public void showAddCourseError(String errorMsg, int errorCode) {
        CourseViewHelper.showAddCourseError(this, errorMsg, errorCode);
    }

    @Override
    public void showGroupError(String errorMsg, int errorCode) {
        CourseViewHelper.showGroupError(this, errorMsg, errorCode);
    }

    @Override
    public void showSearchError(String errorMsg, int errorCode) {
        CourseViewHelper.showSearchError(this, errorMsg, errorCode);
    }

    @Override
    public void showMyCourses(List recordlist) {
        CourseViewHelper.showMyCourses(this, recordlist);
    }

    @Override
    public void showVipError(String errorMsg, int errorCode) {
        CourseViewHelper.showVipError(this, errorMsg, errorCode);
    }

    @Override
    public void showOrderListError(String errorMsg, int errorCode) {
        CourseViewHelper.showOrderListError(this, errorMsg, errorCode);
    }

    @Override
    public void showHomeInfoList(List homeInfoList) {
        CourseViewHelper.showHomeInfoList(this, homeInfoList);
    }

    @Override
    public void showProvinceInfo(ProvinceInfoRsBean.VBean provinceInfo) {
        CourseViewHelper.showProvinceInfo(this, provinceInfo);
    }

    @Override
    public void showHomeError(String errorMsg, int errorCode) {
        CourseViewHelper.showHomeError(this, errorMsg, errorCode);
    }

    @Override
    public void showLoginHint(String classType) {
        CourseViewHelper.showLoginHint(this, classType);
    }

    @Override
    public void showRecommendedCourses(List recommendedCourse) {
        CourseViewHelper.showRecommendedCourses(this, recommendedCourse);
    }

    @Override
    public void showWatchHistory(UserVideoHistoryWatchInfo watchHistory) {
        CourseViewHelper.showWatchHistory(this, watchHistory);
    }

    @Override
    public void showVideoData(VideoTeachData videoTeachData) {
        CourseViewHelper.showVideoData(this, videoTeachData);
    }

    @Override
    public void showBooks(List booksResultList) {
        CourseViewHelper.showBooks(this, booksResultList);
    }

    @Override
    public void showClassError(String errorMsg, int errorCode) {
        CourseViewHelper.showClassError(this, errorMsg, errorCode);
    }

    @Override
    public void showSignFlow(List signFlowList) {
        CourseViewHelper.showSignFlow(this, signFlowList);
    }

    @Override
    public void showVideoHistoryError(String errorMsg, int errorCode) {
        CourseViewHelper.showVideoHistoryError(this, errorMsg, errorCode);
    }

    @Override
    public void showHomeResult(Object info) {
        CourseViewHelper.showHomeResult(this, info);
    }

    @Override
    public void showHomeMaterials(List homeMaterials) {
        CourseViewHelper.showHomeMaterials(this, homeMaterials);
    }

    @Override
    public void showPaymentError(String errorMsg, int errorCode) {
        CourseViewHelper.showPaymentError(this, errorMsg, errorCode);
    }

    @Override
    public void showRegisterError(String errorMsg, int errorCode) {
        CourseViewHelper.showRegisterError(this, errorMsg, errorCode);
    }

    @Override
    public void showCurriculumError(String errorMsg, int errorCode) {
        CourseViewHelper.showCurriculumError(this, errorMsg, errorCode);
    }

    public void showStatusError(String errorMsg, int errorCode) {
        CourseViewHelper.showStatusError(this, errorMsg, errorCode);
    }

    @Override
    public void showEnrollError(String errorMsg, int errorCode) {
        CourseViewHelper.showEnrollError(this, errorMsg, errorCode);
    }

    @Override
    public void showExamNotice(String noticeUrl) {
        CourseViewHelper.showExamNotice(this, noticeUrl);
    }

    @Override
    public void showSignError(String errorMsg, int errorCode) {
        CourseViewHelper.showSignError(this, errorMsg, errorCode);
    }

    @Override
    public void showHomeNotice(String noticeUrl) {
        CourseViewHelper.showHomeNotice(this, noticeUrl);
    }

    @Override
    public void showVideoTeachList(List videoTeachLists) {
        CourseViewHelper.showVideoTeachList(this, videoTeachLists);
    }

    @Override
    public void showSubjectNotice(String noticeUrl) {
        CourseViewHelper.showSubjectNotice(this, noticeUrl);
    }

    @Override
    public void showVideoTeachData(VideoTeachData videoTeachData) {
        CourseViewHelper.showVideoTeachData(this, videoTeachData);
    }

    @Override
    public void showCalendarError(String errorMsg, int errorCode) {
        CourseViewHelper.showCalendarError(this, errorMsg, errorCode);
    }

    @Override
    public void showScheduleError(String errorMsg, int errorCode) {
        CourseViewHelper.showScheduleError(this, errorMsg, errorCode);
    }

    @Override
    public void showCityNotice(String noticeUrl) {
        CourseViewHelper.showCityNotice(this, noticeUrl);
    }

    @Override
    public void showCartError(String errorMsg, int errorCode) {
        CourseViewHelper.showCartError(this, errorMsg, errorCode);
    }

    @Override
    public void showLiveError(String errorMsg, int errorCode) {
        CourseViewHelper.showLiveError(this, errorMsg, errorCode);
    }
}
