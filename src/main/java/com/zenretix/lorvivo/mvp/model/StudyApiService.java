/*
 * Adapts TikuRepository's requests to the load-method names StudyDataPresenter calls. Each public
 * method takes the same request-parameter map and returns the Flowable of the inherited request
 * with the matching result type, unchanged. No state is held and no parameter is read or checked
 * here. The map goes as it is to the repository call, so an empty or null map is handled, or not,
 * by that call alone.
 */
package com.zenretix.lorvivo.mvp.model;

import com.zenretix.lorvivo.api2.TikuRepository;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Model of StudyDataPresenter. It is the TikuRepository of ExamDataPresenter under the names
 * StudyDataPresenter calls: each load method there matches the ExamDataPresenter load method with
 * the same result type, so each method here hands on to the request that one uses.
 * getAppQuestions is inherited as it is.
 */
public class StudyApiService extends TikuRepository {

    /**
     * Like ExamDataPresenter.loadAppInfo, the untyped result comes from deleteWrongReviews.
     */
    public Flowable<Object> getStudyData(Map<String, String> params) {
        return deleteWrongReviews(params);
    }

    public Flowable<List<AppRankingList>> getRankingList(Map<String, String> params) {
        return getAppRankingList(params);
    }

    public Flowable<List<Report>> getReports(Map<String, String> params) {
        // getReports and getReportList both yield List<Report> but from different requests: this
        // one from the subcourse report, getReportList from the chapter report.
        return getSubcourseReport(params);
    }

    public Flowable<List<GetSubCourseFromNetBean.VBean>> getSubCourses(Map<String, String> params) {
        return getSubcourseLevels(params);
    }

    public Flowable<List<ExpertsSuggest>> getExpertSuggestions(Map<String, String> params) {
        return getExpertsSuggest(params);
    }

    public Flowable<List<Course>> getCourses(Map<String, String> params) {
        return getCoursesForTiku(params);
    }

    public Flowable<BaseListBaen> getBaseList(Map<String, String> params) {
        // The BaseListBaen result here is the paper's question ids, as getPaperQuestionIds returns
        // them.
        return getPaperQuestionIds(params);
    }

    public Flowable<List<QuestionLib>> getQuestionLibs(Map<String, String> params) {
        return getQuestionLib(params);
    }

    public Flowable<ReportPaperBean> getReportPaper(Map<String, String> params) {
        // This single ReportPaperBean comes from the report summary request, not from the chapter
        // report list behind getReportList.
        return getReportSummary(params);
    }

    /**
     * The chapter paper report, as ExamDataPresenter.loadReportList requests it.
     */
    public Flowable<List<Report>> getReportList(Map<String, String> params) {
        return getChapterReport(params);
    }
}
