/*
 * Shows a course's chapter practice list and launches the question, video, collection,
 * wrong-answer, history, past-paper, simulation and daily-practice screens for the course given to
 * newInstance. lazyLoad, onRetry and the two EventBus events all run reloadData, which asks the
 * presenter for the course group; showSearchCourses stores isBought and chapters and then chains
 * requestSubcourseList, and showUserDid builds the RecyclerView from chapters plus the progress
 * list. A chapter click opens QusetionChapterPop, whose callback goes through openPaper and
 * PaperClickListener to pick paperStart and txNum before startQuestion fetches the collection list
 * and starts the practice activity. These steps share fragment fields (course, isBought, chapters,
 * paperStart, txNum, intent), so course must be set before any load runs.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;
import com.zenretix.lorvivo.entity.question.PageCountTypeBean;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.course.adapter.ChapterAdapter;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestPagerActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.dialog.QusetionChapterPop;
import com.zenretix.lorvivo.util.CcliveVideoUtil;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 章节练习
 */
public class ZkQuestionChildNewFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {

    /**
     * Filled by ButterKnife from the all_loading string resource when the view is bound.
     */
    @BindString(R.string.all_loading)
    String all_loading;

    /**
     * Created anew on each startQuestion call and dismissed in both its success and failure
     * callbacks.
     */
    private SpotsDialog loadingDialog;
    /**
     * Holds the last collection-list response from startQuestion, which is also what gets
     * serialized into the launch intent.
     */
    private List<WrongOrColltion> wrongOrCollectionList = null;
    /**
     * Set in showSearchCourses from the first returned course's getIsBuy() == 1; until that
     * response arrives it is false, so chapter clicks show the buy dialog and only knowledge
     * points in state 3 can be played.
     */
    boolean isBought = false;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.ns_root_view)
    NestedScrollView ns_root_view;
    @BindView(R.id.sv_loading)
    View sv_loading;

    @BindView(R.id.question_collection)
    TextView question_collection;//收藏
    @BindView(R.id.question_wrong)
    TextView question_wrong;//错题
    @BindView(R.id.question_history)
    TextView question_history;//记录
    @BindView(R.id.question_past_years)
    TextView question_past_years;
    @BindView(R.id.question_simulation)
    TextView question_simulation;
    @BindView(R.id.question_everyday)
    TextView question_everyday;//每日一练
    @BindView(R.id.question_test_before)
    TextView question_test_before;//考前押题
    @BindView(R.id.question_test_sync_train)
    TextView question_test_sync_train;//同步模拟训练
    @BindView(R.id.question_test_train)
    TextView question_test_train;//模考训练
    /**
     * Login is checked once before the switch, so a logged-out user gets the login pop for every
     * button, including the test-before one that would only show a toast.
     */
    @OnClick({
            R.id.question_collection, R.id.question_everyday, R.id.question_wrong, R.id.question_history, R.id.question_past_years,
            R.id.question_simulation, R.id.question_test_before, R.id.question_test_sync_train, R.id.question_test_train
    })
    public void onClicked(View view) {
        if (!HaoOuBaUtils.isLogin()) {
            CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
            return;
        }
        switch (view.getId()) {
            case R.id.question_collection:
                // Collection and wrong-question buttons open the same activity with the parent id
                // getPid() as CourseId; only Litype differs, 0 here and 2 for the wrong list.
                if (course != null) {
                    startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelNewActivity.class).putExtra("CourseId", course.getPid())
                            .putExtra("chaCourse", course).putExtra("realCourse",
                                    new Course(491, "自学考试")).putExtra("Litype", 0));
                }
                break;
            // The daily-practice request is asynchronous; the screen is opened later from
            // showDailyPractice.
            case R.id.question_everyday:
                if (course == null) {
                    return;
                }
                requestDailyPractices();
                break;
            case R.id.question_wrong:

                if (course != null) {
                    startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelNewActivity.class).putExtra("CourseId", course.getPid())
                            .putExtra("chaCourse", course).putExtra("realCourse",
                                    new Course(491, "自学考试")).putExtra("Litype", 2));
                }
                break;
            case R.id.question_history:
                if (course != null) {
                    // History passes the course's own getId() as SubId, not the getPid() used by
                    // the collection and wrong lists.
                    Intent intent = new Intent(getActivity(), ZKQuestionRecordNewActivity.class);     //历史

                    intent.putExtra("SubId", course.getId());
                    intent.putExtra("Dotypeid", 3);
                    intent.putExtra("chaCourse", course);
                    startActivity(intent);
                }

                break;
            case R.id.question_past_years:
                if (course == null) {
                    return;
                }
                // Past-year and simulation both open QuestionTestPagerActivity; only past-year
                // adds materiaProper 2, so the simulation launch carries no such extra.
                startActivity(new Intent(getActivity(), QuestionTestPagerActivity.class)
                        .putExtra("materiaProper", 2)//2代表历年真题
                        .putExtra("realCourse", new Course(491, "自学考试"))
                        .putExtra("idCourse", course)
                );
                break;
            case R.id.question_simulation:
                if (course == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), QuestionTestPagerActivity.class)
                        .putExtra("realCourse", new Course(491, "自学考试"))
                        .putExtra("idCourse", course)
                );
                break;
            // This button is set to GONE in initView, so this branch runs only if that visibility
            // is changed elsewhere.
            case R.id.question_test_before:
                showToast("暂无考前押题");
                break;
            // Both training buttons fall through to the same sync-train screen with identical
            // extras.
            case R.id.question_test_train:
            case R.id.question_test_sync_train:
                if (course == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), QuestionSyncTrainAct.class)
                        .putExtra("idCourse", course)
                        .putExtra("realCourse", new Course(491, "自学考试"))
                );
                break;

        }
    }

    /**
     * Private and never assigned in this class, so the Zuotinum extra sent by startQuestion is 0.
     */
    private int zuotiNum = 0;
    /**
     * Written by PaperClickListener before each launch: the saved position from paperMap, or -1
     * for retry, "continue" after finishing, and every knowledge-point launch; startQuestion sends
     * it as PaperStart.
     */
    private int paperStart = 0;
    /**
     * Copied from the listener only on the chapter path; a knowledge-point launch leaves it at
     * whatever the previous chapter launch stored, and that value is what startQuestion sends as
     * Txnum.
     */
    private int txNum = 0; //题型


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands ll_view to the base class's load service; test-before is removed from the layout,
     * while test-train is only made invisible so it keeps its place until updateTrainButton
     * decides.
     */
    @Override
    public void initView(Bundle view) {
        initLoadService(ll_view);
        question_test_before.setVisibility(View.GONE);
        question_test_train.setVisibility(View.INVISIBLE);
    }


    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Taken from the first course in the group response and kept across errors, so showSubmitError
     * can rebuild the list without progress data.
     */
    private List<Course> chapters;

    /**
     * Looks up a local purchase record keyed by the course id as a string; course must already be
     * non-null.
     */
    private boolean isCourseBought() {
        return LocalDataUtils.getInstance().isCourseBuy("" + course.getId());
    }

    private void retryLoad() {
        reloadData();
    }

    private ChapterAdapter adapter;

    /**
     * Builds a fresh layout manager and adapter on every call; problemInfoList may be null, as
     * when showSubmitError rebuilds the list.
     */
    private void setupAdapter(List<Course> chapters, List<ProblemInfoLocalBean> problemInfoList) {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(adapter = new ChapterAdapter(chapters, problemInfoList, course));
        rv_list.setNestedScrollingEnabled(false);

        // The item click passes three gates in order, login, isBought, and a local purchase check
        // that applies only when the default course's id is 3484; the pop opens only when all
        // three pass.
        adapter.setOnItemClickListener(
                (quickAdapter, view, position) -> {
                    if (!HaoOuBaUtils.isLogin()) {
                        CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                        return;
                    }
                    if (!isBought) {
                        CustomUtils.showBuyCourseDialog(getActivity());
                        return;
                    }
                    if ("3484".equals(String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId())) && !isCourseBought()) {
                        CustomUtils.showBuyCourseDialog(activity);
                        return;
                    }
                    QusetionChapterPop chapterPop = new QusetionChapterPop(activity, adapter.getFilters(), position
                            , null
                    );
                    // Chapter selections go through openPaper with pointId -1, which selects the
                    // chapter branch of PaperClickListener; the pop is dismissed even when there
                    // is no parent fragment and nothing is opened.
                    chapterPop.setmOnChapterClickListener((view1, paperMap, filter, txNum1, isTestTrue, isRetry) -> {
                                if (getParentFragment() != null) {
                                    openPaper(view1, paperMap, filter, txNum1, isTestTrue, isRetry, -1);
                                }
                                chapterPop.dismiss();


                            }

                    );
                    new XPopup.Builder(activity).asCustom(chapterPop).show();


                });
        // Knowledge points use the opposite order from item clicks: free points (state 3) work
        // without purchase, and the action button opens a paper keyed by the point's id rather
        // than by chapter position.
        adapter.setmOnKnowLedgePointClickListener(new ChapterAdapter.OnKnowledgePointClickListener() {
            @Override
            public void onKnowledgeClick(KnowledgePointBean knowledgePointBean) {
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                } else if (knowledgePointBean.getState() == 3 || isBought) {
                    playChapterVideo(knowledgePointBean);
                } else {
                    CustomUtils.showBuyCourseDialog(getActivity());
                }
            }

            @Override
            public void onKnowledgeActionClick(RTextView view, KnowledgePointBean knowledgePointBean, Course childBeans, Filter filter) {
                if (!HaoOuBaUtils.isLogin()) {
                    CustomUtils.showLoginPop(activity, activity.getString(R.string.person_back));
                } else if (knowledgePointBean.getState() != 3 && !isBought) {
                    CustomUtils.showBuyCourseDialog(getActivity());
                } else {
                    // A point with zero or negative getAllQuestionNum() stops here with a toast,
                    // so startQuestion never runs for it.
                    if (knowledgePointBean.getAllQuestionNum() <= 0) {
                        showToast("亲>_<,暂无数据！");
                        return;
                    }
                    if (getParentFragment() != null) {
                        openPaper(view, null, filter, 0, true, false, knowledgePointBean.getId());
                    }
                }


            }
        });

    }

    /**
     * Sets course directly on the field; every request and launch below reads it, and the null
     * checks make the fragment do nothing when it is absent.
     */
    public static ZkQuestionChildNewFragment newInstance(Course course) {
        ZkQuestionChildNewFragment fragment = new ZkQuestionChildNewFragment();
        fragment.course = course;
        return fragment;
    }

    /**
     * Runs only after showSearchCourses has stored chapters; doTypeId is fixed at 1 and userId is
     * sent only when logged in, with showNoNetworkView shown instead of the request when offline.
     */
    private void requestSubcourseList() {
        if (course == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("subcourseId", course.getId() + "");
        params.put("doTypeId", 1 + "");
        if (LocalDataUtils.getInstance().isLogin()) {
            params.put("userId", HaoOuBaUtils.getUserId() + "");
        }
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            presenter.loadUserDid(RequestParams.build(params));
        } else {
            showNoNetworkView();
        }

    }

    private Intent intent;
    private String videoUrl;

    /**
     * Resolves the play URL asynchronously through CcliveVideoUtil, and the player starts inside
     * the callback with whichever URL was chosen.
     */
    private void playChapterVideo(
            KnowledgePointBean knowledgePointBean) {
        // Cleared first so a URL from an earlier play cannot carry over into this one.
        videoUrl = "";
        new CcliveVideoUtil("" + knowledgePointBean.getVideoId(),
                "",
                new CcliveVideoUtil.OnCcliveVideoStatusListener() {
                    @Override
                    public void getCCVideo(CCVideoInfo ccVideoInfo) {
                        if (ccVideoInfo != null && !StringUtils.isEmpty(ccVideoInfo.getVideoUrl())) {
                            videoUrl = ccVideoInfo.getVideoUrl();
                        } else {
                            // Fallback when the lookup gives no URL: every space in the point's
                            // own URL becomes %20 and every "tk" substring is replaced before
                            // playing.
                            videoUrl = knowledgePointBean.getVideoUrl().replaceAll(" ", "%20").replace("tk","s1.v");
                        }
                        startActivity(new Intent(getActivity(),
                                LiveVideoPlayBlackAct.class)
                                .putExtra("Videotitle", knowledgePointBean.getVideoTitle())
                                .putExtra("Videoid", knowledgePointBean.getId() + "")
                                .putExtra("VideoUrl", videoUrl)
                        );

                    }
                }
        );
    }

    /**
     * Wraps the arguments in a one-off PaperClickListener and calls onClick at once; the view is
     * needed only as the context for the "all done" dialog.
     */
    public void openPaper(View view, Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean isTestTrue, boolean isRetry, int pointId) {
        new PaperClickListener(paperMap, filter, txNum, isTestTrue, isRetry, pointId).onClick(view);
    }

    /**
     * Carries one launch's choices; questionStr stays "" in both constructors, so startQuestion
     * always receives an empty question string from here.
     */
    private class PaperClickListener implements View.OnClickListener {
        String questionStr = "";
        int questionCount;
        boolean isTestTrue;//当前开始做题或查看解析
        Filter filter;
        Map<Integer, Integer> paperMap;
        boolean isRetry;
        int txNum;
        int pointId;

        PaperClickListener(Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean isTestTrue, boolean isRetry, int pointId) {
            this.paperMap = paperMap;
            this.filter = filter;
            this.txNum = txNum;
            this.isTestTrue = isTestTrue;
            this.isRetry = isRetry;
            this.pointId = pointId;
        }


        /**
         * Leaves paperMap null and pointId 0, and because 0 is not -1, onClick takes the
         * knowledge-point branch for listeners built this way.
         */
        PaperClickListener(Filter filter, boolean isTestTrue, boolean isRetry) {

            this.filter = filter;
            this.isTestTrue = isTestTrue;
            this.isRetry = isRetry;
        }

        @Override
        public void onClick(View view) {
            // -1 marks a chapter or question-type launch; any other value is treated as a
            // knowledge-point id.
            if (pointId == -1) {
                // A chapter launch without a progress map does nothing at all, with no message to
                // the user.
                if (paperMap == null) {
                    return;
                }
                {
                    // paperStart is taken from the paperMap entry whose key equals the filter's
                    // subid. If no key matches, or subid is null, paperStart stays 0.
                    paperStart = 0;
                    for (Map.Entry<Integer, Integer> entry : paperMap
                            .entrySet()) {
                        if (filter.getSubid() != null
                                && filter.getSubid()
                                .equals(entry.getKey())) {
                            paperStart = entry
                                    .getValue();
                        }
                    }
                }


                // txNum picks which of the filter's question maps gives the total: 1 to 5 each
                // name one map, and any other value, 0 included, falls to getSecrenmap().
                if (txNum == 1) {
                    questionCount = filter.getTidanMap().size();
                } else if (txNum == 2) {
                    questionCount = filter.getTiduoMap().size();
                } else if (txNum == 3) {
                    questionCount = filter.getTipanMap().size();
                } else if (txNum == 4) {
                    questionCount = filter.getTibuMap().size();
                } else if (txNum == 5) {
                    questionCount = filter.getTijianeMap().size();
                } else {
                    questionCount = filter.getSecrenmap().size();
                }
                // Stored on the fragment so that startQuestion, which reads the field, sends this
                // type as Txnum.
                ZkQuestionChildNewFragment.this.txNum = txNum;
                // Example: tiduoMap holds 10 questions (txNum 2) and the saved position is 10, so
                // the "finished" dialog appears; with position 7 the launch starts at 7, or at -1
                // when isRetry is set.
                if (paperStart >= questionCount) {  //全做完

                    SweetAlertDialog.OnSweetClickListener back = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();

                        }
                    };
                    SweetAlertDialog.OnSweetClickListener continu =
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Choosing to continue after finishing restarts from -1 rather
                                    // than the saved end position.
                                    paperStart = -1;
                                    startQuestion(filter, questionStr, isTestTrue, isRetry, -1);
                                    sweetAlertDialog.dismiss();
                                }
                            };
                    CustomUtils.showDefaultAlertDialog(view.getContext(), "您完成该章节（题型）所有题目，是否继续做题?", "关闭", "继续做题", back,
                            continu
                    ).show();

                } else {
                    // Retry ignores the saved position even when questions remain.
                    if (isRetry) {
                        paperStart = -1;
                    }
                    startQuestion(filter, questionStr, isTestTrue, isRetry, -1);

                }
            } else {
                paperStart = -1;
                startQuestion(filter, questionStr, isTestTrue, isRetry, pointId);
            }


        }

    }

    //当前开始做题或查看解析
    private void startQuestion(Filter filter1, String str, boolean istrue, boolean isRetry, int pointId) {
        // The intent is kept in a field because the collection-list callbacks below add the list
        // to it and start it; istrue chooses ZgroupsActivity, otherwise ZproblemActivity.
        loadingDialog = new SpotsDialog(activity, getString(R.string.mian_out_of_question));
        if (istrue) {
            intent = new Intent(activity, ZgroupsActivity.class);
        } else {
            intent = new Intent(activity, ZproblemActivity.class);
        }
        loadingDialog.show();
        intent.putExtra("Zuotinum", zuotiNum);
        intent.putExtra("Txnum", txNum);
        intent.putExtra("PaperStart", paperStart);
        intent.putExtra("Questionstr", str);
        intent.putExtra("SelectMap", filter1);
        intent.putExtra("idCourse", course);

        // type 0 and isRandom true are fixed for every launch from this fragment.
        intent.putExtra("type", 0);

        intent.putExtra("isRandom", true);
        intent.putExtra("isRetry", isRetry);
        intent.putExtra("pointsId", pointId);
        intent.putExtra("realCourse", new Course(491, "自学考试"));

        // The activity starts in both callbacks, so a failed collection-list request still opens
        // the questions; course and filter1 must be non-null here.
        CustomUtils.getCollectionList(getActivity(), course.getPid(), course.getId(), filter1.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                loadingDialog.dismiss();
                // The response replaces wrongOrCollectionList even when empty or null, so the list
                // from an earlier call is not passed on.
                wrongOrCollectionList = response;
                Bundle bundle = new Bundle();
                bundle.putSerializable("WrongOrColltionList", (Serializable) wrongOrCollectionList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                loadingDialog.dismiss();
                Bundle bundle = new Bundle();
                // On failure the key is still present but holds null, unlike the success path,
                // which stores the response.
                bundle.putSerializable("WrongOrColltionList", null);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * Runs on the main thread; the two event types both reload, while a null type or any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {

        if (messageEvent.getEventType() != null) {
            String classType = messageEvent.getEventType();
            switch (classType) {
                case "REFRESH_QUESTION_BANK":
                case "ISlOGIN":
                    reloadData();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lorvivo_questionbank;
    }

    private Course course;
    private List<ProblemInfoLocalBean> problemInfoList;

    /**
     * First load happens here when the base class decides the fragment is shown; onRetry and the
     * events repeat the same chain.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        reloadData();
    }

    /**
     * Reloading always starts from the course-group request, so chapters and the purchase flag are
     * fetched again before any progress request.
     */
    private void reloadData() {
        requestUserDid();
    }

    private void requestUserDid() {
        final Map<String, String> params = new HashMap<>();
        // Without a course, the request goes out without subCourseIds; userId depends on
        // getUserInfo() here, not on the isLogin() check used in requestSubcourseList.
        if (course != null) params.put("subCourseIds", course.getId() + "");
        if (HaoOuBaUtils.getUserInfo() != null)
            params.put("userId", HaoOuBaUtils.getUserId() + "");
        if (CustomUtils.isNetWorkConnected(activity)) {
            presenter.loadCoursesByGroup(RequestParams.build(params));
        } else {
            showNoNetworkView();
        }
    }

    /**
     * Code 1001 starts the login flow and reloads once it completes; other errors show the error
     * view only when no chapters are cached, otherwise the cached chapters are shown without
     * progress.
     */
    @Override
    public void showSubmitError(String msg, int code) {
        if (code == 1001) {
            CustomUtils.userLogin(activity, () -> {
                retryLoad();
            });
        } else {
            if (StringUtils.isListEmpty(chapters)) {
                showErrorView();
            } else {
                setupAdapter(chapters, null);
            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reloadData();
    }

    @Override
    public void showLikeError(String msg, int code) {
        showToast(msg + ":" + code);
    }

    /**
     * Closes the daily-practice loading dialog first; code 1001 asks for a fresh login, and every
     * other code shows "no questions".
     */
    @Override
    public void showQuizError(String msg, int code) {
        courseLoadingDialog.dismiss();
        if (code == 1001) {
            showToast("请重新登录");
        } else {
            showToast("暂无试题！");
        }
    }

    /**
     * Only the first course in the list is used; an empty list shows the empty view and skips both
     * the progress request and the training-button check.
     */
    @Override
    public void showSearchCourses(List<Course> list) {
        if (!StringUtils.isListEmpty(list)) {
            Course firstCourse = list.get(0);
            isBought = (firstCourse.getIsBuy() == 1);
            chapters = firstCourse.getChapters();
            requestSubcourseList();
            updateTrainButton();
        } else {
            showEmptyView();
        }
    }

    /**
     * Shows test-train only when the count response holds an entry with id 8 and count above 0.
     * Example: [{id 3, count 5}, {id 8, count 0}] leaves it INVISIBLE; a null response leaves it
     * unchanged, and a failed request or missing course makes it GONE.
     */
    private void updateTrainButton() {
        if (course == null) {
            question_test_train.setVisibility(View.GONE);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("subCourseIds", course.getId() + "");
            params.put("paperType", 8 + "");
            RetrofitClient.createRetrofit(1).create(TikuApi.class)
                    .getPaperCountBySubCourseIds(RequestParams.build(params))
                    .compose(RxResultUtils.handleResult())
                    .subscribeWith(new CommonSubscriber<List<PageCountTypeBean>>() {
                        @Override
                        protected void onSuccess(List<PageCountTypeBean> response) {
                            if (response != null) {
                                PageCountTypeBean typeBean = null;
                                for (PageCountTypeBean pageCountTypeBean : response) {
                                    if (pageCountTypeBean.getId() == 8) {
                                        typeBean = pageCountTypeBean;
                                        break;
                                    }
                                }
                                if (typeBean != null && typeBean.getCount() > 0) {
                                    question_test_train.setVisibility(View.VISIBLE);
                                } else {
                                    question_test_train.setVisibility(View.INVISIBLE);
                                }

                            }

                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            question_test_train.setVisibility(View.GONE);
                        }
                    });

        }
    }

    private SpotsDialog courseLoadingDialog;
    private List<AppDailyPractice> dailyPracticeList;

    /**
     * The dialog is created before the network check so the offline branch can close it;
     * dailyPracticeList is cleared up front so a failed request leaves it null.
     */
    public void requestDailyPractices() {
        if (course == null) {
            return;
        }
        courseLoadingDialog = new SpotsDialog(getActivity(), getString(R.string.course_loading));
        courseLoadingDialog.show();
        final Map<String, String> params = new HashMap<>();
        dailyPracticeList = null;
        params.put("subCourseIds", course.getId() + "");
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            presenter.loadDailyPractices(RequestParams.build(params));
        } else {
            courseLoadingDialog.dismiss();
            showToast("无网络链接");
        }
    }


    /**
     * Only the first practice is opened, with its question ids, subcourse id and day id; the
     * chapter data is passed as filter only once setupAdapter has created the adapter.
     */
    @Override
    public void showDailyPractice(List<AppDailyPractice> list) {
        courseLoadingDialog.dismiss();

        if (!StringUtils.isListEmpty(list)) {
            dailyPracticeList = list;
            AppDailyPractice dailyPractice = list.get(0);
            Intent intent = new Intent(getActivity(),
                    QuestionChallordayZproblemAct.class);
            intent.putExtra("Questionstr", dailyPractice.getAppDailyPracticeSet().getQuestionIdSet());
            intent.putExtra("SubcourseId", dailyPractice.getAppDailyPracticeSet().getSubcourseId());
            intent.putExtra("DayId", dailyPractice.getAppDailyPracticeSet().getId());
            if (adapter != null) {
                intent.putExtra("filter", (Serializable) adapter.getData());
            }

            intent.putExtra("chaCourse", new Course(491, "自学考试"));
            startActivity(intent);
        } else {
            showToast("暂无试题！");
        }

    }

    /**
     * problemInfoList is replaced only by a non-empty response, otherwise the previous one is
     * kept, and the new list is reversed in place before use; with no chapters the scroll view is
     * shown and the list hidden.
     */
    @Override
    public void showUserDid(UserDidBean response) {
        if (response != null && !StringUtils.isListEmpty(response.getChapters())) {
            problemInfoList = response.getChapters();
            Collections.reverse(problemInfoList);
        }
        if (StringUtils.isListEmpty(chapters)) {
            ns_root_view.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            ns_root_view.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            setupAdapter(chapters, problemInfoList);
        }
    }
}
