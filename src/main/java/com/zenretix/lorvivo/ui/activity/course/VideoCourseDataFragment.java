/*
 * Lists course material files for the item whose id arrives in the host activity's intent, and
 * opens a tapped file in an external viewer app after downloading it to a local directory.
 * initView first builds the progress dialog and loading helper, then asks the presenter for the
 * list. showDownloadNotice turns the JSON reply into adapter rows. A tap goes through
 * startDownload, which sets the shared fileUrl field. downloadFile then either reuses a cached
 * local copy or streams the file through DownloadApi before calling openFile. Most of the other
 * CourseView callbacks are handed to QuestionViewHelper with this fragment as the target.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.course.VideoCourseDataAdapter;
import com.zenretix.lorvivo.api2.DownloadApi;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.course.VideoCourseDataRsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.json.JsonUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCourseDataFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {
    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    /**
     * URL of the file being downloaded or opened. getDownloadFile derives the local file name from
     * it, so it must be set before downloadFile runs; it starts empty.
     */
    private String fileUrl = "";
    /**
     * Created in initViews. It is shown only while a network download runs, and it is dismissed in
     * openFile and in each completion path.
     */
    private SpotsDialog progressDialog;
    private LoadingUtil loadingUtil;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private VideoCourseDataAdapter adapter;

    /**
     * getFileUri must receive this same intent because it may add the read-grant flag to it before
     * startActivity. If no installed app handles the type, startActivity throws, and callers catch
     * that.
     */
    private void openFile(File file, String dataType) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //设置intent的data和Type属性。
        intent.setDataAndType(getFileUri(intent,file), dataType);
        startActivity(intent);
    }


    /**
     * Takes the text after the last dot, lower-cased: "a.b.PDF" gives "pdf". A name with no dot,
     * or ending in a dot, gives "". Any extension MimeTypeMap does not know falls back to
     * "application/msword".
     */
    private String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/msword";
    }

    /**
     * Builds the adapter on first use only, so later calls reuse the same instance. It needs
     * recyclerView already bound. It starts with null data, and rows come later through
     * setNewData. Clicks forward the row position to onItemClick.
     */
    private VideoCourseDataAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager mManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mManager);
            adapter = new VideoCourseDataAdapter(null);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }
        return adapter;

    }

    /**
     * 下载到本地目录
     */
    private File getDownloadDir() {
        // Only describes the directory; onResponse creates it when it is missing.
        return new File(AppConstants.COURSE_PPT_DIR);
    }


    /**
     * 下载到本地的文件
     */
    private File getDownloadFile() {
        // Keeps the last "/"-separated segment and appends it to COURSE_PPT_DIR with no separator
        // added. For ".../docs/notes.pdf" the segment is "notes.pdf". Trailing empty segments are
        // dropped by split, so a URL ending in "/" uses the segment before it. Any URLs with the
        // same final segment map to one local file.
        String[] split = fileUrl.split("/");
        return new File(AppConstants.COURSE_PPT_DIR + split[split.length - 1]);
    }

    private Uri getFileUri(Intent intent,File file){
        Uri apkUri = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            String authority=activity.getPackageName()+".provider";
            apkUri=FileProvider.getUriForFile(activity,authority,file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            //如果SDK版本<24，即：Build.VERSION.SDK_INT < 24
            apkUri= Uri.fromFile(file);
        }
        return apkUri;
    }

    /**
     * The "itemId" int extra (0 if absent) is sent as a string under the key "itemsId", together
     * with the user's dlId. getActivity() must be non-null here, which holds while initView runs.
     */
    private void loadVideoData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemsId", String.valueOf(getActivity().getIntent().getIntExtra("itemId",0)));
        paramsMap.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
        presenter.loadStringInfo(RequestParams.build(paramsMap));
    }

    /**
     * Must run before any download or empty-view call, because both fields are used without null
     * checks.
     */
    private void initViews() {
        progressDialog = new SpotsDialog(activity, "正在加载资源...");
        loadingUtil = new LoadingUtil(activity, load_view);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startDownload("https://"+getAdapter().getItem(position).getServerAddress()+"/"+getAdapter().getItem(position).getUrl());
    }

    public static VideoCourseDataFragment newInstance(){
        return new VideoCourseDataFragment();
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        // Cache check: an existing non-empty file counts as already downloaded. A zero-length
        // leftover is deleted so the download starts over.
        boolean downloadDone = false;
        File downloadFile = getDownloadFile();
        if (downloadFile.exists()) {
            if (downloadFile.length() > 0) {
                downloadDone = true;
                //已经下载完成
            } else {
                downloadFile.delete();
            }
        }

        if (!downloadDone) {
            //开始下载
            progressDialog.show();
            // Runs asynchronously. The dialog stays up until one of the callbacks dismisses it.
            DownloadApi.download(fileUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The 2048-byte buffer is refilled on each read and written out for exactly
                    // len bytes. complete records whether the stream was fully written.
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    boolean complete = false;
                    try {
                        is = response.body().byteStream();
                        File dir = getDownloadDir();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // FileOutputStream truncates an existing file, so a stale copy at this
                        // path is overwritten rather than appended to.
                        File file = getDownloadFile();
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // Set before openFile. An exception from opening, such as no viewer app,
                        // therefore keeps the downloaded file and shows no toast. Only a failure
                        // while streaming deletes the partial file.
                        complete = true;
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);

                        // Downloaded files are opened with the type matching their extension,
                        // falling back to application/msword. If no installed app handles that
                        // type, startActivity throws and the catch below only logs it.
                        openFile(file, getMimeType(file));
                    } catch (Exception e) {
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        // Deleting the partial file keeps the cache check in downloadFile from
                        // treating a truncated non-empty file as finished next time.
                        if (!complete) {
                            getDownloadFile().delete();
                            showToast("文件下载失败，请重试！");
                        }
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // skip the other. The dialog is dismissed whatever happened.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }

                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or timeout failure: the dialog is closed and the user is told to
                    // switch networks and retry.
                    progressDialog.dismiss();
                    showToast("连接超时，文件下载失败，请切换网络重试！");
                    File downloadFile1 = getDownloadFile();
                    if (!downloadFile1.exists()) {
                        downloadFile1.delete();
                    }
                }
            });

        } else {
            // Cached path: no dialog was shown, and an exception from opening is only printed, not
            // reported to the user.
            try {
                openFile(downloadFile, getMimeType(downloadFile));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        // Passes this fragment as the view, so presenter results come back through the CourseView
        // methods below.
        return new CoursePresenter(this);
    }

    @Override
    public void showTimeError(String msg, int code) {
        // Like most callbacks here, this one delegates to QuestionViewHelper with this fragment as
        // the target.
        QuestionViewHelper.showTimeError(this, msg, code);
    }

    @Override

    public void showCourseNotice(String data) {
        QuestionViewHelper.showCourseNotice(this, data);
    }

    @Override
    public void showNewsList(List list) {
        QuestionViewHelper.showNewsList(this, list);
    }

    @Override
    public void showCourses(List list) {
        QuestionViewHelper.showCourses(this, list);
    }

    @Override
    public void showSearchCourses(List list) {
        QuestionViewHelper.showSearchCourses(this, list);
    }

    @Override
    public void showFreeCourses(List list) {
        QuestionViewHelper.showFreeCourses(this, list);
    }

    @Override
    public void showEmptyHint(String strHint) {
        QuestionViewHelper.showEmptyHint(this, strHint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_data;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
        loadVideoData();
    }

    @Override
    public void showLoadError(String msg, int code) {
        QuestionViewHelper.showLoadError(this, msg, code);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showOrderError(String msg, int code) {
        QuestionViewHelper.showOrderError(this, msg, code);
    }

    @Override
    public void showBuyError(String msg, int code) {
        // Does not delegate. It shows the no-PPT empty view instead, the same view an empty list
        // produces in showDownloadNotice.
        loadingUtil.showEmptyView(R.drawable.icon_course_no_ppt, false, null);
    }

    @Override
    public void showNoteError(String msg, int code) {
        QuestionViewHelper.showNoteError(this, msg, code);
    }

    @Override
    public void showPlayError(String msg, int code) {
        QuestionViewHelper.showPlayError(this, msg, code);
    }

    @Override
    public void showQuizError(String msg, int code) {
        QuestionViewHelper.showQuizError(this, msg, code);
    }

    @Override
    public void showStudyError(String msg, int code) {
        QuestionViewHelper.showStudyError(this, msg, code);
    }

    @Override
    public void showMaterialError(String msg, int code) {
        QuestionViewHelper.showMaterialError(this, msg, code);
    }

    @Override
    public void showProgressError(String msg, int code) {
        QuestionViewHelper.showProgressError(this, msg, code);
    }

    @Override
    public void showCommentError(String msg, int code) {
        QuestionViewHelper.showCommentError(this, msg, code);
    }

    @Override
    public void showLikeError(String msg, int code) {
        QuestionViewHelper.showLikeError(this, msg, code);
    }

    @Override
    public void showSubmitError(String msg, int code) {
        QuestionViewHelper.showSubmitError(this, msg, code);
    }

    @Override
    public void showRatingError(String msg, int code) {
        QuestionViewHelper.showRatingError(this, msg, code);
    }

    @Override
    public void showTopicError(String msg, int code) {
        QuestionViewHelper.showTopicError(this, msg, code);
    }

    @Override
    public void showCollectError(String msg, int code) {
        QuestionViewHelper.showCollectError(this, msg, code);
    }

    @Override
    public void showShareError(String msg, int code) {
        QuestionViewHelper.showShareError(this, msg, code);
    }

    @Override
    public void showCollectedCourses(List list) {
        QuestionViewHelper.showCollectedCourses(this, list);
    }

    @Override
    public void showHistoryError(String msg, int code) {
        QuestionViewHelper.showHistoryError(this, msg, code);
    }

    @Override
    public void showCourseError(String msg, int code) {
        QuestionViewHelper.showCourseError(this, msg, code);
    }

    @Override
    public void showDailyPractice(List list) {
        QuestionViewHelper.showDailyPractice(this, list);
    }

    @Override
    public void showUserDid(UserDidBean data) {
        QuestionViewHelper.showUserDid(this, data);
    }

    @Override
    public void showSubmitResult(Object data) {
        QuestionViewHelper.showSubmitResult(this, data);
    }

    @Override
    public void showPracticeError(String msg, int code) {
        QuestionViewHelper.showPracticeError(this, msg, code);
    }

    @Override
    public void showSectionList(List list) {
        QuestionViewHelper.showSectionList(this, list);
    }

    @Override
    public void showCourseLoadError(String msg, int code) {
        QuestionViewHelper.showCourseLoadError(this, msg, code);
    }

    @Override
    public void showReviewError(String msg, int code) {
        QuestionViewHelper.showReviewError(this, msg, code);
    }

    public void showDownloadError(String msg, int code) {
        QuestionViewHelper.showDownloadError(this, msg, code);
    }

    @Override
    public void showCourseList2(List course) {
        QuestionViewHelper.showCourseList2(this, course);
    }

    @Override
    public void showRecommendCourses(List list) {
        QuestionViewHelper.showRecommendCourses(this, list);
    }

    @Override
    public void showCommentList(List list) {
        QuestionViewHelper.showCommentList(this, list);
    }

    @Override
    public void showCourseMaterials(List list) {
        QuestionViewHelper.showCourseMaterials(this, list);
    }

    @Override
    public void showBaseList2(BaseListBaen course) {
        QuestionViewHelper.showBaseList2(this, course);
    }

    @Override
    public void showReviewNotice(String s) {
        QuestionViewHelper.showReviewNotice(this, s);
    }

    @Override
    public void showLiveReviewList(List list) {
        QuestionViewHelper.showLiveReviewList(this, list);
    }

    @Override
    public void showMaterials(MaterialsBean data) {
        QuestionViewHelper.showMaterials(this, data);
    }

    @Override
    public void showDownloadNotice(String data) {
        // A status s of "0" shows the empty view. Any other value, null included, loads the v list
        // into the adapter, which creates the adapter on first use.
        VideoCourseDataRsBean videoCourseDataRsBean = JsonUtils.deserialize(data, VideoCourseDataRsBean.class);
        if ("0".equals(videoCourseDataRsBean.getS())) {
            loadingUtil.showEmptyView(R.drawable.icon_course_no_ppt, false, null);
        }else{
            getAdapter().setNewData(videoCourseDataRsBean.getV());
        }
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showTopics(List list) {
        QuestionViewHelper.showTopics(this, list);
    }

    @Override
    public void showCourseDetails(List list) {
        QuestionViewHelper.showCourseDetails(this, list);
    }

    @Override
    public void showHotCourses(List courses) {
        QuestionViewHelper.showHotCourses(this, courses);
    }

    @Override
    public void showItemList(List list) {
        QuestionViewHelper.showItemList(this, list);
    }

    @Override
    public void showChapterList(List list) {
        QuestionViewHelper.showChapterList(this, list);
    }

    @Override
    public void showSaveResult(String msg, int code, boolean saved) {
        QuestionViewHelper.showSaveResult(this, msg, code, saved);
    }

    @Override
    public void showVideoInfo(CCVideoInfo data) {
        QuestionViewHelper.showVideoInfo(this, data);
    }
    /**
     * Entry point for row taps. fileUrl is assigned first because downloadFile and both callbacks
     * derive the local file path from it.
     */
    public void startDownload(String url){
        fileUrl=url;
        downloadFile();
    }
}
