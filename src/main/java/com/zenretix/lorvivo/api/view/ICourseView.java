/*
 * Declares the callbacks that deliver course, material, item, comment, news, forum and payment
 * results to a course screen. Each method is an empty default, so an implementer overrides only
 * the responses it cares about, and any other result is discarded without error. Most requests
 * have a Suc method carrying typed data and a Fail method carrying a message and code.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;
import com.zenretix.lorvivo.entity.BaseListBaen;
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

import java.util.List;

public interface ICourseView extends IBaseView {

    /**
     * Unlike the other failure callbacks here, this one also receives the network-error flag,
     * which lets the screen tell a lost connection from a server-side error.
     */
    default void getDataDefaultFail(String msg, int code, boolean isNetWorkErr) {
    }

    //获取课程所有具备视频直播课及备考资料一并获取
    default void getCourseMaterialsSuc(List<CourseMaterialBean> data) {
    }

    default void getCourseMaterialsFail(String msg, int code) {
    }

    //获取资料列表
    default void getMaterialListSuc(MaterialsBean data) {
    }

    //获取初始所班型有分类
    default void getAllCourseListSuc(List<Course> data) {
    }

    default void getAllCourseListNewSuc(List<Course> data) {
    }

    //获取初始和定制班型
    default void getInitAndCustomCoursesByIdNoLoginSuc(List<Course> data) {
    }

    //获取子科目
    default void getSubcourseCountSuc(List<Course> data) {
    }

    //    收藏
    default void getUserSocialListSuc(String data) {
    }

    default void getUserSocialListFail(String msg, int code) {
    }

    default void getUserDidSummrySuc(String data) {
    }

    default void getUserDidSummryFail(String msg, int code) {
    }

    //获取每日一练第一个科目的数据
    default void getAppDailyPracticeSuc(List<AppDailyPractice> data) {
    }

    default void getAppDailyPracticeFail(String msg, int code) {
    }

    //获取Item
    default void getItemListNoLoginSuc(List<Item> data) {
    }

    default void getItemListNoLoginFail(String msg, int code) {
    }

    //获取Item
    default void getOfficialItemsBySearchNoLoginSuc(List<Item> data) {
    }

    default void getOfficialItemsBySearchNoLoginFail(String msg, int code) {
    }

    //班型及教材
    default void getBanXingItemInfosNoLoginSuc(BaseListBaen data) {
    }

    default void getBanXingItemInfosNoLoginFail(String msg, int code) {
    }

    //通过班型
    default void getItemsByAttrIdNoLoginSuc(List<Item> data) {
    }

    default void getItemsByAttrIdNoLoginFail(String msg, int code) {
    }

    //根据班型ID获取视频课程及教材信息  json数据
    default void getVideosAndMateriaProperByItemsIdNoLoginSuc(List<CourseDetailsRsBean.VBean> data) {
    }

    default void getVideosAndMateriaProperByItemsIdNoLoginFail(String msg, int code) {
    }

    default void getAppCommentByCourseIdNoLoginSuc(List<AppComment> data) {
    }

    default void getAppCommentByCourseIdNoLoginFail(String msg, int code) {
    }

    default void getAppNewsListOfDailiNoLoginSuc(List<AppNews> data) {
    }


    default void getAppNewsListOfDailiNoLoginFail(String msg, int code) {
    }

    //根据班型ID获取分类章节试题和题量及对应试题ID
    default void getChapterQuestionIdTypesSuc(Course data) {
    }

    default void getChapterQuestionIdTypesFail(String msg, int code) {
    }

    //    答疑论坛
    default void getReplyListSuc(List<Topic> data) {
    }

    default void getReplyListFail(String msg, int code) {
    }

    //课程领取获取省份专业数据
    default void getZkMajioListSuc(List<Course> response) {
    }

    /**
     * The two payment flows report separately: weixitoPay and toPay each have their own success
     * and failure methods, and both successes take String data.
     */
    default void weixitoPaySuc(String data) {
    }

    default void weixitoPayFail(String msg, int code) {
    }

    default void toPayFail(String msg, int code) {
    }

    default void toPaySuc(String data) {
    }

    //课程领取
    default void setDefaultCourseSuc(String data) {
    }

    default void setDefaultCourseFail(String msg, int code) {
    }

    default void getSubcourseCountFail(String msg, int code) {
    }

    default void getChapterQuestionBySubCourseIdsNoLoginSuc(List<Course> data) {
    }

    default void getChapterQuestionBySubCourseIdsNoLoginFail(String msg, int code) {
    }

    //获取视频直播课列表
    default void getVideoCourseDataSuccess(String data) {
    }

    default void getVideoCourseDataFail(String msg, int code) {
    }

    //本课程下有视频和试题的科目
    default void getVideoInfoBySubcourseIdNoLoginSuc(List<Course> data) {
    }

    default void getVideoInfoBySubcourseIdNoLoginFail(String msg, int code) {
    }

    //通过课程ID获取所有视频
    default void getVideoByCourseIdNoLoginSuc(List<LiveReviewRsBean> data) {
    }

    default void getVideoByCourseIdNoLoginFail(String msg, int code) {
    }

    //添加视频直播课观看记录
    default void saveUserVideoWatchRecordSuc(String data) {

    }

    default void saveUserVideoWatchRecordFail(String msg, int code) {

    }

}
