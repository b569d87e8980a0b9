/*
 * Shows a live or recorded class in a web fragment and asks the viewer for feedback when they
 * leave. initData reads the VideoTeach from the intent and loads the saved flag for this user and
 * video. It then builds the viewer name and, for two state values, adds the fragment with a room
 * URL. Back presses go through onKeyDown to handleBack, which finishes at once if feedback was
 * given before and otherwise opens the feedback popup. Submitting in the popup stores the flag,
 * builds a text summary and passes it to uploadFeedback, which finishes the screen only on a
 * non-null server reply.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.githang.statusbar.StatusBarTools;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.ui.dialog.LiveFeedBackPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

public class AgentWebviewAct extends BaseActivity {


    private FileViewFragment webFragment;
    @BindView(R.id.container_framelayout)
    FrameLayout container_framelayout;
    private VideoTeach videoTeach;
    private FragmentManager fragmentManager;
    private LiveFeedBackPop feedBackPop;
    /**
     * Viewer name sent in the room URL; it keeps this default when no user info is stored.
     */
    private String userName = "普通用戶";
    /**
     * Loaded once in initData and never updated here, so after a failed upload in this session
     * back still opens the popup again.
     */
    private boolean feedPopped=false;


    /**
     * The popup is built once per screen, so handleBack checks isShow on the same instance. Exit
     * closes the screen without sending anything.
     */
    private void initFeedBackPop() {
        feedBackPop = new LiveFeedBackPop(AgentWebviewAct.this, videoTeach);
        feedBackPop.setOnActionClickListener(new LiveFeedBackPop.FeedbackActionListener() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onSubmit(VideoTeach videoTeach, String error, int star) {
                // The flag is saved before the upload starts, so even a failed upload skips the
                // popup the next time this user opens this video.
                MMKVUtils.getInstance().setShowFeedPop(HaoOuBaUtils.getUserId()+"",videoTeach.getId()+"",true);
                Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
                String course=deftCourse!=null?
                        deftCourse.getName()+"--":"其他证书";
                // For example, course "Java", teacher "Li", title "Intro", 3 stars and text "lag"
                // give "Java--Li--Intro--3星--lag".
                String content = course + videoTeach.getTeacherName() + "--" + videoTeach.getTitle() + "--" + star + "星--" + error;
                uploadFeedback(content);
            }
        });
    }

    /**
     * Each call adds another fragment to the container, tagged with the fragment's class name;
     * initData calls it at most once.
     */
    private void showWebFragment(String url) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        webFragment =FileViewFragment.newInstance(bundle);
        fragmentTransaction.add(R.id.container_framelayout, webFragment,
                FileViewFragment.class.getName());
        bundle.putString("url_key", url);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.githang.statusbar.StatusBarCompat.setTranslucent(getWindow(), true);
        // The extra is required: videoTeach is dereferenced on the next line, so a missing extra
        // throws here.
        videoTeach = (VideoTeach) getIntent().getSerializableExtra("videoTeach");
        feedPopped = MMKVUtils.getInstance().isShowFeedPoped(HaoOuBaUtils.getUserId()+"", videoTeach.getId() + "");
        initFeedBackPop();
        // The window was made translucent just above, so the container is padded by the status-bar
        // height to keep the page below the status bar.
        container_framelayout.setPadding(0, StatusBarTools.getStatusBarHeight(activity), 0, 0);
        fragmentManager = getSupportFragmentManager();
        // Viewer name order is nickname if set, else a mobile account with its 4th to 7th digits
        // masked, else the raw account. For example, 13800001234 becomes "138" + "****" + "1234" =
        // 138****1234.
        if (LocalDataUtils.getInstance().getUserInfo()!=null){
            if (!StringUtils.isEmpty(LocalDataUtils.getInstance().getUserInfo().getNickName())){
                userName = LocalDataUtils.getInstance().getUserInfo().getNickName();
            }else{
                String account = LocalDataUtils.getInstance().getUserInfo().getAccount();
                if (StringUtils.isMobile(account)){
                    userName = (account.substring(0,3) + "****"+account.substring(7));
                }else{
                    userName = account;
                }
            }
        }
        // A page loads only for state 2 or state 4, and only when the live type is "2"; state 4
        // also passes the record id. Any other combination leaves the container empty.
        switch (videoTeach.getState()) {
            case 2:
                if (videoTeach.getLiveType().equals("2")) {
                    String url = String.format("https://view.csslcloud.net/api/view/index?roomid=%s&userid=%s&viewername=%s&autoLogin=true", videoTeach.getRoomId(), videoTeach.getUserId(), userName);
                    Log.e("liveUrl", url);
                    showWebFragment(url);
                }
                break;
            case 4:
                if (videoTeach.getLiveType().equals("2")) {
                    String url = String.format("https://view.csslcloud.net/api/view/callback?recordid=%s&roomid=%s&userid=%s&autoLogin=true&viewername=%s"
                            , videoTeach.getRecordId()
                            , videoTeach.getRoomId()
                            , videoTeach.getUserId(), userName);
                    Log.e("liveUrl", url);
                    showWebFragment(url);
                }
                break;
        }


    }

    /**
     * The argument is the whole summary built in onSubmit, sent as errorContent with fixed type,
     * state and source codes plus the device model and the account. The spinner is dismissed on
     * every outcome. On a non-null reply the video id plus "/" is appended to the stored feed list
     * and the screen finishes; on a null reply or failure the user stays here.
     */
    public void uploadFeedback(String error) {
        SpotsDialog dialog = new SpotsDialog(AgentWebviewAct.this, "正在上传...");
        dialog.show();

        Map<String, Object> map = new HashMap();
        map.put("errorType", "2");
        map.put("errorContent",  error);
        map.put("state", "4");
        Object phone = HaoOuBaUtils.getUserInfo().getAccount();
        map.put("Phone", phone);
        map.put("operatingSystem", "android");
        map.put("operatingModel", Build.MODEL);//型号
        map.put("portType", "1");
        map.put("versionNumber", "1.5.7");
        map.put("source", "6");
        map.put("sourceType", "3");
        map.put("courseId", videoTeach.getCourseId() + "");
        Log.e("反馈参数", map.toString());
        RetrofitClient.createRetrofit(1).create(UserApi.class)
                .recoveryQuestion(RequestParams.build(map))
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        StringUtils.showToast("服务器或接口异常，请联系客服");
                        dialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        if (response != null) {
                            StringUtils.showToast("谢谢提交，您的反馈我们会尽快修改！");
                            dialog.dismiss();
                            LocalDataUtils.getInstance().setFeedList(LocalDataUtils.getInstance().getFeedList().append(videoTeach.getId() + "/").toString());
                            finish();
                        } else {
                            StringUtils.showToast("服务器或接口异常，请联系客服");
                            dialog.dismiss();
                        }
                    }

                });
    }

    /**
     * Back closes the screen directly only when feedback was given earlier. While the popup is
     * already up it does nothing, so repeated presses never stack popups.
     */
    public void handleBack() {
        if (feedPopped) {
            finish();
        } else {
            if (feedBackPop.isShow()){
                return;
            }
            // Back cannot dismiss the popup, so it closes only through exit, submit or a tap
            // outside.
            new com.lxj.xpopup.XPopup.Builder(AgentWebviewAct.this)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .asCustom(feedBackPop)
                    .show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed, so the system never finishes the activity by itself;
        // all other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agentweb;
    }
}
