/*
 * Static entry points that take a QuestionListView plus a list, an error message with code, an
 * Object or a typed report bean, and return without reading them or calling the view.
 * StudyDataPresenter calls QuestionListView directly, so its results do not pass through this
 * class.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;

import java.util.List;

/**
 * Static handlers for {@link QuestionListView} callbacks; each one does nothing.
 */
public final class ReportViewHelper {

    public static void sendReportError(QuestionListView questionListView, String msg, int code) {
    }

    public static void sendReportFailure(QuestionListView questionListView, String msg, int code) {
    }

	/**
	 * Raw List: any element type compiles, and null is accepted since the list is never read.
	 */
	public static void sendReportList(QuestionListView questionListView, List bean) {
	}

	public static void sendReportListError(QuestionListView questionListView, String msg, int code) {
	}

	public static void sendReportResult(QuestionListView questionListView, Object object) {
	}

	public static void sendReportItems(QuestionListView questionListView, List bean) {
	}

	public static void sendReportItemsError(QuestionListView questionListView, String msg, int code) {
	}

    public static void sendReportScoresError(QuestionListView questionListView, String msg, int code) {
    }

    /**
     * Same BaseListBaen type that StudyDataPresenter.loadBaseList hands to showBaseList, but
     * nothing is forwarded here.
     */
    public static void sendReportBaseList(QuestionListView questionListView, BaseListBaen bean) {
    }

    public static void sendReportBaseListError(QuestionListView questionListView, String msg, int code) {
    }

	public static void sendReportDetails(QuestionListView questionListView, List list) {
	}

    public static void sendReportDetailsError(QuestionListView questionListView, String msg, int code) {
    }

	public static void sendReportRecordsError(QuestionListView questionListView, String msg, int code) {
	}

    /**
     * sendReportScores and sendReportRanking both take a rankings list, and both discard it.
     */
    public static void sendReportScores(QuestionListView questionListView, List rankings) {
    }

	public static void sendReportQuestions(QuestionListView questionListView, List qals) {
	}

	public static void sendReportPaperError(QuestionListView questionListView, String msg, int code) {
	}

	/**
	 * Error form whose message parameter is named string; like the rest, it is ignored along with
	 * the code.
	 */
	public static void sendReportSummariesError(QuestionListView questionListView, String string, int code) {
	}

    public static void sendReportQuestionsError(QuestionListView questionListView, String msg, int code) {
    }

    public static void sendReportRanking(QuestionListView questionListView, List rankings) {
    }

    public static void sendReportAnswersError(QuestionListView questionListView, String msg, int code) {
    }

    /**
     * Receives the ReportPaperBean type that loadReportPaper delivers to showReportPaper, without
     * calling that view method.
     */
    public static void sendReportPaper(QuestionListView questionListView, ReportPaperBean reportPaperBean) {
    }

	public static void sendReportRecords(QuestionListView questionListView, List reports) {
	}

	/**
	 * The answers list appQuestions is dropped unread.
	 */
	public static void sendReportAnswers(QuestionListView questionListView, List appQuestions) {
	}

    public static void sendReportSummaries(QuestionListView questionListView, List bean) {
    }

}
