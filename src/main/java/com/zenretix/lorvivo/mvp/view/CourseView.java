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

/**
 * Callbacks for course screens. Every method ending in Error takes a message and a code, while
 * notice, hint and toast methods take only a message.
 */
public interface CourseView extends BaseView {

    void showRatingError(String msg, int code);

    void showHotCourses(List<Course> result);

    void showLiveReviewList(List<LiveReviewRsBean> result);

    void showHistoryError(String msg, int code);

    void showReviewNotice(String msg);

    void showStudyError(String msg, int code);

    void showNewsError(String msg, int code);

    void showProgressError(String msg, int code);

    void showShareError(String msg, int code);

    void showCourseMaterials(List<CourseMaterialBean> result);

    void showLikeError(String msg, int code);

    void showNewsList(List<AppNews> result);

    void showDownloadNotice(String msg);

    void showVideoInfo(CCVideoInfo videoInfo);

    void showOrderError(String msg, int code);

    void showCommentError(String msg, int code);

    void showSearchCourses(List<Course> result);

    void showCommentList(List<AppComment> result);

    void showNoteError(String msg, int code);

    void showEmptyHint(String msg);

    void showMaterials(MaterialsBean result);

    void showCourseLoadError(String msg, int code);

    void showReviewError(String msg, int code);

    void showTopicError(String msg, int code);

    void showLoadError(String msg, int code);

    void showCollectError(String msg, int code);

    void showUserDid(UserDidBean result);

    void showToast2(String msg);

    void showBuyError(String msg, int code);

    void showItemList(List<Item> result);

    void showPracticeError(String msg, int code);

    void showCourseError(String msg, int code);

    void showCollectedCourses(List<Course> result);

    void showCourse(Course result);

    void showMaterialError(String msg, int code);

    void showDailyPractice(List<AppDailyPractice> result);

    void showPlayError(String msg, int code);

    void showRecommendCourses(List<Course> result);

    /**
     * This is the only callback that gets the message, the code and a boolean result together, so
     * the view can react to both success and failure in one place.
     */
    void showSaveResult(String msg, int code, boolean result);

    void showCourseNotice(String msg);

    void showTimeError(String msg, int code);

    /**
     * The view receives the nested VBean list, not the outer CourseDetailsRsBean.
     */
    void showCourseDetails(List<CourseDetailsRsBean.VBean> result);

    void showTopics(List<Topic> result);

    void showBaseList2(BaseListBaen baseListBaen);

    void showQuizError(String msg, int code);

    /**
     * The result is untyped, so the view has to know its runtime type.
     */
    void showSubmitResult(Object result);

    void showCourseList2(List<Course> result);

    void showSubmitError(String msg, int code);

    void showChapterList(List<Item> result);

    void showFreeCourses(List<Course> result);

    void showCourses(List<Course> result);

    void showSectionList(List<Item> result);
}
