/*
 * Declares the question-bank endpoints: course levels, daily questions, paper types, question
 * fetches, wrong-answer and collection lists, chapter and subject reports, and ranking lists. Most
 * methods post their parameters as form fields. getItemIdSubcourseId sends them as a GET query,
 * and getRandomQuestion sends them as a query string on a POST with an empty body. Each method
 * returns a Flowable that sends its request only when subscribed. It yields either a typed
 * BaseResponseData or a raw String the caller decodes.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.RecordGet;
import com.zenretix.lorvivo.entity.question.Report;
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
 * Paths that start with a slash replace the base URL's path, but getItemIdSubcourseId's path has
 * no leading slash and so is appended to it. For a base path of /a/, that request goes to
 * /a/tiku/course/..., while the others go to /tiku/... directly. With QueryMap or FieldMap, a null
 * map or a null value inside it makes Retrofit throw IllegalArgumentException while building the
 * request, so callers must leave unset parameters out of the map.
 */
public interface QuestionApi {


    /**
     * 就是获取课程的方法
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseLevelByidNoLogin.do")
    Flowable<BaseResponseData<List<GetSubCourseFromNetBean.VBean>>> getCourseLevelByidNoLogin(@FieldMap Map<String, String> params);

    /* 删除错题列表*/
    @FormUrlEncoded
    @POST("/tiku/wrongReview/deleteWrongReviews.do")
    Flowable<String> deleteWrongReviews(@FieldMap Map<String, String> params);

    /**
     * 获取班型及课程信息
     *
     * @param params
     * @return
     */
    @GET("tiku/course/getItemIdSubcourseIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemIdSubcourseId(@QueryMap Map<String, String> params);


    /**
     * 试题每日五题一日抽取论文
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppQuestionListNoLogin.do")
    Flowable<BaseResponseData<List<AppQuestion>>> getAppQuestionListNoLogin(@FieldMap Map<String, String> params);


    /**
     * 获取所有试卷类型 （ 真题  模拟  练真题  练模拟）
     * 获取试卷类型
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/paper/getPaperQuestionIdTypesNoLogin.do")
    Flowable<BaseResponseData<BaseListBaen>> getPaperQuestionIdTypes(@FieldMap Map<String, String> params);


    /**
     * 获取试题
     *
     * @param params
     * @return
     */
    @POST("/tiku/questionLib/getQuestionNoLogin.do")
    Flowable<String> getRandomQuestion(@QueryMap Map<String, String> params);


    /**
     * 错题
     * 根据已提交试题id与三级分类ids 试题ids
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/getQuestionListByIdsNoLogin.do")
    Flowable<BaseResponseData<List<QuestionLib>>> getQuestionListByIds(@FieldMap Map<String, String> params);


    /**
     * 练习进度
     * 已刷题id
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    Flowable<BaseResponseData<RecordGet>> getRedoQuestionIdTypes(@FieldMap Map<String, String> params);


    /**
     * 获取错题 答题卡
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getWrongReviews.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getWrongReviews(@FieldMap Map<String, String> params);


    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getUserCollectionsNoLogin.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getUserCollections(@FieldMap Map<String, String> params);


    /**
     * Like deleteWrongReviews and getRandomQuestion, this method returns the body unparsed, so the
     * caller reads the outcome itself. The typed methods instead get a BaseResponseData, and a
     * body that cannot be decoded into their payload type ends the Flowable with onError.
     * List-returning methods can also deliver an empty list, which callers must treat as a normal
     * result rather than a failure.
     */
    @FormUrlEncoded
    @POST("/tiku/report/getReportSummary.do")
    Flowable<String> getReportSummary(@FieldMap Map<String, String> params);

    /**
     * 获取分章节老师建议
     */
    @FormUrlEncoded
    @POST("/live/oneline/getExpertsSuggestNoLogin.do")
    Flowable<BaseResponseData<List<ExpertsSuggest>>> getExpertsSuggest(@FieldMap Map<String, String> params);

    /**
     * 查询分章节考试结果详情
     */
    @FormUrlEncoded
    @POST("/live/oneline/getChapterPaperReportDetialByPageNoLogin.do")
    Flowable<BaseResponseData<List<Report>>> getChapterPaperReportDetialByPage(@FieldMap Map<String, String> params);

    /**
     * 查询科目考试结果详情
     */
    @FormUrlEncoded
    @POST("/tiku/report/getSubcourseReportDetialByPageNoLogin.do")
    Flowable<BaseResponseData<List<Report>>> getSubcourseReportDetialByPage(@FieldMap Map<String, String> params);

    /**
     * 查询排行榜列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppRankingList.do")
    Flowable<BaseResponseData<List<AppRankingList>>> getAppRankingList(@FieldMap Map<String, String> params);

    /**
     * 查询答题赚学分榜单
     */
    @FormUrlEncoded
    @POST("/tiku/app/getXkwMoneyAppRankingList.do")
    Flowable<BaseResponseData<List<User>>> getXkwMoneyAppRankingList(@FieldMap Map<String, String> params);


}
