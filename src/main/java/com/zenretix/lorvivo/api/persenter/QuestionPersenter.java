/*
 * Connects question-bank screens to QuestionModel. Each public method takes a parameter map,
 * starts one model request, and routes the outcome to a matching pair of IQuestionView callbacks.
 * Eight of the eleven request methods first pass the map through putTokenData, which adds an app
 * marker and a time-based token; the two report lookups and getItemIdSubcourseId send the map
 * untouched. Every subscription is handed to addSubscribe. Each CommonSubscriber forwards a
 * failure's message and code but not its network-error flag. mView and mModel are inherited from
 * BasePresenter rather than declared here.
 */
package com.zenretix.lorvivo.api.persenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.api.model.QuestionModel;
import com.zenretix.lorvivo.api.view.IQuestionView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库
 */
public class QuestionPersenter extends BasePresenter<QuestionModel, IQuestionView> {

    /**
     * Hands the view to the base class's initPresenter; every callback in this class reports to
     * that view through the inherited mView.
     */
    public QuestionPersenter(IQuestionView mView) {
        initPresenter(mView);
    }

    /**
     * Returns a new QuestionModel on each call. The requests below reach the model through the
     * inherited mModel, which BasePresenter's type parameter fixes as a QuestionModel.
     */
    @Override
    protected QuestionModel createModel() {
        return new QuestionModel();
    }

    /**
     * Adds the two fields the token-carrying requests need and returns the map to send. A null
     * argument gets a fresh HashMap, so callers may pass null to those methods. A non-null map is
     * changed in place, so the caller's map keeps the added entries, and any existing xkwphone or
     * token entry is overwritten. An unmodifiable map would throw UnsupportedOperationException on
     * put.
     */
    private Map<String, String> putTokenData(Map<String, String> paMap) {
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        // The token is computed anew on every call, so a map reused across requests gets a fresh
        // value each time instead of keeping the old one.
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }


    /**
     * 获取做题报告汇总
     *
     * @param paMap
     */
    public void getReportSummary(Map<String, String> paMap) {

        // The reassignment matters when the caller passed null: the model then receives the new
        // map, not null.
        paMap = putTokenData(paMap);


        // subscribeWith returns the subscriber it was given, and that subscriber is what goes to
        // addSubscribe. The String payload reaches the view unparsed.
        addSubscribe(mModel.getReportSummary(paMap)
                .subscribeWith(new CommonSubscriber<String>() {
                    // isNetWorkErr is dropped here and in every other handler in this class, so
                    // the view cannot tell a network failure from a server error through these
                    // callbacks.
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getReportSummaryFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(String ts) {
                        mView.getReportSummarySuc(ts);
                    }
                }));
    }


