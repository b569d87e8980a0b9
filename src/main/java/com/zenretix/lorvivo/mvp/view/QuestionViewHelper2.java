/*
 * Offers a second set of static QuestionView entry points under the same names as
 * QuestionViewDefaults. Success forms take a payload, and error forms take a message and an int
 * code. Calls may go to either class with the same outcome, except that only this class has
 * showUsersError and only QuestionViewDefaults has showCourseListError. No handler keeps state or
 * reaches the view, so their order does not matter.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;

import java.util.List;

/**
 * Static handlers for {@link QuestionView} callbacks; each one does nothing.
 */
public final class QuestionViewHelper2 {

    /**
     * Neither the view nor the payload is read. Raw List parameters take lists of any element
     * type.
     */
    public static void showAppInfo(QuestionView questionView, Object result) {
    }

    public static void showAppInfoError(QuestionView questionView, String msg, int code) {
    }

    public static void showAppQuestionError(QuestionView questionView, String msg, int code) {
    }

    public static void showSubCourseError(QuestionView questionView, String msg, int code) {
    }

    public static void showCourseLoadFailure(QuestionView questionView, String msg, int code) {
    }

    public static void showSuggestError(QuestionView questionView, String msg, int code) {
    }

    public static void showLibraryError(QuestionView questionView, String msg, int code) {
    }

    public static void showReportLoadError(QuestionView questionView, String msg, int code) {
    }

    public static void showReportListError(QuestionView questionView, String msg, int code) {
    }

    public static void showRankingError(QuestionView questionView, String msg, int code) {
    }

    public static void showQuestionLibs(QuestionView questionView, List list) {
    }

    public static void showBaseList(QuestionView questionView, BaseListBaen baseListBaen) {
    }

    public static void showBaseListError(QuestionView questionView, String msg, int code) {
    }

    public static void showUsers(QuestionView questionView, List list) {
    }

    public static void showRankingList(QuestionView questionView, List list) {
    }

    public static void showReportSummary(QuestionView questionView, List list) {
    }

    public static void showReports(QuestionView questionView, List list) {
    }

    public static void showCourseList(QuestionView questionView, List list) {
    }

    public static void showSubCourses(QuestionView questionView, List list) {
    }

    public static void showAppQuestions(QuestionView questionView, List list) {
    }

    public static void showQuestionError(QuestionView questionView, String msg, int code) {
    }

    public static void showExpertSuggestions(QuestionView questionView, List list) {
    }

    public static void showReportError(QuestionView questionView, String msg, int code) {
    }

    /**
     * A single ReportPaperBean is taken here, unlike the raw-List report forms, and it is ignored
     * the same way.
     */
    public static void showReportPaper(QuestionView questionView, ReportPaperBean reportPaperBean) {
    }

    /**
     * The error form paired with showUsers. It has no counterpart in QuestionViewDefaults, so
     * moving this call there would not compile.
     */
    public static void showUsersError(QuestionView questionView, String msg, int code) {
    }
}
