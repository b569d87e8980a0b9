package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.Topic;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Course endpoints used through api.model. Most of them are the same requests as TikuApi methods
 * of a similar name, on the same paths.
 */
public interface CourseApi {

    /*==================== 课程 / 专业 ====================*/

    /**
     * 精品班和通用库课程分类
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesCategoryNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getInitAndCustomCoursesCategoryNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取专业下的课程
     * Same path as TikuApi.getInitAndCustomByCourseId.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getInitAndCustomCoursesByIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 考试分类及课程
     * Same path as TikuApi.getCoursesInitHot.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCoursesInit2NoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCoursesInit2NoLogin(@FieldMap Map<String, String> params);

    /**
     * 省份下的专业
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseLevelByProvinceIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 代理商专业
     * Same path as TikuApi.getCourseLevels.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getProxyZkMajor(@FieldMap Map<String, String> params);

    /**
     * 获取班型下的科目
     */
    @GET("tiku/course/getItemIdSubcourseIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemIdSubcourseId(@QueryMap Map<String, String> params);

    /**
     * 考试一级列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getItemListNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getItemListNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取课程
     */
    @FormUrlEncoded
    @POST("/tiku/course/getItemsByAttrIdNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getItemsByAttrIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 选课--获取列表
     */
    @FormUrlEncoded
    @POST("/app/course/getOfficialItemsBySearchNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getOfficialItemsBySearchNoLogin(@FieldMap Map<String, String> params);

    /**
     * 班型及课程
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingItemInfosNoLogin.do")
    Flowable<BaseResponseData<BaseListBaen>> getBanXingItemInfosNoLogin(@FieldMap Map<String, String> params);

    /*==================== 视频 / 资料 ====================*/

    /**
     * 通过科目获取课程包括视频和其他资料
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoInfoBySubcourseIdNewNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getVideoInfoBySubcourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取试听课
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideosAndMateriaProperByItemsIdNoLogin.do")
    Flowable<BaseResponseData<List<CourseDetailsRsBean.VBean>>> getVideosAndMateriaProperByItemsIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 课程回放
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<LiveReviewRsBean>>> getVideoByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 课程资料（课件）
     * The caller parses the body itself as VideoCourseDataRsBean. Same path as
     * TikuApi.getLiveMaterials.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoCourseDataNoLogin.do")
    Flowable<String> getVideoCourseData(@FieldMap Map<String, String> params);

    /**
     * 我的课程资料
     */
    @FormUrlEncoded
    @POST("/tiku/app/getCourseMaterialsNoLogin.do")
    Flowable<BaseResponseData<List<CourseMaterialBean>>> getCourseMaterials(@FieldMap Map<String, String> params);

    /**
     * 资料列表（分页）
     */
    @FormUrlEncoded
    @POST("/tiku/talentPlan/getTalentPlanPageAllNoLogin.do")
    Flowable<BaseResponseData<MaterialsBean>> getMaterialList(@FieldMap Map<String, String> params);

    /*==================== 观看记录 / 直播 ====================*/

    /**
     * 视频观看记录
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoRecord.do")
    Flowable<BaseResponseData<String>> saveUserVideoRecord(@FieldMap Map<String, String> params);

    /**
     * 视频观看时长记录
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoWatchRecordNoLogin.do")
    Flowable<String> saveUserVideoWatchRecord(@FieldMap Map<String, String> params);

    /**
     * 视频直播课接口（进入直播间或回放的记录）
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/setVideoTeachUserNoLogin.do")
    Flowable<String> setVideoTeachUserNoLogin(@FieldMap Map<String, String> params);

    /*==================== 题库 ====================*/

    /**
     * 课程章节的题以及每章的题数
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getChapterQuestionBySubCourseIdsNoLogin(@FieldMap Map<String, String> params);

    /**
     * 课程章节的题的id
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionIdTypes.do")
    Flowable<BaseResponseData<Course>> getChapterQuestionIdTypes(@FieldMap Map<String, String> params);

    /**
     * 获取科目分类学习情况
     * Raw body for the caller to parse.
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getUserDidSummryByDoTypeNoLogin.do")
    Flowable<String> getUserDidSummry(@FieldMap Map<String, String> params);

    /**
     * 每天一练列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppDailyPracticeNoLogin.do")
    Flowable<BaseResponseData<List<AppDailyPractice>>> getAppDailyPractice(@FieldMap Map<String, String> params);

    /**
     * 收藏题数按科目统计
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getSubcourseCountNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getSubcourseCount(@FieldMap Map<String, String> params);

    /**
     * 错题数按科目统计
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getSubcourseCountNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> wronggetSubcourseCount(@FieldMap Map<String, String> params);

    /*==================== 评论 / 问答 / 资讯 ====================*/

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppCommentByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<AppComment>>> getAppCommentByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 会话列表
     * The caller parses the body itself as UserSocialBean.
     */
    @FormUrlEncoded
    @POST("/tiku/social/getUserSocialList.do")
    Flowable<String> getUserSocialList(@FieldMap Map<String, String> params);

    /**
     * 会话的所有回复
     */
    @FormUrlEncoded
    @POST("/tiku/social/getReplyList.do")
    Flowable<BaseResponseData<List<Topic>>> getReplyList(@FieldMap Map<String, String> params);

    /**
     * 新闻库列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppNewsListOfDailiNoLogin.do")
    Flowable<BaseResponseData<List<AppNews>>> getAppNewsListOfDailiNoLogin(@FieldMap Map<String, String> params);

    /*==================== 支付 ====================*/

    /**
     * 阿里支付
     */
    @FormUrlEncoded
    @POST("/alipay/app/toPay.do")
    Flowable<String> toPay(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/weixin/pay/toPay.do")
    Flowable<String> weixitoPay(@FieldMap Map<String, String> params);
}
