/*
 * Connects the home screen's view to HomeModel. Each public method takes a request map and asks
 * the model for the matching call. It subscribes a CommonSubscriber to that call and hands the
 * subscription to addSubscribe. Results never return to the caller; they arrive later through a
 * pair of IHomeView callbacks per request, one with the typed response on success and one with the
 * error message and code on failure. mModel and mView are inherited from BasePresenter: the
 * constructor passes the view to initPresenter, and createModel supplies a HomeModel. No request
 * method in this class adds token entries, so each map reaches the model exactly as the caller
 * built it.
 */
package com.zenretix.lorvivo.api.persenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.api.model.HomeModel;
import com.zenretix.lorvivo.api.view.IHomeView;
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
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own, so each request method is independent and shares only the
 * inherited model and view.
 */
public class HomePersenter extends BasePresenter<HomeModel, IHomeView> {

    /**
     * Every callback below calls straight into mView without a null check, so the view given here
     * is what all results depend on.
     */
    public HomePersenter(IHomeView view) {
        initPresenter(view);
    }

    /**
     * Supplies the model used by every request method; a new HomeModel is built on each call.
     */
    @Override
    protected HomeModel createModel() {
        return new HomeModel();
    }

    /**
     * Adds xkwphone=app and a token from CustomUtils.getTimeStampToMd5() to the map, creating an
     * empty HashMap first when null is passed. The caller's own map is changed in place and
     * returned, and any existing values under either key are overwritten. For example, {id=5}
     * comes back as {id=5, xkwphone=app, token=<generated value>}.
     */
    private Map<String, String> putTokenData(Map<String, String> paMap) {
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }

