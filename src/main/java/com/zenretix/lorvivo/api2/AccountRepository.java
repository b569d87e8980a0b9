package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.personal.CommonNoDataRsBean;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

import f.a.l_2;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Calls go to UserApi through createRetrofit(1), except uploadImage.
 */
public class AccountRepository extends BaseModel {

    /**
     * Sends recoveryQuestion. It is typed Object and goes through handleStringResult().
     */
    public l_2<Object> logout(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .recoveryQuestion(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<String> updateProfile(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .editUser(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<CommonNoDataRsBean> checkStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .getPhoneFlash(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends getSmsToken with the given params.
     */
    public l_2<String> changePassword(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .getSmsToken(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends sendVerifyCode with the given params.
     */
    public l_2<String> bindPhone(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .sendVerifyCode(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<UploadPhotoBean> uploadAvatar(MultipartBody.Part params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .uploadFeedbackPhoto(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * The only method built with createRetrofit(3). It posts the part to uploadFeedbackVideo.
     */
    public l_2<String> uploadImage(MultipartBody.Part params) {
        return RetrofitClient.createRetrofit(3).create(UserApi.class)
                .uploadFeedbackVideo(params)
                .v0(RxResultUtils.handleResult());
    }
    /**
     * Sends login through handleResultWithCode(1000). This is the only call in these repositories
     * that passes a code other than 1.
     */
    public l_2<User> getUserInfo(Map<String,String> params) {
        return RetrofitClient.createRetrofit(1).create(UserApi.class)
                .login(params)
                .v0(RxResultUtils.handleResultWithCode(1000));
    }
}
