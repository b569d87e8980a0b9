/*
 * Shows one item's question bank as a tabbed pager, with one tab per course the user has selected.
 * The first lazy load, a retry or certain bus events call loadQuestionBank, which asks
 * ExamDataPresenter for the item's courses. A non-empty reply lands in showCourseList, which
 * stores it in courseList and calls setupViewPager. setupViewPager reads the saved selection from
 * MMKV under a key built from itemId. It then either opens the course picker when nothing is
 * selected or builds one ZkQuestionChildNewFragment per selected course. A course-load failure
 * switches to the error view, and the other QuestionView callbacks are passed on to
 * QuestionViewHelper2.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.ui.dialog.SelectItemZkCourseMajorPop;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程总题库页面，按已选科目分页展示
 */
public class TypeCourseZkQuestionBankFragment extends BaseMvpFragment<ExamDataPresenter> implements QuestionView {
    private static final String TAG = "TypeCourseZkQuestionBankFragment";
    /**
     * 项目 id
     */
    private int itemId = -1;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_cut)
    TextView tv_cut;
    @BindView(R.id.index_top)
    LinearLayout llTop;
    @BindView(R.id.question_all_list_viewPager)
    ViewPager vpQuestionBank;
    @BindView(R.id.tl_all_question_bank)
    SlidingTabLayout tlQuestionBank;

    @BindView(R.id.question_child_guide)
    RelativeLayout rlGuide;
    private TabPagerAdapter pagerAdapter;
    /**
     * titles and fragments are parallel lists, so index i of each belongs to the same selected
     * course; setupViewPager clears and refills both on every run.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Holds the selected courses parsed from MMKV. It stays null until a non-empty saved string is
     * found, and it keeps its last value when a later read finds no string.
     */
    private List<Course> selectedCourses;
    /**
     * 当前项目下的课程科目集合
     */
    private List<Course> courseList;


    /**
     * itemId is written onto the field and kept in the arguments. It keys both the course request
     * and the saved selection, and stays -1 if never set.
     */
    public static TypeCourseZkQuestionBankFragment newInstance(int itemId) {
        TypeCourseZkQuestionBankFragment fragment = new TypeCourseZkQuestionBankFragment();
        fragment.itemId = itemId;
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread. Four event types reload the courses from the server,
     * UPDATE_LOCATION only writes the default city's name into tv_location, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "ISlOGIN":
            case "REFRESH_QUESTION_BANK":
            case "refresh_question":
            case "EFRESH":
                loadQuestionBank();
                break;
            case "UPDATE_LOCATION":
                CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
                tv_location.setText(cityLocalBean.getName());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }


    /**
     * A retry from the load-state view sends the course request again.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadQuestionBank();
    }

    @Override
    public void initView(Bundle state) {
        // Reads itemId back from the arguments, because a fragment rebuilt by the system is a
        // fresh instance whose field is -1; the current field value is the fallback if the key is
        // absent.
        if (getArguments() != null)
            itemId = getArguments().getInt("itemId", itemId);
        /**显示当前城市*/
        CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
        if (cityLocalBean != null)
            tv_location.setText(cityLocalBean.getName());
        // courseList must be non-null before showCourseList runs, because that method calls clear
        // on it.
        courseList = new ArrayList<>();
        initLoadService(ll_loading);
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void lazyLoad() {
        loadQuestionBank();
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * 根据条件查询当前项目下的所有课程
     */
    private void loadQuestionBank() {
        // Offline, only the no-network view is shown and no request is sent. Online, itemId is
        // sent as a string, so an itemId that was never set goes out as "-1".
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            Map<String, String> map = new HashMap<>();
            map.put("itemId", "" + itemId);
            presenter.loadCourses(RequestParams.build(map));
        } else {
            showNoNetworkView();
        }
    }


    //初始化ViewPager
    private void setupViewPager() {
        // showCourseList already filters out empty input; the toast and the empty view cover a
        // list that is still empty when it gets here.
        if (StringUtils.isListEmpty(courseList)) {
            showToast("\u8bfe\u7a0b\u79d1\u76ee\u6570\u636e\u9519\u8bef");
            showEmptyView();
            return;
        }
        //已选科目数据
        String seleCourseGson = MMKV.defaultMMKV().decodeString("typeZkCourseSelectList_" + itemId);
        if (!StringUtils.isEmpty(seleCourseGson))
            selectedCourses = new Gson().fromJson(seleCourseGson, new TypeToken<List<Course>>() {
            }.getType());
        // With no selection, the page stays empty and the picker opens with the full course list
        // so the user can choose courses.
        if (StringUtils.isListEmpty(selectedCourses)) {
            showEmptyView();
            showMajorSelectPop(courseList);
            return;
        }
        showContentView();
        titles.clear();
        fragments.clear();
        // Tab order follows the order of the saved selection, and each tab title is the course
        // name.
        for (Course course : selectedCourses) {
            titles.add(course.getCourseName());
            ZkQuestionChildNewFragment fragment = createChildFragment(course);
            fragments.add(fragment);
        }
        // A new adapter on the child fragment manager is built on each run, so after a reload the
        // pager reflects the current selection.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        vpQuestionBank.setAdapter(pagerAdapter);
        tlQuestionBank.setViewPager(vpQuestionBank);
        vpQuestionBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The add button opens the picker only when a selection already exists; when there is none,
     * setupViewPager opens the picker itself.
     */
    @OnClick({R.id.question_child_add_child})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.question_child_add_child) {
            //弹出科目对话框选择
            if (StringUtils.isListEmpty(selectedCourses))
                return;
            showMajorSelectPop(courseList);
        }
    }

    private ZkQuestionChildNewFragment createChildFragment(Course course) {
        ZkQuestionChildNewFragment fragment = ZkQuestionChildNewFragment.newInstance(course);
        return fragment;
    }

    /**
     * 选择科目
     */
    private void showMajorSelectPop(List<Course> data) {
        // The popup receives itemId and the course list. XPopup's shared animation duration is set
        // to 600 ms before the popup slides in from the right.
        SelectItemZkCourseMajorPop itemCourse = new SelectItemZkCourseMajorPop(activity, itemId);
        XPopup.setAnimationDuration(600);
        itemCourse.setData(data);
        new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(itemCourse)
                .show();

    }


    @Override
    public void showCourseList(List<Course> data) {
        // A null or empty reply changes nothing on screen. Otherwise each course's pid is
        // overwritten with a fixed value, the list replaces courseList, and the pager is rebuilt.
        if (!StringUtils.isListEmpty(data)) {
            for (Course course : data) {
                course.setPid(491);
            }
            courseList.clear();
            courseList = data;
            setupViewPager();
        }
    }

    /**
     * Results this page does not use itself are passed, together with this fragment, to
     * QuestionViewHelper2.
     */
    @Override
    public void showAppQuestions(List data) {
        QuestionViewHelper2.showAppQuestions(this, data);
    }

    @Override
    public void showReportSummary(List data) {
        QuestionViewHelper2.showReportSummary(this, data);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPaperBean) {
        QuestionViewHelper2.showReportPaper(this, reportPaperBean);
    }

    @Override
    public void showUsers(List user) {
        QuestionViewHelper2.showUsers(this, user);
    }

    @Override
    public void showBaseList(BaseListBaen baseListBaen) {
        QuestionViewHelper2.showBaseList(this, baseListBaen);
    }

    @Override
    public void showRankingList(List data) {
        QuestionViewHelper2.showRankingList(this, data);
    }

    @Override
    public void showReports(List data) {
        QuestionViewHelper2.showReports(this, data);
    }

    @Override
    public void showQuestionLibs(List data) {
        QuestionViewHelper2.showQuestionLibs(this, data);
    }

    @Override
    public void showExpertSuggestions(List data) {
        QuestionViewHelper2.showExpertSuggestions(this, data);
    }

    @Override
    public void showSubCourses(List data) {
        QuestionViewHelper2.showSubCourses(this, data);
    }

    @Override
    public void showAppInfo(Object appInfo) {
        QuestionViewHelper2.showAppInfo(this, appInfo);
    }

    @Override
    public void showAppQuestionError(String error, int code) {
        QuestionViewHelper2.showAppQuestionError(this, error, code);
    }

    @Override
    public void showReportListError(String error, int code) {
        QuestionViewHelper2.showReportListError(this, error, code);
    }

    @Override
    public void showQuestionError(String error, int code) {
        QuestionViewHelper2.showQuestionError(this, error, code);
    }

    @Override
    public void showReportError(String error, int code) {
        QuestionViewHelper2.showReportError(this, error, code);
    }

    @Override
    public void showRankingError(String error, int code) {
        QuestionViewHelper2.showRankingError(this, error, code);
    }

    @Override
    public void showSuggestError(String error, int code) {
        QuestionViewHelper2.showSuggestError(this, error, code);
    }

    @Override
    public void showReportLoadError(String error, int code) {
        QuestionViewHelper2.showReportLoadError(this, error, code);
    }

    /**
     * A course-load failure switches this page to the error view instead of going to
     * QuestionViewHelper2.
     */
    @Override
    public void showCourseLoadFailure(String error, int code) {
        showErrorView();
    }

    @Override
    public void showAppInfoError(String error, int code) {
        QuestionViewHelper2.showAppInfoError(this, error, code);
    }

    @Override
    public void showBaseListError(String error, int code) {
        QuestionViewHelper2.showBaseListError(this, error, code);
    }

    @Override
    public void showLibraryError(String error, int code) {
        QuestionViewHelper2.showLibraryError(this, error, code);
    }

    @Override
    public void showSubCourseError(String error, int code) {
        QuestionViewHelper2.showSubCourseError(this, error, code);
    }

}
