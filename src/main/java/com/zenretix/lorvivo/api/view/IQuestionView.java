/*
 * Declares the callbacks QuestionPersenter uses to return question-bank results to a screen. These
 * cover report summaries, expert comments, practised questions, rankings, paper question ids,
 * records, wrong-question deletion and course lookups. Every method is an empty default, so a
 * screen overrides only what it displays and other results vanish silently. Failure callbacks
 * receive only a message and code, because the presenter drops the network-error flag.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;

import java.util.List;

public interface IQuestionView extends IBaseView {
    default void getReportSummarySuc(String data) {
    }

    default void getReportSummaryFail(String msg, int code) {
    }

    default void getExpertsSuggestSuc(List<ExpertsSuggest> response) {
    }

    default void getExpertsSuggestFail(String msg, int code) {
    }

    default void getAppQuestionListNoLoginSuc(List<AppQuestion> data) {
    }

    default void getAppQuestionListNoLoginFail(String msg, int code) {
    }

    default void getQuestionListByIdsSuc(List<QuestionLib> response) {
    }

    default void getQuestionListByIdsFail(String msg, int code) {
    }


    default void getAppRankingListSuc(List<AppRankingList> response) {
    }

    default void getAppRankingListFail(String msg, int code) {
    }

    /**
     * Ranking data here is a list of User, unlike getAppRankingListSuc above, which takes
     * AppRankingList entries.
     */
    default void getXkwMoneyAppRankingListSuc(List<User> response) {
    }

    default void getXkwMoneyAppRankingListFail(String msg, int code) {
    }

    /**
     * getSubcourseReportDetialByPageSuc and getChapterPaperReportDetialByPageSuc share the
     * List<Report> type but are separate callbacks, so overriding one does not cover the other.
     */
    default void getSubcourseReportDetialByPageSuc(List<Report> response) {
    }

    default void getSubcourseReportDetialByPageFail(String msg, int code) {
    }

    //试卷习题集合
    default void getPaperQuestionIdTypesSuc(BaseListBaen response) {
    }

    default void getPaperQuestionIdTypesFail(String msg, int code) {
    }

    //做题记录
    default void getChapterPaperReportDetialByPageSuc(List<Report> response) {
    }

    default void getChapterPaperReportDetialByPageFail(String msg, int code) {
    }

    //删除错误试题
    default void deleteWrongReviewsSuc(String data) {
    }

    default void deleteWrongReviewsFail(String msg, int code) {
    }

    //根据课程ID获取相应的库ID所属的二级目录
    default void getCourseLevelByidNoLoginSuc(List<GetSubCourseFromNetBean.VBean> response) {
    }

    default void getCourseLevelByidNoLoginFail(String msg, int code) {
    }

    //根据科目id获取对应的班型id
    default void getItemIdSubcourseIdSuc(List<Course> response) {
    }

    default void getItemIdSubcourseIdFail(String msg, int code) {
    }
}
