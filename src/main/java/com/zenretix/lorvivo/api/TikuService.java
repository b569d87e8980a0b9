/*
 * Declares the HTTP endpoints of the question-bank service as a Retrofit interface, from which
 * Retrofit builds the implementation. Each method returns a Flowable that sends its request when
 * subscribed. Most methods post the caller's parameter map as form fields and expect a
 * BaseResponseData envelope around the payload, which TikuRepository reduces to the payload for
 * the methods it calls. A few take a query map, a @Body map or a multipart part instead. Those
 * returning String or Object skip the envelope, so their callers handle the raw result.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.RecordGet;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface TikuService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * whereas the slash-prefixed paths below resolve from the host root. As a GET, it sends its
     * parameters in the query string.
     */
    @GET("tiku/course/getItemIdSubcourseIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getSubcourseCourses(@QueryMap Map<String, String> params);

    /**
     * 获取收藏题目
     */
    @POST("/tiku/userCollection/getUserCollectionsNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<WrongOrColltion>>> getUserCollections(@FieldMap Map<String, String> params);

    @POST("/tiku/app/getAppQuestionListNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<AppQuestion>>> getAppQuestionList(@FieldMap Map<String, String> params);

    /**
     * 易币排行榜
     */
    @POST("/tiku/app/getXkwMoneyAppRankingList.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<User>>> getMoneyRankingList(@FieldMap Map<String, String> params);

    /**
     * getRecordDetail below declares this same path with the same types, so a change to the
     * endpoint here is not picked up by that copy.
     */
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<RecordGet>> getRedoQuestionIds(@FieldMap Map<String, String> params);

    /**
     * Served under /live rather than /tiku; getSubcourseReportDetail returns the same List<Report>
     * type from a /tiku path.
     */
    @POST("/live/oneline/getChapterPaperReportDetialByPageNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<Report>>> getChapterPaperReport(@FieldMap Map<String, String> params);


    @POST("/tiku/questionLib/getQuestionListByIdsNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<QuestionLib>>> getQuestionListByIds(@FieldMap Map<String, String> params);

    /**
     * 获取用户错题
     */
    @POST("/tiku/wrongReview/getWrongReviews.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<WrongOrColltion>>> getWrongReviews(@FieldMap Map<String, String> params);

    /**
     * Typed Object instead of BaseResponseData, so callers get whatever the converter makes of the
     * body, with no code or message wrapper.
     */
    @POST("/tiku/wrongReview/deleteWrongReviews.do")
    @FormUrlEncoded
    Flowable<Object> deleteWrongReviews(@FieldMap Map<String, String> params);

    /**
     * An absolute URL, so Retrofit ignores the base URL for this call. The map is written as the
     * request body by the configured converter rather than as form fields, and the reply comes
     * back as a String with no envelope.
     */
    @POST("https://recognition.example/formal/digital/identify/handleAiScores")
    Flowable<String> handleAiScores(@Body Map<String, String> params);

    @POST("/tiku/questionLib/getQuestionNoLogin.do")
    Flowable<String> getQuestion(@QueryMap Map<String, String> params);

    /**
     * 获取试卷题目id
     */
    @POST("/tiku/paper/getPaperQuestionIdTypesNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<BaseListBaen>> getPaperQuestionIds(@FieldMap Map<String, String> params);

    /**
     * 名师点评
     */
    @POST("/live/oneline/getExpertsSuggestNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<ExpertsSuggest>>> getExpertsSuggest(@FieldMap Map<String, String> params);

    /**
     * 手写识别
     */
    @POST("https://recognition.example/formal/digital/identify/handwritingText")
    Flowable<String> recognizeHandwriting(@Body Map<String, String> params);

    /**
     * 获取试卷答案解析
     */
    @POST("/tiku/report/getReportSummary.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<ReportPaperBean>> getReportSummary(@FieldMap Map<String, String> params);


    /**
     * The payload elements are the nested VBean of GetSubCourseFromNetBean rather than Course.
     * TikuRepository.getSubcourseLevels unwraps this with handleResultWithCode(1).
     */
    @POST("/tiku/course/getCourseLevelByidNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<GetSubCourseFromNetBean.VBean>>> getCourseLevels(@FieldMap Map<String, String> params);

    /**
     * 获取报表
     */
    @POST("/tiku/report/getSubcourseReportDetialByPageNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<Report>>> getSubcourseReportDetail(@FieldMap Map<String, String> params);

    /**
     * Yields AppRankingList entries, while getMoneyRankingList yields plain User entries for its
     * ranking.
     */
    @POST("/tiku/app/getAppRankingList.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<AppRankingList>>> getAppRankingList(@FieldMap Map<String, String> params);

    /**
     * 用户反馈
     */
    @Multipart
    @POST("https://www.edu-portal.example/live/oneline/uploadFeedbackNoLogin.do")
    Flowable<BaseResponseData<UploadPhotoBean>> uploadFeedback(@Part MultipartBody.Part part);

    /**
     * 练习记录的题目
     * Same path as getRedoQuestionIds.
     */
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<RecordGet>> getRecordDetail(@FieldMap Map<String, String> params);

    /**
     * 错题列表
     * Same path as getWrongReviews.
     */
    @POST("/tiku/wrongReview/getWrongReviews.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<WrongOrColltion>>> getWrongQuestionList(@FieldMap Map<String, String> params);

    /**
     * 收藏题目列表
     * Same path as getUserCollections.
     */
    @POST("/tiku/userCollection/getUserCollectionsNoLogin.do")
    @FormUrlEncoded
    Flowable<BaseResponseData<List<WrongOrColltion>>> getCollectQuestionList(@FieldMap Map<String, String> params);
}
