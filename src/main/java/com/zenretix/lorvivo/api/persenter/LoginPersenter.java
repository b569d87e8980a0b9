/*
 * Connects login and profile screens to LoginModel, forwarding each request's outcome to a success
 * or failure callback on ILoginView. The login, token, verification-code and profile-edit requests
 * first pass their map through putTokenData, which adds the xkwphone and token entries in place.
 * The image and video uploads send a single multipart part, and commitFeedBack sends its map
 * unchanged. Two failure paths also write a debug log entry before notifying the view.
 */
package com.zenretix.lorvivo.api.persenter;

import android.util.Log;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.api.model.LoginModel;
import com.zenretix.lorvivo.api.view.ILoginView;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class LoginPersenter extends BasePresenter<LoginModel, ILoginView> {

    /**
     * The view passed here is the one every callback below calls, with no null check.
     */
    public LoginPersenter(ILoginView view) {
        initPresenter(view);
    }

    /**
     * Gives the base presenter a new LoginModel on each call.
     */
    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }

    /**
     * Changes the caller's map in place, or builds a new HashMap when given null, then returns it.
     * Reusing one map across requests keeps xkwphone=app and replaces token each time, because put
     * overwrites existing keys.
     */
    private Map<String, String> putTokenData(Map<String, String> paMap) {
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }

    public void userLogin(Map<String, String> data) {
        // The token entries must be added before the model builds the request; the model receives
        // the same map object the caller passed in.
        Map<String, String> map = putTokenData(data);
        addSubscribe(mModel.userLogin(map).subscribeWith(new CommonSubscriber<User>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.userLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(User response) {
                mView.userLoginSuc(response);
            }
        }));
    }

    public void getToken(Map<String, String> data) {
        Map<String, String> map = putTokenData(data);
        // The token request itself also carries a token entry from putTokenData.
        addSubscribe(mModel.getToken(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getTokenFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getTokenSuc(response);
            }
        }));
    }

    public void sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(Map<String, String> data) {
        Map<String, String> map = putTokenData(data);
        addSubscribe(mModel.sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(map).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // Logs the code and message at debug level under a fixed tag, then forwards both
                // to the view. The isNetError flag is not forwarded.
                Log.d("daleita", code + "大哥 11你进来了吧" + errorMsg);
                mView.sendVerifiyCodeForAppQrcodeZXZBKTNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.sendVerifiyCodeForAppQrcodeZXZBKTNoLoginSuc(response);
            }
        }));
    }


    public void editUser(Map<String, String> data) {
        Map<String, String> map = putTokenData(data);
        addSubscribe(mModel.editUser(map).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // Same debug logging as the verification-code failure, with an identical tag and
                // message text, so the log alone does not show which request failed.
                Log.d("daleita", code + "大哥 11你进来了吧" + errorMsg);
                mView.editUserFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.editUserSuc(response);
            }
        }));
    }


    /**
     * Uploads one multipart part exactly as built by the caller. No token entries are added, since
     * there is no map to add them to.
     */
    public void uploadImage(MultipartBody.Part data) {
        addSubscribe(mModel.upLoadImage(data).subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.upLoadImageFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(UploadPhotoBean response) {
                mView.upLoadImageSucc(response);
            }
        }));
    }


    public void uploadVideo(MultipartBody.Part data) {
        // Video upload success is delivered as a String, unlike the typed UploadPhotoBean for
        // images.
        addSubscribe(mModel.upLoadVideo(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.upLoadVideoFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.upLoadVideoSucc(response);
            }
        }));
    }


    /**
     * Unlike the other map-based requests here, this map goes to the model without putTokenData,
     * so any token must already be in it.
     */
    public void commitFeedBack(Map<String, String> data) {
        addSubscribe(mModel.commitFeedBack(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.commitFeedBackFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.commitFeedBackSucc(response);
            }
        }));
    }

}
