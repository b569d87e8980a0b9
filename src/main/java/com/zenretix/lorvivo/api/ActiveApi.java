/*
 * Declares the Retrofit form POSTs for the activity screens. Every method sends its parameters as
 * url-encoded form fields from a map, such as one built by RequestParams.build, and returns a
 * Flowable that emits one answer. Methods typed BaseResponseData have the body converted into that
 * wrapper. Changing a return type therefore changes what the caller receives and must parse.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 活动
 * Two generations of callers use this interface: api2.ActiveRepository (getActiveList,
 * getActiveStatus, getActiveResult, getActiveDetail, joinActive) and api.model.ActiveModel. Each
 * repository method makes the same request as one model method and shares its path; the comment
 * on each pair says which. Methods typed String hand the raw body to the caller.
 */
public interface ActiveApi {

    /**
     * 活动列表
     * getActiveList sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getCoursesInitByDlIdNewNoLogin.do")
    Flowable<BaseResponseData<List<PTActiveBean>>> getCoursesInitByDlIdNewNoLogin(@FieldMap Map<String, String> params);

    /**
     * Same path and return type as getCoursesInitByDlIdNewNoLogin, so any change to the path must
     * be made in both.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getCoursesInitByDlIdNewNoLogin.do")
    Flowable<BaseResponseData<List<PTActiveBean>>> getActiveList(@FieldMap Map<String, String> params);

    /**
     * 热门活动（分页）
     * getActiveStatus sends the same request. The caller parses the body as ActiveBean.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getHotActivityPageNoLogin.do")
    Flowable<String> getHotActivityPage(@FieldMap Map<String, String> params);

    /**
     * Same path as getHotActivityPage; the body comes back as text.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getHotActivityPageNoLogin.do")
    Flowable<String> getActiveStatus(@FieldMap Map<String, String> params);

    /**
     * 报名中的活动（分页）
     * getActiveResult sends the same request. The caller parses the body as ActiveBean.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getSignUpActivityPageNoLogin.do")
    Flowable<String> getSignUpActivityPageNoLogin(@FieldMap Map<String, String> params);

    /**
     * Same path as getSignUpActivityPageNoLogin; the body comes back as text.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getSignUpActivityPageNoLogin.do")
    Flowable<String> getActiveResult(@FieldMap Map<String, String> params);

    /**
     * 活动详情
     * getActiveDetail sends the same request. The caller parses the body as ActiveDetailBean.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getHotActivityByIdNoLogin.do")
    Flowable<String> getHotActivityById(@FieldMap Map<String, String> params);

    /**
     * Same path as getHotActivityById, returning the same text body.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/getHotActivityByIdNoLogin.do")
    Flowable<String> getActiveDetail(@FieldMap Map<String, String> params);

    /**
     * 活动报名
     * joinActive sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/signUpActivityNoLogin.do")
    Flowable<BaseResponseData<Object>> signUpActivityNoLogin(@FieldMap Map<String, String> params);

    /**
     * Same path as signUpActivityNoLogin; with Object as the data type, Gson reads the answer's
     * data as generic values.
     */
    @FormUrlEncoded
    @POST("/tiku/activity/signUpActivityNoLogin.do")
    Flowable<BaseResponseData<Object>> joinActive(@FieldMap Map<String, String> params);

    /**
     * 热门活动报名
     */
    @FormUrlEncoded
    @POST("/tiku/activity/upHotActiveNoLogin.do")
    Flowable<BaseResponseData<Object>> upHotActive(@FieldMap Map<String, String> params);
}
