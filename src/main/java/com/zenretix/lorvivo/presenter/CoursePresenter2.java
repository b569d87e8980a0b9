/*
 * Turns each course, home-page and video request from the view into one repository call and sends
 * the outcome back to the view. Every public method passes the caller's body map unchanged to one
 * ScheduleRepository method, subscribes a CommonSubscriber, and hands the subscription to
 * addDisposable. A result goes to one view display method, and a failure's message and code go to
 * one view error method. The class declares no fields beyond the model and view it gets from
 * BasePresenter, so the calls are independent and can run in any order once the constructor has
 * attached the view.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.AppSignFlow;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.entity.home.ZkHomeAllInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.api2.ScheduleRepository;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two type arguments fix what the base class exposes here: model is used as a
 * ScheduleRepository and view as a CourseHomeView.
 */
public class CoursePresenter2 extends BasePresenter<ScheduleRepository, CourseHomeView> {

    public CoursePresenter2(CourseHomeView view) {
        // The view must be attached here because every onSuccess and onFail callback below
        // dereferences view when a response arrives.
        attachView(view);
    }

    private Map<String, String> addCommonParams(Map<String, String> paMap) {
        if (paMap==null){
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }

    @SuppressLint("CheckResult")
    public void requestObject(Map<String, String> body) {
        // The response is typed only as Object, so the view receives whatever value the subscriber
        // yields for this submission, with no conversion here.
        addDisposable( model.submitSchedule(body).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                view.showHomeResult(data);
            }

            // No handler in this class forwards the isNetWorkError flag, so the view can tell
            // failures apart only by message and code.
            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showScheduleError( msg, code);
            }
        }));

    }
    @Override
    protected ScheduleRepository createModel() {
        return new ScheduleRepository();
    }


    /**
     * 加载课程本
     */
    @SuppressLint("CheckResult")
    public void loadBooks(Map<String, String> body) {
        // Fetches books with getBooks; a list result goes straight to showBooks and a failure goes
        // to showRegisterError.
        addDisposable( model.getBooks(body).subscribeWith( new CommonSubscriber<List<Book>>() {
            @Override
            protected void onSuccess(List<Book> data) {
                view.showBooks(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showRegisterError( msg, code);
            }
        }));
    }
    /**
     * 课程报名状态
     */
    @SuppressLint("CheckResult")
    public void loadSignFlows(Map<String, String> body) {
        // Sign-flow entries reach showSignFlow, and failures are reported through
        // showPaymentError.
        addDisposable( model.getSignFlows(body).subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
            @Override
            protected void onSuccess(List<AppSignFlow> data) {
                view.showSignFlow(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showPaymentError(msg, code);
            }
        }));
    }

    /**
     * 获取课班
     */
    @SuppressLint("CheckResult")
    public void loadBanXingList(Map<String,String> body) {
        // getClassList yields the class-option list typed under AddCourseRsBean.VBean, which is
        // passed whole to showBanXingList.
        addDisposable( model.getClassList(body).subscribeWith(new CommonSubscriber<List<AddCourseRsBean.VBean.BanXingListBean>>() {
            @Override
            protected void onSuccess(List<AddCourseRsBean.VBean.BanXingListBean> data) {
                view.showBanXingList(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showCurriculumError(msg, code);
            }
        }));
    }

    /**
     * 获取课程本
     */
    @SuppressLint("CheckResult")
    public void loadBooksByCourse(Map<String,String> body) {
        // Uses getBookList instead of getBooks but the same showBooks and showRegisterError
        // callbacks as loadBooks. The view therefore cannot tell which of the two requests
        // produced a given list or error, so avoid running both at once if that difference
        // matters.
        addDisposable( model.getBookList(body).subscribeWith(new CommonSubscriber<List<Book>>() {
            @Override
            protected void onSuccess(List<Book> data) {
                view.showBooks(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showRegisterError( msg, code);
            }
        }));
    }


    /**
     * 课程资料
     */
    @SuppressLint("CheckResult")
    public void loadCourseMaterials(Map<String, String> body) {
        // Course materials from getScheduleMaterials go to showHomeMaterials, and failures go to
        // showLoadFailure.
        addDisposable( model.getScheduleMaterials(body).subscribeWith(new CommonSubscriber<List<CourseMaterialBean>>() {
            @Override
            protected void onSuccess(List<CourseMaterialBean> data) {
                view.showHomeMaterials(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showLoadFailure(msg, code);
            }
        }));
    }

    /**
     * 考试日历
     */
    public void loadExamCalendar(Map<String, String> body) {
        // This method carries no CheckResult lint suppression, unlike its neighbours. The
        // annotation only affects lint, so the subscription is still kept through addDisposable
        // and runtime behaviour is the same.
        addDisposable( model.getExamCalendar(body).subscribeWith(new CommonSubscriber<List<HomeExamCalendar>>() {
            @Override
            protected void onSuccess(List<HomeExamCalendar> data) {
                view.showExamCalendar(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showHomeError( msg,code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void fetchText(Map<String,String> body){
        // Text from getScheduleNotice is shown as the subject notice exactly as received, with no
        // parsing here; failures go to showLiveError.
        addDisposable( model.getScheduleNotice(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showSubjectNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showLiveError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void loadBxCourses(Map<String,String> body) {
        // getBxCourses yields a single BxCoursesBean rather than a list, which is handed whole to
        // showBxCourses; failures go to showOrderListError.
        addDisposable( model.getBxCourses(body).subscribeWith( new CommonSubscriber<BxCoursesBean>() {
            @Override
            protected void onSuccess(BxCoursesBean data) {
                view.showBxCourses(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showOrderListError(msg, code);
            }
        }));
    }

    /**
     * 视频授课
     */
    @SuppressLint("CheckResult")
    public void loadVideoTeaches(Map<String, String> body) {
        // Video teaching entries go to showVideoTeachList, and failures go to showClassError.
        addDisposable( model.getVideoTeaches(body).subscribeWith(new CommonSubscriber<List<VideoTeach>>() {
            @Override
            protected void onSuccess(List<VideoTeach> data) {
                view.showVideoTeachList(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showClassError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void loadMyCourses(Map<String, String> body) {
        // getMyCourses yields the VBean list from MyCourseRsBean, which showMyCourses displays;
        // failures go to showVideoHistoryError.
        addDisposable( model.getMyCourses(body).subscribeWith(new CommonSubscriber<List<MyCourseRsBean.VBean>>() {
            @Override
            protected void onSuccess(List<MyCourseRsBean.VBean> data) {
                view.showMyCourses(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showVideoHistoryError(msg, code);
            }
        }));
    }

    /**
     * 获取视频授课详情
     */
    @SuppressLint("CheckResult")
    public void loadVideoTeachData(Map<String, String> body) {
         // Requests getVideoTeachData and shows the result with showVideoData. loadVideoPlayData
         // receives the same VideoTeachData type from getVideoTeachInfo but reports it through
         // showVideoTeachData, so the two paths stay distinct on the view side.
         addDisposable( model.getVideoTeachData(body).subscribeWith(new CommonSubscriber<VideoTeachData>() {
            @Override
            protected void onSuccess(VideoTeachData data) {
                view.showVideoData(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showNewsDetailError( msg, code);
            }
        }));
    }

    /**
     * 获取首页列表数据
     */
    @SuppressLint("CheckResult")
    public void loadHomeInfo(Map<String, String> body) {
        // Home-page entries from getHomeInfo reach showHomeInfoList, and failures go to
        // showVipError.
        addDisposable( model.getHomeInfo(body).subscribeWith( new CommonSubscriber<List<ZkHomeAllInfoRsBean.VBean>>() {
            @Override
            protected void onSuccess(List<ZkHomeAllInfoRsBean.VBean> data) {
                view.showHomeInfoList(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showVipError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void loadSummary(Map<String, String> body) {
        // The string from getScheduleDetail is shown with showLoginHint, and failures go to
        // showAddCourseError.
        addDisposable( model.getScheduleDetail(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showLoginHint(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showAddCourseError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void fetchConfigText(Map<String,String> body) {
        // Text from getScheduleStatus is shown as the exam notice, and failures go to
        // showSearchError.
        addDisposable( model.getScheduleStatus(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showExamNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showSearchError(msg, code);
            }
        }));
    }


    /**
     * 获取课程
     */
    @SuppressLint("CheckResult")
    public void loadCourses(Map<String, String> body) {
        // Courses from getScheduleCourses are shown as recommended courses, and failures go to
        // showCartError.
        addDisposable( model.getScheduleCourses(body).subscribeWith( new CommonSubscriber<List<Course>>() {
            @Override
            protected void onSuccess(List<Course> data) {
                view.showRecommendedCourses(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showCartError(msg, code);
            }
        }));

    }

    @SuppressLint("CheckResult")
    public void fetchStatusText(Map<String,String> body) {
        // Text from getScheduleItems is shown with showWelcome, and failures go to
        // showCalendarError.
        addDisposable( model.getScheduleItems(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showWelcome(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showCalendarError(msg, code);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void fetchNoticeText(Map<String,String> body) {
        // fetchNoticeText and fetchBannerText call different repository methods, getScheduleLinks
        // and getScheduleRecords. Both still end in showHomeNotice and showGroupError, so the view
        // receives both results through one callback and cannot tell them apart.
        addDisposable( model.getScheduleLinks(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showHomeNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showGroupError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void fetchBannerText(Map<String,String> body) {
        // Shares its view callbacks with fetchNoticeText; the only difference is the repository
        // call.
        addDisposable( model.getScheduleRecords(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showHomeNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showGroupError(msg, code);
            }
        }));
    }


    /**
     * 获取授课安排
     */
    @SuppressLint("CheckResult")
    public void loadCurriculum(Map<String, String> body) {
        // A single CurriculumBean from getCurriculum goes to showCurriculum, and failures go to
        // showExamError.
        addDisposable( model.getCurriculum(body).subscribeWith( new CommonSubscriber<CurriculumBean>() {
            @Override
            protected void onSuccess(CurriculumBean data) {
                view.showCurriculum(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showExamError(msg, code);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void loadAnswerText(Map<String,String> body) {
        // Text from getScheduleConfig is shown with showCityNotice, and failures go to
        // showSignError.
        addDisposable(model.getScheduleConfig(body).subscribeWith( new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showCityNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showSignError(msg, code);
            }
        }));
    }


    /**
     * 获取视频详情数据
     */
    @SuppressLint("CheckResult")
    public void loadVideoPlayData(Map<String,String> body) {
        // This is the second VideoTeachData path, reported through showVideoTeachData and
        // showTeacherError.
        addDisposable( model.getVideoTeachInfo(body).subscribeWith( new CommonSubscriber<VideoTeachData>() {
            @Override
            protected void onSuccess(VideoTeachData data) {
                view.showVideoTeachData(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showTeacherError(msg, code);
            }
        }));
    }

    /**
     * 获取进度
     */
    @SuppressLint("CheckResult")
    public void loadWatchHistory(Map<String,String> body) {
        // Watch progress arrives as one UserVideoHistoryWatchInfo for showWatchHistory, and
        // failures go to showEnrollError.
        addDisposable(model.getWatchHistory(body).subscribeWith( new CommonSubscriber<UserVideoHistoryWatchInfo>() {
            @Override
            protected void onSuccess(UserVideoHistoryWatchInfo data) {
                view.showWatchHistory(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showEnrollError(msg, code);
            }
        }));
    }

}
