/*
 * Exposes question, report, ranking and course-level endpoints as RxJava Flowables for callers
 * such as presenters. Every method follows one pattern: it calls RetrofitClient.createRetrofit(1),
 * creates an API proxy from it, forwards the caller's parameter map unchanged, and composes a
 * transformer from RxResultUtils onto the result. The class holds no fields, so calls share no
 * state and may be made in any order. Methods differ only in the endpoint, the API interface and
 * which transformer shapes the payload.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.CourseApi;
import com.zenretix.lorvivo.api.QuestionApi;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class QuestionModel extends BaseModel {
    /**
     * String-typed results go through handleStringResult instead of handleResult;
     * deleteWrongReviews below uses the same pairing.
     */
    public Flowable<String> getReportSummary(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getReportSummary(map)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<List<ExpertsSuggest>> getExpertsSuggest(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getExpertsSuggest(map)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppQuestion>> getAppQuestionListNoLogin(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getAppQuestionListNoLogin(map)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<QuestionLib>> getQuestionListByIds(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getQuestionListByIds(map)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Returns User entries, whereas getAppRankingList just below returns AppRankingList entries
     * from a separate endpoint.
     */
    public Flowable<List<User>> getXkwMoneyAppRankingList(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getXkwMoneyAppRankingList(map)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppRankingList>> getAppRankingList(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getAppRankingList(map)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Report>> getSubcourseReportDetialByPage(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getSubcourseReportDetialByPage(map)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Yields a single BaseListBaen object rather than a list, though it still uses the generic
     * handleResult.
     */
    public Flowable<BaseListBaen> getPaperQuestionIdTypes(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getPaperQuestionIdTypes(map)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Report>> getChapterPaperReportDetialByPage(Map<String, String> map) {
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getChapterPaperReportDetialByPage(map)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 错题删除
     */
    public Flowable<String> deleteWrongReviews(Map<String, String> map) {
        // The parameter map is forwarded untouched, so the caller must supply every field the
        // endpoint expects.
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).deleteWrongReviews(map)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<List<GetSubCourseFromNetBean.VBean>> getCourseLevelByidNoLogin(Map<String, String> map) {
        // This is the only method here that composes handleResultWithCode, passing it 1, instead
        // of handleResult.
        return RetrofitClient.createRetrofit(1).create(QuestionApi.class).getCourseLevelByidNoLogin(map)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    public Flowable<List<Course>> getItemIdSubcourseId(Map<String, String> data) {
        // Goes through CourseApi rather than QuestionApi, but builds the client with the same
        // createRetrofit(1) call.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class).getItemIdSubcourseId(data)
                .compose(RxResultUtils.handleResult());
    }
}
