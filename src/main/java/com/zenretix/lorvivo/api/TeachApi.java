/*
 * Declares Retrofit requests for the home page, exam calendar, class types, the user's courses,
 * books and live classes. Retrofit generates the implementation, and each call builds one HTTP
 * request: @FieldMap methods send the caller's map as form fields, and @QueryMap methods send it
 * as URL query parameters. The Flowable emits the converted answer. Methods typed with
 * BaseResponseData decode the envelope, while String-typed ones leave the body to the caller.
 * Paths without a leading slash resolve against the base URL's own path, and the others resolve
 * against the host root. No state is shared between methods, and calls may be made in any order.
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
 * Home, schedule and live-class endpoints. Paths are the ones HomeApi gives for the same calls;
 * the Raw variants answer the same path as their typed partner, as the raw body.
 */
public interface TeachApi {

    /*==================== 首页 ====================*/

    /**
     * 获取省份信息
     */
    @FormUrlEncoded
    @POST("/zk/Major/getProvinceListNoLogin.do")
    Flowable<BaseResponseData<ProvinceInfoRsBean.VBean>> getProvinceList(@FieldMap Map<String, String> params);

    /**
     * 获取营销专区方案等信息
     */
    @FormUrlEncoded
    @POST("/app/course/getOfficialMajorInfoNewNoLogin.do")
    Flowable<BaseResponseData<List<ZkHomeAllInfoRsBean.VBean>>> getOfficialMajorInfo(@FieldMap Map<String, String> params);

    /**
     * 首页广告图
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppADOfDailiNoLogin.do")
    Flowable<String> getAppAdOfDaili(@FieldMap Map<String, String> params);

    /**
     * 更新做题记录（上传日志）
     */
    @FormUrlEncoded
    @POST("/tiku/app/addApplogNoLogin.do")
    Flowable<BaseResponseData<Object>> addAppLog(@FieldMap Map<String, String> params);

    /**
     * 获取考试时间
     */
    @FormUrlEncoded
    @POST("/app/course/getExamTimeNoLogin.do")
    Flowable<String> getExamTime(@FieldMap Map<String, String> params);

    /**
     * 获取考情考期日历
     * Query parameters on a POST, as HomeApi.getExamCalendar sends them.
     */
    @POST("tiku/app/getDlExamCalendarNoLogin.do")
    Flowable<BaseResponseData<List<HomeExamCalendar>>> getDlExamCalendar(@QueryMap Map<String, String> params);

    /**
     * 学习进度（报考流程）
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppSignFlowByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<AppSignFlow>>> getAppSignFlowByCourseId(@FieldMap Map<String, String> params);

    /**
     * 章节权重
     */
    @FormUrlEncoded
    @POST("/tiku/plain/getPlainNoLogin.do")
    Flowable<String> getPlain(@FieldMap Map<String, String> params);

    /*==================== 课程 ====================*/

    /**
     * 获取班型及课程信息
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingAndItemInfosNoLogin.do")
    Flowable<String> getBanXingAndItemInfos(@FieldMap Map<String, String> params);

    /**
     * 获取班型列表
     */
    @FormUrlEncoded
    @POST("tiku/app/getBanXingList2NoLogin.do")
    Flowable<BaseResponseData<List<AddCourseRsBean.VBean.BanXingListBean>>> getBanXingList(@FieldMap Map<String, String> params);

    /**
     * 班型下的课程（分页）
     */
    @FormUrlEncoded
    @POST("tiku/app/getItemPageNoLogin.do")
    Flowable<BaseResponseData<BxCoursesBean>> getItemPage(@FieldMap Map<String, String> params);

    /**
     * 省份下的科目
     */
    @FormUrlEncoded
    @POST("/tiku/course/getSubcourseByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getSubcourseByProvinceId(@FieldMap Map<String, String> params);

    /**
     * 我的课程及学习进度
     * getMyCourseList sends the same request.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Flowable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseAndStudyProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Flowable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseList(@FieldMap Map<String, String> params);

    /**
     * 获取历史看课记录
     */
    @GET("/tiku/user/selectUserLastWatchNoLogin.do")
    Flowable<BaseResponseData<UserVideoHistoryWatchInfo>> getUserLastWatch(@QueryMap Map<String, String> params);

    /*==================== 图书 ====================*/

    /**
     * 获取题库书籍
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
    Flowable<BaseResponseData<List<Book>>> getAppBookList(@FieldMap Map<String, String> params);

    /*==================== 直播 ====================*/

    /**
     * 获取直播课数据
     * getVideoTeachByCourseAttrNewIdRaw sends the same request and takes the body as it is.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrNewIdNoLogin.do")
    Flowable<BaseResponseData<VideoTeachData>> getVideoTeachByCourseAttrNewId(@FieldMap Map<String, String> params);

    /**
     * Posts the same form as getVideoTeachByCourseAttrNewId, but types the answer as String.
     * Retrofit picks the body converter from the declared return type, so no envelope mapping
     * happens and the whole body reaches the caller unparsed. This is the only difference between
     * the two methods, so the path here has to follow its typed partner's.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrNewIdNoLogin.do")
    Flowable<String> getVideoTeachByCourseAttrNewIdRaw(@FieldMap Map<String, String> params);

    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrIdNoLogin.do")
    Flowable<String> getVideoTeachByCourseAttr(@FieldMap Map<String, String> params);

    /**
     * 获取直播课
     * getVideoTeachListRaw sends the same request and takes the body as it is.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachListNoLogin.do")
    Flowable<BaseResponseData<VideoTeachData>> getVideoTeachData(@FieldMap Map<String, String> params);

    /**
     * Raw twin of getVideoTeachData, with the same path and form fields. Because the return type
     * is String, a body that does not fit VideoTeachData still reaches the caller instead of
     * surfacing as a conversion error on the Flowable.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachListNoLogin.do")
    Flowable<String> getVideoTeachListRaw(@FieldMap Map<String, String> params);

    /**
     * 班型下的直播课
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByItemsIdNoLogin.do")
    Flowable<BaseResponseData<List<VideoTeach>>> getVideoTeachByItemsId(@FieldMap Map<String, String> params);

    /**
     * 课程表
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<CurriculumBean>> getVideoTeachCurriculum(@FieldMap Map<String, String> params);

    /**
     * 直播间访问令牌
     * The token is the answer's V. No leading slash, as in ApiConstant.EduAppLiveurl.
     */
    @FormUrlEncoded
    @POST("tiku/mtcloud/userAccessUrlNoLogin.do")
    Flowable<BaseResponseData<String>> getUserAccessToken(@FieldMap Map<String, String> params);

    /**
     * 播放页访问令牌
     * No parameters, so the request is not form-encoded. The caller reads the answer's msg.
     */
    @POST("/tiku/yky/getAccessTokenNoLogin.do")
    Flowable<BaseResponseData<String>> getYkyAccessToken();
}
