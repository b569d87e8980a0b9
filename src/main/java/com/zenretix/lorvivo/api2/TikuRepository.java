/*
 * Exposes question-bank reports, rankings, question lists and course levels, mostly through the
 * TikuService interface. Each method builds a client with createRetrofit(1), calls one service
 * method with the caller's map and composes an RxResultUtils transformer. For TikuService calls
 * the transformer reduces the BaseResponseData envelope to its payload type, for example
 * List<AppQuestion> out of BaseResponseData<List<AppQuestion>>. getCoursesForTiku goes through
 * TikuApi instead, and deleteWrongReviews works on TikuService's unwrapped Object stream. No state
 * is shared between calls.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TikuRepository extends BaseModel {

    /**
     * 删除错题
     */
    public Flowable<Object> deleteWrongReviews(Map<String, String> params) {
        // TikuService.deleteWrongReviews is typed Object with no BaseResponseData, so
        // handleStringResult receives whatever the converter produced for
        // /tiku/wrongReview/deleteWrongReviews.do.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .deleteWrongReviews(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * 获取应用问题
     */
    public Flowable<List<AppQuestion>> getAppQuestions(Map<String, String> params) {
        // Posts the map as form fields to /tiku/app/getAppQuestionListNoLogin.do.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getAppQuestionList(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取应用排行榜
     */
    public Flowable<List<AppRankingList>> getAppRankingList(Map<String, String> params) {
        // Posts to /tiku/app/getAppRankingList.do. getMoneyRanking below uses a separate ranking
        // endpoint that yields User entries.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getAppRankingList(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取章节试卷报告
     */
    public Flowable<List<Report>> getChapterReport(Map<String, String> params) {
        // Posts to the /live path getChapterPaperReportDetialByPageNoLogin.do. getSubcourseReport
        // returns the same Report type from a /tiku path.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getChapterPaperReport(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取课程级别
     */
    public Flowable<List<GetSubCourseFromNetBean.VBean>> getSubcourseLevels(Map<String, String> params) {
        // The only method in this class using handleResultWithCode(1); it posts to
        // /tiku/course/getCourseLevelByidNoLogin.do.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getCourseLevels(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * 获取专家建议
     */
    public Flowable<List<ExpertsSuggest>> getExpertsSuggest(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getExpertsSuggest(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * The only method in this class that calls TikuApi. It does not use
     * TikuService.getSubcourseCourses, which GETs a NoLogin path.
     */
    public Flowable<List<Course>> getCoursesForTiku(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemIdSubcourseId(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取试卷题目ID
     */
    public Flowable<BaseListBaen> getPaperQuestionIds(Map<String, String> params) {
        // Unwraps a BaseListBaen from /tiku/paper/getPaperQuestionIdTypesNoLogin.do.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getPaperQuestionIds(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取题目库
     */
    public Flowable<List<QuestionLib>> getQuestionLib(Map<String, String> params) {
        // Posts the map to /tiku/questionLib/getQuestionListByIdsNoLogin.do and emits the decoded
        // QuestionLib list.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getQuestionListByIds(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取报告概要
     */
    public Flowable<ReportPaperBean> getReportSummary(Map<String, String> params) {
        // Emits the single ReportPaperBean from /tiku/report/getReportSummary.do.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getReportSummary(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取科目报告
     */
    public Flowable<List<Report>> getSubcourseReport(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getSubcourseReportDetail(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取金钱排名
     */
    public Flowable<List<User>> getMoneyRanking(Map<String, String> params) {
        // Posts to /tiku/app/getXkwMoneyAppRankingList.do; each entry is decoded as a User.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getMoneyRankingList(params)
                .compose(RxResultUtils.handleResult());
    }
}
