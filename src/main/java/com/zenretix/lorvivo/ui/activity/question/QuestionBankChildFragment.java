/*
 * Shows the question bank for one sub-course: entry buttons for each practice mode plus a list of
 * chapters and their knowledge points. The host builds it through newInstance. lazyLoad (once),
 * the REFRESH_QUESTION_BANK event, onRetry and onActivityResult all go through loadData. loadData
 * sets the sync-training button's visibility from a paper-count request and asks CoursePresenter
 * for the user's done records, which come back through showUserDid or showSubmitError. Button
 * clicks require login and hand typeCourse, or defaultCourse when it is null, to the started
 * activity. Chapter and knowledge-point clicks pass paper opening to whichever of two parent
 * fragment types hosts this one.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.course.adapter.ChapterAdapter;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.AppDailyPracticeSet;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;
import com.zenretix.lorvivo.entity.question.PageCountTypeBean;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
import com.zenretix.lorvivo.ui.activity.study.QuestionSyncTrainAct;
import com.zenretix.lorvivo.ui.activity.study.TypeCourseQuestionBankFragment;
import com.zenretix.lorvivo.ui.dialog.SharePop;
import com.zenretix.lorvivo.ui.dialog.QusetionChapterPop;
import com.zenretix.lorvivo.util.CcliveVideoUtil;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("HandlerLeak")
public class QuestionBankChildFragment extends BaseMvpFragment<CoursePresenter> implements CourseView, QuestionView {

    /**
     * Shown when the chapter list is empty and hidden when it has rows. showUserDid and
     * showSubmitError each switch this view and rv_list together, so exactly one of them is
     * visible.
     */
    @BindView(R.id.ns_root_view)
    NestedScrollView ns_root_view;
    @BindView(R.id.question_everyday)
    TextView question_everyday;
    @BindView(R.id.question_simulation)
    TextView question_simulation;
    @BindView(R.id.question_test_before)
    TextView question_test_before;
    @BindView(R.id.question_past_years)
    TextView question_past_years;
    @BindView(R.id.question_collection)
    TextView question_collection;
    @BindView(R.id.question_history)
    TextView question_history;
    @BindView(R.id.question_wrong)
    TextView question_wrong;
    /**
     * Starts in whatever state the layout gives it; checkSyncTrainVisibility then sets it visible
     * or gone on each loadData.
     */
    @BindView(R.id.question_test_sync_train)
    TextView question_test_sync_train;
    @BindView(R.id.question_test_train)
    TextView question_test_train;

    /**
     * Registered with initLoadService from initView, before any showContentView, showErrorView or
     * showNoNetworkView call made by the load paths.
     */
    @BindView(R.id.sv_loading)
    View sv_loading;
    @BindString(R.string.all_loading)
    String all_loading;
    private SharePop loadingPop;
    /**
     * Reset to empty at the start of each playVideo and filled inside the callback just before the
     * player activity starts.
     */
    private String videoUrl;

    /**
     * Runs once from initView, after prepareView. It registers sv_loading as the load-state area
     * and builds a SharePop set to type 1.
     */
    private void showChapterPop() {
        // 初始化LoadService
        initLoadService(sv_loading);
        loadingPop = new SharePop(activity);
        loadingPop.setType(1);
    }

    /**
     * 判断此课程是否购买
     */
    private boolean isCourseBought() {
        LocalDataUtils.getInstance().getMateriaBuy(course.getId());
        String.valueOf(HaoOuBaUtils.getUserId());
        LocalDataUtils.getInstance().getDeftCourse();
        String sky = "" + course.getId();
        // The answer depends only on LocalDataUtils.isCourseBuy, keyed by this fragment's course
        // id as a string, for example id 57 gives "57". course must be non-null here.
        return LocalDataUtils.getInstance().isCourseBuy(sky);
    }

    /**
     * Used as the after-login callback in showSubmitError, so a successful login fetches the done
     * records again.
     */
    private void reloadQuestions() {
        loadChapterList();
    }

    // 默认题库的课
    private Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    /**
     * Set only by newInstance. When it is null, loadData shows the error view and loadChapterList
     * does nothing.
     */
    private Course course;
    /**
     * Copied from course.getChapters() on every loadData. The chapter list is drawn from this
     * field, not from the server response.
     */
    private List<Course> chapters;
    /**
     * Cleared at the start of each loadDailyPractice, so a result from an earlier request is never
     * reused.
     */
    private List<AppDailyPractice> practiceList;
    /**
     * Replaced only when a done-record response carries a non-empty chapter list. Otherwise it
     * keeps the value from the previous load.
     */
    private List<ProblemInfoLocalBean> problemInfoList;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private ChapterAdapter chapterAdapter;
    /**
     * Lets lazyLoad trigger loadData only the first time the fragment becomes visible. Later
     * reloads come from events, retry or activity results.
     */
    private boolean needLoad = true;
    /**
     * When non-null it takes precedence over defaultCourse wherever a "realCourse" or course id is
     * chosen.
     */
    private Course typeCourse = null;
    // 是不是需要登陆
    private boolean needLogin = true;

    /**
     * Both courses are assigned straight to instance fields rather than passed through an
     * arguments Bundle.
     */
    public static QuestionBankChildFragment newInstance(Course idCourse, Course defaultTypeCourse) {
        QuestionBankChildFragment fragment = new QuestionBankChildFragment();
        fragment.course = idCourse;
        fragment.typeCourse = defaultTypeCourse;
        return fragment;
    }

    /**
     * Resolves a playable URL for a knowledge point through CcliveVideoUtil, keyed by the point's
     * video id as a string, then opens LiveVideoPlayBlackAct from inside the getCCVideo callback.
     */
    private void playVideo(KnowledgePointBean item) {
        videoUrl = "";
        CcliveVideoUtil ccliveVideoUtil = new CcliveVideoUtil(item.getVideoId() + "", "", new CcliveVideoUtil.OnCcliveVideoStatusListener() {
            @Override
            public void getCCVideo(CCVideoInfo ccVideoInfo) {
                // Uses the URL from the video info when one exists. Otherwise it falls back to the
                // item's own URL, in which every space becomes %20 and every "tk" becomes "s1.v".
                // For example, "a b/tk1" becomes "a%20b/s1.v1".
                if (ccVideoInfo != null && !StringUtils.isEmpty(ccVideoInfo.getVideoUrl())) {
                    videoUrl = ccVideoInfo.getVideoUrl();
                } else {
                    videoUrl = item.getVideoUrl().replaceAll(" ", "%20").replace("tk", "s1.v");
                }
                // The player receives the title, the knowledge point id as a string and the
                // resolved URL under the keys "Videotitle", "Videoid" and "VideoUrl".
                startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class)
                        .putExtra("Videotitle", item.getVideoTitle())
                        .putExtra("Videoid", item.getId() + "")
                        .putExtra("VideoUrl", videoUrl));
            }
        });
    }

    /**
     * Asks the server how many papers of paperType 8 exist for this sub-course and shows the
     * sync-training button only when that count is positive. With no course, the button is hidden
     * and no request is made.
     */
    private void checkSyncTrainVisibility() {
        if (course == null) {
            question_test_sync_train.setVisibility(View.GONE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("subCourseIds", course.getId() + "");
        map.put("paperType", "8");

        // handleResult unwraps the server response before CommonSubscriber splits it into
        // onSuccess and onFail.
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getPaperCountBySubCourseIds(RequestParams.build(map)).compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<PageCountTypeBean>>() {
                    @Override
                    protected void onSuccess(List<PageCountTypeBean> response) {
                        // A null response leaves the button's visibility as it was.
                        if (response != null) {
                            PageCountTypeBean targetBean = null;
                            // Takes the first entry whose id is 8 and ignores any later
                            // duplicates.
                            for (PageCountTypeBean bean : response) {
                                // id = 8 表示同步训练
                                if (bean.getId() == 8) {
                                    targetBean = bean;
                                    break;
                                }
                            }
                            // The null check guards against the bound view having been cleared by
                            // the time the response arrives.
                            if (question_test_sync_train != null) {
                                // For example, an entry with id 8 and count 3 shows the button. A
                                // count of 0, or no id-8 entry at all, hides it.
                                if (targetBean != null && targetBean.getCount() > 0) {
                                    question_test_sync_train.setVisibility(View.VISIBLE);
                                } else {
                                    question_test_sync_train.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (question_test_sync_train != null) {
                            question_test_sync_train.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Every button first requires login. Apart from daily practice, each case then needs at least
     * one of defaultCourse or typeCourse, and quietly does nothing when both are null.
     */
    @OnClick({R.id.question_everyday, R.id.question_history, R.id.question_collection, R.id.question_wrong, R.id.question_simulation, R.id.question_test_train, R.id.question_test_before, R.id.question_past_years, R.id.question_test_sync_train})
    void Clicked(final View v) {
        // 登录验证
        if (!HaoOuBaUtils.isLogin()) {
            CustomUtils.showLoginPop(getActivity(), getString(R.string.person_back));
            return;
        }
        switch (v.getId()) {
            case R.id.question_everyday:
                // 3484 课程未购买时提示购买
                String sky = String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId());
                if ("3484".equals(sky) && !isCourseBought()) {
                    CustomUtils.showBuyCourseDialog(activity);
                    return;
                }
                loadDailyPractice();
                break;
            case R.id.question_past_years:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }

                // Past years, pre-test and simulation all open QuestionTestPagerActivity. They
                // differ only in materiaProper: 2 for past years, 3 for pre-test, and none for
                // simulation.
                Intent pastYearsIntent = new Intent(getActivity(), QuestionTestPagerActivity.class)
                        .putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse)
                        .putExtra("idCourse", course)
                        .putExtra("materiaProper", 2);
                startActivity(pastYearsIntent);
                break;
            case R.id.question_collection:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                // Collection and wrong answers share QuestionCollectionOrDelActivity and are told
                // apart by Litype, 0 for collection and 2 for wrong answers.
                Intent collectionIntent = new Intent(getActivity(), QuestionCollectionOrDelActivity.class)
                        .putExtra("CourseId", course.getId())
                        .putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse)
                        .putExtra("Litype", 0);
                startActivity(collectionIntent);
                break;
            case R.id.question_history:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                Intent historyIntent = new Intent(getActivity(), QuestionRecordActivity.class);
                historyIntent.putExtra("SubId", course.getId());
                // 3代表答题记录
                historyIntent.putExtra("Dotypeid", 3);
                historyIntent.putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse);
                startActivity(historyIntent);
                break;
            case R.id.question_wrong:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                Intent wrongIntent = new Intent(getActivity(), QuestionCollectionOrDelActivity.class)
                        .putExtra("CourseId", course.getId())
                        .putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse)
                        .putExtra("Litype", 2);
                startActivity(wrongIntent);
                break;
            case R.id.question_simulation:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                Intent simulationIntent = new Intent(getActivity(), QuestionTestPagerActivity.class);
                simulationIntent.putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse);
                startActivity(simulationIntent.putExtra("idCourse", course));
                break;
            case R.id.question_test_before:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                Intent beforeIntent = new Intent(getActivity(), QuestionTestPagerActivity.class);
                beforeIntent.putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse);
                startActivity(beforeIntent.putExtra("idCourse", course).putExtra("materiaProper", 3));
                break;
            case R.id.question_test_sync_train:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                // Sync training and the training button start QuestionSyncTrainAct with the same
                // two extras.
                Intent syncIntent = new Intent(getActivity(), QuestionSyncTrainAct.class).putExtra("idCourse", course);
                startActivity(syncIntent.putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse));
                break;
            case R.id.question_test_train:
                if (defaultCourse == null && typeCourse == null) {
                    return;
                }
                Intent trainIntent = new Intent(getActivity(), QuestionSyncTrainAct.class).putExtra("idCourse", course);
                startActivity(trainIntent.putExtra("realCourse", typeCourse != null ? typeCourse : defaultCourse));
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // userVisible and needLoad must both be true. Clearing needLoad after loading keeps later
        // visibility changes from reloading.
        if (userVisible && needLoad) {
            loadData();
            needLoad = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_questionbank;
    }

    /**
     * Delivered on the main thread, so loadData can touch views directly. Events with any other
     * type, or a null type, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent o) {
        if (o.getEventType() != null) {
            if ("REFRESH_QUESTION_BANK".equals(o.getEventType())) {
                loadData();
            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadData();
    }


    /**
     * Refreshes the chapter source from course, updates the sync-training button and requests done
     * records. The two requests run independently.
     */
    public void loadData() {
        if (course != null) {
            chapters = course.getChapters();
            checkSyncTrainVisibility();
            loadChapterList();
        } else {
            showErrorView();
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * 获取当前课程ID下的所有做题记录
     */
    public void loadChapterList() {
        // Requests the done records with doTypeId 1 for this sub-course, adding userId only when
        // logged in. When offline it shows the no-network view and sends no request.
        if (course != null) {
            Map<String, String> map = new HashMap<>();
            map.put("subcourseId", course.getId() + "");
            map.put("doTypeId", "1");
            if (LocalDataUtils.getInstance().isLogin()) {
                map.put("userId", HaoOuBaUtils.getUserId() + "");
            }
            if (CustomUtils.isNetWorkConnected(getActivity())) {
                ((CoursePresenter) presenter).loadUserDid(RequestParams.build(map));
            } else {
                showNoNetworkView();
            }
        }
    }

    /**
     * Created anew on each loadDailyPractice. showQuizError and showDailyPractice dismiss it, so
     * those callbacks expect loadDailyPractice to have run first.
     */
    private SpotsDialog loadingDialog;

    /**
     * 加载每日一练
     */
    public void loadDailyPractice() {
        // Picks the course id from typeCourse first, then defaultCourse. With neither, it returns
        // before any dialog is shown.
        String courseId;
        if (typeCourse != null) {
            courseId = typeCourse.getId() + "";
        } else if (defaultCourse != null) {
            courseId = defaultCourse.getId() + "";
        } else {
            return;
        }
        loadingDialog = new SpotsDialog(getActivity(),
                getString(R.string.course_loading));
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        practiceList = null;
        map.put("courseId", courseId);
        map.put("userId", HaoOuBaUtils.getUserId() + "");
        // The dialog is dismissed here when offline, otherwise in showDailyPractice or
        // showQuizError.
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            ((CoursePresenter) presenter).loadDailyPractices(RequestParams.build(map));
        } else {
            loadingDialog.dismiss();
            showToast("无网络链接");
        }
    }

    /**
     * Rebuilds the list from scratch on each call: views cleared, a new LinearLayoutManager and a
     * new ChapterAdapter built from chapters, the problemInfoList field and course. Nested
     * scrolling is off so the outer scroll container handles scrolling.
     */
    public void showChapterList(List<Course> chapters, List<ProblemInfoLocalBean> problemInfo) {
        rv_list.removeAllViews();
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        chapterAdapter = new ChapterAdapter(chapters, problemInfoList, course);
        rv_list.setAdapter(chapterAdapter);
        rv_list.setNestedScrollingEnabled(false);

        // A chapter tap passes three gates in order: login, the 3484 purchase check, then course
        // being non-null with getIsBuy() equal to 1. Failing the last two shows the buy dialog.
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 登录验证
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                    return;
                }
                String sky = String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId());
                if ("3484".equals(sky) && !isCourseBought()) {
                    CustomUtils.showBuyCourseDialog(activity);
                    return;
                }
                boolean isBought = course == null || course.getIsBuy() != 1;
                if (isBought) {
                    CustomUtils.showBuyCourseDialog(getActivity());
                    return;
                }
                // The pop gets the adapter's filters and the tapped position. Its action callback
                // carries the chosen paper map, filter and question count.
                final QusetionChapterPop pop = new QusetionChapterPop(activity, chapterAdapter.getFilters(), position, null);
                pop.setmOnChapterClickListener(new QusetionChapterPop.OnChapterActionListener() {
                    @Override
                    public void onChapterAction(final View v, Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean istesttrue, boolean
                            isRetry) {
                        // Chapter-level opens pass -1 as the last argument. Knowledge-point opens
                        // pass the point's id there instead.
                        if (getParentFragment() != null) {
                            if (getParentFragment() instanceof QuestionBankFragment) {
                                ((QuestionBankFragment) getParentFragment()).openPaperClick(v, paperMap, filter, txNum,
                                        istesttrue, isRetry, course, -1);
                            } else if (getParentFragment() instanceof TypeCourseQuestionBankFragment) {
                                ((TypeCourseQuestionBankFragment) getParentFragment()).openPractice(v, paperMap, filter, txNum,
                                        istesttrue, isRetry, course, -1);
                            }
                        }
                        // The pop is dismissed whether or not a matching parent handled the
                        // action.
                        pop.dismiss();
                    }
                });
                new XPopup.Builder(activity).asCustom(pop).show();
            }
        });

        chapterAdapter.setmOnKnowLedgePointClickListener(new ChapterAdapter.OnKnowledgePointClickListener() {
            @Override
            public void onKnowledgeClick(KnowledgePointBean item) {
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                    return;
                }
                boolean isBought = course == null || course.getIsBuy() != 1;
                // Playback is allowed when the point's state is 3 or when course is non-null with
                // getIsBuy() equal to 1. Otherwise the buy dialog appears.
                if (item.getState() == 3 || !isBought) {
                    playVideo(item);
                } else {
                    CustomUtils.showBuyCourseDialog(getActivity());
                }

            }

            @Override
            public void onKnowledgeActionClick(RTextView rt_exercises, KnowledgePointBean itemKnowledgePointBean, Course itemCourse,
                          Filter filter) {
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                    return;
                }
                boolean isBought = course == null || course.getIsBuy() != 1;
                if (itemKnowledgePointBean.getState() == 3 || !isBought) {
                    // A point with zero or negative question count shows a toast and opens
                    // nothing.
                    if (itemKnowledgePointBean.getAllQuestionNum() <= 0) {
                        showToast("亲>_<,暂无数据！");
                        return;
                    }
                    // Practice for a single knowledge point sends a null paper map, count 0, true
                    // and false for the two flags, and the point's id.
                    if (getParentFragment() != null) {
                        if (getParentFragment() instanceof QuestionBankFragment) {
                            ((QuestionBankFragment) getParentFragment()).openPaperClick(rt_exercises, null, filter, 0, true, false,
                                    course, itemKnowledgePointBean.getId());
                        } else if (getParentFragment() instanceof TypeCourseQuestionBankFragment) {
                            ((TypeCourseQuestionBankFragment) getParentFragment()).openPractice(rt_exercises, null, filter, 0, true,
                                    false,
                                    course, itemKnowledgePointBean.getId());
                        }
                    }
                } else {
                    CustomUtils.showBuyCourseDialog(getActivity());
                }
            }
        });
    }

    @Override
    public void showUserDid(UserDidBean userDe) {
        showContentView();
        if (userDe != null && !StringUtils.isListEmpty(userDe.getChapters())) {
            problemInfoList = userDe.getChapters();
            // Reverses the response's own list in place, and the field then points to that
            // reversed list.
            Collections.reverse(problemInfoList);// 倒置
        }
        // Visibility depends on chapters from course, not on the done records. Records only add
        // progress data to rows that already exist.
        if (StringUtils.isListEmpty(chapters)) {
            ns_root_view.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            ns_root_view.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            showChapterList(chapters, problemInfoList);
        }


    }

    @Override
    public void showSubmitError(String msg, int code) {
        // Code 1001 starts a login prompt only the first time, because needLogin then stays false
        // for this fragment's life. A successful login calls reloadQuestions.
        if (code == 1001) {
            if (!needLogin) {
                return;
            }
            CustomUtils.userLogin(activity, () -> reloadQuestions());
            needLogin = false;
        } else {
            // Other errors still show the chapter list, just without fresh done records.
            if (StringUtils.isListEmpty(chapters)) {
                ns_root_view.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.GONE);
            } else {
                ns_root_view.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                showChapterList(chapters, null);
            }
        }
    }

    @Override
    public void showQuizError(String msg, int code) {
        // Closes the dialog opened by loadDailyPractice. Only code 1001 gets a message, and other
        // failures close it silently.
        loadingDialog.dismiss();
        if (code == 1001) {
            showToast("请重新登录后在出");
        }
    }

    @Override
    public void showDailyPractice(List<AppDailyPractice> data) {
        loadingDialog.dismiss();
        // Empty data leaves practiceList as the null set in loadDailyPractice.
        if (!StringUtils.isListEmpty(data)) {
            practiceList = data;
        } else {
            showToast("暂无试题！");
        }
        if (practiceList != null) {
            AppDailyPractice appPractice = null;
            // The loop does not stop at a match, so the last item whose set's subcourseId equals
            // course's id wins. For example, with subcourse ids 5, 7 and 5 and course id 5, the
            // third item is chosen.
            for (AppDailyPractice item : practiceList) {
                if (item != null) {
                    AppDailyPracticeSet AppDailyPracticeSet = item.getAppDailyPracticeSet();
                    if (AppDailyPracticeSet != null && AppDailyPracticeSet.getSubcourseId() == course.getId()) {
                        appPractice = item;
                    }
                }
            }
            if (appPractice != null) {
                // 每日一练
                Intent intentDaily = new Intent(getActivity(), QuestionChallordayZproblemAct.class);
                intentDaily.putExtra("Questionstr", appPractice.getAppDailyPracticeSet().getQuestionIdSet());
                intentDaily.putExtra("SubcourseId", appPractice.getAppDailyPracticeSet().getSubcourseId());
                intentDaily.putExtra("DayId", appPractice.getAppDailyPracticeSet().getId());
                // The chapter rows go along as the "filter" extra only when a chapter list has
                // been built. Otherwise the extra is left out.
                if (chapterAdapter != null) {
                    intentDaily.putExtra("filter", (Serializable) chapterAdapter.getData());
                }
                intentDaily.putExtra("chaCourse", typeCourse != null ? typeCourse : defaultCourse);
                startActivity(intentDaily);
            } else {
                showToast("暂无试题！");
            }
        } else {
            showToast("暂无试题！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to UMShareAPI so share callbacks complete, then reloads everything,
        // whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        prepareView();
        showChapterPop();
    }

    private void prepareView() {
    }
}
