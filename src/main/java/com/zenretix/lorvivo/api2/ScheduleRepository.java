/*
 * Groups teaching, schedule, book, exam-calendar and video-lesson requests, almost all sent
 * through TeachApi. Each method calls createRetrofit(1), creates the API proxy, forwards the
 * caller's map to one API method and composes an RxResultUtils transformer. The seven methods
 * returning String use handleStringResult; getMyCourses, getHomeInfo and getWatchHistory use
 * handleResultWithCode(1); the rest use handleResult. getScheduleMaterials is the one method that
 * uses TikuApi. The repository holds no state, and the returned Flowables send their request when
 * subscribed.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.TeachApi;
import com.zenretix.lorvivo.api.TikuApi;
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

public class ScheduleRepository extends BaseModel {

    /**
     * Backed by TeachApi.addAppLog; the result is typed only as Object, so callers get no payload
     * fields.
     */
    public Flowable<Object> submitSchedule(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .addAppLog(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * getBooks and getBookList both emit List<Book> but call different TeachApi methods,
     * getAppBookList and getBooks. The repository's getBooks is not TeachApi.getBooks.
     */
    public Flowable<List<Book>> getBooks(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppBookList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<AppSignFlow>> getSignFlows(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppSignFlowByCourseId(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getBanXingAndItemInfos, with the reply passed on as a String.
     */
    public Flowable<String> getScheduleStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBanXingAndItemInfos(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * The element type is BanXingListBean, nested inside AddCourseRsBean.VBean, and the data is
     * fetched from getBanXingList.
     */
    public Flowable<List<AddCourseRsBean.VBean.BanXingListBean>> getClassList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBanXingList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<Book>> getBookList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBooks(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Uses TikuApi rather than TeachApi, and makes the same call as
     * CourseRepository.getCourseMaterials.
     */
    public Flowable<List<CourseMaterialBean>> getScheduleMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getMyCourseMaterials(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Decodes HomeExamCalendar entries from getDlExamCalendar, while getScheduleNotice below
     * returns getExamTime's reply as a String.
     */
    public Flowable<List<HomeExamCalendar>> getExamCalendar(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getDlExamCalendar(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<String> getScheduleNotice(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getExamTime(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Emits a single BxCoursesBean from getItemPage rather than a list.
     */
    public Flowable<BxCoursesBean> getBxCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getItemPage(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<List<VideoTeach>> getVideoTeaches(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByItemsId(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getMyCourseAndStudyProgress; one of three methods here using
     * handleResultWithCode(1).
     */
    public Flowable<List<MyCourseRsBean.VBean>> getMyCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getMyCourseAndStudyProgress(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Paired with getScheduleRecords. Both call a getVideoTeachByCourseAttrNewId variant, but this
     * one decodes to VideoTeachData while that one returns the Raw variant as a String.
     */
    public Flowable<VideoTeachData> getVideoTeachData(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttrNewId(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getOfficialMajorInfo with handleResultWithCode(1); the elements are
     * ZkHomeAllInfoRsBean.VBean.
     */
    public Flowable<List<ZkHomeAllInfoRsBean.VBean>> getHomeInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getOfficialMajorInfo(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }

    public Flowable<String> getScheduleDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getPlain(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<List<Course>> getScheduleCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getSubcourseByProvinceId(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<String> getScheduleItems(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppAdOfDaili(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by getVideoTeachByCourseAttr and returned as a String, whereas getVideoTeaches above
     * uses getVideoTeachByItemsId and a typed list.
     */
    public Flowable<String> getScheduleLinks(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttr(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getScheduleRecords(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttrNewIdRaw(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * Backed by getVideoTeachCurriculum, decoded to a single CurriculumBean.
     */
    public Flowable<CurriculumBean> getCurriculum(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachCurriculum(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Takes the String from getVideoTeachListRaw. getVideoTeachInfo below instead takes typed
     * VideoTeachData from TeachApi.getVideoTeachData.
     */
    public Flowable<String> getScheduleConfig(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachListRaw(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<VideoTeachData> getVideoTeachInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachData(params)
                .compose(RxResultUtils.handleResult());
    }

    /**
     * Backed by getUserLastWatch with handleResultWithCode(1), emitting a single
     * UserVideoHistoryWatchInfo.
     */
    public Flowable<UserVideoHistoryWatchInfo> getWatchHistory(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getUserLastWatch(params)
                .compose(RxResultUtils.handleResultWithCode(1));
    }
}
