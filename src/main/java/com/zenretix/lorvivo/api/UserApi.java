/*
 * Declares the Retrofit endpoints for account actions: login, one-tap login with its phone lookup
 * and token, verification codes, profile edits, account status, default course, feedback and
 * feedback uploads. Form methods send every map entry as a url-encoded field, and Retrofit rejects
 * a null key or value in that map. Each call returns a Flowable that sends the request when
 * subscribed, and again on every new subscription. Paths starting with '/' resolve from the host
 * root and drop any path in the base URL. getPhoneFlash and getSmsToken have no leading slash, so
 * they resolve below the base URL's path. An absolute URL replaces the base URL entirely.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.personal.CommonNoDataRsBean;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Account endpoints: login, profile, feedback and uploads. Paths follow LoginApi where it names
 * the same call.
 */
public interface UserApi {

    /**
     * 登陆
     * The answer's S is 1000 on success.
     */
    @FormUrlEncoded
    @POST("/tiku/user/appUserlogin.do")
    Flowable<BaseResponseData<User>> login(@FieldMap Map<String, String> params);

    /**
     * 一键登录
     * The caller reads the envelope itself and checks for code 1000.
     */
    @FormUrlEncoded
    @POST("/tiku/user/appFlashUserNewlogin.do")
    Flowable<BaseResponseData<User>> loginWithFlash(@FieldMap Map<String, String> params);

    /**
     * 获取手机号
     * The whole body maps to CommonNoDataRsBean.
     */
    @FormUrlEncoded
    @POST("tiku/user/flashGetPhoneNoLogin.do")
    Flowable<CommonNoDataRsBean> getPhoneFlash(@FieldMap Map<String, String> params);

    /**
     * 获取一键登陆token
     */
    @FormUrlEncoded
    @POST("tiku/sms/getTokenNoLogin.do")
    Flowable<String> getSmsToken(@FieldMap Map<String, String> params);

    /**
     * 登陆获取验证码
     */
    @FormUrlEncoded
    @POST("/tiku/sms/sendVerifiyCodeForAppQrcodeZXZBKTNoLogin.do")
    Flowable<String> sendVerifyCode(@FieldMap Map<String, String> params);

    /**
     * 编辑用户资料
     * updateUserInfo sends the same request and takes the body as it is.
     */
    @FormUrlEncoded
    @POST("/tiku/user/editUser.do")
    Flowable<BaseResponseData<String>> editUser(@FieldMap Map<String, String> params);

    /**
     * Sends the same request as editUser but is declared with a String result rather than the
     * BaseResponseData envelope, so its callers parse the reply themselves; a server change to
     * editUser.do affects both methods.
     */
    @FormUrlEncoded
    @POST("/tiku/user/editUser.do")
    Flowable<String> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/tiku/user/getUserLogoutStatus.do")
    Flowable<BaseResponseData<Object>> getUserLogoutStatus(@FieldMap Map<String, String> params);

    /**
     * 设置当前课程
     */
    @FormUrlEncoded
    @POST("/tiku/course/setDefaultCourse.do")
    Flowable<String> setDefaultCourse(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     * submitFeedback sends the same request and maps the envelope.
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/recoveryQuestionNoLogin.do")
    Flowable<String> recoveryQuestion(@FieldMap Map<String, String> params);

    /**
     * Shares the recoveryQuestionNoLogin.do request with recoveryQuestion but is typed to
     * BaseResponseData<Object>, so the data part arrives untyped and callers cast or ignore it;
     * keep both form maps in step when the server's fields change.
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/recoveryQuestionNoLogin.do")
    Flowable<BaseResponseData<Object>> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * 反馈图片上传
     * The full URL is the one LoginApi.uploadFeedbackNoLogin gives. The part carries its own name
     * and file name.
     */
    @Multipart
    @POST("http://www.edu-service.example/live/oneline/uploadFeedbackNoLogin.do")
    Flowable<BaseResponseData<UploadPhotoBean>> uploadFeedbackPhoto(@Part MultipartBody.Part file);

    /**
     * 反馈视频上传
     * Relative to the base URL it is built on (createRetrofit(3)); the data is the file's URL.
     */
    @Multipart
    @POST("/uploadDL/manager/file/uploadFeedBackVideo.do")
    Flowable<BaseResponseData<String>> uploadFeedbackVideo(@Part MultipartBody.Part file);
}
