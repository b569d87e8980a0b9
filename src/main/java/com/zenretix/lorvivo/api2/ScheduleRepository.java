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

import f.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Every call uses createRetrofit(1), and all except getScheduleMaterials go to TeachApi.
 */
public class ScheduleRepository extends BaseModel {

    /**
     * Sends addAppLog. The result is typed Object.
     */
    public l_2<Object> submitSchedule(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .addAppLog(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Book>> getBooks(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppBookList(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<List<AppSignFlow>> getSignFlows(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppSignFlowByCourseId(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getBanXingAndItemInfos and yields a String through handleStringResult().
     */
    public l_2<String> getScheduleStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBanXingAndItemInfos(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<List<AddCourseRsBean.VBean.BanXingListBean>> getClassList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBanXingList(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<Book>> getBookList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getBooks(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * The only TikuApi call here. It makes the same getMyCourseMaterials request as
     * CourseRepository.getCourseMaterials.
     */
    public l_2<List<CourseMaterialBean>> getScheduleMaterials(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getMyCourseMaterials(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<HomeExamCalendar>> getExamCalendar(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getDlExamCalendar(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<String> getScheduleNotice(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getExamTime(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<BxCoursesBean> getBxCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getItemPage(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<VideoTeach>> getVideoTeaches(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByItemsId(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Uses handleResultWithCode(1), as do getHomeInfo and getWatchHistory.
     */
    public l_2<List<MyCourseRsBean.VBean>> getMyCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getMyCourseAndStudyProgress(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    /**
     * Both this and getVideoTeachInfo yield VideoTeachData, but they call different endpoints:
     * getVideoTeachByCourseAttrNewId here and getVideoTeachData there.
     */
    public l_2<VideoTeachData> getVideoTeachData(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttrNewId(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<List<ZkHomeAllInfoRsBean.VBean>> getHomeInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getOfficialMajorInfo(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }

    public l_2<String> getScheduleDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getPlain(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<List<Course>> getScheduleCourses(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getSubcourseByProvinceId(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getAppAdOfDaili and yields a String.
     */
    public l_2<String> getScheduleItems(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getAppAdOfDaili(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<String> getScheduleLinks(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttr(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Sends getVideoTeachByCourseAttrNewIdRaw, the String form, unlike the typed getVideoTeachData
     * above.
     */
    public l_2<String> getScheduleRecords(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachByCourseAttrNewIdRaw(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<CurriculumBean> getCurriculum(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachCurriculum(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<String> getScheduleConfig(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachListRaw(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<VideoTeachData> getVideoTeachInfo(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getVideoTeachData(params)
                .v0(RxResultUtils.handleResult());
    }

    /**
     * Sends getUserLastWatch through handleResultWithCode(1).
     */
    public l_2<UserVideoHistoryWatchInfo> getWatchHistory(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getUserLastWatch(params)
                .v0(RxResultUtils.handleResultWithCode(1));
    }
}
