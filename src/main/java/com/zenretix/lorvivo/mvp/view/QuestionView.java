/*
 * Callbacks through which ExamDataPresenter, or any presenter holding a QuestionView, delivers
 * question-bank data: reports, report papers, rankings, expert suggestions, question libraries,
 * course and sub-course lists and BaseListBaen results. Every method defaults to an empty body, so
 * a screen overrides only those it uses.
 */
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

public interface QuestionView extends BaseView {

    default void showSuggestError(String msg, int code) {
    }

    default void showExpertSuggestions(List<ExpertsSuggest> result) {
    }

    default void showLibraryError(String msg, int code) {
    }

    /**
     * Filled by ExamDataPresenter.loadReportPaper, whose failures go to showQuestionError rather
     * than showReportError.
     */
    default void showReportPaper(ReportPaperBean result) {
    }

    default void showBaseListError(String msg, int code) {
    }

    default void showBaseList(BaseListBaen result) {
    }

    default void showRankingList(List<AppRankingList> result) {
    }

    default void showCourseLoadFailure(String msg, int code) {
    }

    /**
     * ExamDataPresenter fills this from getChapterReport and showReportSummary from
     * getSubcourseReport; both deliver List<Report>, so the callback name, not the type, tells
     * which request answered.
     */
    default void showReports(List<Report> result) {
    }

    default void showAppQuestionError(String msg, int code) {
    }

    default void showQuestionError(String msg, int code) {
    }

    default void showAppQuestions(List<AppQuestion> result) {
    }

    default void showReportSummary(List<Report> result) {
    }

    default void showCourseList(List<Course> result) {
    }

    default void showAppInfo(Object result) {
    }

    default void showQuestionLibs(List<QuestionLib> result) {
    }

    default void showRankingError(String msg, int code) {
    }

    default void showReportLoadError(String msg, int code) {
    }

    default void showReportError(String msg, int code) {
    }

    default void showAppInfoError(String msg, int code) {
    }

    default void showSubCourseError(String msg, int code) {
    }

    default void showReportListError(String msg, int code) {
    }

    default void showUsers(List<User> result) {
    }

    default void showSubCourses(List<GetSubCourseFromNetBean.VBean> result) {
    }
}
