/*
 * Drives the course screens. Each public load method takes or builds a parameter map, calls one
 * CourseRepository request, and routes the CommonSubscriber result to a success method and a
 * failure method on the attached CourseView. Many methods first pass their map through
 * appendCommonParams, which adds xkwphone and token entries. The others send the caller's map as
 * given, or build their own from stored app state. The view is attached in the constructor, the
 * repository comes from createModel, and each subscription goes to addDisposable. Several methods
 * share view callbacks, so a callback alone does not show which request answered.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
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
import com.zenretix.lorvivo.api2.CourseRepository;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter<CourseRepository, CourseView> {
    public CoursePresenter(CourseView view) {
        attachView(view);
    }

    @Override
    protected CourseRepository createModel() {
        return new CourseRepository();
    }

    /**
     * 追加公共参数：xkwphone=app、token=md5时间戳
     */
    private Map<String, String> appendCommonParams(Map<String, String> paMap) {
        // A null map is replaced with a fresh HashMap, so callers may pass null and still get a
        // request that carries the common entries.
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        // When a map is given, the entries are written into the caller's own map. The caller
        // therefore sees xkwphone and token added after the call, and any values it already held
        // under those keys are replaced.
        paMap.put("xkwphone", "app");
        // The token is recomputed on each call, so requests built at different moments carry
        // different token values.
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        return paMap;
    }

    /**
     * The map is sent untouched, without the common entries. A failure reaches showSaveResult
     * together with the isNetError flag. That flag is passed on only by the methods that report to
     * showSaveResult: this one, loadCoursesByProvince, loadMaterials, loadMaterialsByKey,
     * loadCoursesByArea, loadCoursesByLevel and loadCourses. Every other failure branch drops it.
     */
    @SuppressLint("CheckResult")
    public void loadCourseList(Map<String, String> data) {
        addDisposable(model.getPurchasedCourses(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showCollectedCourses(response);
            }
        }));
    }

    /**
     * Uses the same two callbacks, showCourseList2 and showCollectError, as loadCoursesByMajor but
     * a different request, getCourseSubjects. A screen that issues both cannot tell the two lists
     * apart by callback.
     */
    @SuppressLint("CheckResult")
    public void loadCourseListByCity(Map<String, String> param) {
        Map<String, String> data = appendCommonParams(param);
        addDisposable(model.getCourseSubjects(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showCollectError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showCourseList2(response);
            }
        }));
    }

    /**
     * The common entries are added first. The single UserDidBean record then goes to showUserDid,
     * and failures go to showSubmitError.
     */
    @SuppressLint("CheckResult")
    public void loadUserDid(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getUserDidRecord(data).subscribeWith(new CommonSubscriber<UserDidBean>() {
            @Override
            protected void onSuccess(UserDidBean response) {
                view.showUserDid(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSubmitError(errorMsg, code);
            }
        }));
    }

    /**
     * An action request whose Object response is not examined here; it goes straight to
     * showSubmitResult, and failures go to showShareError.
     */
    @SuppressLint("CheckResult")
    public void loadObject(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.submitCourseAction(data).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showShareError(errorMsg, code);
            }

            @Override
            protected void onSuccess(Object response) {
                view.showSubmitResult(response);
            }
        }));
    }

    /**
     * The common entries are added, the list of LiveReviewRsBean goes to showLiveReviewList, and
     * failures go to showOrderError.
     */
    @SuppressLint("CheckResult")
    public void loadLiveReviews(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getLiveReviews(data).subscribeWith(new CommonSubscriber<List<LiveReviewRsBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showOrderError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<LiveReviewRsBean> response) {
                view.showLiveReviewList(response);
            }
        }));
    }

    /**
     * Unlike most neighbouring methods, this sends the map exactly as given, with no common
     * entries. The String result goes to showDownloadNotice.
     */
    @SuppressLint("CheckResult")
    public void loadStringInfo(Map<String, String> map) {
        addDisposable(model.getCourseStatus(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showBuyError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showDownloadNotice(response);
            }
        }));
    }

    /**
     * Items fetched with the caller's filter arrive in showChapterList. loadItems delivers the
     * same Item type to showSectionList instead, which keeps the two lists separate in the view.
     */
    @SuppressLint("CheckResult")
    public void loadItemsByTag(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourseItems(data).subscribeWith(new CommonSubscriber<List<Item>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showCourseLoadError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Item> response) {
                view.showChapterList(response);
            }
        }));
    }


    /**
     * Has the same callbacks as loadCourseListByCity but calls getCourseList, with the common
     * entries added.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByMajor(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourseList(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showCollectError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showCourseList2(response);
            }
        }));
    }

    /**
     * loadCoursesByCategory and loadCoursesByType differ only in the repository request. Both add
     * the common entries and feed showRecommendCourses and showNoteError.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByCategory(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourseCategories(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showNoteError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showRecommendCourses(response);
            }
        }));
    }

    /**
     * Calls getCoursesBySubject. Its results land in the same view methods as
     * loadCoursesByCategory, so the most recent response to arrive is the one the view is handed.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByType(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCoursesBySubject(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showNoteError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showRecommendCourses(response);
            }
        }));
    }

    /**
     * The response is the list of VBean entries nested in CourseDetailsRsBean, passed whole to
     * showCourseDetails; failures go to showNewsError.
     */
    @SuppressLint("CheckResult")
    public void loadVideoSections(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourseDetails(data).subscribeWith(new CommonSubscriber<List<CourseDetailsRsBean.VBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showNewsError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<CourseDetailsRsBean.VBean> response) {
                view.showCourseDetails(response);
            }
        }));
    }

    /**
     * 自动从 LocalDataUtils 获取城市 ID，无需外部传参
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByProvince() {
        Map<String, String> data = new HashMap<>();
        // The map is built here instead of being taken from the caller. With no stored default
        // city, the literal "15" is sent. Otherwise the stored city's id is turned into a String
        // by concatenation, so an id of 7 becomes "7". The map holds only provinceId and carries
        // no common entries.
        data.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() == null ? "15" : LocalDataUtils.getInstance().getDefaultCity().getId() + "");
        addDisposable(model.getCoursesByIds(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showCourses(response);
            }
        }));
    }

    /**
     * The map is sent as given, the CCVideoInfo result goes to showVideoInfo, and failures go to
     * showProgressError.
     */
    @SuppressLint("CheckResult")
    public void loadVideoInfo(Map<String, String> map) {
        addDisposable(model.getVideoInfo(map).subscribeWith(new CommonSubscriber<CCVideoInfo>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showProgressError(errorMsg, code);
            }

            @Override
            protected void onSuccess(CCVideoInfo response) {
                view.showVideoInfo(response);
            }
        }));
    }

    /**
     * loadStringOne and loadStringTwo both add the common entries and fetch a String. They differ
     * in the request (getCourseNotice here) and in the view methods used.
     */
    @SuppressLint("CheckResult")
    public void loadStringOne(Map<String, String> param) {
        Map<String, String> data = appendCommonParams(param);
        addDisposable(model.getCourseNotice(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showCommentError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showCourseNotice(response);
            }
        }));
    }

    /**
     * Calls getCourseSummary, passes the String to showEmptyHint, and reports failures through
     * showHistoryError.
     */
    @SuppressLint("CheckResult")
    public void loadStringTwo(Map<String, String> param) {
        Map<String, String> data = appendCommonParams(param);
        addDisposable(model.getCourseSummary(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showHistoryError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showEmptyHint(response);
            }
        }));
    }

    /**
     * loadMaterials and loadMaterialsByKey both deliver a MaterialsBean to showMaterials and
     * failures to showSaveResult, so the view receives both through one method. Neither adds the
     * common entries.
     */
    @SuppressLint("CheckResult")
    public void loadMaterials(Map<String, String> map) {
        addDisposable(model.getMaterials(map).subscribeWith(new CommonSubscriber<MaterialsBean>() {
            @Override
            protected void onSuccess(MaterialsBean response) {
                view.showMaterials(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }
        }));
    }

    /**
     * Same callbacks as loadMaterials, but the request is getMaterialDetail.
     */
    @SuppressLint("CheckResult")
    public void loadMaterialsByKey(Map<String, String> map) {
        addDisposable(model.getMaterialDetail(map).subscribeWith(new CommonSubscriber<MaterialsBean>() {
            @Override
            protected void onSuccess(MaterialsBean response) {
                view.showMaterials(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }
        }));
    }

    /**
     * Fetches the material list without the common entries; the list goes to showCourseMaterials
     * and failures to showLoadError.
     */
    @SuppressLint("CheckResult")
    public void loadCourseMaterials(Map<String, String> map) {
        addDisposable(model.getCourseMaterials(map).subscribeWith(new CommonSubscriber<List<CourseMaterialBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showLoadError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<CourseMaterialBean> response) {
                view.showCourseMaterials(response);
            }
        }));
    }

    /**
     * The map is sent as given to getCourseRecommendations, and the list goes to showFreeCourses.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByArea(Map<String, String> map) {
        addDisposable(model.getCourseRecommendations(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showFreeCourses(response);
            }
        }));
    }

    /**
     * The common entries are added, and the single Course goes to showCourse; failures go to
     * showStudyError.
     */
    @SuppressLint("CheckResult")
    public void loadCourse(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourse(data).subscribeWith(new CommonSubscriber<Course>() {
            @Override
            protected void onSuccess(Course response) {
                view.showCourse(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showStudyError(errorMsg, code);
            }
        }));
    }

    /**
     * Calls getCoursesByCategory, which is a different request from getCourseCategories used by
     * loadCoursesByCategory. Results go to showSearchCourses and failures to showLikeError.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByGroup(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCoursesByCategory(data).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showLikeError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showSearchCourses(response);
            }
        }));
    }

    /**
     * The map is sent as given to getRecentCourses, and the list goes to showHotCourses.
     */
    @SuppressLint("CheckResult")
    public void loadCoursesByLevel(Map<String, String> map) {
        addDisposable(model.getRecentCourses(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showHotCourses(response);
            }
        }));
    }

    /**
     * The common entries are added, the Item list goes to showSectionList, and failures go to
     * showTimeError.
     */
    @SuppressLint("CheckResult")
    public void loadItems(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getItemList(data).subscribeWith(new CommonSubscriber<List<Item>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showTimeError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Item> response) {
                view.showSectionList(response);
            }
        }));
    }

    /**
     * The common entries are added, the Topic list goes to showTopics, and failures go to
     * showCourseError.
     */
    @SuppressLint("CheckResult")
    public void loadTopics(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getTopics(data).subscribeWith(new CommonSubscriber<List<Topic>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showCourseError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<Topic> response) {
                view.showTopics(response);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void loadCourses() {
        Map<String, String> keyValue = new HashMap<>();
        // courseId comes from the zkw_id string resource, not from the caller, so callers of this
        // method pass no parameters at all.
        keyValue.put("courseId", BaseApplication.getContext().getString(R.string.zkw_id));

        // dlId is added only when HaoOuBaUtils reports a login and the stored proxy id is anything
        // other than "0". A logged-out user, or a proxy id of "0", sends courseId alone. The dlId
        // value is read from the stored user info, not from the proxy id tested here.
        if (HaoOuBaUtils.isLogin()) {
            if (!MMKVUtils.getInstance().getProxyId().equals("0")) {
                keyValue.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
            }
        }
        // No common entries are added to this map. The response goes to showCourses, the same
        // success callback that loadCoursesByProvince uses.
        addDisposable(model.getCoursesByLevel(keyValue).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSaveResult(errorMsg, code, isNetError);
            }

            @Override
            protected void onSuccess(List<Course> response) {
                view.showCourses(response);
            }
        }));
    }

    /**
     * The common entries are added, the AppComment list goes to showCommentList, and failures go
     * to showRatingError.
     */
    @SuppressLint("CheckResult")
    public void loadComments(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getComments(data).subscribeWith(new CommonSubscriber<List<AppComment>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showRatingError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppComment> response) {
                view.showCommentList(response);
            }
        }));
    }

    /**
     * The common entries are added, the AppDailyPractice list goes to showDailyPractice, and
     * failures go to showQuizError.
     */
    @SuppressLint("CheckResult")
    public void loadDailyPractices(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getDailyPractices(data).subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showQuizError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppDailyPractice> response) {
                view.showDailyPractice(response);
            }
        }));
    }

    /**
     * The common entries are added, the AppNews list goes to showNewsList, and failures go to
     * showPracticeError.
     */
    @SuppressLint("CheckResult")
    public void loadNews(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getNews(data).subscribeWith(new CommonSubscriber<List<AppNews>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showPracticeError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<AppNews> response) {
                view.showNewsList(response);
            }
        }));
    }

    /**
     * The common entries are added, the single BaseListBaen wrapper goes whole to showBaseList2,
     * and failures go to showPlayError.
     */
    @SuppressLint("CheckResult")
    public void loadBaseList(Map<String, String> map) {
        Map<String, String> data = appendCommonParams(map);
        addDisposable(model.getCourseBaseList(data).subscribeWith(new CommonSubscriber<BaseListBaen>() {
            @Override
            protected void onSuccess(BaseListBaen response) {
                view.showBaseList2(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showPlayError(errorMsg, code);
            }
        }));
    }
}
