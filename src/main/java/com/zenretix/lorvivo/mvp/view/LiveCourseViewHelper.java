/*
 * Offers static entry points that take a LiveCourseView and a list, message, error-with-code or
 * data object, and return without reading any argument or calling the view. Several mirror
 * LiveCourseView payload types, so routing a result through them means the matching view method is
 * never reached.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;

import java.util.List;

/**
 * Static handlers for {@link LiveCourseView} callbacks; each one does nothing.
 */
public final class LiveCourseViewHelper {

    /**
     * Raw List accepts lists of any element type; since it is never read, null is accepted too.
     */
    public static void sendLiveCourseList(LiveCourseView liveCourseView, List bean) {
    }

    public static void sendLiveCourseFailure(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveMaterialsError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Carries the UserVideoHistoryWatchInfo that LiveCourseView.showWatchHistory takes, but does
     * not invoke that method.
     */
    public static void sendWatchHistory(LiveCourseView liveCourseView, UserVideoHistoryWatchInfo history) {
    }

	public static void sendLiveCourseTitle(LiveCourseView liveCourseView, String msg) {
	}

    public static void sendCurriculumError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Same CurriculumBean as LiveCourseView.showCurriculum; the bean is dropped, so no curriculum
     * is set.
     */
    public static void sendCurriculum(LiveCourseView liveCourseView, CurriculumBean s) {
    }

	public static void sendLiveCourseTitleError(LiveCourseView liveCourseView, String msg, int code) {
	}

	public static void sendLiveCourseListError(LiveCourseView liveCourseView, String msg, int code) {
	}

	public static void sendLiveCourseNotice(LiveCourseView liveCourseView, String notice) {
	}

    public static void sendVideoTeachError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveClassNameError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Receives a single BxCoursesBean under the name subList; sendBxCourseList below is the
     * raw-list form, and both ignore their input.
     */
    public static void sendBxCourses(LiveCourseView liveCourseView, BxCoursesBean subList) {
    }

    public static void sendVideoTeachInfoError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendBxCourseList(LiveCourseView liveCourseView, List subList) {
    }

    public static void sendLiveRecords(LiveCourseView liveCourseView, List bookItemList) {
    }

    public static void sendLiveClassError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveClassList(LiveCourseView liveCourseView, List bean) {
    }

    public static void sendVideoTeachListError(LiveCourseView liveCourseView, String msg, int code) {
    }

	public static void sendLiveItems(LiveCourseView liveCourseView, List subCourses) {
	}

    public static void sendLiveRecordsError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Error form: message and code are both dropped, so every code is handled the same way.
     */
    public static void sendLiveCourseError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveCourseStatusError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendBxCourseError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Object payload: any type can be passed, with no cast or check.
     */
    public static void sendLiveResult(LiveCourseView liveCourseView, Object object) {
    }

    /**
     * sendVideoTeachInfo and sendVideoTeachData both accept VideoTeachData, and neither reaches
     * LiveCourseView.showVideoTeachData or showVideoTeachSummary.
     */
    public static void sendVideoTeachInfo(LiveCourseView liveCourseView, VideoTeachData s) {
    }

    public static void sendLiveScheduleError(LiveCourseView liveCourseView, String msg, int code) {
    }

    /**
     * Province data of type ProvinceInfoRsBean.VBean is received and not forwarded to
     * showProvinceInfo.
     */
    public static void sendProvinceInfo(LiveCourseView liveCourseView, ProvinceInfoRsBean.VBean provinceInfo) {
    }

	public static void sendLiveItemsError(LiveCourseView liveCourseView, String msg, int code) {
	}

    public static void sendVideoTeachMessage(LiveCourseView liveCourseView, String msg) {
    }

    public static void sendBxCoursesError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveCourseStatus(LiveCourseView liveCourseView, String msg) {
    }

    public static void sendVideoTeachData(LiveCourseView liveCourseView, VideoTeachData vbean) {
    }

	/**
	 * The list planDate is discarded; LiveCourseView.showAppSignFlows is not called with it.
	 */
	public static void sendLiveSchedule(LiveCourseView liveCourseView, List planDate) {
	}

    public static void sendCurriculumFailure(LiveCourseView liveCourseView, String msg, int code) {
    }

	/**
	 * Replays arrive as a raw list named tvListBeanList and are not read.
	 */
	public static void sendLiveReplays(LiveCourseView liveCourseView, List tvListBeanList) {
	}

	public static void sendLiveReplaysError(LiveCourseView liveCourseView, String msg, int code) {
	}

    public static void sendLiveCourseText(LiveCourseView liveCourseView, String msg) {
    }

    /**
     * Hint text only, no code; nothing is displayed.
     */
    public static void sendLiveCourseHint(LiveCourseView liveCourseView, String msg) {
    }

    public static void sendLiveCourseFetchError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveCourseRequestError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveCourseDataError(LiveCourseView liveCourseView, String msg, int code) {
    }

    public static void sendLiveCourseItems(LiveCourseView liveCourseView, List list) {
    }

    /**
     * Last list form; like sendLiveCourseItems above, it returns at once for any list.
     */
    public static void sendLiveCourseEntries(LiveCourseView liveCourseView, List list) {
    }

}
