/*
 * Exposes course, video, material and practice endpoints of TikuApi as Flowables. Every method
 * follows one pattern: createRetrofit(1), a fresh TikuApi proxy, one call with the caller's
 * parameter map, then an RxResultUtils transformer chosen per endpoint. In this class,
 * handleStringResult appears only where the method returns String or Object, while handleResult
 * and handleResultWithCode(1) yield typed payloads. Repository names often differ from the TikuApi
 * methods they call, so the called method determines the request. Nothing is shared between calls,
 * and each Flowable sends its request on subscription.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.entity.question.UserDidBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CourseRepository extends BaseModel {

    /**
     * One of four methods here that use handleResultWithCode(1) rather than handleResult; the
     * others are getNews, getCoursesByCategory and getLiveReviews. Data comes from
     * getVideosAndMaterialsByItemsId.
     */
    public Flowable<List<CourseDetailsRsBean.VBean>> getCourseDetails(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideosAndMaterialsByItemsId(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Backed by TikuApi.saveVideoWatchRecord; the String is whatever handleStringResult emits.
     */
    public Flowable<String> getCourseInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .saveVideoWatchRecord(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by payWithAlipay, just as getCourseSummary below is backed by payWithWechat. Both
     * return the handleStringResult String untouched.
     */
    public Flowable<String> getCourseNotice(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .payWithAlipay(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getCourseSummary(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .payWithWechat(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by getWrongReviewSubcourseCount. getCourseSubjects uses getCollectionSubcourseCount
     * and has the same List<Course> result.
     */
    public Flowable<List<Course>> getCourseList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getWrongReviewSubcourseCount(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppComment>> getComments(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getAppCommentByCourseId(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppDailyPractice>> getDailyPractices(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getDailyPractice(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppNews>> getNews(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getAppNewsList(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Emits the BaseListBaen payload from getBanXingItemInfos, the same type that
     * TikuRepository.getPaperQuestionIds emits.
     */
    public Flowable<BaseListBaen> getCourseBaseList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getBanXingItemInfos(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<CCVideoInfo> getVideoInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCcVideoInfoById(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getChapterQuestionsBySubCourseIds with handleResultWithCode(1). getCourse below
     * calls getChapterQuestionIdTypes with plain handleResult and emits a single Course.
     */
    public Flowable<List<Course>> getCoursesByCategory(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getChapterQuestionsBySubCourseIds(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    public Flowable<Course> getCourse(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getChapterQuestionIdTypes(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getCourseLevelsByProvince, while getCoursesByLevel calls getCourseLevels; both
     * yield List<Course>.
     */
    public Flowable<List<Course>> getCoursesByIds(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCourseLevelsByProvince(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * ScheduleRepository.getScheduleMaterials makes this same TikuApi call with the same
     * transformer, so both build an identical request for the same params.
     */
    public Flowable<List<CourseMaterialBean>> getCourseMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getMyCourseMaterials(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * getRecentCourses, getPurchasedCourses and getCourseRecommendations map to getCoursesInitHot,
     * getInitAndCustomByCourseId and getInitAndCustomCoursesCategory, in that order.
     */
    public Flowable<List<Course>> getRecentCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCoursesInitHot(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getPurchasedCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getInitAndCustomByCourseId(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getCourseRecommendations(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getInitAndCustomCoursesCategory(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * getCourseItems, getCourseChapters and getItemList all emit List<Item>, from TikuApi
     * getItemList, getItemsByAttrId and getOfficialItemsBySearch, in that order. The repository's
     * getItemList is not the TikuApi method of the same name.
     */
    public Flowable<List<Item>> getCourseItems(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Item>> getCourseChapters(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemsByAttrId(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * getMaterials and getMaterialDetail both emit MaterialsBean, from getTalentPlanPageAll and
     * getTalentPlanPageList respectively.
     */
    public Flowable<MaterialsBean> getMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getTalentPlanPageAll(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<MaterialsBean> getMaterialDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getTalentPlanPageList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Item>> getItemList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getOfficialItemsBySearch(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getCoursesByLevel(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCourseLevels(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Topic>> getTopics(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getReplyList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getCourseSubjects(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCollectionSubcourseCount(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<UserDidBean> getUserDidRecord(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getUserDidSummaryByDoType(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getUserSocialList but typed Object and passed through handleStringResult, so
     * subscribers get no typed fields.
     */
    public Flowable<Object> submitCourseAction(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getUserSocialList(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by getVideoByCourseId with handleResultWithCode(1).
     */
    public Flowable<List<LiveReviewRsBean>> getLiveReviews(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoByCourseId(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Backed by getLiveMaterials; the reply arrives as a String for the caller to parse.
     */
    public Flowable<String> getCourseStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getLiveMaterials(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * getCoursesBySubject and getCourseCategories differ only in the TikuApi method they call:
     * getVideoInfoBySubcourseIdOcc versus getVideoInfoBySubcourseId.
     */
    public Flowable<List<Course>> getCoursesBySubject(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoInfoBySubcourseIdOcc(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getCourseCategories(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoInfoBySubcourseId(params)
                .compose(RxResultUtils.handleResult());
    }
}
