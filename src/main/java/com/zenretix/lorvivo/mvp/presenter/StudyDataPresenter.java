/*
 * Fetches study, question, ranking, report, course and question-library data for a
 * QuestionListView screen through StudyApiService. Each load method takes the caller's parameter
 * map, usually passes it through addCommonParams, and subscribes to the model's result with a
 * CommonSubscriber. On success it hands the result to one view method; on failure it passes the
 * message and code to another. The model and view come from BasePresenter: the constructor
 * attaches the view and createModel supplies the model, so both are in place before any load call.
 * Each subscription is passed to addDisposable rather than dropped.
 */
package com.zenretix.lorvivo.mvp.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.mvp.model.StudyApiService;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.mvp.view.QuestionListView;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the base presenter's model type to StudyApiService and its view type to QuestionListView,
 * so model and view below are typed accordingly.
 */
public class StudyDataPresenter extends BasePresenter<StudyApiService, QuestionListView> {
    /**
     * Registers the view with the base class at construction, so it is set before the first
     * request is sent and before any callback runs.
     */
    public StudyDataPresenter(QuestionListView view) {
        super.attachView(view);
    }

    /**
     * Returns a new StudyApiService each time it is invoked; the load methods reach it through
     * model.
     */
    @Override
    protected StudyApiService createModel() {
        return new StudyApiService();
    }

    // Adds the app marker and the timestamp token to the request parameters.
    private Map<String, String> addCommonParams(Map<String, String> paMap) {
        // A null map is replaced by a fresh HashMap, so callers may pass null and still send the
        // two common keys.
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        // put replaces any value the caller already set under this key, so the common values
        // always win.
        paMap.put("xkwphone", "app");
        // The token is recomputed for each request rather than cached.
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        // Returns the same map it was given when non-null, so the caller's own map is modified in
        // place and keeps these two keys afterwards.
        return paMap;
    }

    /**
     * CheckResult lint is silenced because the Disposable from subscribeWith goes to addDisposable
     * instead of a local. Success forwards the raw Object to onResultObject. Failure goes to
     * onSignResult with message and code, and respFailure is dropped.
     */
    @SuppressLint("CheckResult")
    public void loadStudyData(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getStudyData(map).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onSignResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(Object data) {
                view.onResultObject(data);
            }
        }));
    }

    /**
     * Sends the common keys with the caller's filters; the list of AppQuestion goes to
     * showQuestions and failures to onUploadResult.
     */
    @SuppressLint("CheckResult")
    public void loadAppQuestions(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getAppQuestions(map).subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onUploadResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppQuestion> data) {
                view.showQuestions(data);
            }
        }));
    }

    /**
     * Ranking rows arrive as List<AppRankingList> and go to showRankingList; failures reach
     * onSubmitResult.
     */
    @SuppressLint("CheckResult")
    public void loadRankingList(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getRankingList(map).subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onSubmitResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppRankingList> data) {
                view.showRankingList(data);
            }
        }));
    }

    /**
     * Unlike most loaders, passes data straight to getReports without addCommonParams, so only
     * keys the caller put in are sent and a null map reaches the model as null.
     */
    @SuppressLint("CheckResult")
    public void loadReports(Map<String, String> data) {
        addDisposable(model.getReports(data).subscribeWith(new CommonSubscriber<List<Report>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onShareResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Report> data) {
                view.showReportList(data);
            }
        }));
    }

    /**
     * Success delivers the VBean items of GetSubCourseFromNetBean to showSubCourses; errors go to
     * onLikeResult.
     */
    @SuppressLint("CheckResult")
    public void loadSubCourses(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getSubCourses(map).subscribeWith(new CommonSubscriber<List<GetSubCourseFromNetBean.VBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onLikeResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<GetSubCourseFromNetBean.VBean> data) {
                view.showSubCourses(data);
            }
        }));
    }

    /**
     * Expert suggestions go to showExpertsSuggest and failures to onReportResult.
     */
    @SuppressLint("CheckResult")
    public void loadExpertSuggestions(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getExpertSuggestions(map).subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onReportResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<ExpertsSuggest> data) {
                view.showExpertsSuggest(data);
            }
        }));
    }

    /**
     * Like loadReports, sends the caller's map unchanged, without the app marker or token; courses
     * go to showCourses and failures to onRemoveResult.
     */
    @SuppressLint("CheckResult")
    public void loadCourses(Map<String, String> data) {
        addDisposable(model.getCourses(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onRemoveResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> data) {
                view.showCourses(data);
            }
        }));
    }

    /**
     * The overrides are declared onSuccess first, which has no effect on dispatch; the single
     * BaseListBaen goes to showBaseList and errors to onDeleteResult.
     */
    @SuppressLint("CheckResult")
    public void loadBaseList(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getBaseList(map).subscribeWith(new CommonSubscriber<BaseListBaen>() {
            @Override
            protected void onSuccess(BaseListBaen data) {
                view.showBaseList(data);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onDeleteResult(errorMsg, code);
            }
        }));
    }

    /**
     * Question libraries go to showQuestionLibs and failures to onFollowResult.
     */
    @SuppressLint("CheckResult")
    public void loadQuestionLibs(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getQuestionLibs(map).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onFollowResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<QuestionLib> data) {
                view.showQuestionLibs(data);
            }
        }));
    }

    /**
     * A single ReportPaperBean goes to showReportPaper and failures to onCollectResult.
     */
    @SuppressLint("CheckResult")
    public void loadReportPaper(Map<String, String> data) {
        Map<String, String> map = addCommonParams(data);
        addDisposable(model.getReportPaper(map).subscribeWith(new CommonSubscriber<ReportPaperBean>() {
            @Override
            protected void onSuccess(ReportPaperBean data) {
                view.showReportPaper(data);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onCollectResult(errorMsg, code);
            }
        }));
    }

    /**
     * Yields the same List<Report> type as loadReports, but from getReportList, and delivers it to
     * showReportListPage. The map is sent without common keys, and failures go to onPraiseResult.
     */
    @SuppressLint("CheckResult")
    public void loadReportList(Map<String, String> data) {
        addDisposable(model.getReportList(data).subscribeWith(new CommonSubscriber<List<Report>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean respFailure) {
                view.onPraiseResult(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Report> data) {
                view.showReportListPage(data);
            }
        }));
    }
}
