/*
 * Shows the ZK question bank as tabs, one ZkQuestionChildNewFragment for each subject the user
 * selected. loadQuestionBanks sends the default major and city to ExamDataPresenter.
 * showSubCourses turns the reply into allCourses and calls setupViewPager, which looks up the
 * selection saved in MMKV for that major. If no selection is saved, the subject picker opens
 * instead of the tabs. Loads start from lazyLoad, onRetry and two EventBus event types, and
 * failures switch to the empty or error view.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.ui.dialog.SelectItemZkCourseMajorPop;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyZkQuestionBankFragment extends BaseMvpFragment<ExamDataPresenter> implements QuestionView {


    private static final String TAG = "StudyZkQuestionBankFragment";

    @BindView(R.id.tl_zk_question_bank)
    SlidingTabLayout tlZkQuestionBank;
    @BindView(R.id.vp_zk_question_bank)
    ViewPager vpZkQuestionBank;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_zk_question_bank_add)
    ImageView ivZkQuestionBankAdd;
    @BindView(R.id.rl_zk_head)
    RelativeLayout rl_zk_head;
    @BindView(R.id.tv_zk_question_bank_cut)
    TextView tvZkQuestionBankCut;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;


    private TabPagerAdapter pagerAdapter;

    /**
     * Kept parallel with tabFragments, so the title and the page at one index belong to the same
     * course, and both are rebuilt together.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Created empty in initView before any load; setupViewPager and the add button check it for
     * emptiness, not for null.
     */
    private List<Course> allCourses;
    /**
     * Decoded from the JSON stored in MMKV for the current default major.
     */
    private List<Course> selectedCourses;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zk_question_bank;
    }

    /**
     * Sets a 600 ms duration through XPopup's static setter, then shows the subject picker sliding
     * in from the right, filled with the given courses.
     */
    private void showCourseSelectPop(List<Course> courses) {
        SelectItemZkCourseMajorPop selectItemMajorPop = new SelectItemZkCourseMajorPop(activity, -1);
        XPopup.setAnimationDuration(600);
        selectItemMajorPop.setData(courses);
        new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(selectItemMajorPop).show();

    }

    private ZkQuestionChildNewFragment createChildFragment(Course course) {
        ZkQuestionChildNewFragment zkQuestionChildFragment = ZkQuestionChildNewFragment.newInstance(course);

        return zkQuestionChildFragment;
    }

    /**
     * Does nothing but show the empty view when there are no subjects, and opens the picker when
     * none is saved; otherwise it rebuilds the tabs from selectedCourses.
     */
    private void setupViewPager() {

        if (StringUtils.isListEmpty(allCourses)) {
            showToast("无科目数据");
            showEmptyView();
            return;
        }

        // The key includes the major id, so for major 7 it reads "zkCourseSelectList_7", and each
        // major keeps its own selection.
        String courseList = MMKV.defaultMMKV().decodeString("zkCourseSelectList_" + LocalDataUtils.getInstance().getDeftMajor().getId());

        // When nothing is stored, selectedCourses is cleared so another major's selection is not used.
        if (!StringUtils.isEmpty(courseList)) {
            selectedCourses = new Gson().fromJson(courseList, new TypeToken<List<Course>>() {
            }.getType());
        } else {
            selectedCourses = null;
        }
        // A stored JSON list that is empty is treated the same as nothing stored, so the user is
        // asked to pick subjects.
        if (StringUtils.isListEmpty(selectedCourses)) {
            showEmptyView();
            showCourseSelectPop(allCourses);
            return;
        }

        // 清除原有的 tabTitles 和 tabFragments
        tabTitles.clear();
        tabFragments.clear();

        // 动态添加 tabTitles 和 tabFragments
        for (Course course : selectedCourses) {
            tabTitles.add(course.getCourseName());
            tabFragments.add(createChildFragment(course));// 动态创建 Fragment 并添加到 tabFragments
        }

        // 初始化 PagerAdapter
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        vpZkQuestionBank.setAdapter(pagerAdapter);
        tlZkQuestionBank.setViewPager(vpZkQuestionBank);

        // 设置 ViewPager 的 OnPageChangeListener
        vpZkQuestionBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * The caller's Bundle becomes the fragment arguments unchanged.
     */
    public static StudyZkQuestionBankFragment newInstance(Bundle bd) {
        StudyZkQuestionBankFragment studyZkQuestionBankFragment = new StudyZkQuestionBankFragment();
        studyZkQuestionBankFragment.setArguments(bd);
        return studyZkQuestionBankFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            switch (event.getEventType()) {

                case "ZK_QUESTION_BANK":
                case "refresh_question": {
                    loadQuestionBanks();
                    break;
                }
            }
        }

    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadQuestionBanks();
    }

    @Override
    public void showSubCourseError(String msg, int code) {
        ivZkQuestionBankAdd.setVisibility(View.GONE);
        if (code == 0) {
            showEmptyView();
        } else {
            showErrorView();
        }

    }

    @OnClick({R.id.iv_zk_question_bank_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zk_question_bank_add:

                if (StringUtils.isListEmpty(allCourses)) {
                    showToast("无科目数据,请重新选择专业");
                    return;
                }
                showCourseSelectPop(allCourses);
                break;
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CityLocalBean defaultCity = LocalDataUtils.getInstance().getDefaultCity();
        if (defaultCity != null) {
            tv_location.setText(defaultCity.getName());
        }
        rl_zk_head.setVisibility(View.GONE);
        allCourses = new ArrayList<>();
        initLoadService(ll_loading);
    }

    @Override
    protected void lazyLoad() {
        if (userVisible) {
            try {
                tlZkQuestionBank.setCurrentTab(AppConstants.PLAY_COUNT, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        loadQuestionBanks();

    }

    @Override
    public void showSubCourses(List<GetSubCourseFromNetBean.VBean> data) {
        showContentView();
        ivZkQuestionBankAdd.setVisibility(View.VISIBLE);
        if (data != null && data.size() > 0) {
            try {
                List<GetSubCourseFromNetBean.VBean.SubCoursesBean> subCoursesBeans = data.get(0).getSubCourses();
                allCourses.clear();
                for (int k = 0; k < subCoursesBeans.size(); k++) {
                    Course course = new Course();
                    GetSubCourseFromNetBean.VBean.SubCoursesBean subCoursesBean = subCoursesBeans.get(k);
                    // Entries with subCourseId 0 are skipped, so ids [0, 12, 15] produce two
                    // courses, 12 and 15.
                    if (subCoursesBean.getSubCourseId() != 0) {
                        course.setId(subCoursesBean.getSubCourseId());
                        course.setCourseName(subCoursesBean.getSubCourseName());
                        course.setPid(491);
                        allCourses.add(course);
                    }
                }
                setupViewPager();

            } catch (Exception e) {
                // Any exception thrown while building the list or the tabs ends up as a toast with
                // its message instead of crashing.
                showToast("异常" + e.getMessage());
                e.printStackTrace();
            }

        } else {
            showEmptyView();
        }
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * Returns without a request if either the default major or the default city is missing;
     * otherwise it sends the city id as privateId and the major id as majorIds.
     */
    public void loadQuestionBanks() {


        Course deftMajor = LocalDataUtils.getInstance().getDeftMajor();
        if (deftMajor == null) {
            return;
        }
        String dftMajorId = deftMajor.getId() + "";
        Map<String, String> params = new HashMap<>();
        if (LocalDataUtils.getInstance().getDefaultCity() == null) {

            return;
        }
        params.put("privateId", LocalDataUtils.getInstance().getDefaultCity().getId() + "");
        params.put("majorIds", dftMajorId);
        presenter.loadSubCourses(RequestParams.build(params));

    }
}
