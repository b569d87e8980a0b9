/*
 * Shows the question bank for one parent course: it reads the user's chosen sub-courses from MMKV,
 * asks CoursePresenter to load them, and builds one tab per returned course in a ViewPager. The
 * lazy load, the retry hook and several EventBus messages all lead to checkCourseAndLoad. That
 * method either opens profession choice, opens the major selection popup, or sends the request
 * whose answer arrives in showSearchCourses or showLikeError. openPractice hands a sub-course and
 * filter to PaperClickListener, which works out a start position; startPractice then fetches the
 * wrong/collection list and launches a practice activity. typeCourse must be set through
 * newInstance before any load runs.
 */
package com.zenretix.lorvivo.ui.activity.study;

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
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ScreeningState;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.adapter.list.ScreeningTypeAdapter;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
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
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeCourseQuestionBankFragment extends BaseMvpFragment<CoursePresenter> implements CourseView {
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.tv_cut)
    TextView tv_cut;
    @BindView(R.id.index_top)
    LinearLayout llTop;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tl_all_question_bank)
    SlidingTabLayout tlQuestionBank;
    @BindView(R.id.question_all_list_viewPager)
    ViewPager vpQuestionBank;
    @BindView(R.id.question_child_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.chapter_view)
    View chapter_view;
    @BindView(R.id.cha_gridimg)
    GridView cha_gridimg;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.chap_pop_retry)
    TextView chap_pop_retry;
    @BindView(R.id.chap_pop_test)
    TextView chap_pop_test;
    @BindView(R.id.chapter_contview)
    View chapter_contview;//章节列表
    private ScreeningTypeAdapter paperHelper;
    /**
     * paperCount, paperStart and txNum are copied into the practice intent by startPractice;
     * PaperClickListener writes paperStart and txNum just before calling it.
     */
    private int paperCount = 0;
    private int paperStart = 0;
    private int txNum = 0;
    /**
     * Taken from typeCourse in checkCourseAndLoad; startPractice does nothing unless
     * CustomUtils.CourseIdIsOk accepts it.
     */
    private Integer courseId;
    private List<ScreeningState> screeningStates;
    private Map<Integer, Integer> paperMap = new HashMap<>();
    private SpotsDialog loadingDialog;
    /**
     * Holds the last list returned by the wrong/collection request, which is then attached to the
     * practice intent.
     */
    private List<WrongOrColltion> wrongOrCollectionList;
    /**
     * titles and fragments are parallel lists handed to TabPagerAdapter, so the title at index i
     * labels the fragment at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    private SelectMajorLevelPop majorLevelPop;

    /**
     * Lets a 1001 error open the login prompt only once for each fragment instance.
     */
    private boolean canPromptLogin = true;

    /**
     * Built in startPractice but launched only from the asynchronous callback, so a second
     * startPractice call before the reply arrives replaces it.
     */
    private Intent pendingIntent;

    /**
     * Set by openPractice; startPractice reads its id and puts it in the intent, so it must not be
     * null by then.
     */
    private Course subCourse;

    /**
     * Adds the title and the fragment in one step to keep both lists the same length; each child
     * tab also receives the parent typeCourse.
     */
    private void addCourseTab(Course name) {
        titles.add(name.getName());
        QuestionBankChildFragment questionBankChildFragment = QuestionBankChildFragment.newInstance(name, typeCourse);
        fragments.add(questionBankChildFragment);
    }

    private List<Course> selectedCourses;

    /**
     * The parent course given to newInstance; stored sub-courses count as belonging here only when
     * their pid equals its id.
     */
    private Course typeCourse;

    /**
     * Decodes the stored JSON list of sub-courses, checks that it belongs to typeCourse, and
     * requests their grouped courses from the presenter.
     */
    private void loadSelectedCourses() {

        String typeCourseSelectList = MMKV.defaultMMKV().decodeString("typeCourseSelectList");

        if (!StringUtils.isEmpty(typeCourseSelectList)) {
            selectedCourses = new Gson().fromJson(typeCourseSelectList, new TypeToken<List<Course>>() {
            }.getType());
        }

        // Nothing stored, or an empty list, leaves selectedCourses non-null, hides the guide and
        // asks the user to pick a major instead of sending a request.
        if (StringUtils.isListEmpty(selectedCourses)) {
            selectedCourses = new ArrayList<>();
            showEmptyView();
            if (rlGuide != null) {
                rlGuide.setVisibility(View.GONE);
            }

            showMajorPop();
            return;
        }

        if (rlGuide != null) {
            rlGuide.setVisibility(View.VISIBLE);
        }

        // Only the first stored course is compared, so a list saved under another parent course
        // reopens the picker rather than loading.
        if (selectedCourses.get(0).getPid() != typeCourse.getId()) {
            showMajorPop();
            return;
        }

        // Joins the ids with pipes, e.g. ids 3, 7, 12 give "3|7|12|", and the trailing pipe is
        // then cut to leave "3|7|12".
        StringBuilder courseIds = new StringBuilder();

        for (Course selectedCourse : selectedCourses) {
            courseIds.append(selectedCourse.getId()).append("|");
        }

        if (!StringUtils.isEmpty(courseIds.toString())) {
            courseIds = new StringBuilder(courseIds.substring(0, courseIds.length() - 1));
        }

        Map<String, String> params = new HashMap<>();
        params.put("subCourseIds", courseIds.toString());
        // userId is sent only when user info exists; anonymous requests carry subCourseIds alone.
        if (HaoOuBaUtils.getUserInfo() != null) {
            params.put("userId", HaoOuBaUtils.getUserId() + "");
        }
        // Without a network connection no request is made and the no-network view is shown
        // instead.
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            presenter.loadCoursesByGroup(RequestParams.build(params));
        } else {
            showNoNetworkView();
        }
    }

    /**
     * Single entry point for lazy load, retry and refresh events; a parent id of -1 skips loading
     * and sends the user to ProfessionChoiceActivity.
     */
    private void checkCourseAndLoad() {
        courseId = typeCourse.getId();
        if (courseId == -1) {
            showContentView();
            startActivity(new Intent(activity, ProfessionChoiceActivity.class));
            return;
        }
        loadSelectedCourses();
    }

    /**
     * Fills the city label if a default city exists, wraps ll_loading with the loading service,
     * and starts with empty tab lists.
     */
    private void initData() {
        CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
        if (null != cityLocalBean) {
            tv_location.setText(cityLocalBean.getName());
        }
        initLoadService(ll_loading);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }


    /**
     * Passed as the callback after a successful login so the same load runs again.
     */
    private void reloadSelectedCourses() {
        loadSelectedCourses();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    /**
     * Stores the parent course directly on the new instance; every load path reads typeCourse, so
     * this factory is the way to create the fragment.
     */
    public static TypeCourseQuestionBankFragment newInstance(Course typeCourse) {
        TypeCourseQuestionBankFragment questionBankFg = new TypeCourseQuestionBankFragment();
        questionBankFg.typeCourse = typeCourse;
        return questionBankFg;
    }

    //专业弹窗
    private void showMajorPop() {
        // Clears every child's choose flag, then marks only the child whose id equals the first
        // selected course, so the popup opens with the current choice highlighted.
        for (int j = 0; j < typeCourse.getChildrens().size(); j++) {
            Course cou = (Course) typeCourse.getChildrens().get(j);

            cou.setChoose(false);

            if (!StringUtils.isListEmpty(selectedCourses) && Objects.equals(selectedCourses.get(0).getId(), cou.getId())) {
                cou.setChoose(true);
            }
        }

        majorLevelPop = new SelectMajorLevelPop(activity, typeCourse);

        if (majorLevelPop != null && !majorLevelPop.isShow()) {
            XPopup.setAnimationDuration(600);
            new XPopup.Builder(activity)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(majorLevelPop)
                    .show();
        }
        // Clearing this flag stops onUserVisible from reopening the popup the next time the
        // fragment becomes visible.
        MMKVUtils.getInstance().setShowTkPop(false);

    }


    /**
     * The close button and a tap on the chapter overlay both just hide the overlay; tv_cut records
     * TOUCH_FINISH_TYPE in SPUtils before opening profession choice.
     */
    @OnClick({R.id.question_child_add_child, R.id.chap_pop_close, R.id.tv_location, R.id.chapter_view, R.id.tv_cut})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.question_child_add_child:
                showMajorPop();
                break;
            case R.id.chap_pop_close:
            case R.id.chapter_view:
                if (null != chapter_view) chapter_view.setVisibility(View.GONE);
                break;
            case R.id.tv_location:
                CityUtil cityUtil = new CityUtil();
                cityUtil.showLocationPop(getActivity());
                break;
            case R.id.tv_cut:
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread because both branches touch views; the four refresh event types all
     * trigger a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getEventType()) {
            case "EFRESH":
            case "ISlOGIN":
            case "refresh_question":
            case "REFRESH_QUESTION_BANK":
                checkCourseAndLoad();
                break;
            case "UPDATE_LOCATION":
                CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
                // Reads the default city again without a null check, unlike initData.
                tv_location.setText(cityLocalBean.getName());
                break;
        }
    }


    /**
     * Success path of the course request: a non-empty list rebuilds all tabs, while null or empty
     * shows the error view and hides the guide.
     */
    @Override
    public void showSearchCourses(List<Course> items) {
        showContentView();
        try {
            if (items != null && items.size() > 0) {
                if (rlGuide != null) {
                    rlGuide.setVisibility(View.VISIBLE);
                }

                // Clearing first keeps repeated loads from appending duplicate tabs to the old
                // ones.
                titles.clear();
                fragments.clear();
                for (Course course : items) {
                    addCourseTab(course);
                }
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                vpQuestionBank.setAdapter(pagerAdapter);
                tlQuestionBank.setViewPager(vpQuestionBank);
                vpQuestionBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The selected position is kept in the static AppConstants.RETRY_COUNT so
                        // a later rebuild can return to the same tab.
                        AppConstants.RETRY_COUNT = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Restores the tab saved above, e.g. a user on tab 2 lands on tab 2 again after a
                // refresh event rebuilds the pager.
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
     * Starts ZgroupsActivity when isTestTrue is set, otherwise ZproblemActivity, after the
     * wrong/collection list for the sub-course and filter subid arrives.
     */
    private void startPractice(final Filter filter, String questionStr, boolean isTestTrue, boolean isRetry, int pointsId) {
        if (CustomUtils.CourseIdIsOk(this.courseId)) {
            loadingDialog = new SpotsDialog(getActivity(), getString(R.string.mian_out_of_question));
            if (isTestTrue) {
                pendingIntent = new Intent(getActivity(), ZgroupsActivity.class);
            } else {
                pendingIntent = new Intent(getActivity(), ZproblemActivity.class);
            }
            // The loading dialog stays up until one of the two callbacks below dismisses it.
            loadingDialog.show();
            pendingIntent.putExtra("Zuotinum", paperCount);
            pendingIntent.putExtra("Txnum", txNum);
            pendingIntent.putExtra("PaperStart", paperStart);
            pendingIntent.putExtra("Questionstr", questionStr);
            pendingIntent.putExtra("SelectMap", filter);
            pendingIntent.putExtra("idCourse", subCourse);

            pendingIntent.putExtra("type", 0);

            pendingIntent.putExtra("isRandom", true);// true 为随机
            pendingIntent.putExtra("isRetry", isRetry);
            pendingIntent.putExtra("pointsId", pointsId);      //  考点id

            pendingIntent.putExtra("realCourse", typeCourse);


            // Success and failure both launch the activity with request code 0; failure attaches a
            // null list instead of stopping the practice.
            CustomUtils.getCollectionList(getActivity(), this.courseId, subCourse.getId(), filter.getSubid(), 0,
                    new CommonSubscriber<List<WrongOrColltion>>() {

                        @Override
                        protected void onSuccess(List<WrongOrColltion> response) {
                            loadingDialog.dismiss();
                            // An empty response replaces the previously stored list too.
                            wrongOrCollectionList = response;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("WrongOrColltionList", (Serializable) wrongOrCollectionList);
                            pendingIntent.putExtras(bundle);
                            startActivityForResult(pendingIntent, 0);
                        }

                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
                            loadingDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("WrongOrColltionList", null);
                            pendingIntent.putExtras(bundle);
                            startActivityForResult(pendingIntent, 0);
                        }
                    });
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        checkCourseAndLoad();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (MMKVUtils.getInstance().isShowTkPop()) {
            showMajorPop();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        checkCourseAndLoad();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != chapter_view) chapter_view.setVisibility(View.GONE);
    }

    /**
     * Records the sub-course first because startPractice reads subCourse, then runs the listener
     * at once with the caller's view.
     */
    public void openPractice(View v, Map<Integer, Integer> berPaperMap, Filter selectMap, int xxType, boolean isTestTrue, boolean isRetry, Course c, int pointsId) {
        this.subCourse = c;
        new PaperClickListener(berPaperMap, selectMap, xxType, isTestTrue, isRetry, pointsId).onClick(v);
    }

    @Override
    public void showLikeError(String msg, int code) {
        if (code == 1001) {
            if (!canPromptLogin) {
                return;
            }
            CustomUtils.userLogin(activity, () -> {
                reloadSelectedCourses();
            });

            canPromptLogin = false;
        } else {
            showErrorView();
        }

        if (rlGuide != null) {
            rlGuide.setVisibility(View.GONE);
        }
    }


    /**
     * Captures one click's settings; its paperMap and txNum fields shadow the fragment's fields of
     * the same names.
     */
    public class PaperClickListener implements View.OnClickListener {
        Filter filter;
        Map<Integer, Integer> paperMap;
        int txNum, selectedCount;
        String questionStr = "";
        boolean isTestTrue, isRetry;
        int pointsId;

        PaperClickListener(Map<Integer, Integer> berPaperMap, Filter selectMap, int txNum1, boolean isTestTrue, boolean isRetry, int pointsId) {
            this.paperMap = berPaperMap;
            filter = selectMap;
            this.txNum = txNum1;
            this.isTestTrue = isTestTrue;
            this.isRetry = isRetry;
            this.pointsId = pointsId;
        }

        @Override
        public void onClick(View v) {
            if (chapter_view != null) {
                chapter_view.setVisibility(View.GONE);
            }

            // pointsId of -1 selects chapter or question-type practice; any other value starts
            // practice for that test point with paperStart set to -1.
            if (pointsId == -1) {
                // A null map ends the click silently, with no practice started.
                if (null == paperMap) return;
                // The start position comes from the map entry whose key equals the filter's subid.
                // If no key matches, or subid is null, paperStart stays at its default of 0.
                paperStart = 0;
                for (Map.Entry<Integer, Integer> entry : paperMap.entrySet()) {
                    if (null != filter.getSubid())
                        if (filter.getSubid().equals(entry.getKey())) {
                            paperStart = entry.getValue();
                        }
                }

                // txNum 1 to 5 each pick one filter map for the count of questions, and any other
                // value uses getSecrenmap.
                if (txNum == 1) {
                    selectedCount = filter.getTidanMap().size();
                } else if (txNum == 2) {
                    selectedCount = filter.getTiduoMap().size();
                } else if (txNum == 3) {
                    selectedCount = filter.getTipanMap().size();
                } else if (txNum == 4) {
                    selectedCount = filter.getTibuMap().size();
                } else if (txNum == 5) {
                    selectedCount = filter.getTijianeMap().size();
                } else {
                    selectedCount = filter.getSecrenmap().size();
                }

                // Copies txNum to the fragment, whose startPractice puts it in the intent as
                // Txnum.
                TypeCourseQuestionBankFragment.this.txNum = txNum;
                // A start at or past the count means the section is finished, e.g. map {5: 20}
                // with subid 5 and a 20-entry map gives 20 >= 20, so the alert asks whether to
                // continue.
                if (paperStart >= selectedCount) {

                    SweetAlertDialog.OnSweetClickListener a = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();

                        }
                    };

                    CustomUtils.showDefaultAlertDialog(v.getContext(), "您完成该章节（题型）所有题目，是否继续做题?", "关闭", "继续做题",
                            a, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Choosing to continue passes a start of -1, the same value
                                    // used for retry and test-point practice.
                                    paperStart = -1;
                                    startPractice(filter, questionStr, isTestTrue, isRetry, -1);
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();

                } else {
                    // Retry practice always passes a start of -1, whatever position the map
                    // recorded.
                    if (isRetry) {
                        paperStart = -1;
                    }
                    startPractice(filter, questionStr, isTestTrue, isRetry, -1); //模拟练习
                }
            } else {
                paperStart = -1;
                startPractice(filter, questionStr, isTestTrue, isRetry, pointsId); //考点练习
            }
        }
    }
}
