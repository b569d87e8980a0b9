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

import f.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Built on TikuService through createRetrofit(1), except getCoursesForTiku, which uses TikuApi.
 */
public class TikuRepository extends BaseModel {

    /**
     * 删除错题
     */
    public l_2<Object> deleteWrongReviews(Map<String, String> params) {
        // The service method is typed Object rather than ApiResponse. This call goes through
        // handleStringResult().
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .deleteWrongReviews(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * 获取应用问题
     */
    public l_2<List<AppQuestion>> getAppQuestions(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getAppQuestionList(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取应用排行榜
     */
    public l_2<List<AppRankingList>> getAppRankingList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getAppRankingList(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取章节试卷报告
     */
    public l_2<List<Report>> getChapterReport(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getChapterPaperReport(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取课程级别
     */
    public l_2<List<GetSubCourseFromNetBean.VBean>> getSubcourseLevels(Map<String, String> params) {
        // The only method in this class that uses handleResultWithCode(1) instead of
        // handleResult().
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getCourseLevels(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * 获取专家建议
     */
    public l_2<List<ExpertsSuggest>> getExpertsSuggest(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getExpertsSuggest(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getCoursesForTiku(Map<String, String> params) {
        // Calls TikuApi.getItemIdSubcourseId, not TikuService.getSubcourseCourses.
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemIdSubcourseId(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取试卷题目ID
     */
    public l_2<BaseListBaen> getPaperQuestionIds(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getPaperQuestionIds(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取题目库
     */
    public l_2<List<QuestionLib>> getQuestionLib(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getQuestionListByIds(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取报告概要
     */
    public l_2<ReportPaperBean> getReportSummary(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getReportSummary(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取科目报告
     */
    public l_2<List<Report>> getSubcourseReport(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getSubcourseReportDetail(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * 获取金钱排名
     */
    public l_2<List<User>> getMoneyRanking(Map<String, String> params) {
        // Sends getXkwMoneyAppRankingList, which yields User items, unlike the AppRankingList
        // items from getAppRankingList.
        return RetrofitClient.createRetrofit(1).create(TikuService.class)
                .getMoneyRankingList(params)
                .v0(RxResultUtils.handleResult());
    }
}
