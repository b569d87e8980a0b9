/*
 * Declares the callbacks that return home-page content to a screen, covering exam times, ads,
 * sign-up flow, live and micro-lesson listings, books, provinces, class types, study progress and
 * last-watch history. All methods are empty defaults, so an implementing class overrides only the
 * results it displays and the others are dropped. Results come as Suc/Fail pairs, and failures
 * carry a message and code.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;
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

public interface IHomeView extends IBaseView {

    //显示报名考试，部分考试已报名不能报名
    default void getExamTimeNoLoginSuc(String data) {
    }

    default void getExamTimeNoLoginFail(String msg, int code) {
    }

    //获取欢迎页广告位信息
    default void getPlainNoLoginSuc(String data) {
    }

    default void getPlainNoLoginFail(String msg, int code) {
    }

    default void getAppSignFlowByCourseIdNoLoginSuc(List<AppSignFlow> data) {
    }

    default void getAppSignFlowByCourseIdNoLoginFail(String msg, int code) {
    }

    // ZK获取
    default void getNewZKLiveDatasSuc(VideoTeachData data) {
    }

    default void getNewZKLiveDatasFail(String msg, int code) {
    }

    default void getTopImagesSuc(String data) {
    }

    default void getTopImagesFail(String msg, int code) {
    }

    //获取通过省份内容
    default void getProvinceListNoLoginSuc(ProvinceInfoRsBean.VBean data) {
    }

    default void getProvinceListNoLoginFail(String msg, int code) {

    }

    //获取logdata
    default void addApplogNoLoginSuc(Object data) {
    }

    default void addApplogNoLoginFail(String msg, int code) {
    }

    //获取官方班型通过地区数据
    default void getOfficialMajorInfoNoLoginSuc(List<ZkHomeAllInfoRsBean.VBean> data) {
    }

    default void getOfficialMajorInfoNoLoginFail(String msg, int code) {
    }

    //获取教材
    default void getAppBookListNoLoginSuc(List<Book> data) {
    }

    default void getAppBookListNoLoginFail(String msg, int code) {
    }

    //获取网课产品列表
    default void getSellCourseListSuc(String data) {
    }

    default void getSellCourseListFail(String msg, int code) {
    }

    //主页--微课堂
    default void getVideoTeachListNoLoginSuc(String data) {
    }

    default void getVideoTeachListNoLoginFail(String msg, int code) {
    }

    default void getVideoTeachListNoLoginNewSuc(VideoTeachData data) {
    }

    default void getVideoTeachListNoLoginNewFail(String msg, int code) {
    }

    //通地区ID及班型ID获取视频课程
    default void getSubcourseByProvinceIdNoLoginSuc(List<Course> data) {
    }

    default void getSubcourseByProvinceIdNoLoginFail(String msg, int code) {
    }

    /**
     * getVideoTeachByCourseAttrIdNoLoginSuc gets a String, while
     * getVideoTeachByProvinceIdNoLoginSuc below gets a CurriculumBean, so the screen handles the
     * two video-teach lookups differently.
     */
    default void getVideoTeachByCourseAttrIdNoLoginSuc(String data) {
    }

    default void getVideoTeachByCourseAttrIdNoLoginFail(String msg, int code) {
    }

    //获取考天下直播列表
    default void getVideoTeachByProvinceIdNoLoginSuc(CurriculumBean data) {
    }

    default void getVideoTeachByProvinceIdNoLoginFail(String msg, int code) {
    }

    default void getExamCalendarSuc(List<HomeExamCalendar> list) {
    }

    default void getExamCalendarFail(String msg, int code) {
    }

    /**
     * The element type is the doubly nested AddCourseRsBean.VBean.BanXingListBean, so the
     * producing request must emit exactly that type.
     */
    default void getBanXingAndItemInfosNoLoginNewSuc(List<AddCourseRsBean.VBean.BanXingListBean> data) {
    }

    default void getBanXingAndItemInfosNoLoginNewFail(String msg, int code) {
    }

    //获取资料图标
    default void getCourseMaterialsSuc(List<CourseMaterialBean> data) {
    }

    default void getCourseMaterialsFail(String msg, int code) {
    }

    //获取班型
    default void getItemInfosByBxIdNoLoginSuc(BxCoursesBean data) {
    }

    default void getItemInfosByBxIdNoLoginFail(String msg, int code) {
    }

    //用户在线播放按班型ID
    default void getLiveDataByItemsIdSuc(List<VideoTeach> data) {
    }

    default void getLiveDataByItemsIdFail(String msg, int code) {
    }

    //主页,我的课表，学习进度
    default void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> data) {
    }

    default void getMyCourseAndStudyProgressFail(String msg, int code) {
    }

    //获取用户查询上一次的观看记录
    default void queryUserLastWatchSuc(UserVideoHistoryWatchInfo data) {
    }

    default void queryUserLastWatchFail(String msg, int code) {
    }

}
