/*
 * Exposes CourseApi's course, video, question, item, comment, material and payment calls as
 * Flowables. A fresh Retrofit client comes from createRetrofit(1) on every call, and no keys are
 * added to or checked in the caller's map. String results use handleStringResult, some list
 * results use handleResultWithCode(1) and the rest use handleResult. No fields are kept, so
 * nothing is shared between calls and their order does not matter.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.CourseApi;
import com.zenretix.lorvivo.entity.BaseListBaen;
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 课程
 */
public class CourseModel extends BaseModel {

    /**
     * Every method follows one shape: a new CourseApi proxy, the endpoint called with the caller's
     * map unchanged, then a RxResultUtils transformer. When adding an endpoint, keep the
     * transformer matched to the declared Flowable type.
     */
    public Flowable<List<Course>> getVideoInfoBySubcourseIdNoLogin(Map<String,String> partMap){
        // handleResult is generic, so its List<Course> type comes from this method's return type;
        // changing the return type changes what the transformer is asked to produce.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getVideoInfoBySubcourseIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Returns a String rather than a bean, so any parsing of the payload is left to the
     * subscriber.
     */
    public Flowable<String> getVideoCourseData(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getVideoCourseData(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Sends the caller's watch-record map and hands back the String result from
     * handleStringResult.
     */
    public Flowable<String> saveUserVideoWatchRecord(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .saveUserVideoWatchRecord(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Unlike the list methods that use handleResult, this one uses handleResultWithCode(1), with
     * the nested CourseDetailsRsBean.VBean inferred as the list element type.
     */
    public Flowable<List<CourseDetailsRsBean.VBean>> getVideosAndMateriaProperByItemsIdNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getVideosAndMateriaProperByItemsIdNoLogin(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Uses the same handleResultWithCode(1) transformer as the video-and-material list above.
     */
    public Flowable<List<AppNews>> getAppNewsListOfDailiNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getAppNewsListOfDailiNoLogin(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    //课程回放
    public Flowable<List<LiveReviewRsBean>> getVideoByCourseIdNoLogin(Map<String, String> partMap) {
        // Same handleResultWithCode(1) path as the two methods above, yielding LiveReviewRsBean
        // items.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getVideoByCourseIdNoLogin(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Summary data arrives as a String, as in getVideoCourseData.
     */
    public Flowable<String> getUserDidSummry(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getUserDidSummry(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
    /**
     * Returns the same List<Course> type as getSubcourseCount but through handleResultWithCode(1)
     * instead of handleResult. Keep that transformer if the endpoint is swapped.
     */
    public Flowable<List<Course>> getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getChapterQuestionBySubCourseIdsNoLogin(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Returns a single Course rather than a list, so handleResult is inferred with Course as its
     * type.
     */
    public Flowable<Course> getChapterQuestionIdTypes(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getChapterQuestionIdTypes(partMap)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * getSubcourseCount and wronggetSubcourseCount differ only in the CourseApi method they call.
     * Both return List<Course> through handleResult.
     */
    public Flowable<List<Course>> getSubcourseCount(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getSubcourseCount(partMap)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * Mirrors getSubcourseCount line for line but calls the separate wronggetSubcourseCount
     * endpoint.
     */
    public Flowable<List<Course>> wronggetSubcourseCount(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .wronggetSubcourseCount(partMap)
                .compose(RxResultUtils.handleResult());
    }

    //选课--获取列表 更多
    public Flowable<List<Item>> getOfficialItemsBySearchNoLogin(Map<String, String> partMap) {
        // The search parameters are whatever the caller put in the map; nothing here supplies
        // defaults or paging values.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getOfficialItemsBySearchNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Returns List<Item> through handleResult, like getOfficialItemsBySearchNoLogin and
     * getItemListNoLogin.
     */
    public Flowable<List<Item>> getItemsByAttrIdNoLogin(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getItemsByAttrIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * toPay and weixitoPay have the same shape and differ only in the CourseApi method called.
     * Both return the response as a String.
     */
    public Flowable<String> toPay(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .toPay(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
    public Flowable<String> weixitoPay(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .weixitoPay(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Returns a single BaseListBaen object rather than a list.
     */
    public Flowable<BaseListBaen> getBanXingItemInfosNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getBanXingItemInfosNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Item>> getItemListNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getItemListNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }


    /**
     * Comments come back as List<AppComment> through handleResult.
     */
    public Flowable<List<AppComment>> getAppCommentByCourseIdNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getAppCommentByCourseIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * String result via handleStringResult, like the other String methods in this class.
     */
    public Flowable<String> getUserSocialList(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getUserSocialList(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Replies are typed as Topic items.
     */
    public Flowable<List<Topic>> getReplyList(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getReplyList(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppDailyPractice>> getAppDailyPractice(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getAppDailyPractice(partMap)
                .compose(RxResultUtils.handleResult());
    }
    //获取资料列表
    public Flowable<List<CourseMaterialBean>> getCourseMaterials(Map<String, String> partMap) {
        // HomeModel.getCourseMaterials calls this same CourseApi endpoint with the same
        // transformer and return type, so the two behave alike.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getCourseMaterials(partMap)
                .compose(RxResultUtils.handleResult());
    }
    //获取精品班和通用库课程分类
    public Flowable<List<Course>> getInitAndCustomCoursesCategoryNoLogin(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getInitAndCustomCoursesCategoryNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    //根据省区域ID获取区域考试科目信息（考试科目列表）
    public Flowable<List<Course>> getCourseLevelByProvinceIdNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getCourseLevelByProvinceIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
    //代报名执业专业
    public Flowable<List<Course>> getProxyZkMajor(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getProxyZkMajor(partMap)
                .compose(RxResultUtils.handleResult());
    }
    //获取精品班和通用库课程
    public Flowable<List<Course>> getInitAndCustomCoursesByIdNoLogin(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getInitAndCustomCoursesByIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Course>> getCoursesInit2NoLogin(Map<String, String> partMap){
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getCoursesInit2NoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }


    /**
     * Returns a single MaterialsBean rather than the List<CourseMaterialBean> of
     * getCourseMaterials, so the two material calls are not interchangeable.
     */
    public Flowable<MaterialsBean> getMaterialList(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getMaterialList(partMap)
                .compose(RxResultUtils.handleResult());
    }


}
