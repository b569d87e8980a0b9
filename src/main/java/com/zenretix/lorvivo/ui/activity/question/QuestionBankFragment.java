/*
 * Shows the question-bank screen as one tab per course and launches practice sessions from those
 * tabs. Loading starts from the course list stored as JSON under "selectList" in MMKV. That list
 * is sent to the presenter as a "|"-joined id string, and the course list that comes back (through
 * showSearchCourses) is rebuilt into parallel tab-name and child-fragment lists. If there is no
 * stored list, or it does not match the default course, the major-selection popup opens instead.
 * openPaperClick works out a start index and type count for a chapter or knowledge point, fetches
 * the collection list, and then starts ZgroupsActivity or ZproblemActivity for a result. Most
 * other CourseView callbacks are passed straight to QuestionViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ScreeningTypeAdapter;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ScreeningState;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.dialog.SelectMajorLevelPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CityUtil;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP fragment driven by CoursePresenter; it implements the whole CourseView interface, although
 * only the course-list and error callbacks near the top change this screen directly.
 */
public class QuestionBankFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {

    @BindView(R.id.tv_cut)
    TextView tv_cut;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tl_all_question_bank)
    SlidingTabLayout tlQuestionBank;
    @BindView(R.id.question_all_list_viewPager)
    ViewPager vpQuestionBank;
    @BindView(R.id.index_top)
    LinearLayout llTop;
    @BindView(R.id.chap_pop_retry)
    TextView chap_pop_retry;
    @BindView(R.id.chap_pop_test)
    TextView chap_pop_test;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.cha_gridimg)
    GridView cha_gridimg;
    @BindView(R.id.question_child_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.chapter_view)
    View chapter_view;
    @BindView(R.id.chapter_contview)
    View chapter_contview;
    private TabPagerAdapter pagerAdapter;
    private ScreeningTypeAdapter paperHelper;
    private SelectMajorLevelPop majorPop;
    /**
     * tabNames and fragments are parallel lists: entry i of each is the title and the page of one
     * tab, so they are always cleared and filled together.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    //多选筛选的题型
    private List<ScreeningState> screeningStates;
    private Integer deftCourseId;
    /**
     * zuotiNum, paperStart and txNum are sent to the practice activity as the "Zuotinum",
     * "PaperStart" and "Txnum" extras; paperStart is -1 for knowledge-point, retry or
     * confirmed-restart launches, and otherwise the saved index.
     */
    private int zuotiNum = 0;// 默认做题
    private int paperStart = 0;// 默认起始index
    private int txNum = 0;// 默认题型
    /**
     * Kept as a field because the asynchronous collection-list callbacks in startPaperActivity add
     * the last extras to it and start it.
     */
    private Intent paperIntent;// s试卷intent
    private List<WrongOrColltion> wrongOrCollections;
    private SpotsDialog loadingDialog;
    /**
     * Only replaced when the stored JSON is non-empty, so an empty "selectList" leaves whatever
     * list an earlier load parsed.
     */
    private List<Course> selectedCourses;
    private Map<Integer, Integer> paperIndexMap = new HashMap<>();
    /**
     * Cleared after the first login prompt in showLikeError and never set back in this class, so
     * later 1001 errors do nothing.
     */
    private boolean needLogin = true;

    /**
     * Adds a title and a page at the same time so the two parallel lists stay the same length for
     * TabPagerAdapter.
     */
    private void addCourseTab(Course course) {
        tabNames.add(course.getName());
        QuestionBankChildFragment instance = QuestionBankChildFragment.newInstance(course, null);
        fragments.add(instance);
    }

    /**
     * Decides between the popup and a network request: an empty selection, or one whose first
     * course's pid is not the default course id, opens the major popup; otherwise it asks the
     * presenter for that group of courses.
     */
    private void loadSelectedCourses() {
        MMKV defaultMMKV = MMKV.defaultMMKV();
        String selectList = defaultMMKV.decodeString("selectList");
        if (!StringUtils.isEmpty(selectList)) {
            Gson gson = new Gson();
            selectedCourses = gson.fromJson(selectList, new TypeToken<List<Course>>() {
            }.getType());
        }

        // Covers both a missing MMKV value and a JSON array with no entries; the guide overlay is
        // hidden because no tabs will be built.
        if (StringUtils.isListEmpty(selectedCourses)) {
            showEmptyView();
            if (rlGuide != null) {
                rlGuide.setVisibility(View.GONE);
            }
            showTkPopup();
        } else {
            if (rlGuide != null) {
                rlGuide.setVisibility(View.VISIBLE);
            }
            // Only the first stored course is checked: its pid must equal the default course id,
            // or the whole stored selection is skipped.
            Course course = selectedCourses.get(0);
            int pid = course.getPid();
            int id = LocalDataUtils.getInstance().getDeftCourse().getId();
            if (pid == id) {

                // Joins the ids with "|", for example ids 12, 15 and 20 give "12|15|20|", and the
                // substring then drops the trailing bar to give "12|15|20".
                StringBuilder builder = new StringBuilder();
                for (Course integer : selectedCourses) {
                    builder.append(integer.getId());
                    builder.append("|");
                }
                if (!StringUtils.isEmpty(builder.toString())) {
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                }
                Map<String, String> params = new HashMap<>();
                params.put("subCourseIds", builder.toString());
                // The userId parameter is sent only when user info exists, so a signed-out user
                // gets the request without it.
                if (HaoOuBaUtils.getUserInfo() != null) {
                    params.put("userId", HaoOuBaUtils.getUserId() + "");
                }

                // With no network the request is not made and the no-network view is shown;
                // onRetry later runs the whole load again.
                if (CustomUtils.isNetWorkConnected(getActivity())) {
                    presenter.loadCoursesByGroup(RequestParams.build(params));
                } else {

                    showNoNetworkView();
                }
            } else {
                showTkPopup();
            }
        }
    }

    /**
     * Shared entry point for lazyLoad, onRetry and the refresh and login events; with no default
     * course id it shows content and sends the user to ProfessionChoiceActivity instead of
     * loading.
     */
    private void loadCourseData() {
        deftCourseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (deftCourseId != null) {
            loadSelectedCourses();
        } else {
            showContentView();
            startActivity(new Intent(activity, ProfessionChoiceActivity.class));
            return;
        }
    }

    /**
     * Runs from initView; majorPop is created here, so any showTkPopup call that comes earlier
     * finds it null and only clears the MMKV flag.
     */
    private void initLocationAndPager() {
        //初始化城市名字
        CityLocalBean city = LocalDataUtils.getInstance().getDefaultCity();
        majorPop = new SelectMajorLevelPop(activity, null);
        if (city != null) {
            tv_location.setText(city.getName());
        }
        initLoadService(ll_loading);
        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Passed as the callback for the login flow in showLikeError, so the course list loads again
     * after a successful login.
     */
    private void reloadSelectedCourses() {
        loadSelectedCourses();
    }

    /**
     * The bundle is stored as fragment arguments so the system can rebuild the fragment with them.
     */
    public static QuestionBankFragment newInstance(Bundle bundle) {
        QuestionBankFragment fragment = new QuestionBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The isShow check stops a second popup from stacking over an open one; the flag is cleared
     * whether or not the popup was shown, so onUserVisible will not reopen it.
     */
    private void showTkPopup() {
        if (majorPop != null && !majorPop.isShow()) {
            // XPopup.setAnimationDuration is a global setting, so the 600 ms applies to later
            // XPopup popups too.
            XPopup.setAnimationDuration(600);
            new XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(majorPop).show();
        }
        MMKVUtils.getInstance().setShowTkPop(false);
    }

    /**
     * chapter_view and chap_pop_close share one branch, so a tap on the overlay or on its close
     * button hides it the same way.
     */
    @OnClick({R.id.question_child_add_child, R.id.chap_pop_close, R.id.tv_cut, R.id.tv_location, R.id.chapter_view})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.question_child_add_child:
                showTkPopup();
                break;
            case R.id.tv_cut:
                // Stores the "TOUCH_FINISH_TYPE" flag in SPUtils before opening the profession
                // choice screen, which is the only difference from the automatic redirect in
                // loadCourseData.
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
            case R.id.tv_location:
                new CityUtil().showLocationPop(getActivity());
                break;
            case R.id.chapter_view:
            case R.id.chap_pop_close:
                if (chapter_view != null) {
                    chapter_view.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * EventBus handler delivered on the main thread; the "EFRESH", "refresh_question" and
     * "ISlOGIN" events all run a full reload, and "UPDATE_LOCATION" only refreshes the city label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "EFRESH":
                loadCourseData();
                break;
            case "refresh_question":
                loadCourseData();
                break;
            case "ISlOGIN":
                loadCourseData();
                break;
            case "UPDATE_LOCATION":
                CityLocalBean city = LocalDataUtils.getInstance().getDefaultCity();
                tv_location.setText(city.getName());
                break;
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }


    /**
     * The base class handles its own retry work first, then the course load starts again from the
     * default-course check.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadCourseData();

    }




    /**
     * Set by openPaperClick just before the listener runs, and read by startPaperActivity both for
     * the "idCourse" extra and for its id in the collection request, so it must be set before any
     * launch.
     */
    private Course course;

    /**
     * Non-static inner class because it writes the fragment's paperStart and txNum fields, which
     * startPaperActivity then reads when it fills the intent.
     */
    public class PaperClickListener implements View.OnClickListener {
        Map<Integer, Integer> paperMap;
        Filter filter;
        int txNum;
        boolean isTestTrue;
        boolean isRetry;
        int pointsId;//点击来源，有可能是知识点来的有可能是章节来的
        String questionStr = "";
        /**
         * Number of questions of the chosen type in the filter, compared against the saved start
         * index to detect a finished chapter.
         */
        int count;

        PaperClickListener(Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean isTestTrue, boolean isRetry, int id) {
            super();
            this.paperMap = paperMap;
            this.filter = filter;
            this.txNum = txNum;
            this.isTestTrue = isTestTrue;
            this.isRetry = isRetry;
            this.pointsId = id;
        }

        @Override
        public void onClick(View v) {
            // The chapter overlay is hidden before either path runs, so it is closed even when
            // nothing is launched.
            if (chapter_view != null) {
                chapter_view.setVisibility(View.GONE);
            }

            //知识点来的直接打开题目
            if (pointsId != -1) {
                // A knowledge-point launch ignores saved progress and does not update the
                // fragment's txNum, so the "Txnum" extra keeps its earlier value.
                paperStart = -1;
                startPaperActivity(filter, "", isTestTrue, isRetry, pointsId);
            } else {
                //章节来的
                if (null == paperMap) {
                    return;
                }
                // Takes the saved start index whose key equals the filter's subid. If no key
                // matches, or subid is null, paperStart stays at its default of 0.
                paperStart = 0;
                for (Map.Entry<Integer, Integer> entry : paperMap.entrySet()) {
                    if (filter.getSubid() != null && filter.getSubid().equals(entry.getKey())) {
                        paperStart = entry.getValue();
                    }
                }

                // txNum values 1 to 5 each pick their own per-type map from the filter, and any
                // other value falls back to getSecrenmap; for example txNum 2 with 30 entries in
                // getTiduoMap gives count 30.
                if (txNum == 1) {
                    count = filter.getTidanMap().size();
                } else if (txNum == 2) {
                    count = filter.getTiduoMap().size();
                } else if (txNum == 3) {
                    count = filter.getTipanMap().size();
                } else if (txNum == 4) {
                    count = filter.getTibuMap().size();
                } else if (txNum == 5) {
                    count = filter.getTijianeMap().size();
                } else {
                    count = filter.getSecrenmap().size();
                }
                // Copies the listener's txNum into the fragment before any launch, so the "Txnum"
                // extra matches the count just chosen.
                QuestionBankFragment.this.txNum = txNum;
                // A saved index at or past the count means every question of this type was
                // reached; with count 30 and paperStart 30 the confirm dialog opens instead of a
                // direct launch.
                if (paperStart >= count) {
                    SweetAlertDialog.OnSweetClickListener closeSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    final SweetAlertDialog.OnSweetClickListener continueSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Continuing from the dialog resets paperStart to -1 before launching,
                            // the same value a retry uses.
                            paperStart = -1;
                            startPaperActivity(filter, questionStr, isTestTrue, isRetry, -1);
                            sweetAlertDialog.dismiss();
                        }
                    };
                    // The first listener only dismisses the dialog; the second restarts the
                    // practice as described above.
                    CustomUtils.showDefaultAlertDialog(v.getContext(), "\u60a8\u5b8c\u6210\u8be5\u7ae0\u8282\uff08\u9898\u578b\uff09\u6240\u6709\u9898\u76ee\uff0c\u662f\u5426\u7ee7\u7eed\u505a\u9898?", "\u5173\u95ed", "\u7ee7\u7eed\u505a\u9898", closeSweetClickListener, continueSweetClickListener).show();
                } else {
                    // A retry discards the saved index even when it is below the count.
                    if (isRetry) {
                        paperStart = -1;
                    }
                    startPaperActivity(filter, questionStr, isTestTrue, isRetry, -1);
                }
            }
        }
    }

    /**
     * Public entry for opening a practice session; it stores the course for startPaperActivity,
     * then runs the listener logic at once with the given view as its context.
     */
    public void openPaperClick(View v, Map<Integer, Integer> paperMap, Filter filter, int txNum, boolean isTestTrue, boolean isRetry, Course idCourse, int pointsId) {
        course = idCourse;
        new PaperClickListener(paperMap, filter, txNum, isTestTrue, isRetry, pointsId).onClick(v);
    }

    /**
     * Returns silently when CustomUtils.CourseIdIsOk rejects the default course id; otherwise it
     * shows a loading dialog, picks the activity, fills the extras, and launches only after the
     * collection-list request ends, whether it succeeds or fails.
     */
    private void startPaperActivity(final Filter filter, final String questionStr, boolean isTestTrue, boolean isRetry, int pointsId) {
        Integer integer = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(integer)) {
            return;
        }
        // A new dialog is made each launch and kept in a field so the asynchronous callbacks can
        // dismiss it.
        loadingDialog = new SpotsDialog(getActivity(), getString(R.string.mian_out_of_question));

        // isTestTrue selects ZgroupsActivity; every other launch goes to ZproblemActivity with the
        // same set of extras.
        if (isTestTrue) {
            paperIntent = new Intent(getActivity(), ZgroupsActivity.class);
        } else {
            paperIntent = new Intent(getActivity(), ZproblemActivity.class);
        }
        loadingDialog.show();

        paperIntent.putExtra("Zuotinum", zuotiNum);
        paperIntent.putExtra("Txnum", txNum);
        paperIntent.putExtra("PaperStart", paperStart);
        paperIntent.putExtra("Questionstr", questionStr);
        paperIntent.putExtra("SelectMap", filter);
        paperIntent.putExtra("idCourse", course);
        //科目类
        paperIntent.putExtra("type", 0);
        paperIntent.putExtra("isRandom", true);
        paperIntent.putExtra("isRetry", isRetry);
        paperIntent.putExtra("pointsId", pointsId);

        paperIntent.putExtra("realCourse", LocalDataUtils.getInstance().getDeftCourse());
        // The request is keyed by the default course id, the selected course id and the filter's
        // subid; both callbacks start the activity with request code 0, so a failed request delays
        // the launch but does not block it.
        CustomUtils.getCollectionList(getActivity(), integer, course.getId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                loadingDialog.dismiss();
                // The response replaces wrongOrCollections even when empty or null, so the list
                // from an earlier launch is not passed on. The failure path below passes null.
                wrongOrCollections = response;
                Bundle bunde = new Bundle();
                bunde.putSerializable("WrongOrColltionList", (Serializable) wrongOrCollections);
                paperIntent.putExtras(bunde);
                startActivityForResult(paperIntent, 0);
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetError) {
                loadingDialog.dismiss();
                // On failure the list extra is still put, as null, so the receiving activity
                // always finds the key.
                Bundle bunde = new Bundle();
                bunde.putSerializable("WrongOrColltionList", null);
                paperIntent.putExtras(bunde);
                startActivityForResult(paperIntent, 0);
            }

        });

    }

    /**
     * Error code 1001 starts the login flow at most once, with reloadSelectedCourses as its
     * success callback; any other code shows the error view.
     */
    @Override
    public void showLikeError(String message, int i) {
        if (i == 1001) {
            // This early return also skips hiding the guide below, so a repeated 1001 leaves the
            // guide as it was.
            if (!needLogin) return;
            CustomUtils.userLogin(activity, () -> reloadSelectedCourses());
            needLogin = false;
        } else {
            showErrorView();
        }
        if (rlGuide != null) {
            rlGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the chapter overlay whenever the fragment pauses, so it is not still open when the
     * user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chapter_view != null) {
            chapter_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    /**
     * Only prepares the location label, the popup and the load service; loading itself waits for
     * lazyLoad.
     */
    @Override
    public void initView(Bundle savedInstance) {
        initLocationAndPager();

    }

    /**
     * Rebuilds every tab from courseList: both parallel lists are cleared and refilled, and a new
     * TabPagerAdapter is set; an empty or null list, or any exception while building, shows the
     * error view and hides the guide.
     */
    @Override
    public void showSearchCourses(List<Course> courseList) {
        showContentView();
        try {
            if (courseList != null && courseList.size() > 0) {

                if (rlGuide != null) {
                    rlGuide.setVisibility(View.VISIBLE);
                }
                tabNames.clear();
                fragments.clear();
                for (Course course : courseList) {
                    addCourseTab(course);
                }
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabNames, fragments);
                vpQuestionBank.setAdapter(pagerAdapter);
                tlQuestionBank.setViewPager(vpQuestionBank);
                // Each selected page index is written to the static AppConstants.RETRY_COUNT, so
                // the chosen tab survives this rebuild and later ones.
                vpQuestionBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        AppConstants.RETRY_COUNT = position;
                    }
                });
                // Restores the last selected tab; ViewPager clamps the index into range, so a
                // shorter course list falls back to the last tab.
                vpQuestionBank.setCurrentItem(AppConstants.RETRY_COUNT);
            } else {
                showErrorView();

                if (rlGuide != null) {
                    rlGuide.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorView();
            if (rlGuide != null) {
                rlGuide.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The base class calls this for the first load; the default-course check and the stored
     * selection run from here.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadCourseData();
    }

    /**
     * Reopens the major popup when the MMKV flag asks for it; showTkPopup clears the flag, so it
     * shows once per set.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (MMKVUtils.getInstance().isShowTkPop()) {
            showTkPopup();
        }
    }

    /**
     * This callback and the ones below have no logic in this class; each passes its arguments,
     * with this fragment, to the QuestionViewHelper method of the same name.
     */
    @Override
    public void showCourseNotice(String msg) {
        QuestionViewHelper.showCourseNotice(this, msg);
    }

    @Override
    public void showItemList(List itemList) {
        QuestionViewHelper.showItemList(this, itemList);
    }

    @Override
    public void showCourseList2(List courseList) {
        QuestionViewHelper.showCourseList2(this, courseList);
    }

    @Override
    public void showCollectError(String msg, int code) {
        QuestionViewHelper.showCollectError(this, msg, code);
    }

    @Override
    public void showBaseList2(BaseListBaen response) {
        QuestionViewHelper.showBaseList2(this, response);
    }

    @Override
    public void showMaterialError(String msg, int code) {
        QuestionViewHelper.showMaterialError(this, msg, code);
    }

    @Override
    public void showCommentError(String msg, int code) {
        QuestionViewHelper.showCommentError(this, msg, code);
    }

    @Override
    public void showCommentList(List data) {
        QuestionViewHelper.showCommentList(this, data);
    }

    @Override
    public void showTopicError(String msg, int code) {
        QuestionViewHelper.showTopicError(this, msg, code);
    }

    @Override
    public void showReviewError(String msg, int code) {
        QuestionViewHelper.showReviewError(this, msg, code);
    }

    @Override
    public void showReviewNotice(String msg) {
        QuestionViewHelper.showReviewNotice(this, msg);
    }

    @Override
    public void showLiveReviewList(List data) {
        QuestionViewHelper.showLiveReviewList(this, data);
    }

    @Override
    public void showPracticeError(String msg, int code) {
        QuestionViewHelper.showPracticeError(this, msg, code);
    }

    @Override
    public void showCourseError(String msg, int code) {
        QuestionViewHelper.showCourseError(this, msg, code);
    }

    @Override
    public void showVideoInfo(CCVideoInfo response) {
        QuestionViewHelper.showVideoInfo(this, response);
    }

    @Override
    public void showProgressError(String msg, int code) {
        QuestionViewHelper.showProgressError(this, msg, code);
    }

    @Override
    public void showMaterials(MaterialsBean response) {
        QuestionViewHelper.showMaterials(this, response);
    }

    @Override
    public void showDownloadNotice(String msg) {
        QuestionViewHelper.showDownloadNotice(this, msg);
    }

    @Override
    public void showNewsError(String msg, int code) {
        QuestionViewHelper.showNewsError(this, msg, code);
    }

    @Override
    public void showStudyError(String msg, int code) {
        QuestionViewHelper.showStudyError(this, msg, code);
    }

    @Override
    public void showSubmitError(String msg, int code) {
        QuestionViewHelper.showSubmitError(this, msg, code);
    }

    @Override
    public void showCourseMaterials(List data) {
        QuestionViewHelper.showCourseMaterials(this, data);
    }

    @Override
    public void showLoadError(String msg, int code) {
        QuestionViewHelper.showLoadError(this, msg, code);
    }

    @Override
    public void showRecommendCourses(List data) {
        QuestionViewHelper.showRecommendCourses(this, data);
    }

    @Override
    public void showCollectedCourses(List data) {
        QuestionViewHelper.showCollectedCourses(this, data);
    }

    @Override
    public void showBuyError(String msg, int code) {
        QuestionViewHelper.showBuyError(this, msg, code);
    }

    @Override
    public void showFreeCourses(List data) {
        QuestionViewHelper.showFreeCourses(this, data);
    }

    @Override
    public void showCourses(List data) {
        QuestionViewHelper.showCourses(this, data);
    }

    @Override
    public void showTimeError(String msg, int code) {
        QuestionViewHelper.showTimeError(this, msg, code);
    }

    @Override
    public void showSectionList(List data) {
        QuestionViewHelper.showSectionList(this, data);
    }

    @Override
    public void showSubmitResult(Object result) {
        QuestionViewHelper.showSubmitResult(this, result);
    }

    @Override
    public void showHistoryError(String msg, int code) {
        QuestionViewHelper.showHistoryError(this, msg, code);
    }

    @Override
    public void showOrderError(String msg, int code) {
        QuestionViewHelper.showOrderError(this, msg, code);
    }

    @Override
    public void showNoteError(String msg, int code) {
        QuestionViewHelper.showNoteError(this, msg, code);
    }

    @Override
    public void showQuizError(String msg, int code) {
        QuestionViewHelper.showQuizError(this, msg, code);
    }

    @Override
    public void showCourseLoadError(String msg, int code) {
        QuestionViewHelper.showCourseLoadError(this, msg, code);
    }

    @Override
    public void showHotCourses(List data) {
        QuestionViewHelper.showHotCourses(this, data);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showTopics(List data) {
        QuestionViewHelper.showTopics(this, data);
    }

    @Override
    public void showCourseDetails(List data) {
        QuestionViewHelper.showCourseDetails(this, data);
    }

    @Override
    public void showPlayError(String msg, int code) {
        QuestionViewHelper.showPlayError(this, msg, code);
    }

    @Override
    public void showDailyPractice(List data) {
        QuestionViewHelper.showDailyPractice(this, data);
    }

    @Override
    public void showChapterList(List data) {
        QuestionViewHelper.showChapterList(this, data);
    }

    @Override
    public void showRatingError(String msg, int code) {
        QuestionViewHelper.showRatingError(this, msg, code);
    }

    @Override
    public void showCourse(Course response) {
        QuestionViewHelper.showCourse(this, response);
    }

    /**
     * The one forwarder whose target name differs: the empty hint goes to
     * QuestionViewHelper.showQuestionNotice.
     */
    @Override
    public void showEmptyHint(String msg) {
        QuestionViewHelper.showQuestionNotice(this, msg);
    }

    @Override
    public void showNewsList(List data) {
        QuestionViewHelper.showNewsList(this, data);
    }

    @Override
    public void showShareError(String msg, int code) {
        QuestionViewHelper.showShareError(this, msg, code);
    }

    @Override
    public void showUserDid(UserDidBean response) {
        QuestionViewHelper.showUserDid(this, response);
    }

    /**
     * Passes the save result's type, id and success flag unchanged to
     * QuestionViewHelper.showSaveResult.
     */
    @Override
    public void showSaveResult(String type, int id, boolean success) {
        QuestionViewHelper.showSaveResult(this, type, id, success);
    }
}
