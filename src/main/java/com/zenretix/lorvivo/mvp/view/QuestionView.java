package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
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

import java.util.List;

/**
 * Callbacks used by ExamDataPresenter. Each load method there calls one show method on success and
 * one error method on failure.
 */
public interface QuestionView extends BaseView {

    void showSuggestError(String msg, int code);

    void showExpertSuggestions(List<ExpertsSuggest> result);

    void showLibraryError(String msg, int code);

    void showReportPaper(ReportPaperBean result);

    void showBaseListError(String msg, int code);

    void showBaseList(BaseListBaen result);

    void showRankingList(List<AppRankingList> result);

    void showCourseLoadFailure(String msg, int code);

    void showReports(List<Report> result);

    void showAppQuestionError(String msg, int code);

    /**
     * This is the failure callback for loadReportPaper.
     */
    void showQuestionError(String msg, int code);

    void showAppQuestions(List<AppQuestion> result);

    void showReportSummary(List<Report> result);

    void showCourseList(List<Course> result);

    /**
     * This receives the untyped result of loadAppInfo.
     */
    void showAppInfo(Object result);

    void showQuestionLibs(List<QuestionLib> result);

    void showRankingError(String msg, int code);

    void showReportLoadError(String msg, int code);

    void showReportError(String msg, int code);

    void showAppInfoError(String msg, int code);

    void showSubCourseError(String msg, int code);

    /**
     * This is the failure callback for loadReportSummary, not for loadReportList.
     */
    void showReportListError(String msg, int code);

    void showUsers(List<User> result);

    void showSubCourses(List<GetSubCourseFromNetBean.VBean> result);
}
