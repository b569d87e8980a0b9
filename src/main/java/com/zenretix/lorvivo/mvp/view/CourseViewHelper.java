/*
 * Collects static entry points that take a CourseView or CourseHomeView plus a message, an error
 * message with a code, or a data payload. They return without reading any argument or touching the
 * view. Calls through them therefore leave the screen unchanged, and null or empty arguments are
 * accepted the same as real ones. The class declares no constructor, so Java supplies a public
 * no-argument one even though all members are static.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.entity.question.UserDidBean;

import java.util.List;

/**
 * Static handlers for {@link CourseView} callbacks; each one does nothing.
 */
public final class CourseViewHelper {

    /**
     * Message-only form: a String with no code; the text is not shown or logged.
     */
    public static void sendCourseMessage(CourseView courseView, String msg) {
    }

    /**
     * Uses a raw List, so a list of any element type compiles here without a cast; its contents
     * are never read.
     */
    public static void sendCourseList(CourseView courseView, List bean) {
    }

    /**
     * Error forms like this one pair a message with an int code; neither value is inspected, so no
     * code is treated specially.
     */
    public static void sendCourseTitleError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseLoadError(CourseView courseView, String msg, int code) {
    }

	/**
	 * Returns immediately for any list, including null, since nothing in the body reads it.
	 */
	public static void sendCourseLiveList(CourseView ci, List mCIvs) {
	}

