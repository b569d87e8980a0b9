/*
 * Declares the Retrofit requests for question-bank practice, course and class-type lookup, videos
 * and materials, watch and live records, comments, topics, agent details and payment. Each
 * abstract method becomes one HTTP call when it is invoked. @FieldMap maps are sent as a
 * form-encoded POST body and @QueryMap maps as URL parameters, and the returned Flowable emits the
 * converted answer once the call completes. The declared return type decides the conversion, so
 * two methods on one path can yield the envelope, a whole-body bean or the raw String. No state is
 * shared and no call order is required: each request carries everything it needs in its own map.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.CustomerServiceBean;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.course.UserSocialBean;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.personal.ProxyMsg;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.PageCountTypeBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.RecordGet;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Question bank, course, comment, social and watch-record endpoints. Methods typed String hand the
 * raw body to the caller; the others map the {S, msg, V} envelope. Several methods share a path
 * because the callers send the same request under different names; the comment on each says so.
 */
public interface TikuApi {

    /*==================== 课程 / 专业 ====================*/

    /**
     * 获取专业下的课程
     * courseId, account, dlId. getCourseChildren and getCoursesByAccount send the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getInitAndCustomByCourseId(@FieldMap Map<String, String> params);

    /**
     * Second declaration of getInitAndCustomByCourseId's request, with the same path, encoding and
     * List<Course> result. Only the caller's map decides which fields are posted, so two callers
     * can send different subsets to one endpoint.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseChildren(@FieldMap Map<String, String> params);

    /**
     * Third name for the same endpoint. Retrofit parses and caches each declared method
     * separately, but for identical maps the three produce identical requests.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCoursesByAccount(@FieldMap Map<String, String> params);

    /**
     * 代理商专业
     * courseId, dlId, and from some callers provinceId and userId. getUserCourseChildren,
     * getCoursesByUser and getZkMajorList send the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseLevels(@FieldMap Map<String, String> params);

    /**
     * Shares getCourseLevels' path and result type. Optional fields such as provinceId or userId
     * are simply absent from the form when the caller leaves them out of the map. A key that is
     * present with a null value makes Retrofit throw instead of sending.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getUserCourseChildren(@FieldMap Map<String, String> params);

    /**
     * Another alias of the course-level request. The endpoint sees only the form fields, so the
     * choice of alias changes nothing on the wire, only which caller is bound to which name.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCoursesByUser(@FieldMap Map<String, String> params);

    /**
     * Last alias on the course-level path. Changing the path here without changing the other three
     * would split callers between two endpoints that currently answer with the same List<Course>.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getZkMajorList(@FieldMap Map<String, String> params);

    /**
     * 省份下的专业
     * provinceId only. getProvinceCourseChildren, getCoursesByProvince and getXkwZkMajorList send
     * the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseLevelsByProvince(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getProvinceCourseChildren(@FieldMap Map<String, String> params);

    /**
     * Alias of the province lookup, decoded to the same List<Course>. An empty map still produces
     * a POST with an empty form body rather than a failure.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCoursesByProvince(@FieldMap Map<String, String> params);

    /**
     * Fourth alias of the province lookup. All four share one path, so they stay in step only
     * while they are edited together.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getXkwZkMajorList(@FieldMap Map<String, String> params);

    /**
     * 考试分类及课程
     * dlId, CourseType, provinceId. getCourseList sends the same request with its map unconverted,
     * so it takes Object values.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCoursesInit2NoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCoursesInitHot(@FieldMap Map<String, String> params);

    /**
     * Each Object value is turned into a form string by Retrofit's string converter, which by
     * default calls toString. An Integer 3 is therefore posted as "3" and a Boolean as "true", and
     * a null value still throws. Otherwise the request matches getCoursesInitHot.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCoursesInit2NoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseList(@FieldMap Map<String, Object> params);

    /**
     * 精品班和通用库课程分类
     */
    @FormUrlEncoded
    @POST("/tiku/course/getInitAndCustomCoursesCategoryNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getInitAndCustomCoursesCategory(@FieldMap Map<String, String> params);

    /**
     * 获取班型下的科目
     * Query parameters, as in QuestionApi and TikuService. No leading slash.
     */
    @GET("tiku/course/getItemIdSubcourseIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemIdSubcourseId(@QueryMap Map<String, String> params);

    /**
     * 考试一级列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getItemListNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getItemList(@FieldMap Map<String, String> params);

    /**
     * 获取课程
     */
    @FormUrlEncoded
    @POST("/tiku/course/getItemsByAttrIdNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getItemsByAttrId(@FieldMap Map<String, String> params);

    /**
     * 获取搜索结果
     */
    @FormUrlEncoded
    @POST("/app/course/getOfficialItemsBySearchNoLogin.do")
    Flowable<BaseResponseData<List<Item>>> getOfficialItemsBySearch(@FieldMap Map<String, String> params);

    /**
     * 班型及课程
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingItemInfosNoLogin.do")
    Flowable<BaseResponseData<BaseListBaen>> getBanXingItemInfos(@FieldMap Map<String, String> params);

    /*==================== 视频 / 资料 ====================*/

    /**
     * 获取试听课
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideosAndMateriaProperByItemsIdNoLogin.do")
    Flowable<BaseResponseData<List<CourseDetailsRsBean.VBean>>> getVideosAndMaterialsByItemsId(@FieldMap Map<String, String> params);

    /**
     * 通过科目获取课程包括视频和其他资料
     * getVideoInfoBySubcourseIdOcc sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoInfoBySubcourseIdNewNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getVideoInfoBySubcourseId(@FieldMap Map<String, String> params);

    /**
     * Second declaration of the subject video-and-material request. Its path, form encoding and
     * List<Course> answer match getVideoInfoBySubcourseId; only the name callers bind to differs.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoInfoBySubcourseIdNewNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getVideoInfoBySubcourseIdOcc(@FieldMap Map<String, String> params);

    /**
     * 课程回放
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<LiveReviewRsBean>>> getVideoByCourseId(@FieldMap Map<String, String> params);

    /**
     * CC视频播放地址
     * getCcVideoInfoById sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/video/getCCVideoInfoNoLogin.do")
    Flowable<BaseResponseData<CCVideoInfo>> getCCVideoInfo(@FieldMap Map<String, String> params);

    /**
     * Posts the same form as getCCVideoInfo and decodes the same CCVideoInfo envelope, so either
     * name returns the same answer for the ids in the caller's map.
     */
    @FormUrlEncoded
    @POST("/tiku/video/getCCVideoInfoNoLogin.do")
    Flowable<BaseResponseData<CCVideoInfo>> getCcVideoInfoById(@FieldMap Map<String, String> params);

    /**
     * 试卷讲解视频
     */
    @FormUrlEncoded
    @POST("/tiku/video/getVideosByPaperIdNoLogin.do")
    Flowable<BaseResponseData<Video>> getVideosByPaperId(@FieldMap Map<String, String> params);

    /**
     * 课程资料（课件）
     * The caller parses the body itself as VideoCourseDataRsBean.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoCourseDataNoLogin.do")
    Flowable<String> getLiveMaterials(@FieldMap Map<String, String> params);

    /**
     * 我的课程资料
     */
    @FormUrlEncoded
    @POST("/tiku/app/getCourseMaterialsNoLogin.do")
    Flowable<BaseResponseData<List<CourseMaterialBean>>> getMyCourseMaterials(@FieldMap Map<String, String> params);

    /**
     * 资料列表（分页）
     */
    @FormUrlEncoded
    @POST("/tiku/talentPlan/getTalentPlanPageAllNoLogin.do")
    Flowable<BaseResponseData<MaterialsBean>> getTalentPlanPageAll(@FieldMap Map<String, String> params);

    /**
     * 资料列表（按类型 6 查询）
     */
    @FormUrlEncoded
    @POST("/tiku/talentPlan/getTalentPlanPageListNoLogin.do")
    Flowable<BaseResponseData<MaterialsBean>> getTalentPlanPageList(@FieldMap Map<String, String> params);

    /**
     * 免费开课
     * The caller's map is sent with Object values.
     */
    @FormUrlEncoded
    @POST("/tiku/app/saveOpenCourseNoLogin.do")
    Flowable<String> saveOpenCourse(@FieldMap Map<String, Object> params);

    /*==================== 观看记录 ====================*/

    /**
     * 视频观看记录
     * watchTime, id. saveVideoRecord sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoRecord.do")
    Flowable<String> saveUserVideoRecord(@FieldMap Map<String, String> params);

    /**
     * Same watch-record post as saveUserVideoRecord, but the answer goes through the envelope
     * converter into BaseResponseData<String> instead of arriving as text. A body that does not
     * have that JSON shape makes this Flowable signal an error, where the String variant would
     * still emit it.
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoRecord.do")
    Flowable<BaseResponseData<String>> saveVideoRecord(@FieldMap Map<String, String> params);

    /**
     * 视频观看时长记录
     * saveVideoWatchRecord sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoWatchRecordNoLogin.do")
    Flowable<String> saveUserVideoWatchRecord(@FieldMap Map<String, String> params);

    /**
     * Exact duplicate of saveUserVideoWatchRecord; both return the raw body. The path differs from
     * saveUserVideoRecord's, so watch-duration and watch-record calls go to separate endpoints.
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoWatchRecordNoLogin.do")
    Flowable<String> saveVideoWatchRecord(@FieldMap Map<String, String> params);

    /*==================== 直播 ====================*/

    /**
     * 视频直播课接口（进入直播间或回放的记录）
     * account, type, videoteachId, liveAddress. addLiveRecord sends the same request and maps the
     * envelope.
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/setVideoTeachUserNoLogin.do")
    Flowable<String> setVideoTeachUser(@FieldMap Map<String, String> params);

    /**
     * Posts the same form as setVideoTeachUser, but decodes the answer's V as a String inside the
     * envelope. The Flowable is cold: no request is sent until something subscribes, and each new
     * subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/setVideoTeachUserNoLogin.do")
    Flowable<BaseResponseData<String>> addLiveRecord(@FieldMap Map<String, String> params);

    /**
     * 直播间访问令牌
     * No leading slash, as in ApiConstant.EduAppLiveurl.
     */
    @FormUrlEncoded
    @POST("tiku/mtcloud/userAccessUrlNoLogin.do")
    Flowable<String> getLiveRoomToken(@FieldMap Map<String, String> params);

    /**
     * 直播间信息
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/getLiveRoomInfoNoLogin.do")
    Flowable<String> getLiveRoomInfo(@FieldMap Map<String, String> params);

    /*==================== 题库 ====================*/

    /**
     * 课程章节的题以及每章的题数
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getChapterQuestionsBySubCourseIds(@FieldMap Map<String, String> params);

    /**
     * 课程章节的题的id
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionIdTypes.do")
    Flowable<BaseResponseData<Course>> getChapterQuestionIdTypes(@FieldMap Map<String, String> params);

    /**
     * 获取科目分类学习情况
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getUserDidSummryByDoTypeNoLogin.do")
    Flowable<BaseResponseData<UserDidBean>> getUserDidSummaryByDoType(@FieldMap Map<String, String> params);

    /**
     * 各类试卷数量
     */
    @FormUrlEncoded
    @POST("/tiku/paper/getPaperCountBySubCourseIdsNoLogin.do")
    Flowable<BaseResponseData<List<PageCountTypeBean>>> getPaperCountBySubCourseIds(@FieldMap Map<String, String> params);

    /**
     * 试卷的题目
     * paperId. getPaperQuestions sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/getQuestionsByPaperIdNoLogin.do")
    Flowable<BaseResponseData<List<QuestionLib>>> getQuestionsByPaperId(@FieldMap Map<String, String> params);

    /**
     * Alias of getQuestionsByPaperId on the same paper path, returning the same List<QuestionLib>.
     * Because the Flowable is typed on the body, a non-success HTTP status reaches subscribers as
     * an error rather than as an envelope.
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/getQuestionsByPaperIdNoLogin.do")
    Flowable<BaseResponseData<List<QuestionLib>>> getPaperQuestions(@FieldMap Map<String, String> params);

    /**
     * 题库获取
     * questionIds, pointId. Same path as TikuService.getQuestionListByIds.
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/getQuestionListByIdsNoLogin.do")
    Flowable<BaseResponseData<List<QuestionLib>>> getQuestionsByPointId(@FieldMap Map<String, String> params);

    /**
     * 每天一练列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppDailyPracticeNoLogin.do")
    Flowable<BaseResponseData<List<AppDailyPractice>>> getDailyPractice(@FieldMap Map<String, String> params);

    /**
     * 存储个人复习进度（章节、试卷交卷）
     */
    @FormUrlEncoded
    @POST("/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do")
    Flowable<BaseResponseData<ReportPaperBean>> saveUserPaper(@FieldMap Map<String, String> params);

    /**
     * 每天练习答题提交
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppDailyPracticeForAppNoLogin.do")
    Flowable<BaseResponseData<ReportPaperBean>> saveDailyPractice(@FieldMap Map<String, String> params);

    /**
     * 提交挑战
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppChallengeForApp.do")
    Flowable<BaseResponseData<ReportPaperBean>> saveChallenge(@FieldMap Map<String, String> params);

    /**
     * 收藏或取消收藏题目
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/editUserCollectionForAppNoLogin.do")
    Flowable<BaseResponseData<StateBean>> collectQuestion(@FieldMap Map<String, String> params);

    /**
     * 收藏列表
     * getCollectionQuestions sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getUserCollectionsNoLogin.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getCollectionList(@FieldMap Map<String, String> params);

    /**
     * Second name for the collection-list request, decoded to the same List<WrongOrColltion> as
     * getCollectionList. The wrong-question list, getWrongQuestions, uses the same element type
     * but posts to a different path.
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getUserCollectionsNoLogin.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getCollectionQuestions(@FieldMap Map<String, String> params);

    /**
     * 收藏题数按科目统计
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getSubcourseCountNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCollectionSubcourseCount(@FieldMap Map<String, String> params);

    /**
     * 获取错题
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getWrongReviews.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getWrongQuestions(@FieldMap Map<String, String> params);

    /**
     * 获取我的错题记录（按科目统计）
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getSubcourseCountNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getWrongReviewSubcourseCount(@FieldMap Map<String, String> params);

    /**
     * 练习记录的题目
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    Flowable<BaseResponseData<RecordGet>> getRecord(@FieldMap Map<String, String> params);

    /*==================== 评论 / 问答 ====================*/

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppCommentByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<AppComment>>> getAppCommentByCourseId(@FieldMap Map<String, String> params);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppComment.do")
    Flowable<BaseResponseData<String>> postCourseComment(@FieldMap Map<String, String> params);

    /**
     * 添加点赞
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitDiggUp.do")
    Flowable<BaseResponseData<String>> digUpCourseComment(@FieldMap Map<String, String> params);

    /**
     * 会话列表
     * The whole body maps to UserSocialBean (rows at the top level). The caller receives it as an
     * Object and converts it back through Gson, so it must arrive as the bean, not as text.
     */
    @FormUrlEncoded
    @POST("/tiku/social/getUserSocialList.do")
    Flowable<UserSocialBean> getUserSocialList(@FieldMap Map<String, String> params);

    /**
     * 会话的所有回复
     */
    @FormUrlEncoded
    @POST("/tiku/social/getReplyList.do")
    Flowable<BaseResponseData<List<Topic>>> getReplyList(@FieldMap Map<String, String> params);

    /**
     * 发布话题
     */
    @FormUrlEncoded
    @POST("/tiku/social/addUserSocialForApp.do")
    Flowable<BaseResponseData<List<Topic>>> releaseTopic(@FieldMap Map<String, String> params);

    /**
     * 回复话题
     */
    @FormUrlEncoded
    @POST("/tiku/social/replyUserSocial.do")
    Flowable<BaseResponseData<Topic>> replyTopic(@FieldMap Map<String, String> params);

    /*==================== 资讯 / 代理 / 用户 ====================*/

    /**
     * 新闻库列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppNewsListOfDailiNoLogin.do")
    Flowable<BaseResponseData<List<AppNews>>> getAppNewsList(@FieldMap Map<String, String> params);

    /**
     * 代理商客服信息
     * The whole body maps to CustomerServiceBean, which carries S and V itself.
     */
    @FormUrlEncoded
    @POST("/front/daili/getDailiDomainByIdNoLogin.do")
    Flowable<CustomerServiceBean> getDailiDomainById(@FieldMap Map<String, String> params);

    /**
     * 代理商信息
     */
    @FormUrlEncoded
    @POST("/front/daili/getProxyMsgNoLogin.do")
    Flowable<BaseResponseData<ProxyMsg>> getProxyMsg(@FieldMap Map<String, String> params);

    /**
     * 修改学历
     */
    @FormUrlEncoded
    @POST("/tiku/infoLib/editInfoLib.do")
    Flowable<String> editInfoLib(@FieldMap Map<String, String> params);

    /*==================== 支付 ====================*/

    /**
     * 阿里支付
     */
    @FormUrlEncoded
    @POST("/alipay/app/toPay.do")
    Flowable<String> payWithAlipay(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/weixin/pay/toPay.do")
    Flowable<String> payWithWechat(@FieldMap Map<String, String> params);
}
