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
 * Callbacks for the home and course home screens. Error methods take a message and a code, and
 * notice and hint methods take only a message.
 */
public interface CourseHomeView extends BaseView {

    void showBxCourses(BxCoursesBean result);

    /**
     * This takes a single VBean, not a list like the other bean callbacks.
     */
    void showProvinceInfo(ProvinceInfoRsBean.VBean vBean);

    void showLiveError(String msg, int code);

    void showScheduleError(String msg, int code);

    void showRegisterError(String msg, int code);

    void showHomeMaterials(List<CourseMaterialBean> result);

    /**
     * This and showVideoTeachData take the same VideoTeachData type, so the caller decides which
     * of the two a result goes to.
     */
    void showVideoData(VideoTeachData videoDataByNewId);

    void showWelcome(String msg);

    void showVipError(String msg, int code);

    void showHomeNotice(String msg);

    void showCurriculum(CurriculumBean result);

    void showBooks(List<Book> result);

    void showEnrollError(String msg, int code);

    void showLoadFailure(String msg, int code);

    void showMyCourses(List<MyCourseRsBean.VBean> result);

    void showPaymentError(String msg, int code);

    /**
     * The view gets the nested BanXingListBean list from inside AddCourseRsBean.VBean.
     */
    void showBanXingList(List<AddCourseRsBean.VBean.BanXingListBean> result);

    void showVideoTeachData(VideoTeachData videoDataByNewId);

    /**
     * The result is untyped, so the view has to know its runtime type.
     */
    void showHomeResult(Object result);

    void showExamNotice(String msg);

    void showSubjectNotice(String msg);

    void showLoginHint(String msg);

    void showCartError(String msg, int code);

    void showNewsDetailError(String msg, int code);

    void showClassError(String msg, int code);

    void showHomeError(String msg, int code);

    void showAddCourseError(String msg, int code);

    void showSignError(String msg, int code);

    void showHomeInfoList(List<ZkHomeAllInfoRsBean.VBean> result);

    void showExamError(String msg, int code);

    void showVideoTeachList(List<VideoTeach> result);

    void showExamCalendar(List<HomeExamCalendar> result);

    void showSignFlow(List<AppSignFlow> result);

    void showRecommendedCourses(List<Course> result);

    void showWatchHistory(UserVideoHistoryWatchInfo result);

    void showVideoHistoryError(String msg, int code);

    void showTeacherError(String msg, int code);

    void showGroupError(String msg, int code);

    void showCityNotice(String msg);

    void showCurriculumError(String msg, int code);

    void showSearchError(String msg, int code);

    void showDataError(String msg, int code);

    void showOrderListError(String msg, int code);

    void showCalendarError(String msg, int code);
}
