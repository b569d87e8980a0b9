/*
 * Callbacks a presenter uses to deliver course-related data to a screen: course lists of several
 * kinds, chapters and sections, materials, video info, comments, news, topics, daily practice and
 * live reviews, along with text notices and errors made of a message and a numeric code. Each
 * method has an empty default body, so a screen overrides just those it consumes, and calls it
 * does not override are dropped.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.entity.question.UserDidBean;

import java.util.List;

public interface CourseView extends BaseView {

    default void showRatingError(String msg, int code) {
    }

    /**
     * Raw List with no element type: an implementer must cast each element and gets no
     * compile-time check that it matches what the caller sends.
     */
    default void showSubCourseList(List list) {
    }

    default void showHotCourses(List<Course> result) {
    }

    default void showLiveReviewList(List<LiveReviewRsBean> result) {
    }

    default void showHistoryError(String msg, int code) {
    }

    default void showReviewNotice(String msg) {
    }

    default void showStudyError(String msg, int code) {
    }

    default void showNewsError(String msg, int code) {
    }

    default void showProgressError(String msg, int code) {
    }

    default void showShareError(String msg, int code) {
    }

    default void showCourseMaterials(List<CourseMaterialBean> result) {
    }

    default void showLikeError(String msg, int code) {
    }

    default void showNewsList(List<AppNews> result) {
    }

    default void showDownloadNotice(String msg) {
    }

    default void showVideoInfo(CCVideoInfo videoInfo) {
    }

    default void showOrderError(String msg, int code) {
    }

    default void showCommentError(String msg, int code) {
    }

    default void showSearchCourses(List<Course> result) {
    }

    default void showCommentList(List<AppComment> result) {
    }

    default void showNoteError(String msg, int code) {
    }

    default void showEmptyHint(String msg) {
    }

    default void showMaterials(MaterialsBean result) {
    }

    default void showCourseLoadError(String msg, int code) {
    }

    default void showReviewError(String msg, int code) {
    }

    default void showTopicError(String msg, int code) {
    }

    default void showLoadError(String msg, int code) {
    }

    default void showCollectError(String msg, int code) {
    }

    default void showUserDid(UserDidBean result) {
    }

    default void showToast2(String msg) {
    }

    default void showBuyError(String msg, int code) {
    }

    /**
     * showItemList, showChapterList and showSectionList all take List<Item>; they are distinct
     * callbacks, so a screen must override whichever one its presenter actually calls.
     */
    default void showItemList(List<Item> result) {
    }

    default void showPracticeError(String msg, int code) {
    }

    default void showCourseError(String msg, int code) {
    }

    default void showCollectedCourses(List<Course> result) {
    }

    default void showCourse(Course result) {
    }

    default void showMaterialError(String msg, int code) {
    }

    default void showDailyPractice(List<AppDailyPractice> result) {
    }

    default void showPlayError(String msg, int code) {
    }

    default void showRecommendCourses(List<Course> result) {
    }

    /**
     * Carries message, code and a boolean result in one call, so an implementer reads result to
     * tell which case it was given instead of receiving separate success and error callbacks.
     */
    default void showSaveResult(String msg, int code, boolean result) {
    }

    default void showCourseNotice(String msg) {
    }

    default void showTimeError(String msg, int code) {
    }

    /**
     * Receives the nested CourseDetailsRsBean.VBean items rather than the whole response.
     */
    default void showCourseDetails(List<CourseDetailsRsBean.VBean> result) {
    }

    default void showTopics(List<Topic> result) {
    }

    /**
     * Takes a BaseListBaen, the same type QuestionView.showBaseList receives from
     * ExamDataPresenter.loadBaseList; a class implementing both interfaces gets two unrelated
     * callbacks for it.
     */
    default void showBaseList2(BaseListBaen baseListBaen) {
    }

    default void showQuizError(String msg, int code) {
    }

    /**
     * Result is typed Object; the implementer casts it to the type the caller sends.
     */
    default void showSubmitResult(Object result) {
    }

    default void showCourseList2(List<Course> result) {
    }

    default void showSubmitError(String msg, int code) {
    }

    default void showChapterList(List<Item> result) {
    }

    default void showFreeCourses(List<Course> result) {
    }

    default void showCourses(List<Course> result) {
    }

    default void showSectionList(List<Item> result) {
    }
}
