/*
 * Wraps UserApi calls for account features. Each method builds a Retrofit client through
 * RetrofitClient.createRetrofit, creates a UserApi proxy, makes one call and composes an
 * RxResultUtils transformer that turns the response into the declared result type. Repository
 * method names differ from the UserApi methods they call, so the called method, not the repository
 * name, decides what is sent. The class keeps no state between calls.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.personal.CommonNoDataRsBean;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

public class AccountRepository extends BaseModel {

    /**
     * Sends params through UserApi.recoveryQuestion and passes the reply through
     * handleStringResult, exposing it only as Object.
     */
    public Flowable<Object> logout(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .recoveryQuestion(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> updateProfile(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .editUser(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getPhoneFlash. handleStringResult is used here even though the result is typed as
     * CommonNoDataRsBean.
     */
    public Flowable<CommonNoDataRsBean> checkStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .getPhoneFlash(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> changePassword(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .getSmsToken(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> bindPhone(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .sendVerifyCode(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by uploadFeedbackPhoto. The part is passed on unchanged, so it must already carry its
     * form name and body.
     */
    public Flowable<UploadPhotoBean> uploadAvatar(MultipartBody.Part params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .uploadFeedbackPhoto(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * The only method here built with createRetrofit(3) instead of 1; it goes through
     * uploadFeedbackVideo.
     */
    public Flowable<String> uploadImage(MultipartBody.Part params) {
        return RetrofitClient.createRetrofit(3).create(UserApi.class)
                .uploadFeedbackVideo(params)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * Goes through UserApi.login and is the only call in this class that composes
     * handleResultWithCode, with 1000 as its argument.
     */
    public Flowable<User> getUserInfo(Map<String,String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .login(params)
                .compose(RxResultUtils.handleResultWithCode(1000));
    }
}
