/*
 * Sends the course screens' data requests to the server and routes each reply back to the bound
 * ICourseView. Every public method follows the same path: it prepares a parameter map, calls the
 * matching CourseModel request, subscribes with a CommonSubscriber, and registers the subscription
 * through addSubscribe. Each outcome is forwarded to a paired view callback: the Suc/Success
 * method on success, or the Fail/getDataDefaultFail method on failure. Most methods first stamp
 * the map with putTokenData, while the later course-list and material methods send the caller's
 * map unchanged. The two major-list methods build their own map from locally stored city, login
 * and proxy state.
 */
package com.zenretix.lorvivo.api.persenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.model.CourseModel;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.base.BaseApplication;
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
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model (mModel) and view (mView) used by every request come from BasePresenter; this class
 * only adds the request and response wiring for each endpoint.
 */
public class CoursePersenter extends BasePresenter<CourseModel, ICourseView> {

    /**
     * The view passed here is the one that every success and failure callback below reports to.
     */
    public CoursePersenter(ICourseView view) {
        initPresenter(view);
    }

    /**
     * The factory hook that gives the base presenter its CourseModel, which every request method
     * uses as mModel.
     */
    @Override
    protected CourseModel createModel() {
        return new CourseModel();
    }

    /**
     * Adds the two fixed request fields in place and returns the same map, so the caller's map is
     * changed as well. A null argument is replaced by a new HashMap holding only these two
     * entries. Keys already present under these names are overwritten. For example,
     * {"courseId":"7"} becomes {"courseId":"7","xkwphone":"app","token":<value from
     * CustomUtils.getTimeStampToMd5()>}. The token is recomputed on every call, so a map reused
     * across requests gets a fresh value each time.
     */
    private Map<String, String> putTokenData(Map<String, String> paMap) {
        if (paMap == null) paMap = new HashMap<>();
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }


    /**
     * 查询评论（持久层）
     */
    public void getAppCommentByCourseIdNoLogin(Map<String, String> data) {
        // Reassigned because putTokenData may return a new map when data is null.
        data = putTokenData(data);
        // addSubscribe keeps the subscription so the base presenter can manage it. Here and in the
        // methods that follow, isNetError is dropped, so the view receives only the message and
        // code.
        addSubscribe(mModel.getAppCommentByCourseIdNoLogin(data).subscribeWith(new CommonSubscriber<List<AppComment>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppCommentByCourseIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppComment> response) {
                mView.getAppCommentByCourseIdNoLoginSuc(response);
            }
        }));
    }


    /**
     * 获取课程所有笔记内容
     */
    public void getUserSocialList(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getUserSocialList(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getUserSocialListFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getUserSocialListSuc(response);
            }
        }));
    }

    /**
     * 根据用户id和课程id获得回复内容
     */
    public void getReplyList(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getReplyList(data).subscribeWith(new CommonSubscriber<List<Topic>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getReplyListFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Topic> response) {
                mView.getReplyListSuc(response);
            }
        }));
    }

    /**
     * 小节视频数据
     */
    public void getVideoInfoBySubcourseIdNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getVideoInfoBySubcourseIdNoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoInfoBySubcourseIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getVideoInfoBySubcourseIdNoLoginSuc(response);
            }
        }));
    }

    /**
     * 根据 课程id获取课程下所有视频(持久层)
     */
    public void getVideoCourseData(Map<String, String> data) {
        // Unlike its neighbours, this request does not pass through putTokenData, so no
        // xkwphone/token fields are added and the map goes to the model exactly as given.
        addSubscribe(mModel.getVideoCourseData(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoCourseDataFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                // Success is reported through getVideoCourseDataSuccess rather than the Suc suffix
                // the other callbacks use.
                mView.getVideoCourseDataSuccess(response);
            }
        }));
    }


    /**
     * 自定义课程所有视频和资料（持久层）
     */
    public void getVideosAndMateriaProperByItemsIdNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        // The result type is the nested VBean list of CourseDetailsRsBean, not the whole response
        // bean.
        addSubscribe(mModel.getVideosAndMateriaProperByItemsIdNoLogin(data).subscribeWith(new CommonSubscriber<List<CourseDetailsRsBean.VBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideosAndMateriaProperByItemsIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<CourseDetailsRsBean.VBean> response) {
                mView.getVideosAndMateriaProperByItemsIdNoLoginSuc(response);
            }
        }));
    }


    /**
     * 查询每日一学新闻无隐私（持久层）
     */
    public void getAppNewsListOfDailiNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getAppNewsListOfDailiNoLogin(data).subscribeWith(new CommonSubscriber<List<AppNews>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppNewsListOfDailiNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppNews> response) {
                mView.getAppNewsListOfDailiNoLoginSuc(response);
            }
        }));
    }

    /**
     * 根据id查询课程下的所有视频信息
     */
    public void getVideoByCourseIdNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getVideoByCourseIdNoLogin(data).subscribeWith(new CommonSubscriber<List<LiveReviewRsBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getVideoByCourseIdNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<LiveReviewRsBean> response) {
                mView.getVideoByCourseIdNoLoginSuc(response);
            }
        }));
    }


    /**
     * 获取该用户的所有错题章节
     */
    public void getUserDidSummry(Map<String, String> data) {
        data = putTokenData(data);
        // The reply reaches the view as a raw String, so any parsing is done by the view.
        addSubscribe(mModel.getUserDidSummry(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getUserDidSummryFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getUserDidSummrySuc(response);
            }
        }));
    }

    /**
     * 根据小节cid查询要做的题目
     */
    public void getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getChapterQuestionBySubCourseIdsNoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getChapterQuestionBySubCourseIdsNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getChapterQuestionBySubCourseIdsNoLoginSuc(response);
            }
        }));
    }

    /**
     * 根据题ids查询题目的详细信息
     */
    public void getChapterQuestionIdTypes(Map<String, String> data) {
        data = putTokenData(data);
        // This is the only token-stamped request here that yields a single Course instead of a
        // list.
        addSubscribe(mModel.getChapterQuestionIdTypes(data).subscribeWith(new CommonSubscriber<Course>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getChapterQuestionIdTypesFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(Course response) {
                mView.getChapterQuestionIdTypesSuc(response);
            }
        }));
    }

    /**
     * 查询每章下的习题数量（小节级别查询）
     */
    public void getSubcourseCount(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getSubcourseCount(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getSubcourseCountFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getSubcourseCountSuc(response);
            }
        }));
    }

    /**
     * 获取该用户的所有错题
     */
    public void wronggetSubcourseCount(Map<String, String> data) {
        data = putTokenData(data);
        // This uses a different model endpoint from getSubcourseCount but reports to the same two
        // view callbacks. A view that issues both cannot tell from the callback which request
        // produced a result.
        addSubscribe(mModel.wronggetSubcourseCount(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getSubcourseCountFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getSubcourseCountSuc(response);
            }
        }));
    }

    /**
     * 根据课程名模糊搜索课程信息（查询所有的）
     */
    public void getOfficialItemsBySearchNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getOfficialItemsBySearchNoLogin(data).subscribeWith(new CommonSubscriber<List<Item>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getOfficialItemsBySearchNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Item> response) {
                mView.getOfficialItemsBySearchNoLoginSuc(response);
            }
        }));
    }

    /**
     * 支付宝支付
     */
    public void toPay(Map<String, String> data) {
        data = putTokenData(data);
        // The payment response is handed to the view as an unparsed String.
        addSubscribe(mModel.toPay(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.toPayFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.toPaySuc(response);
            }
        }));
    }

    /**
     * 微信支付
     */
    public void weixitoPay(Map<String, String> data) {
        data = putTokenData(data);
        // Same shape as toPay but calls the model's weixitoPay request and the matching view
        // callbacks.
        addSubscribe(mModel.weixitoPay(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.weixitoPayFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.weixitoPaySuc(response);
            }
        }));
    }


    /**
     * 根据id查询自定义课程所有信息
     */
    public void getBanXingItemInfosNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        // The whole BaseListBaen response object reaches the view rather than an extracted list.
        addSubscribe(mModel.getBanXingItemInfosNoLogin(data).subscribeWith(new CommonSubscriber<BaseListBaen>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getBanXingItemInfosNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(BaseListBaen response) {
                mView.getBanXingItemInfosNoLoginSuc(response);
            }
        }));
    }

    /**
     * 查询当前用户下购买的所有课程（查询所有的）
     */
    public void getItemListNoLogin(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getItemListNoLogin(data).subscribeWith(new CommonSubscriber<List<Item>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getItemListNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Item> response) {
                mView.getItemListNoLoginSuc(response);
            }
        }));
    }

    /**
     * Requests the daily-practice list with the token fields added and delivers the
     * List<AppDailyPractice> to the view.
     */
    public void getAppDailyPractice(Map<String, String> data) {
        data = putTokenData(data);
        addSubscribe(mModel.getAppDailyPractice(data).subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getAppDailyPracticeFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppDailyPractice> response) {
                mView.getAppDailyPracticeSuc(response);
            }
        }));
    }

    /**
     * 获取课程的资料列表
     */
    public void getCourseMaterials(Map<String, String> data) {
        // Like getVideoCourseData, this sends the caller's map without the token fields.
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
     * 获取 初始课程&自定义课程&考点
     */
    public void getAllCourseList(Map<String, String> data) {
        // The view method name differs from the model call
        // (getInitAndCustomCoursesCategoryNoLogin). Failures go to the shared getDataDefaultFail,
        // which, unlike the earlier callbacks, also receives isNetError.
        addSubscribe(mModel.getInitAndCustomCoursesCategoryNoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getAllCourseListSuc(response);
            }
        }));
    }

    /**
     * 获取 证考网课程&自定义课程&考点
     */
    public void getXkwZkMajorList() {
        // The map is raw-typed and built here, so callers supply no parameters and no token fields
        // are added.
        Map map = new HashMap();
        // getDefaultCity() is read twice: once for the null check and once for the id. With no
        // stored city, the literal "15" is sent. Otherwise the id is turned into a string by
        // concatenation, so a city id of 3 is sent as "3".
        map.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() == null ? "15" : LocalDataUtils.getInstance().getDefaultCity().getId() + "");
        // The explicit Disposable cast is needed because passing a raw Map makes the call
        // unchecked, so subscribeWith's return type is erased and no longer matches what
        // addSubscribe expects.
        addSubscribe((Disposable) mModel.getCourseLevelByProvinceIdNoLogin(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                // Reports to the same success callback as getProxyZkMajorList, so the view handles
                // both major lists in one place.
                mView.getZkMajioListSuc(response);
            }
        }));
    }


    /**
     * 获取代理商专业
     */
    public void getProxyZkMajorList() {
        Map map = new HashMap();
        // courseId always comes from the string resource zkw_id, whatever the login state.
        map.put("courseId", BaseApplication.getInstance().getString(R.string.zkw_id));
        // dlId is added only when the user is logged in and the stored proxy id is not "0". A
        // stored proxy id of "0" sends only courseId, as does being logged out.
        if (HaoOuBaUtils.isLogin()) {
            boolean id_s = MMKVUtils.getInstance().getProxyId().equals("0");//不是代理商
            if (!id_s) {
                // The value sent is the dlId from the stored user info, not the proxy id that was
                // just compared.
                map.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
            }
        }
        // The cast is needed for the same erased-return reason as in getXkwZkMajorList, since the
        // map is raw here too.
        addSubscribe((Disposable) mModel.getProxyZkMajor(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getZkMajioListSuc(response);
            }
        }));
    }

    /**
     * 获取 单个子课程数据
     */
    public void getSingleCourseData(Map<String, String> data) {
        // The view method name differs from this method's name
        // (getInitAndCustomCoursesByIdNoLoginSuc). The map is sent without token fields, and
        // failures go to getDataDefaultFail.
        addSubscribe(mModel.getInitAndCustomCoursesByIdNoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getInitAndCustomCoursesByIdNoLoginSuc(response);
            }
        }));
    }


    /**
     * 获取全部课程列表
     */
    public void getAllCourseListNew(Map<String, String> data) {
        // Calls the model's getCoursesInit2NoLogin, not the endpoint used by getAllCourseList. The
        // caller's map is sent unchanged.
        addSubscribe(mModel.getCoursesInit2NoLogin(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                mView.getAllCourseListNewSuc(response);
            }
        }));
    }

    /**
     * 获取 资料库课程数据
     */
    public void getMaterialList(Map<String, String> data) {
        // The single MaterialsBean response is passed whole to the view. Failures share
        // getDataDefaultFail with the other course-list requests.
        addSubscribe(mModel.getMaterialList(data).subscribeWith(new CommonSubscriber<MaterialsBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getDataDefaultFail(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(MaterialsBean response) {
                mView.getMaterialListSuc(response);
            }
        }));
    }

}