    public static void sendUserDidError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseFailure(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseReviews(CourseView courseView, List topics) {
    }

	public static void sendCourseMaterialList(CourseView ci, List bookItemList) {
	}

    public static void sendCourseDescriptionError(CourseView courseView, String msg, int code) {
    }

	public static void sendCourseAddress(CourseView ci, String address) {
	}

    public static void sendCourseCatalog(CourseView courseView, List score) {
    }

    /**
     * Takes a typed UserDidBean rather than a raw List; the record is not read, so none of its
     * fields needs to be set.
     */
    public static void sendUserDidRecord(CourseView courseView, UserDidBean bean) {
    }

    public static void sendCourseMessageError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseItems(CourseView courseView, List items) {
    }

    public static void sendMaterialFailure(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseSummaryError(CourseView courseView, String msg, int code) {
    }

	public static void sendCourseSchedule(CourseView ci, List scheduleInfoList) {
	}

    public static void sendCourseBooks(CourseView courseView, List bookItemList) {
    }

	/**
	 * The summary text named resultHtml is not parsed or rendered, so malformed markup causes no
	 * error here.
	 */
	public static void sendCourseSummary(CourseView ci, String resultHtml) {
	}

    public static void sendCourseObjectError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseMaterialError(CourseView teacherCourseViewder, String msg, int code) {
    }

	public static void sendCourseVideos(CourseView ci, List scheduleList) {
	}

	public static void sendCourseDailyPractice(CourseView teacherCourseViewder, List topics) {
	}

	public static void sendCourseTopics(CourseView ci, List askList) {
	}

    /**
     * The only send method with a fourth argument, the boolean end; like the message and code, it
     * changes nothing.
     */
    public static void sendCourseNetworkError(CourseView courseView, String msg, int code, boolean end) {
    }

    /**
     * The Object payload means any response type can be passed; no cast or type check happens.
     */
    public static void sendCourseObject(CourseView courseView, Object object) {
    }

    /**
     * Takes the value as a String msg; nothing converts or validates it.
     */
    public static void sendCourseBookCount(CourseView courseView, String msg) {
    }

    public static void sendCourseNewsError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseObjectList(CourseView courseView, List branchResultBeans) {
    }

    public static void sendUserDidFailure(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseBooksError(CourseView courseView, String msg, int code) {
    }

    /**
     * CCVideoInfo is received whole; no video is played or looked up from it.
     */
    public static void sendVideoInfo(CourseView courseView, CCVideoInfo bean) {
    }

    public static void sendCourseScheduleError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseError(CourseView courseView, String s, int code) {
    }

    public static void sendVideoInfoError(CourseView courseView, String msg, int code) {
    }

	public static void sendCourseMaterials(CourseView ci, List booksList) {
	}

    public static void sendCourseVideosError(CourseView courseView, String msg, int code) {
    }

    /**
     * Takes a single MaterialsBean, unlike the list-based material methods, and reads none of its
     * fields.
     */
    public static void sendMaterial(CourseView courseView, MaterialsBean get) {
    }

    public static void sendCourseStudentsError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseTopicsError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseMaterialsError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseNewsList(CourseView courseView, List news) {
    }

    public static void sendCourseScheduleList(CourseView courseView, List scheduleData) {
    }

    /**
     * Receives the same BaseListBaen type that StudyDataPresenter.loadBaseList delivers to its own
     * view, but forwards it nowhere.
     */
    public static void sendCourseBaseList(CourseView courseView, BaseListBaen bean) {
    }

    public static void sendCourseBaseListError(CourseView courseView, String msg, int code) {
    }

    public static void sendCourseLiveError(CourseView teacherCourseViewder, String msg, int code) {
    }

    public static void sendCourseHistory(CourseView ci, List mDatas) {
    }

	/**
	 * Error without a code: only the message is accepted, so callers holding a code have nowhere
	 * to pass it.
	 */
	public static void sendCourseQuestionError(CourseView ci, String msg) {
	}

    public static void sendCourseStudents(CourseView ci, List list) {
    }

	/**
	 * Carries a message and an int named i; neither is read, so any value of i gives the same
	 * result.
	 */
	public static void sendCourseAdd(CourseView courseView, String msg, int i) {
	}

    /**
     * Takes one Course object, the element type that StudyDataPresenter.loadCourses delivers as a
     * list; the course is not read.
     */
    public static void sendCourseDetail(CourseView courseView, Course course) {
    }

    /**
     * The show methods below serve the CourseHomeView screens, which forward their callbacks here.
     * Like the send methods, they read no argument and call nothing on the view.
     */
    public static void showHomeError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showRegisterError(CourseHomeView courseHomeView, String msg, int code) {
    }

    /**
     * Notice form for the home screen: message only, no code, and nothing is displayed.
     */
    public static void showHomeNotice(CourseHomeView courseHomeView, String msg) {
    }

    public static void showCalendarError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showLoginHint(CourseHomeView courseHomeView, String msg) {
    }

    public static void showBanXingList(CourseHomeView courseHomeView, List list) {
    }

    /**
     * Receives ProvinceInfoRsBean.VBean, the same type LiveCourseView.showProvinceInfo takes, but
     * does not pass it to any view.
     */
    public static void showProvinceInfo(CourseHomeView courseHomeView, ProvinceInfoRsBean.VBean bean) {
    }

    public static void showExamError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showSignError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showHomeInfoList(CourseHomeView courseHomeView, List list) {
    }

    public static void showCityNotice(CourseHomeView courseHomeView, String msg) {
    }

    /**
     * showVideoTeachData and showVideoData take the same VideoTeachData type and are equally
     * empty, so choosing either has no visible effect.
     */
    public static void showVideoTeachData(CourseHomeView courseHomeView, VideoTeachData videoTeachData) {
    }

    public static void showSubjectNotice(CourseHomeView courseHomeView, String msg) {
    }

    public static void showCurriculumError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showResultError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showClassError(CourseHomeView courseHomeView, String msg, int code) {
    }

    /**
     * CurriculumBean is accepted and ignored; no schedule is set on the home view.
     */
    public static void showCurriculum(CourseHomeView courseHomeView, CurriculumBean curriculumBean) {
    }

    public static void showVideoData(CourseHomeView courseHomeView, VideoTeachData videoTeachData) {
    }

    public static void showAddCourseError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showVideoHistoryError(CourseHomeView courseHomeView, String msg, int code) {
    }

    /**
     * Receives BxCoursesBean as a whole object, while showBanXingList takes a raw List; both
     * discard their input.
     */
    public static void showBxCourses(CourseHomeView courseHomeView, BxCoursesBean bxCoursesBean) {
    }

    public static void showEnrollError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showHomeMaterials(CourseHomeView courseHomeView, List list) {
    }

    public static void showVideoTeachList(CourseHomeView courseHomeView, List list) {
    }

    public static void showLoadFailure(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showSignFlow(CourseHomeView courseHomeView, List list) {
    }

    public static void showScheduleError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showExamNotice(CourseHomeView courseHomeView, String msg) {
    }

    public static void showExamCalendar(CourseHomeView courseHomeView, List list) {
    }

    public static void showTeacherError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showRecommendedCourses(CourseHomeView courseHomeView, List list) {
    }

    public static void showBooks(CourseHomeView courseHomeView, List list) {
    }

    public static void showNewsDetailError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showPaymentError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showSearchError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showCartError(CourseHomeView courseHomeView, String msg, int code) {
    }

    /**
     * Object result accepts any response type; no cast is attempted, so a wrong type cannot fail
     * here.
     */
    public static void showHomeResult(CourseHomeView courseHomeView, Object result) {
    }

    public static void showVipError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showLiveError(CourseHomeView courseHomeView, String msg, int code) {
    }

    /**
     * Watch history is received as one UserVideoHistoryWatchInfo and not read.
     */
    public static void showWatchHistory(CourseHomeView courseHomeView, UserVideoHistoryWatchInfo userVideoHistoryWatchInfo) {
    }

    public static void showMyCourses(CourseHomeView courseHomeView, List list) {
    }

    public static void showGroupError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showWelcome(CourseHomeView courseHomeView, String msg) {
    }

    public static void showOrderListError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showStatusError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showRequestError(CourseHomeView courseHomeView, String msg, int code) {
    }

    public static void showCourseList(CourseHomeView courseHomeView, List list) {
    }

    /**
     * Last home error form; like the others, its message and code are dropped.
     */
    public static void showStudyError(CourseHomeView courseHomeView, String msg, int code) {
    }

}
