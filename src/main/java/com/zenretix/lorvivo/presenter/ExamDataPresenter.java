/*
 * Fetches question-bank data through a TikuRepository and hands each outcome to a QuestionView.
 * Every public load method follows one pattern: it calls one repository method and subscribes a
 * CommonSubscriber. That subscriber's onSuccess forwards the result to a matching show callback,
 * its onFail forwards message and code to an error callback, and the subscription goes to
 * addDisposable. Most loads first pass their parameters through withCommonParams, which adds two
 * fixed request keys; loadReportList, loadReportSummary and loadCourses send the caller's map
 * unchanged. The view given to the constructor is attached there, and every callback reaches it
 * through the inherited view field.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.api2.TikuRepository;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Type arguments bind the inherited model field to TikuRepository and view to QuestionView, which
 * is why the load methods can call repository and view methods directly.
 */
public class ExamDataPresenter extends BasePresenter<TikuRepository, QuestionView> {


    /**
     * Attaches the given view at construction, so callbacks fired by any later load go to this
     * view; nothing else in this class attaches another.
     */
    public ExamDataPresenter(QuestionView mView) {
        attachView(mView);
    }

    /**
     * Returns a new TikuRepository on each call; this is the type the load methods reach through
     * model.
     */
    @Override
    protected TikuRepository createModel() {
        return new TikuRepository();
    }

    // 补充公共请求参数
    private Map<String, String> withCommonParams(Map<String, String> map) {
        // A null map is replaced by a new HashMap, so callers may pass null; a non-null map is
        // modified in place and the same instance is returned, so the caller's own map also gains
        // the keys.
        if (map == null)
            map = new HashMap<>();
        // put overwrites existing entries: given {id=5, xkwphone=web}, the result is {id=5,
        // xkwphone=app, token=...}, so callers cannot supply their own values for these two keys.
        // An unmodifiable map would make put throw UnsupportedOperationException.
        map.put("xkwphone", "app");
        // The token is recomputed from CustomUtils.getTimeStampToMd5() each time a map is
        // prepared, not stored on the presenter.
        map.put("token", CustomUtils.getTimeStampToMd5());
        return map;
    }


    @SuppressLint("CheckResult")
    public void loadReportList(Map<String, String> params) {
        // Sends params as given, without withCommonParams; subscribeWith returns the subscriber
        // itself, which is registered through the inherited addDisposable.
        addDisposable(model.getChapterReport(params)
                .subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onSuccess(List<Report> result) {
                        view.showReports(result);
                    }

                    // The unNetwork flag is ignored here and in every other onFail in this class;
                    // only msg and code reach the view.
                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showReportLoadError(msg, code);

                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void loadReportSummary(Map<String, String> map) {
        // Also skips withCommonParams; it calls getSubcourseReport and routes to
        // showReportSummary, which takes the same List<Report> type as showReports.
        addDisposable(model.getSubcourseReport(map)
                .subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onSuccess(List<Report> result) {
                        view.showReportSummary(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showReportListError(msg, code);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadAppInfo(Map<String, String> params) {
        // Sends the prepared map to the repository's deleteWrongReviews and passes its untyped
        // Object result on to showAppInfo.
        addDisposable(model.deleteWrongReviews(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        view.showAppInfo(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showAppInfoError(msg, code);

                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadAppQuestions(Map<String, String> params) {
        addDisposable(model.getAppQuestions(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
                    @Override
                    protected void onSuccess(List<AppQuestion> result) {
                        view.showAppQuestions(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showAppQuestionError(msg, code);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadRankingList(Map<String, String> params) {
        addDisposable(model.getAppRankingList(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
                    @Override
                    protected void onSuccess(List<AppRankingList> result) {
                        view.showRankingList(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showRankingError(msg, code);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadSubCourses(Map<String, String> params) {
        // Result is a list of nested GetSubCourseFromNetBean.VBean items, delivered straight to
        // showSubCourses.
        addDisposable(model.getSubcourseLevels(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<List<GetSubCourseFromNetBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<GetSubCourseFromNetBean.VBean> result) {
                        view.showSubCourses(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showSubCourseError(msg, code);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void loadExpertSuggestions(Map<String, String> params) {
        addDisposable(model.getExpertsSuggest(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                    @Override
                    protected void onSuccess(List<ExpertsSuggest> result) {
                        view.showExpertSuggestions(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showSuggestError(msg, code);

                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadCourses(Map<String, String> params) {
        // Third load that bypasses withCommonParams, so a null params map reaches
        // getCoursesForTiku as is.
        addDisposable(model.getCoursesForTiku(params)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> result) {
                        view.showCourseList(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showCourseLoadFailure(msg, code);
                    }
                }));
    }

    /**
     * 获取 试卷 或者习题 的 多个 题
     */
    @SuppressLint("CheckResult")
    public void loadBaseList(Map<String, String> map) {
        // Calls getPaperQuestionIds and delivers the whole BaseListBaen to showBaseList.
        addDisposable(model.getPaperQuestionIds(withCommonParams(map))
                .subscribeWith(new CommonSubscriber<BaseListBaen>() {
                    @Override
                    protected void onSuccess(BaseListBaen result) {
                        view.showBaseList(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showBaseListError(msg, code);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadQuestionLibs(Map<String, String> params) {
        addDisposable(model.getQuestionLib(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                    @Override
                    protected void onSuccess(List<QuestionLib> result) {
                        view.showQuestionLibs(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showLibraryError(msg, code);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadReportPaper(Map<String, String> params) {
        // Calls getReportSummary, and its result goes to showReportPaper while a failure goes to
        // showQuestionError, not showReportError; loadReportSummary above calls a different
        // repository method despite the similar name.
        addDisposable(model.getReportSummary(withCommonParams(params))
                .subscribeWith(new CommonSubscriber<ReportPaperBean>() {
                    @Override
                    protected void onSuccess(ReportPaperBean result) {
                        view.showReportPaper(result);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean unNetwork) {
                        view.showQuestionError(msg, code);
                    }
                }));
    }


}
