/*
 * Collects a feedback category, text of at least five characters, and either images or one video,
 * then sends them to the server as a chain of steps. On submit, images are uploaded one at a time,
 * and each reply adds a URL to photoUrls and starts the next upload. A video is first sized,
 * compressed if it is over the limit, and then uploaded once. When the uploads finish,
 * submitFeedback builds the form map and hands it to the presenter, with the UserView callbacks
 * moving each step on. The shared loadingDialog field is replaced at every step, and selectedMedia
 * carries an empty placeholder after the chosen images, which several counts subtract.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.photo.PhotoPickerAdapter;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.mvp.view.LoginViewHelper;
import com.zenretix.lorvivo.mvp.view.UserView;
import com.zenretix.lorvivo.presenter.UserPresenter;
import com.zenretix.lorvivo.ui.dialog.FeedBackPop;
import com.zenretix.lorvivo.ui.dialog.SelectPhotoDialog;
import com.zenretix.lorvivo.util.FileTool;
import com.zenretix.lorvivo.util.GlideEngine;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：意见反馈
 */
public class FeedBackAct extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tl_type)
    TagFlowLayout tlType;
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.tv_type)
    RTextView tv_type;
    private String tag = FeedBackAct.class.getSimpleName();
    /**
     * Labels shown in tlType. Position p maps to feedbackType p+1, except the last label, which is
     * sent as "0".
     */
    private String[] typeLabels = {"支付问题", "账号问题", "页面优化", "课程质量", "功能与意见", "其他"};
    private String feedbackType = "5"; //意见反馈类型：1.支付问题  2.账号问题  3.页面优化  4.课程质量  5.功能与意见  6.其他 ---现在是传应的编号
    /**
     * Size limit in whole megabytes. A video at or below it is uploaded without compression.
     */
    private int maxVideoSizeMb = 10;
    /**
     * Largest number of images the picker may return. onEvent lowers it to the room left beside
     * the images already chosen.
     */
    private int maxPhotoCount = 9;
    private PhotoPickerAdapter photoAdapter;
    /**
     * Images are added at the front, so the empty placeholder from initPhotoList stays last.
     * size() minus one is the number of chosen images.
     */
    private LinkedList<LocalMedia> selectedMedia; //多媒体item
    /**
     * Sent unchanged as errorType in every submission.
     */
    private int errorType = 2;
    private LocalMedia selectedVideo;   //视频
    /**
     * Server URL of the uploaded video. While it is empty, no ErrorVideoUrl field is sent.
     */
    private String videoUrl = "";
    private BasePopupView selectPhotoPopup;
    private List<String> photoUrls = new ArrayList<>();//图片链接列表
    /**
     * Shared by the compress, upload and submit steps. Each step assigns a new dialog, and the
     * callbacks dismiss whichever one is current.
     */
    private SpotsDialog loadingDialog;
    /**
     * Index in selectedMedia of the image whose upload reply is awaited. Reset to 0 on each
     * submit.
     */
    private int uploadIndex = 0;    //上传列别索引
    /**
     * File that uploadVideo sends: the compressed output, or the original path when no compression
     * is needed.
     */
    private String compressedVideoPath = "";

    /**
     * 视频压缩
     */
    private void compressVideo() {
        // A timestamped .mp4 name in the video folder is prepared as the compression target before
        // the size check decides whether compression happens.
        File file = new File(FileTool.getVideoPath());
        if (!file.mkdirs()) {
            file.mkdirs();
        }
        // The timestamp is formatted with the device's current locale from getCurrentLocale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", getCurrentLocale());
        String timeStamp = sdf.format(new Date());
        compressedVideoPath = FileTool.getVideoPath() + "zxzbkt_fb_" + "VIDEO_" + timeStamp + ".mp4";
        try {
            // Without a source path neither the size check nor compression can run, so the user is
            // asked to choose again.
            if (selectedVideo.getPath() == null) {
                showToast("视频错误,请重新选择视频");
                return;
            }
            // Whole megabytes by integer division. Example: 15,728,640 bytes / 1,048,576 = 15.
            // Sizes up to maxVideoSizeMb are uploaded as they are, 11 to 49 go through
            // compressVideoMedium, and 50 or more go through compressVideoLow.
            int selectedVideoSize = (int) (new File(selectedVideo.getPath()).length()) / (1 << 20);
            if (selectedVideoSize <= maxVideoSizeMb) {
                // Skips compression: the target name is replaced by the source path, so
                // uploadVideo sends the original file.
                compressedVideoPath = selectedVideo.getPath();
                uploadVideo();
            } else {
                if (selectedVideoSize < 50) {
                    // The listener owns the progress dialog. onStart creates it, onFail dismisses
                    // it if it exists, and onSuccess dismisses it before uploadVideo shows its
                    // own.
                    VideoCompress.compressVideoMedium(selectedVideo.getPath(), compressedVideoPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onFail() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            showToast("视频压缩失败,请重试");
                        }

                        @Override
                        public void onProgress(float v) {
                            Log.e(tag, "当前:" + v);
                        }

                        @Override
                        public void onStart() {
                            loadingDialog = new SpotsDialog(FeedBackAct.this, "正在压缩视频...");
                            loadingDialog.show();

                        }

                        @Override
                        public void onSuccess() {
                            loadingDialog.dismiss();
                            uploadVideo();
                        }
                    });
                } else {
                    // Same listener flow as the medium branch, but with the lower-quality setting
                    // used for files of 50 MB or more.
                    VideoCompress.compressVideoLow(selectedVideo.getPath(), compressedVideoPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onFail() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            showToast("视频压缩失败,请重试");
                        }

                        @Override
                        public void onProgress(float v) {
                            Log.e(tag, "当前:" + v);
                        }

                        @Override
                        public void onStart() {
                            loadingDialog = new SpotsDialog(FeedBackAct.this, "正在压缩视频..");
                            loadingDialog.show();

                        }

                        @Override
                        public void onSuccess() {
                            loadingDialog.dismiss();
                            uploadVideo();
                        }
                    });
                }

            }
        } catch (Exception e) {
            loadingDialog.show();
            // Any exception from sizing or starting compression is reported to the user with its
            // message.
            showLoginError("视频压缩失败:" + e.getMessage());
        }
    }

    /**
     * Picks the primary locale: the first entry of the locale list from API 24 on, and the single
     * locale field before that.
     */
    private Locale getCurrentLocale() {
        Configuration config = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getLocaleFromConfigApi24(config) : getLocaleFromConfigLegacy(config);
    }

    @TargetApi(24)
    public static Locale getLocaleFromConfigApi24(Configuration config) {
        return config.getLocales().get(0);
    }

    public static Locale getLocaleFromConfigLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * 初始化意见分类
     */
    private void initTypeFlowLayout() {
        // Each label is inflated as its own TextView from the item layout, with attachToRoot false
        // so the flow layout adds it itself.
        LayoutInflater mInflater = LayoutInflater.from(FeedBackAct.this);
        TagAdapter tagAdapter = new TagAdapter<String>(typeLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.feed_back_flowlayout_item, tlType, false);
                tv.setText(s);
                return tv;
            }
        };
        // Index 4 is the fifth label, which matches the default feedbackType "5".
        tagAdapter.setSelectedList(4);  //默认选中功能与意见

        tlType.setAdapter(tagAdapter);
        tlType.setOnTagClickListener((view, position, parent) -> {
            // Example: tapping position 2 ("页面优化") gives "3", and position 5 gives "6", which is
            // replaced below by "0". Returning true marks the click as handled.
            feedbackType = String.valueOf(position + 1);
            //6为其他 现在传0 只能先这样
            if (feedbackType.equals("6")) {
                feedbackType = "0";
            }
            return true;
        });
    }

    //初始化多媒体列表
    private void initPhotoList() {
        // Three-column grid, and the adapter is given 9 as its image limit.
        rvSelectPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
        selectedMedia = new LinkedList<>();
        // The placeholder stays last because onActivityResult inserts images with addFirst. The
        // counts in onEvent, showUploadResult and the submit checks subtract it.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("");
        selectedMedia.add(localMedia); //加一个空item
        photoAdapter = new PhotoPickerAdapter(R.layout.common_select_photo_item, selectedMedia, 9);
        rvSelectPhoto.setAdapter(photoAdapter);
        // Both popup choices go through pickPhotos. onCamera passes 2, which opens the gallery
        // filtered to video, and onAlbum passes 1 for images.
        selectPhotoPopup = new XPopup.Builder(FeedBackAct.this)
                .asCustom(new SelectPhotoDialog(activity, new SelectPhotoDialog.OnSelectListener() {
                    @Override
                    public void onCamera() {
                        pickPhotos(2);
                    }

                    @Override
                    public void onAlbum() {
                        pickPhotos(1);
                    }
                }));
    }

    /**
     * Mode 1 selects up to maxPhotoCount images; any other mode selects a single video of at most
     * 30 seconds. Storage permission is requested first, and a refusal only shows a message.
     */
    private void pickPhotos(int mode) {
        PermissionUtils.requestPermission(
                FeedBackAct.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
                , "1、超级学堂想获取您的存储权限，为您打开相册", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestFail() {
                        showLoginError("您拒绝了存储权限，将无法为您打开相册，您可以在应用设置-权限设置中打开存储权限");
                    }

                    @Override
                    public void onRequestSucc() {
                        // 打开相册选择，结果在 onActivityResult 中以请求码 188 返回
                        PictureSelector
                                .create(FeedBackAct.this)
                                .openGallery(mode == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(mode == 1 ? maxPhotoCount : 1)
                                .minSelectNum(1)
                                .videoMaxSecond(30)
                                .videoQuality(1)
                                .recordVideoSecond(30)
                                .isCamera(false)
                                .isCompress(true)
                                .minimumCompressSize(1024)
                                .minimumCompressSize(2048)
                                .forResult(188);
                    }
                });
    }

    /**
     * Builds the form map from the current fields and sends it through the presenter.
     * showUserResult closes the screen when the reply is non-null.
     */
    private void submitFeedback() {
        loadingDialog = new SpotsDialog(FeedBackAct.this, "正在提交数据");
        loadingDialog.show();
        Map<String, String> timeParam = new HashMap<>();
        timeParam.put("errorType", errorType + "");
        timeParam.put("errorContent", etFeedBack.getText().toString().trim());
        timeParam.put("state", feedbackType);
        // The phone value comes from the stored user account, so getUserInfo must return a user
        // here or this line throws.
        timeParam.put("Phone", HaoOuBaUtils.getUserInfo().getAccount());
        timeParam.put("operatingSystem", "android");
        timeParam.put("operatingModel", android.os.Build.MODEL);
        timeParam.put("portType", "1");
        timeParam.put("versionNumber", "1.5.7");
        timeParam.put("source", "6");
        timeParam.put("sourceType", "3");
        // Example: photoUrls [a, b, c] becomes "a,b,c", and a single URL gets no comma. The key is
        // left out when no image was uploaded.
        if (!StringUtils.isListEmpty(photoUrls)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < photoUrls.size(); i++) {
                stringBuilder.append(photoUrls.get(i));
                if (i != (photoUrls.size() - 1) && photoUrls.size() > 1) {
                    stringBuilder.append(",");
                }
            }
            timeParam.put("errorIconUrl", stringBuilder.toString());
        }
        // videoUrl is only set by showLogoutNotice after a video upload returns a non-empty
        // string.
        if (!StringUtils.isEmpty(videoUrl)) {
            timeParam.put("ErrorVideoUrl", videoUrl);
        }
        Log.e("参数", timeParam.toString());
        presenter.updateUserData(RequestParams.build(timeParam));


    }

    /**
     * 上传图片
     *
     * @param index 上传第几张
     */
    private void uploadPhoto(int index) {
        //显示加载状态
        loadingDialog = new SpotsDialog(FeedBackAct.this, "正在上传第" + (index + 1) + "张图片");
        loadingDialog.show();
        if (index < selectedMedia.size()) {
            File file;
            try {
                // Uses getCompressPath() when it is non-null and otherwise falls back to getPath().
                if (selectedMedia.get(index).getCompressPath() != null) {
                    file = new File(selectedMedia.get(index).getCompressPath());
                } else {
                    file = new File(selectedMedia.get(index).getPath());
                }

            } catch (Exception e) {
                e.printStackTrace();
                showLoginError("图片压缩失败,请重试");
                loadingDialog.dismiss();
                return;
            }
            // Every image is sent as image/png under form field myFile, whatever its real format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("myFile", file.getName(), requestFile);
            // showUploadResult treats the next reply as the result for this index and either
            // uploads the next image or submits.
            presenter.uploadPhoto(body);
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Cleared first so a URL from an earlier upload is not carried into this submission.
        videoUrl = "";
        //显示加载状态
        loadingDialog = new SpotsDialog(FeedBackAct.this, "正在上传视频");
        loadingDialog.show();
        File file;
        try {
            file = new File(compressedVideoPath);
        } catch (Exception e) {
            e.printStackTrace();
            showLoginError("视频压缩失败,请重试");
            loadingDialog.dismiss();
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        // Sent as video/mp4 under form field file through uploadAvatar. showLogoutNotice takes the
        // returned string as the video URL.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        presenter.uploadAvatar(body);
    }


    @Override
    public void showUploadResult(UploadPhotoBean response) {
        // Example with three images: selectedMedia has size 4. Replies for indices 0 and 1 start
        // the next upload, and the reply for index 2 (2 + 1 == 3) submits with three URLs.
        if (response != null) {
            photoUrls.add(response.getBigImageUrl());
            if ((uploadIndex + 1) == (selectedMedia.size() - 1)) {  //这边多加了一个空的 所以得多减一个
                loadingDialog.dismiss();
                runOnUiThread(() -> {
                    submitFeedback();   //内容提交
                });
            } else {
                loadingDialog.dismiss();
                uploadPhoto(++uploadIndex); //递归上传
            }
        } else {
            // A null reply stops the chain. photoUrls keeps the URLs gathered so far until the
            // next submit clears it.
            showToast("第" + (uploadIndex + 1) + "张图片上传失败,请重试");
            loadingDialog.dismiss();    //出错提前终止
        }
    }

    @Override
    public void showUserResult(Object response) {
        // Any non-null reply counts as success and closes the screen; its content is not
        // inspected.
        if (response != null) {
            showLoginError("谢谢提交，您的反馈我们会尽快修改！");
            loadingDialog.dismiss();
            finish();
        } else {
            showLoginError("服务器或接口异常，请联系客服");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLogoutNotice(String responseStr) {
        // A non-empty string is stored as videoUrl before submitting. Anything else ends the video
        // path with a message.
        if (responseStr != null && !StringUtils.isEmpty(responseStr)) {
            videoUrl = responseStr;
            //提交数据
            runOnUiThread(() -> {
                loadingDialog.dismiss();
                submitFeedback();
            });
        } else {
            loadingDialog.dismiss();
            showToast("上传失败,请重试");
        }
    }

    @Override
    public void showNicknameError(String msg, int code) {
        // Only logs the error; the loading dialog is left as it is.
        Log.e("feedback", "onFailure: " + msg);
    }

    @Override
    public void showPasswordError(String msg, int code) {
        // Shows the server message and dismisses whichever dialog is current.
        showToast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void showProfileError(String msg, int code) {
        // The server message is replaced by a fixed text before the dialog is dismissed.
        showLoginError("服务器或接口异常，请联系客服");
        loadingDialog.dismiss();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets a white status bar and the title, then prepares the image grid, its placeholder and
        // the picker popup.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("意见反馈");
        initPhotoList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 188 is the request code given to forResult in pickPhotos.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia file = selectList.get(0);
                // Only the first item's type decides the branch. In the "2" branch that item
                // becomes the single selected video, and its preview replaces the grid.
                switch (String.valueOf(PictureMimeType.getMimeType(file.getMimeType()))) {
                    case "2":  //选择视频后隐藏图片列表  显示视频列表
                        selectedVideo = file;
                        rvSelectPhoto.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                        GlideUtils.loadRoundCircleImage(activity, selectedVideo.getPath(), imgVideo);
                        break;
                    default:
                        // Each image is inserted at the front, so the placeholder stays last and
                        // the batch ends up in reverse pick order. For example, picking A then B
                        // gives B, A, placeholder.
                        for (int i = 0; i < selectList.size(); i++) {
                            selectedMedia.addFirst(selectList.get(i));
                            Log.e(tag, selectList.get(i).getCompressPath() + selectList.get(i).getPath());
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Handles the "selectPhoto" event string on the main thread; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String evn) {
        switch (evn) {
            case "selectPhoto":
                // Room left for images is 10 minus the size including the placeholder. Example:
                // three images give size 4, which leaves room for 6 more, nine in total.
                maxPhotoCount = 10 - selectedMedia.size();
                // Once images are chosen, only more images can be picked, so the camera/album
                // popup is skipped.
                if (photoAdapter.getData().size() > 1) {
                    pickPhotos(1);
                } else {
                    selectPhotoPopup.show();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_submit, R.id.img_delect, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in order, and the first failing one shows its message.
                // feedbackType starts as "5", so the first check fails only if a selection set it
                // empty.
                if (StringUtils.isEmpty(feedbackType)) {
                    showLoginError("请选择意见反馈类型");
                } else if (StringUtils.isEmpty(etFeedBack.getText().toString())) {
                    showLoginError("请填写您的意见!");
                } else if (etFeedBack.getText().toString().length() < 5) {
                    // length() counts the raw text including spaces, while submitFeedback sends
                    // the trimmed text.
                    showLoginError("请最少填写五个字");
                } else if (selectedMedia.size() == 1 && selectedVideo == null) {  //没选图片与视频 直接提交
                    submitFeedback();
                } else if (selectedMedia.size() > 1) {
                    // Resets the chain so a repeated submit starts from the first image with an
                    // empty URL list.
                    uploadIndex = 0;
                    photoUrls.clear();
                    uploadPhoto(uploadIndex);
                } else {
                    // Reached only when selectedVideo is set and no image is chosen.
                    compressVideo();
                }
                break;
            case R.id.img_delect:
                // Clears the video and its URL and brings back the image grid.
                selectedVideo = null;
                videoUrl = "";
                rlVideo.setVisibility(View.GONE);
                rvSelectPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type:
                // The label is reset to the default before the popup opens. A pick with a
                // non-empty name replaces it and sets feedbackType to the popup's id.
                tv_type.setText("功能与意见");
                FeedBackPop rankTypePop = new FeedBackPop(activity);

                rankTypePop.setClickListener(new FeedBackPop.OnFeedBackSelectListener() {
                    @Override
                    public void onFeedBackSelected(String name, String id) {
                        if (!TextUtils.isEmpty(name)) {
                            tv_type.setText(name);
                            feedbackType = id;
                        }
                    }
                });
                // The popup is anchored below tv_type.
                new XPopup.Builder(activity)
                        .atView(tv_type)
                        .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                        .asCustom(rankTypePop)
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected UserPresenter createPresenter() {
        // Passes this activity to the presenter as its UserView.
        return new UserPresenter(this);
    }


    public void showToast(String text) {
        // If showing the message throws, a Looper is prepared for the calling thread and the
        // message is shown again. Looper.loop then keeps that thread processing messages.
        try {
            showLoginError(text);
        } catch (Exception e) {
            Looper.prepare();
            showLoginError(text);
            Looper.loop();
        }
    }

    /**
     * This and the following UserView methods forward to LoginViewHelper with this activity.
     */
    @Override
    public void showUserNotice(String msg) {
        LoginViewHelper.showUserNotice(this, msg);
    }

    @Override
    public void showPhotoError(String msg, int code) {
        LoginViewHelper.showPhotoError(this, msg, code);
    }

    @Override
    public void showAvatarNotice(String msg) {
        LoginViewHelper.showAvatarNotice(this, msg);
    }

    @Override
    public void showCodeError(String msg, int code) {
        LoginViewHelper.showCodeError(this, msg, code);
    }

    @Override
    public void showBindError(String msg, int code) {
        LoginViewHelper.showBindError(this, msg, code);
    }

    @Override
    public void showUserHint(String msg) {
        LoginViewHelper.showUserHint(this, msg);
    }

    @Override
    public void showUser(User user) {
        LoginViewHelper.showUser(this, user);
    }

    @Override
    public void showLoginError(String msg, int code) {
        LoginViewHelper.showLoginError(this, msg, code);
    }

    /**
     * Shows the message as a short toast. showToast above calls this, so it goes to the base
     * class's toast and never back to showToast.
     */
    public void showLoginError(String msg) {
        super.showToast(msg);
    }
}
