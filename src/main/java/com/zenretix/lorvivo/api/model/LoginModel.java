/*
 * Wraps the LoginApi calls for login, token lookup, verification codes, profile edits, image and
 * video uploads and feedback, each returning a Flowable on a fresh createRetrofit(1) client. The
 * map-based calls forward the caller's map as is. The two upload methods take a single multipart
 * part that the caller has already built. Several method names differ from the LoginApi method
 * they call, so trace a request by the endpoint name.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.LoginApi;
import com.zenretix.lorvivo.entity.personal.CommonNoDataRsBean;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 登录管理
 *
 */
public class LoginModel extends BaseModel {

    public Flowable<User> userLogin(Map<String, String> map) {
        // Calls the loginMethods endpoint and uses handleResultWithCode(1000), unlike the
        // handleResultWithCode(1) calls in the other models.
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .loginMethods(map)
                .compose(RxResultUtils.handleResultWithCode(1000));
    }

    public Flowable<CommonNoDataRsBean> getFlashLoginPhone(Map<String,String> map){
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .getFlashLoginPhone(map)
                .compose(RxResultUtils.handleStringResult());
    }

    //根据手机号获取token
    public Flowable<String> getToken(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .getToken(map)
                .compose(RxResultUtils.handleStringResult());
    }

    //获取验证码直播
    public Flowable<String> sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(map)
                .compose(RxResultUtils.handleStringResult());
    }

    //修改头像昵称
    public Flowable<String> editUser(Map<String, String> map) {
        // Returns a String through handleResult rather than handleStringResult, which the other
        // String methods here use.
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .editUser(map)
                .compose(RxResultUtils.handleResult());
    }

    //上传图片
    public Flowable<UploadPhotoBean> upLoadImage(MultipartBody.Part requestBody) {
        // Sends the part to the uploadFeedbackNoLogin endpoint and maps the result to
        // UploadPhotoBean.
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .uploadFeedbackNoLogin(requestBody)
                .compose(RxResultUtils.handleResult());
    }

    //上传视频
    public Flowable<String> upLoadVideo(MultipartBody.Part requestBody) {
        // Sends the part to uploadFeedBackVideo and returns a String through handleResult.
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .uploadFeedBackVideo(requestBody)
                .compose(RxResultUtils.handleResult());
    }

    //提交反馈
    public Flowable<String> commitFeedBack(Map<String, String> map) {
        // Submits the feedback map through the recoveryQuestionNoLoginNew endpoint.
        return RetrofitClient.createRetrofit(1).create(LoginApi.class)
                .recoveryQuestionNoLoginNew(map)
                .compose(RxResultUtils.handleStringResult());
    }

}
