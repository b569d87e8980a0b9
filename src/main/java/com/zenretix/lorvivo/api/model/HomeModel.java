/*
 * Wraps the HomeApi endpoints as Flowables, covering top images, province course lists, course
 * progress, sign-up flows, books, exam times and calendars, video and live schedules, and item
 * lists. Each call builds a client with createRetrofit(1), creates an API proxy, forwards the map
 * unchanged and composes an RxResultUtils transformer matched to the result type.
 * getCourseMaterials goes to CourseApi instead of HomeApi. No fields are held, so calls are
 * independent of one another and of order.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.CourseApi;
import com.zenretix.lorvivo.api.HomeApi;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.AppSignFlow;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.entity.home.ZkHomeAllInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.entity.question.Book;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 学习中心
 */
public class HomeModel extends BaseModel {

    public Flowable<String> getTopImages(Map<String,String> partMap){
        // Returns the response as a String through handleStringResult rather than as a typed bean.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getTopImages(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<List<Course>> getSubcourseByProvinceIdNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getSubcourseByProvinceIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * 我的课程
     */
    public Flowable<List<MyCourseRsBean.VBean>> getMyCourseAndStudyProgress(Map<String,String> partMap){
        // Uses handleResultWithCode(1), as do getOfficialMajorInfoNoLogin and queryUserLastWatch
        // below. The element type MyCourseRsBean.VBean is inferred from the return type.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getMyCourseAndStudyProgress(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }
    /**
     * 报名流程接口
     */
    public Flowable<List<AppSignFlow>> getAppSignFlowByCourseIdNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getAppSignFlowByCourseIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
    /**
     * 获取更新信息
     */
    public Flowable<String> getPlainNoLogin(Map<String,String> partMap){
        // Returns a String; nothing here parses or checks it.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getPlainNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * 获取课程资讯列表
     */
    public Flowable<String> getVideoTeachListNoLogin(Map<String,String> partMap){
        // getVideoTeachListNoLogin returns a String, while getVideoTeachListNoLoginNew further
        // down returns a parsed VideoTeachData. Choose whichever form the caller needs.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getVideoTeachListNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * String-returning sibling of getVideoTeachByCourseAttrIdNoLoginNew; both go through
     * handleStringResult.
     */
    public Flowable<String> getVideoTeachByCourseAttrIdNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getVideoTeachByCourseAttrIdNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
    /**
     * 获取图书
     */
    public Flowable<List<Book>> getBooks(Map<String,String> partMap){
        // getBooks and getAppBookListNoLogin both return List<Book> through handleResult but call
        // different HomeApi endpoints.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getBooks(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取图书列表
     */
    public Flowable<List<Book>> getAppBookListNoLogin(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getAppBookListNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Shares its name with a PersonalModel method but calls HomeApi.
     * getBanXingAndItemInfosNoLoginNew below returns typed items instead of a String.
     */
    public Flowable<String> getBanXingAndItemInfosNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getBanXingAndItemInfosNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * The exam time is returned as a String, not as a date object.
     */
    public Flowable<String> getExamTimeNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getExamTimeNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
    public Flowable<Object> addApplogNoLogin(Map<String, String> partMap) {
        // The result is typed only as Object, so the body is not mapped to any bean.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .addApplogNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
    public Flowable<List<ZkHomeAllInfoRsBean.VBean>> getOfficialMajorInfoNoLogin(Map<String, String> partMap) {
        // handleResultWithCode(1), with ZkHomeAllInfoRsBean.VBean as the list element type.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getOfficialMajorInfoNoLogin(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    public Flowable<UserVideoHistoryWatchInfo> queryUserLastWatch(Map<String, Object> partMap) {
        // The only method here that takes Map<String, Object>, so its values need not be strings.
        // It also goes through handleResultWithCode(1).
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .queryUserLastWatch(partMap)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    public Flowable<String> getVideoTeachByCourseAttrIdNoLoginNew(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getVideoTeachByCourseAttrIdNoLoginNew(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<CurriculumBean> getVideoTeachByProvinceIdNoLogin(Map<String, String> partMap) {
        // Returns one CurriculumBean rather than a list.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getVideoTeachByProvinceIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<HomeExamCalendar>> getExamCalendar(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getExamCalendar(partMap)
                .compose(RxResultUtils.handleResult());
    }

    //首页资料列表
    public Flowable<List<CourseMaterialBean>> getCourseMaterials(Map<String, String> partMap) {
        // Calls CourseApi rather than HomeApi and matches CourseModel.getCourseMaterials exactly.
        return RetrofitClient.createRetrofit(1).create(CourseApi.class)
                .getCourseMaterials(partMap)
                .compose(RxResultUtils.handleResult());
    }

    //获取课表数据
    public Flowable<VideoTeachData> getVideoTeachListNoLoginNew(Map<String,String> partMap) {
        // Returns a parsed VideoTeachData through handleResult. getNewZKLiveDatas below returns
        // the same type from a separate endpoint.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getVideoTeachListNoLoginNew(partMap)
                .compose(RxResultUtils.handleResult());
    }

    //直课
    public Flowable<VideoTeachData> getNewZKLiveDatas(Map<String,String> partMap) {
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getNewZKLiveDatas(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 根据课程项获取直播数据
     */
    public Flowable<List<VideoTeach>> getLiveDataByItemsId(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getLiveDataByItemsId(partMap)
                .compose(RxResultUtils. handleResult());
    }

    /**
     * 获取课程
     */

    public Flowable<List<AddCourseRsBean.VBean.BanXingListBean>> getBanXingAndItemInfosNoLoginNew(Map<String, String> partMap) {
        // Calls a different endpoint from getBanXingAndItemInfosNoLogin and returns nested
        // AddCourseRsBean.VBean.BanXingListBean items instead of a String.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getBanXingAndItemInfosNoLoginNew(partMap)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * 获取课程内容
     */
    public Flowable<BxCoursesBean> getItemInfosByBxIdNoLogin(Map<String, String> partMap){
        // Returns one BxCoursesBean built from the map's parameters.
        return RetrofitClient.createRetrofit(1).create(HomeApi.class)
                .getItemInfosByBxIdNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }
}
