/*
 * Static helpers shared across the app for cache file paths and for the login session. Session
 * state is read from LocalDataUtils: a stored user means logged in, and the id, phone, sales and
 * proxy getters return defaults when there is none. loginSuccess stores the user and its sign
 * token, turns on Umeng push and, for one default course, refreshes that course's profile flag
 * from the server. loginOut clears the stored state, turns push off and returns to LoginActivity.
 */
package com.zenretix.lorvivo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.manager.ActivityTracker;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.encryption.Md5Tool;
import com.zenretix.lorvivo.util.img.StaticUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaoOuBaUtils {

    /**
     * Directory /007/ under the external storage root, the same folder getCacheFile places its
     * files in.
     */
    public static File getCacheDir(String url) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    /**
     * 生成文件
     */
    public static File getCacheFile(String uri) {

        // The file name comes from getFileName, so it is derived from the URI rather than chosen
        // by the caller.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/007/" + getFileName(uri));
    }

    /**
     * Places the file under the app-specific external files directory, not the shared storage
     * root, using the caller's name as is with the URI's extension appended.
     */
    public static File getCacheFile2(Context context,String name,String uri) {

        return new File(context.getExternalFilesDir(null)
                + "/007/" + getFileName2(name,uri));
    }


    /**
     * 生成文件名称
     */
    public static String getFileName(String uri) {
        // Example: for a URI ending in video.mp4 the result is the hash followed by .mp4; a URI
        // with no dot gives the hash followed by a bare dot.
        String fileName = Md5Tool.hashKey(uri);
        return fileName + "." + getFileType(uri);
    }

    public static String getFileName2(String name,String uri) {
        return name + "." + getFileType(uri);
    }

    /**
     * 获取文件类型
     */
    public static String getFileType(String uri) {

        // Null or empty input yields an empty extension instead of throwing.
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // Takes everything after the last dot, so photo.jpg gives jpg and archive.tar.gz gives gz;
        // when the last segment has no dot, an earlier dot in the path, such as in a host name, is
        // used.
        int indexPnt = uri.lastIndexOf('.');
        if (indexPnt <= -1) {
            return "";
        }
        return uri.substring(indexPnt + 1);
    }


    /**
     * Logged in means a user record is stored locally.
     */
    public static boolean isLogin() {
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when no user is stored.
     */
    public static int getUserId() {
        return getUserInfo() != null ? getUserInfo().getId() : 0;
    }

    public static User getUserInfo() {
        return LocalDataUtils.getInstance().getUserInfo();
    }


    public static String getUserPhone() {
        return getUserInfo() != null ? getUserInfo().getAccount() : "";
    }


    /**
     * True only when a user is stored and its isDirectSale value equals 1; any other value, or no
     * user, gives false.
     */
    public static boolean isDirecttUser() {
        if (getUserInfo() != null) {
            if (getUserInfo().getIsDirectSale() == 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * The login check is required because getProxyId also returns "0" for logged-out users;
     * without it every logged-out user would count.
     */
    public static boolean isXkwUser() {
        return isLogin() && "0".equals(getProxyId());
    }


    public static void loginOut() {
        // Clears the whole default SPUtils store, not only session keys, then removes the account
        // entry and the stored sign token.
        SPUtils.getInstance().clear();
        LocalDataUtils.getInstance().removeKey("Emaccount");
        MMKVUtils.getInstance().remove("UserSignToken");
        // Disabling push is asynchronous and its result is ignored; the redirect below does not
        // wait for it.
        PushAgent.getInstance(BaseApplication.getInstance()).disable(new UPushSettingCallback() {
            @Override
            public void onSuccess() {
                //友盟推送关闭成功
            }
            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // Starts from the currently tracked activity; CLEAR_TOP removes activities above an
        // existing LoginActivity, and NEW_TASK is added as well.
        Context context = ActivityTracker.getInstance().currentActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The user and sign token are saved first, so that later reads of the session, including in
     * refreshZKProfile's response handling, see the new login.
     */
    public static void loginSuccess(User response) {
        //保存到本地
        StringUtils.showToast("登录成功");
        LocalDataUtils.getInstance().saveUserInfo(response);

        //保存UserSignToken
        MMKVUtils.getInstance().setUserSignToken(response.getUserSignToken());

        //友盟推送开启
        PushAgent.getInstance(BaseApplication.getInstance()).enable(new UPushSettingCallback() {
            @Override
            public void onSuccess() {
                Log.i("Umeng", "UM推送开启成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("Umeng", "UM推送开启失败");
            }
        });

        Course course = LocalDataUtils.getInstance().getDeftCourse();

        // The null check re-reads the default course, so getId is only called when one is stored;
        // the refresh runs only for course id 491.
        if (LocalDataUtils.getInstance().getDeftCourse() != null &&
                course.getId().intValue() == 491) {
            refreshZKProfile();
        }
    }


    @SuppressLint("CheckResult")
    private static void refreshZKProfile() {

        Map<String, Object> params = new HashMap<>();
        params.put("dlId", StaticUtils.getDaiLiID());
        // CourseType comes from a string resource rather than a literal.
        params.put("CourseType", BaseApplication.getInstance().getString(R.string.zkw_id));


        // Province falls back to "15" when no default city is stored; otherwise the city id is
        // sent as a string.
        params.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() == null ? "15" : LocalDataUtils.getInstance().getDefaultCity().getId() + "");


        // The Disposable from subscribeWith is not kept, which is why CheckResult is suppressed on
        // this method.
        RetrofitClient.createRetrofit(1).create(TikuApi.class).getCourseList(
                params)
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> courses) {
                        // Finds the server copy of the stored default course. Only when its
                        // showMyProfile differs is the local copy updated, saved and announced
                        // with refresh_zk_profile, so listeners are told only of actual changes.
                        if (!StringUtils.isListEmpty(courses)) {
                            Course course1 = LocalDataUtils.getInstance().getDeftCourse();
                            for (Course course : courses) {
                                if (course.getId().equals(course1.getId())) {
                                    if (course.getShowMyProfile() != course1.getShowMyProfile()) {
                                        course1.setShowMyProfile(course.getShowMyProfile());
                                        LocalDataUtils.getInstance().setDeftCourse(course1);
                                        EventBus.getDefault().post(new MessageEvent("refresh_zk_profile"));
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Failures are ignored, and the stored course keeps its previous flag.
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                    }
                });
    }


    /**
     * Returns "0" when logged out, otherwise the stored user's dlId, which may itself be "0".
     */
    public static String getProxyId() {
        if (!isLogin()) {
            return "0";
        }
        return getUserInfo().getDlId();
    }


}
