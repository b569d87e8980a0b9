/*
 * Builds the question-bank screen as tabs of subjects for the user's default major and city.
 * loadSubjects sends the stored city and major ids to ExamDataPresenter. The reply arrives in
 * showSubCourses, which converts each network entry into a CourseNew tree and passes it to
 * setupTabs; failures land in showSubCourseError. setupTabs gives each entry matching the default
 * major a ZkQuestionChildFragment page. The selected tab index lives in the static
 * AppConstants.PLAY_COUNT, so it is restored after rebuilds. Reloads come from lazy load, retry,
 * EventBus messages and a stored switch flag checked when the page becomes visible.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.course.GetSubCourseFromNetBean;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.CityUtil;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkQuestionBankFragment extends BaseMvpFragment<ExamDataPresenter> implements QuestionView {
    private static final String TAG = "ZkQuestionBankFragment";
    /**
     * Tab strip bound to vpZkQuestionBank in setupTabs; its tab titles are the subject names.
     */
    @BindView(R.id.tl_zk_question_bank)
    SlidingTabLayout tlZkQuestionBank;
    @BindView(R.id.vp_zk_question_bank)
    ViewPager vpZkQuestionBank;
    @BindView(R.id.iv_zk_question_bank_add)
    ImageView ivZkQuestionBankAdd;
    /**
     * Shows the default city's name, set in initView and on UPDATE_LOCATION; tapping it opens the
     * city picker.
     */
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Container handed to initLoadService, so showEmptyView, showErrorView and showSuccessView
     * switch states inside it.
     */
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.tv_zk_question_bank_cut)
    TextView tvZkQuestionBankCut;

    /**
     * Rebuilds the pager from scratch on each call, and returns without touching it when no
     * default major is stored. Only entries whose id equals the default major's id become tabs, so
     * a list covering several majors yields the tabs of one; with no match the pager gets an
     * adapter with zero pages.
     */
    private void setupTabs(List<CourseNew> subCourses) {
        List<CourseNew> data = new ArrayList<>();
        Course def = LocalDataUtils.getInstance().getDeftMajor();
        if (def == null) {
            return;
        }
        if (subCourses != null && subCourses.size() > 0) {
            for (int i = 0; i < subCourses.size(); i++) {
                if (def.getId().equals(subCourses.get(i).getId())) {
                    data.add(subCourses.get(i));
                }
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        // Each page receives its CourseNew under the "chaCourse" key, which
        // ZkQuestionChildFragment reads in onCreate.
        for (CourseNew courseNew : data) {
            ZkQuestionChildFragment videoListFragment = new ZkQuestionChildFragment();
            Bundle bd = new Bundle();
            bd.putSerializable("chaCourse", courseNew);
            videoListFragment.setArguments(bd);
            fragments.add(videoListFragment);
            tabTitles.add(courseNew.getName());
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        vpZkQuestionBank.setAdapter(tabPagerAdapter);
        tlZkQuestionBank.setViewPager(vpZkQuestionBank);
        // Records the selected page in the shared static AppConstants.PLAY_COUNT, which lazyLoad
        // and the next setupTabs read to return to the same tab.
        vpZkQuestionBank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppConstants.PLAY_COUNT = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the last chosen tab without animation; it runs after setViewPager so the tab
        // layout already holds the new tabs.
        tlZkQuestionBank.setCurrentTab(AppConstants.PLAY_COUNT, false);
    }

    public static ZkQuestionBankFragment newInstance(Bundle bd) {
        ZkQuestionBankFragment fragment = new ZkQuestionBankFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    /**
     * Receives EventBus messages on the main thread, so views can be updated directly. Messages
     * with a null type are ignored, as are types other than the two below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "UPDATE_LOCATION":
                    // Rereads the stored city instead of taking anything from the event.
                    CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
                    tv_location.setText(cityLocalBean.getName());
                    break;
                case "ZK_QUESTION_BANK":
                    loadSubjects();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Retry from the error state repeats the same request with the stored major and city.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadSubjects();
    }

    @Override
    public void showSubCourseError(String en, int code) {
        // A code of 0 shows the empty state and any other code the error state; the message text
        // is not displayed.
        if (code == 0) {
            showEmptyView();
        } else {
            showErrorView();
        }
    }

    @OnClick({R.id.iv_zk_question_bank_add, R.id.tv_location, R.id.tv_zk_question_bank_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The add icon and the switch label both open the major chooser.
            case R.id.iv_zk_question_bank_add:
            case R.id.tv_zk_question_bank_cut:
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
            case R.id.tv_location:
                CityUtil cityUtil = new CityUtil();
                cityUtil.showLocationPop(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle state) {
        CityLocalBean cityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
        if (cityLocalBean != null) {
            tv_location.setText(cityLocalBean.getName());
        }
        initLoadService(ll_loading);
    }

    @Override
    protected void lazyLoad() {
        // When visible, first selects the remembered tab with animation; any exception from the
        // tab layout is printed and loading still goes ahead.
        if (userVisible) {
            try {
                tlZkQuestionBank.setCurrentTab(AppConstants.PLAY_COUNT, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadSubjects();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (MMKVUtils.getInstance().isSwitchZkTk()) {
            loadSubjects();
            MMKVUtils.getInstance().setSwitchZkTiku(false);
        }
    }

    @Override
    public void showSubCourses(List<GetSubCourseFromNetBean.VBean> subCourses) {
        showSuccessView();
        if (subCourses != null && subCourses.size() > 0) {
            List<CourseNew> datas = null;
            try {
                datas = new ArrayList<>();
                //科目循环
                for (int i = 0; i < subCourses.size(); i++) {
                    // Each subject becomes a CourseNew with id and name, and its sub-courses are
                    // copied into child CourseNew objects carrying id, sub-course id, sub-course
                    // name and chapter count.
                    CourseNew cbean = new CourseNew();
                    List<CourseNew> dcs = new ArrayList<>();
                    // A subject whose sub-course list is null throws on the size call below; the
                    // catch turns that into a toast and no tabs are built.
                    List<GetSubCourseFromNetBean.VBean.SubCoursesBean> sub = subCourses.get(i).getSubCourses();
                    //小课程循环
                    for (int j = 0; j < sub.size(); j++) {
                        CourseNew sc = new CourseNew();
                        sc.setId(sub.get(j).getId());
                        sc.setSubCourseId(sub.get(j).getSubCourseId());
                        sc.setSubCourseName(sub.get(j).getSubCourseName());
                        sc.setSubCourseName(sub.get(j).getSubCourseName());
                        sc.setChapterCount(sub.get(j).getChapterCount());
                        dcs.add(sc);
                    }
                    cbean.setId(subCourses.get(i).getId());
                    cbean.setName(subCourses.get(i).getName());
                    cbean.setSubCourses(dcs);
                    datas.add(cbean);
                }
                // Tabs are built only after the whole list converted, so a failure midway leaves
                // the previous tabs in place.
                setupTabs(datas);
            } catch (Exception e) {
                showToast("异常" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * Does nothing when no default major or no default city is stored, so no empty or error state
     * is shown either. Ids become strings by concatenation: major id 12 and city id 5 give
     * privateId "5" and majorIds "12".
     */
    public void loadSubjects() {
        Course major = LocalDataUtils.getInstance().getDeftMajor();
        if (major == null) return;
        String courseId = "" + major.getId();
        Map<String, String> params = new HashMap();
        if (LocalDataUtils.getInstance().getDefaultCity() == null) return;
        String areaId = "" + LocalDataUtils.getInstance().getDefaultCity().getId();
        params.put("privateId", areaId);
        params.put("majorIds", courseId);
        // RequestParams.build wraps the map for the presenter call; the reply arrives in
        // showSubCourses or showSubCourseError.
        presenter.loadSubCourses(RequestParams.build(params));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zk_question_bank;
    }

    // The remaining QuestionView callbacks keep the interface's default behaviour.
    @Override
    public void showAppInfo(Object o) {
        QuestionViewHelper2.showAppInfo(this, o);
    }

    @Override
    public void showAppInfoError(String en, int code) {
        QuestionViewHelper2.showAppInfoError(this, en, code);
    }

    @Override
    public void showCourseList(List courses) {
        QuestionViewHelper2.showCourseList(this, courses);
    }

    @Override
    public void showQuestionLibs(List result) {
        QuestionViewHelper2.showQuestionLibs(this, result);
    }

    @Override
    public void showCourseLoadFailure(String info, int code) {
        QuestionViewHelper2.showCourseLoadFailure(this, info, code);
    }

    @Override
    public void showQuestionError(String en, int code) {
        QuestionViewHelper2.showQuestionError(this, en, code);
    }

    @Override
    public void showSuggestError(String en, int code) {
        QuestionViewHelper2.showSuggestError(this, en, code);
    }

    @Override
    public void showBaseListError(String en, int code) {
        QuestionViewHelper2.showBaseListError(this, en, code);
    }

    @Override
    public void showRankingError(String en, int code) {
        QuestionViewHelper2.showRankingError(this, en, code);
    }

    @Override
    public void showRankingList(List rankings) {
        QuestionViewHelper2.showRankingList(this, rankings);
    }

    @Override
    public void showExpertSuggestions(List expertSuggestions) {
        QuestionViewHelper2.showExpertSuggestions(this, expertSuggestions);
    }

    @Override
    public void showUsers(List result) {
        QuestionViewHelper2.showUsers(this, result);
    }

    @Override
    public void showReportSummary(List reportSummaries) {
        QuestionViewHelper2.showReportSummary(this, reportSummaries);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPapers) {
        QuestionViewHelper2.showReportPaper(this, reportPapers);
    }

    @Override
    public void showReportLoadError(String en, int code) {
        QuestionViewHelper2.showReportLoadError(this, en, code);
    }

    @Override
    public void showAppQuestionError(String en, int code) {
        QuestionViewHelper2.showAppQuestionError(this, en, code);
    }

    @Override
    public void showAppQuestions(List questionss) {
        QuestionViewHelper2.showAppQuestions(this, questionss);
    }

    @Override
    public void showReportError(String en, int code) {
        QuestionViewHelper2.showReportError(this, en, code);
    }

    @Override
    public void showReportListError(String en, int code) {
        QuestionViewHelper2.showReportListError(this, en, code);
    }

    @Override
    public void showReports(List reports) {
        QuestionViewHelper2.showReports(this, reports);
    }

    @Override
    public void showLibraryError(String en, int code) {
        QuestionViewHelper2.showLibraryError(this, en, code);
    }

    @Override
    public void showBaseList(BaseListBaen result) {
        QuestionViewHelper2.showBaseList(this, result);
    }
}