    /**
     * Requests the top images. The success callback receives the response as a String, so any
     * parsing into objects is left to the view.
     */
    public void getTopImages(Map<String, String> data) {

        /**
         * 获取顶部图
         */
        addSubscribe(mModel.getTopImages(data).subscribeWith(new CommonSubscriber<String>() {

            // The isNetError flag is dropped here and in every other failure callback of this
            // class, so the view gets only the message and code and cannot branch on that flag.
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getTopImagesFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getTopImagesSuc(response);
            }
        }));
    }

    /**
     * The course list arrives already typed as List<Course>, because the model's observable
     * carries that type through CommonSubscriber.
     */
    public void getSubcourseByProvinceIdNoLogin(Map<String, String> data) {

        /**
         * 获取所有课程列表
         */
        addSubscribe(mModel.getSubcourseByProvinceIdNoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getSubcourseByProvinceIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getSubcourseByProvinceIdNoLoginSuc(response);
            }
        }));
    }

    /**
     * Elements are the nested MyCourseRsBean.VBean items, not the outer MyCourseRsBean wrapper.
     */
    public void getMyCourseAndStudyProgress(Map<String, String> data) {

        /**
         * 获取我的课程
         */
        addSubscribe(mModel.getMyCourseAndStudyProgress(data).subscribeWith(new CommonSubscriber<List<MyCourseRsBean.VBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getMyCourseAndStudyProgressFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<MyCourseRsBean.VBean> response) {
                mView.getMyCourseAndStudyProgressSuc(response);
            }
        }));

    }

    /**
     * Delivers a typed List<AppSignFlow> rather than a String.
     */
    public void getAppSignFlowByCourseIdNoLogin(Map<String, String> data) {

        /**
         * 课程简介
         */
        addSubscribe(mModel.getAppSignFlowByCourseIdNoLogin(data).subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppSignFlowByCourseIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppSignFlow> response) {
                mView.getAppSignFlowByCourseIdNoLoginSuc(response);
            }
        }));

    }

    /**
     * The plan response is passed to the view as a String, unparsed here.
     */
    public void getPlainNoLogin(Map<String, String> data) {

        /**
         * 计划
         */
        addSubscribe(mModel.getPlainNoLogin(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getPlainNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getPlainNoLoginSuc(response);
            }
        }));

    }

    /**
     * String result. getVideoTeachListNoLoginNew fetches a typed VideoTeachData through its own
     * separate callbacks.
     */
    public void getVideoTeachListNoLogin(Map<String, String> data) {

        /**
         * 课件列表
         */
        addSubscribe(mModel.getVideoTeachListNoLogin(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoTeachListNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getVideoTeachListNoLoginSuc(response);
            }
        }));

    }

    /**
     * Shares both view callbacks with getVideoTeachByCourseAttrIdNoLoginNew. A view that issues
     * both calls cannot tell from the callback which one answered.
     */
    public void getVideoTeachByCourseAttrIdNoLogin(Map<String, String> data) {

        /**
         * 课程列表
         */
        addSubscribe(mModel.getVideoTeachByCourseAttrIdNoLogin(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoTeachByCourseAttrIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getVideoTeachByCourseAttrIdNoLoginSuc(response);
            }
        }));

    }

    /**
     * Reports through getAppBookListNoLoginSuc/Fail, the same callbacks as getAppBookListNoLogin.
     * Both deliver List<Book>, so the view sees the two requests as one result stream.
     */
    public void getBooks(Map<String, String> data) {

        /**
         * 获取教材
         */
        addSubscribe(mModel.getBooks(data).subscribeWith(new CommonSubscriber<List<Book>>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppBookListNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Book> response) {
                mView.getAppBookListNoLoginSuc(response);
            }
        }));
    }

    public void getAppBookListNoLogin(Map<String, String> data) {

        /**
         * 教材列表
         */
        addSubscribe(mModel.getAppBookListNoLogin(data).subscribeWith(new CommonSubscriber<List<Book>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppBookListNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Book> response) {
                mView.getAppBookListNoLoginSuc(response);
            }
        }));

    }

    /**
     * The presenter method name differs from the model call it makes, which is
     * getBanXingAndItemInfosNoLogin. Results still go to the getSellCourseList callbacks, so trace
     * by the model method when following the request.
     */
    public void getSellCourseList(Map<String, String> data) {

        /**
         * 销售课程列表
         */
        addSubscribe(mModel.getBanXingAndItemInfosNoLogin(data).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getSellCourseListFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getSellCourseListSuc(response);
            }
        }));
    }

    /**
     * The countdown response is forwarded as a String.
     */
    public void getExamTimeNoLogin(Map<String, String> data) {

        /**
         * 倒计时
         */
        addSubscribe(mModel.getExamTimeNoLogin(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getExamTimeNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getExamTimeNoLoginSuc(response);
            }
        }));
    }

    /**
     * Typed as Object, so whatever the model emits reaches addApplogNoLoginSuc without any cast or
     * check.
     */
    public void addApplogNoLogin(Map<String, String> data) {

        /**
         * 日志
         */
        addSubscribe(mModel.addApplogNoLogin(data).subscribeWith(new CommonSubscriber<Object>() {
            // A failed log upload is still reported to the view rather than ignored.
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.addApplogNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(Object response) {
                mView.addApplogNoLoginSuc(response);
            }
        }));

    }

    /**
     * Elements are the nested ZkHomeAllInfoRsBean.VBean items.
     */
    public void getOfficialMajorInfoNoLogin(Map<String, String> data) {

        /**
         * 专业信息
         */
        addSubscribe(mModel.getOfficialMajorInfoNoLogin(data).subscribeWith(new CommonSubscriber<List<ZkHomeAllInfoRsBean.VBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getOfficialMajorInfoNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<ZkHomeAllInfoRsBean.VBean> response) {
                mView.getOfficialMajorInfoNoLoginSuc(response);
            }
        }));

    }

    /**
     * This is the only request here whose map is Map<String, Object>, so its values need not be
     * strings.
     */
    public void queryUserLastWatch(Map<String, Object> data) {

        /**
         * 最后观看记录
         */
        addSubscribe(mModel.queryUserLastWatch(data).subscribeWith(new CommonSubscriber<UserVideoHistoryWatchInfo>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.queryUserLastWatchFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(UserVideoHistoryWatchInfo response) {
                mView.queryUserLastWatchSuc(response);
            }
        }));

    }




    /**
     * Uses the New model call but reports through the same callbacks as
     * getVideoTeachByCourseAttrIdNoLogin, with the same String result type.
     */
    public void getVideoTeachByCourseAttrIdNoLoginNew(Map<String, String> data) {

        /**
         * 课程列表
         */
        addSubscribe(mModel.getVideoTeachByCourseAttrIdNoLoginNew(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoTeachByCourseAttrIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getVideoTeachByCourseAttrIdNoLoginSuc(response);
            }
        }));

    }


    /**
     * Delivers a single CurriculumBean rather than a list or String.
     */
    public void getVideoTeachByProvinceIdNoLogin(Map<String, String> data) {

        /**
         * 课程列表
         */
        addSubscribe(mModel.getVideoTeachByProvinceIdNoLogin(data).subscribeWith(new CommonSubscriber<CurriculumBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoTeachByProvinceIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(CurriculumBean response) {
                mView.getVideoTeachByProvinceIdNoLoginSuc(response);
            }
        }));

    }

    /**
     * The calendar entries arrive as List<HomeExamCalendar>.
     */
    public void getExamCalendar(Map<String, String> map){
        /**
         * 考试日历
         */
        addSubscribe(mModel.getExamCalendar(map).subscribeWith(new CommonSubscriber<List<HomeExamCalendar>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getExamCalendarFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<HomeExamCalendar> response) {
                mView.getExamCalendarSuc(response);
            }
        }));

    }

    /**
     * Course materials arrive as List<CourseMaterialBean>, with their own pair of callbacks.
     */
    public void getCourseMaterials(Map<String, String> data) {
        addSubscribe(mModel.getCourseMaterials(data).subscribeWith(new CommonSubscriber<List<CourseMaterialBean>>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getCourseMaterialsFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<CourseMaterialBean> response) {
                mView.getCourseMaterialsSuc(response);
            }
        }));
    }

    /**
     * Same VideoTeachData result type as getNewZKLiveDatas, but each method reports through its
     * own callbacks, so the two results stay apart.
     */
    public void getVideoTeachListNoLoginNew(Map<String, String> data) {

        /**
         * 课件列表
         */
        addSubscribe(mModel.getVideoTeachListNoLoginNew(data).subscribeWith(new CommonSubscriber<VideoTeachData>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoTeachListNoLoginNewFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(VideoTeachData response) {
                mView.getVideoTeachListNoLoginNewSuc(response);
            }
        }));

    }


    /**
     * Live list request; its success value is a VideoTeachData, not a list.
     */
    public void getNewZKLiveDatas(Map<String, String> data) {

        /**
         * 直播列表
         */
        addSubscribe(mModel.getNewZKLiveDatas(data).subscribeWith(new CommonSubscriber<VideoTeachData>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getNewZKLiveDatasFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(VideoTeachData response) {
                mView.getNewZKLiveDatasSuc(response);
            }
        }));
    }


    /**
     * 根据项目id查询直播列表
     *
     * @param data
     */
    public void getLiveDataByItemsId(Map<String, String> data) {
        // The model call returns the list directly as List<VideoTeach>.
        addSubscribe(mModel.getLiveDataByItemsId(data).subscribeWith(new CommonSubscriber<List<VideoTeach>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getLiveDataByItemsIdFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<VideoTeach> response) {
                mView.getLiveDataByItemsIdSuc(response);
            }
        }));

    }


    /**
     * 查询班型及项目信息
     *
     * @param data
     */
    public void getBanXingAndItemInfosNoLoginNew(Map<String, String> data) {
        // Delivers the nested AddCourseRsBean.VBean.BanXingListBean items, not the full response
        // bean.
        addSubscribe(mModel.getBanXingAndItemInfosNoLoginNew(data).subscribeWith(new CommonSubscriber<List<AddCourseRsBean.VBean.BanXingListBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getBanXingAndItemInfosNoLoginNewFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AddCourseRsBean.VBean.BanXingListBean>  response) {
                mView.getBanXingAndItemInfosNoLoginNewSuc(response);
            }
        }));
    }




    public void getItemInfosByBxIdNoLogin(Map<String ,String> data){

        // Returns a single BxCoursesBean for the request map, forwarded to the view unchanged.
        addSubscribe(mModel.getItemInfosByBxIdNoLogin(data).subscribeWith(new CommonSubscriber<BxCoursesBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getItemInfosByBxIdNoLoginFail(errorMsg,code);
            }

            @Override
            protected void onSuccess(BxCoursesBean response) {
                mView.getItemInfosByBxIdNoLoginSuc(response);
            }
        }));

    }
}
