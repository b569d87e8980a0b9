/*
 * Declares login, one-tap login, profile, verification-code, feedback-upload and account
 * endpoints, each returning a Flowable that sends its request on subscription. The form endpoints
 * take a string map of fields. The two upload methods instead take a single multipart part that
 * the caller has already built.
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

public interface LoginApi {
    /**
     * The decoded User arrives inside BaseResponseData, and the map's entries are sent as form
     * fields of the POST body.
     */
    @FormUrlEncoded
    @POST("/tiku/user/appUserlogin.do")
    Flowable<BaseResponseData<User>> loginMethods(@FieldMap Map<String, String> params);

    /**
     * 获取手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/user/flashGetPhoneNoLogin.do")
    Flowable<CommonNoDataRsBean> getFlashLoginPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/setDefaultCourse.do")
    Flowable<String> setDefaultCourses(@FieldMap Map<String, String> params);

    /**
     * 获取一键登陆token
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/sms/getTokenNoLogin.do")
    Flowable<String> getToken(@FieldMap Map<String, String> params);

    /**
     * 一键登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/appFlashUserNewlogin.do")
    Flowable<BaseResponseData<User>> flashLogin(@FieldMap Map<String, String> params);

    /**
     * The annotation holds a full URL, so Retrofit ignores the configured base URL for this
     * request and sends it to that host instead. The two upload methods below work the same way.
     */
    @FormUrlEncoded
    @POST("http://www.edu-service.example/live/oneline/recoveryQuestionNoLogin.do")
    Flowable<String> recoveryQuestionNoLoginNew(@FieldMap Map<String, String> params);

    /**
     * Exactly one MultipartBody.Part is sent. The caller must create it, with its form-data name
     * and request body, before calling.
     */
    @Multipart
    @POST("http://www.edu-service.example/live/oneline/uploadFeedbackNoLogin.do")
    Flowable<BaseResponseData<UploadPhotoBean>> uploadFeedbackNoLogin(@Part MultipartBody.Part fileList);

    @Multipart
    @POST("http://203.0.113.10/uploadDL/manager/file/uploadFeedBackVideo.do")
    Flowable<BaseResponseData<String>> uploadFeedBackVideo(@Part MultipartBody.Part fileList);

    @FormUrlEncoded
    @POST("/tiku/sms/sendVerifiyCodeForAppQrcodeZXZBKTNoLogin.do")
    Flowable<String> sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/user/editUser.do")
    Flowable<BaseResponseData<String>> editUser(@FieldMap Map<String, String> params);

    /**
     * Posts to a logout-status path and leaves the payload untyped as Object, so callers can read
     * only the envelope.
     */
    @FormUrlEncoded
    @POST("/tiku/user/getUserLogoutStatus.do")
    Flowable<BaseResponseData<Object>> userDelet(@FieldMap Map<String, String> params);


}
