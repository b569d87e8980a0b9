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

import f.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Every call here builds TikuApi from createRetrofit(1). Several method names differ from the
 * TikuApi call they make, so go by the call on the return line.
 */
public class CourseRepository extends BaseModel {

    /**
     * Uses handleResultWithCode(1), as do getNews, getCoursesByCategory and getLiveReviews. The
     * rest of this class uses handleResult() or handleStringResult().
     */
    public l_2<List<CourseDetailsRsBean.VBean>> getCourseDetails(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideosAndMaterialsByItemsId(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Sends saveVideoWatchRecord and yields the body as a String through handleStringResult().
     */
    public l_2<String> getCourseInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .saveVideoWatchRecord(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends payWithAlipay with the given params and yields a String.
     */
    public l_2<String> getCourseNotice(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .payWithAlipay(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends payWithWechat with the given params and yields a String.
     */
    public l_2<String> getCourseSummary(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .payWithWechat(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends getWrongReviewSubcourseCount and yields its list as Course items.
     */
    public l_2<List<Course>> getCourseList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getWrongReviewSubcourseCount(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<AppComment>> getComments(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getAppCommentByCourseId(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<AppDailyPractice>> getDailyPractices(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getDailyPractice(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Also goes through handleResultWithCode(1) rather than handleResult().
     */
    public l_2<List<AppNews>> getNews(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getAppNewsList(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    public l_2<BaseListBaen> getCourseBaseList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getBanXingItemInfos(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<CCVideoInfo> getVideoInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCcVideoInfoById(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getChapterQuestionsBySubCourseIds through handleResultWithCode(1).
     */
    public l_2<List<Course>> getCoursesByCategory(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getChapterQuestionsBySubCourseIds(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Sends getChapterQuestionIdTypes and yields a single Course, not a list.
     */
    public l_2<Course> getCourse(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getChapterQuestionIdTypes(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getCourseLevelsByProvince, although the name mentions ids.
     */
    public l_2<List<Course>> getCoursesByIds(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCourseLevelsByProvince(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<CourseMaterialBean>> getCourseMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getMyCourseMaterials(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getRecentCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCoursesInitHot(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getPurchasedCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getInitAndCustomByCourseId(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getCourseRecommendations(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getInitAndCustomCoursesCategory(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Item>> getCourseItems(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemList(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Item>> getCourseChapters(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getItemsByAttrId(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<MaterialsBean> getMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getTalentPlanPageAll(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<MaterialsBean> getMaterialDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getTalentPlanPageList(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Item>> getItemList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getOfficialItemsBySearch(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getCoursesByLevel(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCourseLevels(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Topic>> getTopics(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getReplyList(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getCollectionSubcourseCount and yields Course items.
     */
    public l_2<List<Course>> getCourseSubjects(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getCollectionSubcourseCount(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<UserDidBean> getUserDidRecord(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getUserDidSummaryByDoType(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getUserSocialList. It is typed Object but handled as a string result.
     */
    public l_2<Object> submitCourseAction(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getUserSocialList(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends getVideoByCourseId through handleResultWithCode(1).
     */
    public l_2<List<LiveReviewRsBean>> getLiveReviews(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoByCourseId(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Sends getLiveMaterials and yields the body as a String.
     */
    public l_2<String> getCourseStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getLiveMaterials(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<List<Course>> getCoursesBySubject(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoInfoBySubcourseIdOcc(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Course>> getCourseCategories(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getVideoInfoBySubcourseId(params)
                .v0(RxResultUtils.handleResult());
    }
}