    /**
     * 专家点评
     *
     * @param paMap
     */
    public void getExpertsSuggest(Map<String, String> paMap) {

        paMap = putTokenData(paMap);


        // The CommonSubscriber type argument must match what the model call emits; here the list
        // of ExpertsSuggest is handed straight to the view.
        addSubscribe(mModel.getExpertsSuggest(paMap)
                .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getExpertsSuggestFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<ExpertsSuggest> data) {
                        mView.getExpertsSuggestSuc(data);
                    }
                }));
    }


    /**
     *
     *
     * @param paMap 练习过的题
     */
    public void getAppQuestionListNoLogin(Map<String, String> paMap) {
        // A NoLogin request still gets the token fields from putTokenData; the name does not
        // change what is sent.
        paMap = putTokenData(paMap);


        addSubscribe(mModel.getAppQuestionListNoLogin(paMap)
                .subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getAppQuestionListNoLoginFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<AppQuestion> data) {
                        mView.getAppQuestionListNoLoginSuc(data);
                    }
                }));

    }

    /**
     *
     *
     * @param paMap 根据ids获取题集合
     */
    public void getQuestionListByIds(Map<String, String> paMap) {



        // Which ids are fetched depends only on the entries the caller put in paMap; this method
        // adds nothing but xkwphone and token.
        paMap = putTokenData(paMap);


        addSubscribe(mModel.getQuestionListByIds(paMap)
                .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getQuestionListByIdsFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<QuestionLib> data) {
                        mView.getQuestionListByIdsSuc(data);
                    }
                }));

    }


    /**
     *
     *
     * @param paMap 获取积分榜信息
     */
    public void getAppRankingList(Map<String, String> paMap) {

        paMap = putTokenData(paMap);


        // The success payload is a list of AppRankingList, delivered to getAppRankingListSuc.
        addSubscribe(mModel.getAppRankingList(paMap)
                .subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getAppRankingListFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<AppRankingList> data) {
                        mView.getAppRankingListSuc(data);
                    }
                }));
    }


    /**
     * 科目练习信息
     *
     * @param paMap
     */
    public void getSubcourseReportDetialByPage(Map<String, String> paMap) {



        // No putTokenData here, so the map reaches the model exactly as given, including null,
        // with no xkwphone or token entry.
        addSubscribe(mModel.getSubcourseReportDetialByPage(paMap)
                .subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getSubcourseReportDetialByPageFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<Report> data) {
                        mView.getSubcourseReportDetialByPageSuc(data);
                    }
                }));
    }

    /**
     * 通过试卷获取习卷试题ID集合
     *
     * @param paMap
     */
    public void getPaperQuestionIdTypes(Map<String, String> paMap) {


        paMap = putTokenData(paMap);


        // The response arrives as a BaseListBaen wrapper rather than a plain list and is forwarded
        // whole.
        addSubscribe(mModel.getPaperQuestionIdTypes(paMap)
                .subscribeWith(new CommonSubscriber<BaseListBaen>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getPaperQuestionIdTypesFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(BaseListBaen response) {
                        mView.getPaperQuestionIdTypesSuc(response);
                    }
                }));
    }


    /**
     * 获取做题记录详情
     *
     * @param paMap
     */
    public void getChapterPaperReportDetialByPage(Map<String, String> paMap) {

        // Like getSubcourseReportDetialByPage, this sends paMap unchanged and receives a
        // List<Report>, but it reports to the chapter/paper callbacks.
        addSubscribe(mModel.getChapterPaperReportDetialByPage(paMap)
                .subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getChapterPaperReportDetialByPageFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<Report> response) {
                        mView.getChapterPaperReportDetialByPageSuc(response);
                    }
                }));
    }

    /**
     * 删除错误试题
     *
     * @param paMap
     */
    public void deleteWrongReviews(Map<String, String> paMap) {

        paMap = putTokenData(paMap);


        // The server's String reply is the only confirmation the view gets; the presenter does not
        // inspect it.
        addSubscribe(mModel.deleteWrongReviews(paMap)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.deleteWrongReviewsFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        mView.deleteWrongReviewsSuc(response);
                    }
                }));
    }


    /**
     * 根据课程ID获取相应的库ID所属的二级目录
     *
     * @param paMap
     */
    public void getCourseLevelByidNoLogin(Map<String, String> paMap) {

        paMap = putTokenData(paMap);


        // The element type is the nested GetSubCourseFromNetBean.VBean, so the model call must
        // emit that same nested type.
        addSubscribe(mModel.getCourseLevelByidNoLogin(paMap)
                .subscribeWith(new CommonSubscriber<List<GetSubCourseFromNetBean.VBean>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getCourseLevelByidNoLoginFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<GetSubCourseFromNetBean.VBean> response) {
                        mView.getCourseLevelByidNoLoginSuc(response);
                    }
                }));
    }

    /**
     * 根据科目id获取对应的班型id
     *
     * @param paMap
     */
    public void getItemIdSubcourseId(Map<String, String> paMap) {

        // Sent without the token fields, like the two report lookups above.
        addSubscribe(mModel.getItemIdSubcourseId(paMap)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkErr) {
                        mView.getItemIdSubcourseIdFail(msg, code);
                    }

                    @Override
                    protected void onSuccess(List<Course> response) {
                        mView.getItemIdSubcourseIdSuc(response);
                    }
                }));
    }


}
