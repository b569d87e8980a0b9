/*
 * Collects static entry points for the CourseView callbacks. These cover course, news, search,
 * free, collected, hot and recommended course lists, and also chapters, sections, materials, video
 * info, practice, comments and downloads. Error forms take a message and an int code, and notice
 * forms take only a message. Result forms take a raw List or one payload such as Course,
 * CCVideoInfo, MaterialsBean, UserDidBean or BaseListBaen. No handler keeps state or calls back
 * into the view, so the calls need no order. A screen that forwards a callback here shows nothing
 * for it.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;

import java.util.List;

/**
 * Static handlers for {@link CourseView} callbacks; each one does nothing.
 */
public final class QuestionViewHelper {

    /**
     * The question and course screens that implement CourseView forward their callbacks here.
     * No argument is read, so any of them may be null, including the view. Raw List parameters
     * take lists of any element type.
     */
    public static void showTimeError(CourseView courseView, String msg, int code) {
    }

    public static void showCourseNotice(CourseView courseView, String msg) {
    }

    public static void showNewsList(CourseView courseView, List list) {
    }

    public static void showCourses(CourseView courseView, List list) {
    }

    public static void showSearchCourses(CourseView courseView, List list) {
    }

    public static void showFreeCourses(CourseView courseView, List list) {
    }

    public static void showEmptyHint(CourseView courseView, String msg) {
    }

    public static void showLoadError(CourseView courseView, String msg, int code) {
    }

    /**
     * The Course passed in is neither stored nor shown.
     */
    public static void showCourse(CourseView courseView, Course course) {
    }

    public static void showOrderError(CourseView courseView, String msg, int code) {
    }

    public static void showNoteError(CourseView courseView, String msg, int code) {
    }

    public static void showPlayError(CourseView courseView, String msg, int code) {
    }

    public static void showQuizError(CourseView courseView, String msg, int code) {
    }

    public static void showStudyError(CourseView courseView, String msg, int code) {
    }

    public static void showMaterialError(CourseView courseView, String msg, int code) {
    }

    public static void showProgressError(CourseView courseView, String msg, int code) {
    }

    public static void showCommentError(CourseView courseView, String msg, int code) {
    }

    public static void showLikeError(CourseView courseView, String msg, int code) {
    }

    public static void showSubmitError(CourseView courseView, String msg, int code) {
    }

    public static void showRatingError(CourseView courseView, String msg, int code) {
    }

    public static void showTopicError(CourseView courseView, String msg, int code) {
    }

    public static void showCollectError(CourseView courseView, String msg, int code) {
    }

    public static void showShareError(CourseView courseView, String msg, int code) {
    }

    public static void showCollectedCourses(CourseView courseView, List list) {
    }

    public static void showHistoryError(CourseView courseView, String msg, int code) {
    }

    public static void showCourseError(CourseView courseView, String msg, int code) {
    }

    /**
     * The daily practice list arrives as a raw List and is not read, so an empty or null list
     * behaves the same as a full one.
     */
    public static void showDailyPractice(CourseView courseView, List list) {
    }

    /**
     * UserDidBean arrives as one object rather than a list, and it is ignored like the rest.
     */
    public static void showUserDid(CourseView courseView, UserDidBean userDidBean) {
    }

    /**
     * Object result accepts any value, null included, with the same empty outcome.
     */
    public static void showSubmitResult(CourseView courseView, Object result) {
    }

    public static void showPracticeError(CourseView courseView, String msg, int code) {
    }

    public static void showSectionList(CourseView courseView, List list) {
    }

    public static void showCourseLoadError(CourseView courseView, String msg, int code) {
    }

    public static void showReviewError(CourseView courseView, String msg, int code) {
    }

    public static void showDownloadError(CourseView courseView, String msg, int code) {
    }

    /**
     * showCourseList2 and showCourses both take a raw List and behave the same.
     */
    public static void showCourseList2(CourseView courseView, List list) {
    }

    public static void showRecommendCourses(CourseView courseView, List list) {
    }

    public static void showCommentList(CourseView courseView, List list) {
    }

    public static void showCourseMaterials(CourseView courseView, List list) {
    }

    /**
     * Takes the same BaseListBaen type as QuestionViewDefaults.showBaseList, under a different
     * name for CourseView.
     */
    public static void showBaseList2(CourseView courseView, BaseListBaen baseListBaen) {
    }

    public static void showReviewNotice(CourseView courseView, String msg) {
    }

    public static void showLiveReviewList(CourseView courseView, List list) {
    }

    /**
     * MaterialsBean is a single object here, while showCourseMaterials takes the materials as a
     * raw List; both are ignored.
     */
    public static void showMaterials(CourseView courseView, MaterialsBean materialsBean) {
    }

    /**
     * showToast2 takes only a message, like the notice forms.
     */
    public static void showToast2(CourseView courseView, String msg) {
    }

    public static void showTopics(CourseView courseView, List list) {
    }

    public static void showCourseDetails(CourseView courseView, List list) {
    }

    public static void showHotCourses(CourseView courseView, List list) {
    }

    public static void showItemList(CourseView courseView, List list) {
    }

    public static void showChapterList(CourseView courseView, List list) {
    }

    /**
     * Unlike the other error forms, this one also takes a boolean result. All three arguments are
     * ignored.
     */
    public static void showSaveResult(CourseView courseView, String msg, int code, boolean result) {
    }

    /**
     * The CCVideoInfo argument is ignored, so no video details reach the view through this
     * handler.
     */
    public static void showVideoInfo(CourseView courseView, CCVideoInfo cCVideoInfo) {
    }

    public static void showDownloadNotice(CourseView courseView, String msg) {
    }

    public static void showNewsError(CourseView courseView, String msg, int code) {
    }

    public static void showBuyError(CourseView courseView, String msg, int code) {
    }

    public static void showSubCourseList(CourseView courseView, List list) {
    }

    public static void showQuestionNotice(CourseView courseView, String msg) {
    }

    public static void showCourseInfoError(CourseView courseView, String msg, int code) {
    }

    public static void showCourseRecords(CourseView courseView, List list) {
    }

    public static void showTipNotice(CourseView courseView, String msg) {
    }

    /**
     * Takes a message and a code like the error forms, and reads neither.
     */
    public static void showSharView2(CourseView courseView, String msg, int code) {
    }
}
