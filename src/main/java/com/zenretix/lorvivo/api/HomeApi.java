/*
 * Declares the Retrofit endpoints behind the home, course, live-class, book, calendar and province
 * screens; each takes a map of request parameters and returns an RxJava Flowable. Most methods
 * post that map as form fields through FormUrlEncoded and FieldMap. getExamCalendar and
 * queryUserLastWatch instead append it to the URL query through QueryMap. Results come back in one
 * of two ways: wrapped in BaseResponseData with a typed payload, or as a raw String that the
 * caller must decode itself.
 */
package com.zenretix.lorvivo.api;

import com.taltevan.base.http.BaseResponseData;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.AppSignFlow;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.home.ZkHomeAllInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.entity.question.Book;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each Flowable here is cold, so the request is sent only when something subscribes, and
 * subscribing twice sends it twice. HTTP failures and body-decoding failures reach the subscriber
 * through onError, not onNext.
 */
public interface HomeApi {



    /**
     * @param params
     *  appId
     * type	1课程ID 2考情ID -1阅读文件
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByItemsIdNoLogin.do")
    Flowable<BaseResponseData<List<VideoTeach>>> getLiveDataByItemsId(@FieldMap Map<String, String> params);



    /*
     *获取题库书籍
     * 1:单科  2：全科
     */
    @FormUrlEncoded
    @POST("/tiku/book/getBooks.do")
    Flowable<BaseResponseData<List<Book>>> getBooks(@FieldMap Map<String, String> params);

    /**
     * 图书列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppBookListNoLogin.do")
    Flowable<BaseResponseData<List<Book>>> getAppBookListNoLogin(@FieldMap Map<String, String> params);

    /**
     * The body comes back as a plain String instead of a BaseResponseData, so the subscriber
     * decodes it itself. Every other String-returning method in this interface behaves the same
     * way.
     */
    @FormUrlEncoded
    @POST("/tiku/plain/getPlainNoLogin.do")
    Flowable<String> getPlainNoLogin(@FieldMap Map<String, String> params);
    /**
     * 根据结构及课程ID获取课程列表及每个课程的背题数 做题数等
     */
    @FormUrlEncoded
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Flowable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseAndStudyProgress(@FieldMap Map<String, String> params);

    /**
     * With FieldMap, a null map, or a null key or value inside it, makes Retrofit throw
     * IllegalArgumentException while it builds the request. Callers must leave absent parameters
     * out of the map rather than put null in it.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrIdNoLogin.do")
    Flowable<String> getVideoTeachByCourseAttrIdNoLogin(@FieldMap Map<String, String> params);


    /**
     * The payload type is Object, so callers get the response envelope but no typed result from
     * it.
     */
    @FormUrlEncoded
    @POST("/tiku/app/addApplogNoLogin.do")
    Flowable<BaseResponseData<Object>> addApplogNoLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/tiku/app/getAppADOfDailiNoLogin.do")
    Flowable<String> getTopImages(@FieldMap Map<String, String> params);

    /**
     * Posts to the same endpoint as getNewZKLiveDatas below. This method yields the raw String,
     * while that one lets the converter decode the body into BaseResponseData<VideoTeachData>.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrNewIdNoLogin.do")
    Flowable<String> getVideoTeachByCourseAttrIdNoLoginNew(@FieldMap Map<String, String> params);


    /**
     * 获取直播课
     * 参数课程ID
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachListNoLogin.do")
    Flowable<String> getVideoTeachListNoLogin(@FieldMap Map<String, String> params);

    /**
     * Shares its endpoint with getVideoTeachListNoLogin above but decodes the body into
     * VideoTeachData. A body that cannot be decoded into that shape ends the Flowable with onError
     * instead of being delivered.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachListNoLogin.do")
    Flowable<BaseResponseData<VideoTeachData>> getVideoTeachListNoLoginNew(@FieldMap Map<String, String> params);

    /**
     * 获取班型及课程信息
     * 参数课程ID
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingAndItemInfosNoLogin.do")
    Flowable<String> getBanXingAndItemInfosNoLogin(@FieldMap Map<String, String> params);


    /**
     * The payload is a List<Course>, so callers must handle an empty list as a valid result,
     * separately from an error.
     */
    @FormUrlEncoded
    @POST("/tiku/course/getSubcourseByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getSubcourseByProvinceIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * Unlike the list-returning calls nearby, this one decodes to a single CurriculumBean.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<CurriculumBean>> getVideoTeachByProvinceIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * The path has no leading slash, like getBanXingAndItemInfosNoLoginNew and getExamCalendar
     * below, so it resolves against the base URL's own path. For a base path of /a/,
     * "tiku/app/x.do" becomes /a/tiku/app/x.do, while "/tiku/app/x.do" becomes /tiku/app/x.do. The
     * two forms reach the same place only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("tiku/app/getItemPageNoLogin.do")
    Flowable<BaseResponseData<BxCoursesBean>> getItemInfosByBxIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取班型列表
     * 参数课程ID
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/app/getBanXingList2NoLogin.do")
    Flowable<BaseResponseData<List<AddCourseRsBean.VBean.BanXingListBean>>> getBanXingAndItemInfosNoLoginNew(@FieldMap Map<String, String> params);


    /**
     * 获取阶段阶段时间
     * 参数课程ID
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppSignFlowByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<AppSignFlow>>> getAppSignFlowByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取考情考期日历
     * provinceId	int	省份ID	省份ID
     * nextMonth	int	要获取考情数据的月份	例如2月就传2
     * month
     * @param params
     * @return
     */
    @POST("tiku/app/getDlExamCalendarNoLogin.do")
    Flowable<BaseResponseData<List<HomeExamCalendar>>> getExamCalendar(@QueryMap Map<String, String> params);
    /**
     * 获取考试时间
     * 课程ID
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/getExamTimeNoLogin.do")
    Flowable<String> getExamTimeNoLogin(@FieldMap Map<String, String> params);


    /**
     * 获取省份信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/zk/Major/getProvinceListNoLogin.do")
    Flowable<BaseResponseData<ProvinceInfoRsBean.VBean>> getProvinceListNoLogin(@FieldMap Map<String, String> params);


    /**
     * 获取历史看课记录
     */
    @GET("/tiku/user/selectUserLastWatchNoLogin.do")
    Flowable<BaseResponseData<UserVideoHistoryWatchInfo>> queryUserLastWatch(@QueryMap Map<String, Object> params);

    /**
     * 获取营销专区方案等信息
     */
    @FormUrlEncoded
    @POST("/app/course/getOfficialMajorInfoNewNoLogin.do")
    Flowable<BaseResponseData<List<ZkHomeAllInfoRsBean.VBean>>> getOfficialMajorInfoNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取直播课数据
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrNewIdNoLogin.do")
    Flowable<BaseResponseData<VideoTeachData>> getNewZKLiveDatas(@FieldMap Map<String, String> params);

}
