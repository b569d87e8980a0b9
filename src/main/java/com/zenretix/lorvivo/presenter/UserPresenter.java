/*
 * Sends account and profile requests from the user view to AccountRepository and routes each
 * outcome back to the view. fetchUserNotice, fetchUserSummary, fetchUserConfig and loadUserInfo
 * first run the body through addCommonParams, which adds fixed request fields. updateUserData and
 * the two multipart upload methods send their argument unchanged. Each request subscribes a
 * CommonSubscriber and passes the subscription to addDisposable, then reports success to one view
 * method and a failure's message and code to another.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.api2.AccountRepository;
import com.zenretix.lorvivo.mvp.view.UserView;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class UserPresenter extends BasePresenter<AccountRepository, UserView> {

    public UserPresenter(UserView view) {
        attachView(view);
    }

    @Override
    protected AccountRepository createModel() {
        return new AccountRepository();
    }
    /**
     * Adds an xkwphone field set to app and a token from CustomUtils.getTimeStampToMd5(), so the
     * token is recomputed on every request that uses it. A null map is replaced by a new HashMap.
     * Otherwise the caller's own map is changed in place, so it must be mutable, and any existing
     * xkwphone or token entry is overwritten.
     */
    private Map<String, String> addCommonParams(Map<String, String> paMap) {
        if (paMap==null){
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }

    @SuppressLint("CheckResult")
    public void fetchUserNotice(Map<String,String> body) {
        // Reassigning body means the repository gets the map returned by addCommonParams, which is
        // a new map when the caller passed null.
        body = addCommonParams(body);
        addDisposable( model.updateProfile(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showUserNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                Log.d("daleita",code+"大哥 11你进来了吧"+msg);
                view.showLoginError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void fetchUserSummary(Map<String,String> body) {
        body = addCommonParams(body);
        addDisposable( model.changePassword(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showUserHint(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showCodeError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void fetchUserConfig(Map<String,String> body) {
        body = addCommonParams(body);
        addDisposable( model.bindPhone(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showAvatarNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                Log.d("daleita",code+"大哥 11你进来了吧"+msg);
                view.showBindError(msg, code);
            }
        }));
    }

    /**
     * 加载用户信息
     */
    @SuppressLint("CheckResult")
    public void loadUserInfo(Map<String, String> body) {
        body = addCommonParams(body);
        addDisposable( model.getUserInfo(body).subscribeWith( new CommonSubscriber<User>() {
            @Override
            protected void onSuccess(User data) {
                view.showUser(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showPhotoError( msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void updateUserData(Map<String, String> body) {
        // Issues the repository's logout request with the body as given, without the common
        // fields; the untyped result goes to showUserResult.
        addDisposable( model.logout(body).subscribeWith( new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                view.showUserResult(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showProfileError( msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(MultipartBody.Part body) {
        // The multipart part goes to uploadImage as is, and the string reply is shown with
        // showLogoutNotice. uploadPhoto below sends a part to uploadAvatar instead and gets a
        // structured UploadPhotoBean back.
        addDisposable( model.uploadImage(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showLogoutNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showNicknameError( msg, code);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void uploadPhoto(MultipartBody.Part body) {
        // Failures here go to showPasswordError; the part is not inspected or altered before
        // upload.
        addDisposable( model.uploadAvatar(body).subscribeWith( new CommonSubscriber<UploadPhotoBean>() {
            @Override
            protected void onSuccess(UploadPhotoBean data) {
                view.showUploadResult(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showPasswordError( msg, code);
            }
        }));
    }



}
