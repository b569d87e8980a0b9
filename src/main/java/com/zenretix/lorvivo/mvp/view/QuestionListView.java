/*
 * Defines the callbacks for question-related screens in an MVP setup. A presenter passes loaded
 * lists or single entities through the show methods. It reports the outcome of each action through
 * a result callback that carries a message and an int requestCode. The requestCode lets one
 * implementation tell apart several calls of the same kind.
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

public interface QuestionListView extends BaseView {
    void showQuestions(List<AppQuestion> datas);

    void showCourses(List<Course> datas);

    void showQuestionLibs(List<QuestionLib> datas);

    void showReportList(List<Report> datas);

    void showReportPaper(ReportPaperBean entity);

    /**
     * Receives the whole BaseListBaen entity rather than an unwrapped list.
     */
    void showBaseList(BaseListBaen entity);

    void showReportListPage(List<Report> datas);

    void showExpertsSuggest(List<ExpertsSuggest> list);

    void showRankingList(List<AppRankingList> list);

    void showSubCourses(List<GetSubCourseFromNetBean.VBean> list);

    void showUsers(List<User> users);

    /**
     * The result arrives untyped as Object, so the implementation has to check and cast it.
     */
    void onResultObject(Object result);

    /**
     * Each result callback from here on has the same (msg, requestCode) shape and differs only in
     * which action it reports.
     */
    void onSubmitResult(String msg, int requestCode);

    void onReportResult(String msg, int requestCode);

    void onDeleteResult(String msg, int requestCode);

    void onRemoveResult(String msg, int requestCode);

    void onSignResult(String msg, int requestCode);

    void onFollowResult(String msg, int requestCode);

    void onCancelResult(String msg, int requestCode);

    void onLikeResult(String msg, int requestCode);

    void onPraiseResult(String msg, int requestCode);

    void onCollectResult(String msg, int requestCode);

    void onShareResult(String msg, int requestCode);

    void onUploadResult(String msg, int requestCode);

}
