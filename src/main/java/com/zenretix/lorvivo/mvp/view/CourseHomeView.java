/*
 * Callbacks through which a presenter pushes course-home data to a screen: course and material
 * lists, video teaching data, curricula, books, exam calendars, sign flows, watch history and
 * province info, plus text notices and per-operation errors that carry a message and a numeric
 * code. Every method has an empty default body, so an implementer overrides only the callbacks its
 * screen needs and any other call does nothing. Because the defaults exist, a screen method whose
 * name differs from the one a presenter calls still compiles but never runs.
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

public interface CourseHomeView extends BaseView {

    default void showBxCourses(BxCoursesBean result) {
    }

    /**
     * Receives the nested ProvinceInfoRsBean.VBean rather than the whole response, so the caller
     * unwraps the response before calling.
     */
    default void showProvinceInfo(ProvinceInfoRsBean.VBean vBean) {
    }

    default void showLiveError(String msg, int code) {
    }

    default void showScheduleError(String msg, int code) {
    }

    default void showRegisterError(String msg, int code) {
    }

    default void showHomeMaterials(List<CourseMaterialBean> result) {
    }

    /**
     * Takes the same VideoTeachData type as showVideoTeachData below, yet the two are separate
     * callbacks: overriding one does not catch calls made to the other.
     */
    default void showVideoData(VideoTeachData videoDataByNewId) {
    }

    default void showWelcome(String msg) {
    }

    default void showVipError(String msg, int code) {
    }

    default void showHomeNotice(String msg) {
    }

    default void showCurriculum(CurriculumBean result) {
    }

    default void showBooks(List<Book> result) {
    }

    default void showEnrollError(String msg, int code) {
    }

    default void showLoadFailure(String msg, int code) {
    }

    default void showMyCourses(List<MyCourseRsBean.VBean> result) {
    }

    default void showPaymentError(String msg, int code) {
    }

    /**
     * Element type is the doubly nested AddCourseRsBean.VBean.BanXingListBean, so the caller
     * passes the inner list, not the response bean.
     */
    default void showBanXingList(List<AddCourseRsBean.VBean.BanXingListBean> result) {
    }

    default void showVideoTeachData(VideoTeachData videoDataByNewId) {
    }

    /**
     * Result is typed Object, so an implementer must cast it to whatever the caller actually
     * sends.
     */
    default void showHomeResult(Object result) {
    }

    default void showExamNotice(String msg) {
    }

    default void showSubjectNotice(String msg) {
    }

    default void showLoginHint(String msg) {
    }

    default void showCartError(String msg, int code) {
    }

    default void showNewsDetailError(String msg, int code) {
    }

    default void showClassError(String msg, int code) {
    }

    /**
     * As with the other error callbacks here, msg and code arrive as a pair; the default ignores
     * both, so a screen that does not override it shows nothing for that failure.
     */
    default void showHomeError(String msg, int code) {
    }

    default void showAddCourseError(String msg, int code) {
    }

    default void showSignError(String msg, int code) {
    }

    default void showHomeInfoList(List<ZkHomeAllInfoRsBean.VBean> result) {
    }

    default void showExamError(String msg, int code) {
    }

    default void showVideoTeachList(List<VideoTeach> result) {
    }

    default void showExamCalendar(List<HomeExamCalendar> result) {
    }

    default void showSignFlow(List<AppSignFlow> result) {
    }

    default void showRecommendedCourses(List<Course> result) {
    }

    default void showWatchHistory(UserVideoHistoryWatchInfo result) {
    }

    default void showVideoHistoryError(String msg, int code) {
    }

    default void showTeacherError(String msg, int code) {
    }

    default void showGroupError(String msg, int code) {
    }

    default void showCityNotice(String msg) {
    }

    default void showCurriculumError(String msg, int code) {
    }

    default void showSearchError(String msg, int code) {
    }

    default void showDataError(String msg, int code) {
    }

    default void showOrderListError(String msg, int code) {
    }

    default void showCalendarError(String msg, int code) {
    }
}
