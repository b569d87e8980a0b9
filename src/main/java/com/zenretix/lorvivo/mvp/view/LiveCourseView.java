/*
 * Declares the callbacks a live-course screen implements to receive course lists, watch history,
 * exam calendars, province info, curricula, video-teaching data, books and materials, along with
 * error reports. Failures arrive as a message and an int code, plain notices as a single String,
 * and showLiveCourseResult takes any Object. LiveCourseViewHelper offers static counterparts with
 * matching payload types, but those do not call these methods.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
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

import java.util.List;

/**
 * Extends BaseView, so implementers also provide whatever BaseView declares in addition to the
 * methods below.
 */
public interface LiveCourseView extends BaseView {
    void showLiveCourses(List<Course> bxCoursesBbeans);

    void showWatchHistory(UserVideoHistoryWatchInfo ret);

    void showLiveCourseAddError(String errData, int code);

    void showExamCalendar(List<HomeExamCalendar> calendars);

    /**
     * 省份
     */
    void showProvinceInfo(ProvinceInfoRsBean.VBean provinceInfo);

    /**
     * Takes the nested BanXingListBean items of AddCourseRsBean.VBean, not whole AddCourseRsBean
     * objects.
     */
    void showLiveCourseList(List<AddCourseRsBean.VBean.BanXingListBean> beanX);

    void showLiveCourseCodeError(String errData, int code);

	/**
	 * Calendar entries here are ZkHomeAllInfoRsBean.VBean, while showExamCalendar takes
	 * HomeExamCalendar; the two are separate types.
	 */
	void showHomeCalendarInfos(List<ZkHomeAllInfoRsBean.VBean> calendars);

    /**
     * Both this and showVideoTeachData take VideoTeachData, so an implementation may receive the
     * same type through either method.
     */
    void showVideoTeachSummary(VideoTeachData data);

    void showLiveCourseError(String errData, int code);

    void showMyCourses(List<MyCourseRsBean.VBean> str);

    void showVideoTeachError(String errData, int code);

    void showLiveCourseSubtitle(String resultHtml);

    void showBxCourses(BxCoursesBean bxCoursesBean);

    void showLiveCourseSaveError(String msg, int i);

    void showLiveCourseLoadError(String msg, int i);


	/**
	 * 视频课程列表
	 */
	void showVideoTeaches(List<VideoTeach> subCourses);

	void showAppSignFlows(List<AppSignFlow> planDate);

	void showVideoTeachFailure(String errData, int code);

	/**
	 * 教材列表
	 */
	void showBooks(List<Book> bookItemList);

	void showBooksError(String errData, int code);


    /**
     * The title value is passed in a parameter named classId; the interface does not constrain its
     * format.
     */
    void showLiveCourseTitle(String classId);

    void showBooksLoadError(String errData, int code);

    void showLiveCourseQueryError(String errData, int code);

    void showCurriculumError(String errData, int code);

    void showLiveCourseMessage(String string);

    void showLiveCourseTimeoutError(String errData, int code);


    void showLiveCourseNotice(String str);


    void showLiveCourseWarning(String errData);

    void showLiveCourseSubmitError(String errData, int code);

    /**
     * Accepts any Object, so implementations must check or cast the type themselves.
     */
    void showLiveCourseResult(Object  s);

    void showLiveCourseFailure(String errData, int code);

    void showVideoTeachData(VideoTeachData s);

    /**
     * 设置课表
     */
    void showCurriculum(CurriculumBean s);

    void showLiveCourseUpdateError(String errData, int code);

    void showMyCoursesError(String errData, int code);

	void showLiveCourseDeleteError(String errData, int code);

    void showLiveCourseHint(String errData);

    void showLiveCourseRetryError(String errData, int code);

    void showLiveCourseRemoveError(String errData, int code);

	/**
	 * Materials arrive as CourseMaterialBean items, distinct from the Book list given to
	 * showBooks.
	 */
	void showLiveMaterials(List<CourseMaterialBean> bookItemList);

    void showLiveCourseFetchError(String errData, int code);

    void showLiveCourseRequestError(String errData, int code);

    void showLiveCourseDataError(String errData, int code);
}
