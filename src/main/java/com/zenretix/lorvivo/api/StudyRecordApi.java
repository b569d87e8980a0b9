/*
 * Declares the Retrofit requests for a user's learning state and for the class-type and item list
 * that the learning record reads. Each method posts the caller's map as form fields, and its
 * Flowable emits the decoded answer. The two state methods post to the same path and decode the
 * same VBean.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学习记录
 */
public interface StudyRecordApi {

    /**
     * 获取每天的学习任务（学习统计）
     * getLearnRecord sends the same request. Same path as PersonalApi.getUserCurrentState.
     */
    @FormUrlEncoded
    @POST("/tiku/currentState/getUserCurrentStateNoLogin.do")
    Flowable<BaseResponseData<LearnRecordRsBean.VBean>> getStudyRecord(@FieldMap Map<String, String> params);

    /**
     * Mirrors getStudyRecord in path, encoding and return type. A change to one should be made to
     * the other, or the two callers would end up on different requests for the same data.
     */
    @FormUrlEncoded
    @POST("/tiku/currentState/getUserCurrentStateNoLogin.do")
    Flowable<BaseResponseData<LearnRecordRsBean.VBean>> getLearnRecord(@FieldMap Map<String, String> params);

    /**
     * The class types of a course with their items (courseId, dlId), as the raw body the learning
     * record reads into AddCourseRsBean: the path of ApiConstant.AddCourse.
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingAndItemInfosNoLogin.do")
    Flowable<String> saveStudyRecord(@FieldMap Map<String, String> params);
}
