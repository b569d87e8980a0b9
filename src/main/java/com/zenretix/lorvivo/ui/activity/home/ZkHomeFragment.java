/*
 * Runs the exam home screen. On creation it opens a province popup if no province is stored;
 * otherwise it requests home data for the stored profession's child courses. The presenter answers
 * through the success or failure callback. Success rebuilds a tab pager with one child fragment
 * per child course, each given its matching server record. Failure puts the loading helper into an
 * empty or error state, and its retry repeats the request. Province and course choices are stored
 * through LocalDataUtils and announced with EventBus messages, and the selected tab index is
 * shared through Constant.ZK_CURRENT_MAJOR_POSITION.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseLazyFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.base.Constant;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.ZkHomeAllInfoRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.ProfessionSaveLocalBean;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.ProfessionChoicePop;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 执考进入首页面
 */
public class ZkHomeFragment extends BaseLazyFragment<HomePersenter> implements SwipeRefreshLayout.OnRefreshListener,
        IHomeView {

    @BindView(R.id.tl_zk_home)
    SlidingTabLayout tlZkHome;

    @BindView(R.id.vp_zk_home)
    ViewPager vpZkHome;

    @BindView(R.id.tv_zk_home_location)
    TextView tvZkHomeLocation;

    @BindView(R.id.iv_zk_home_logo)
    ImageView ivZkHomeLogo;

    @BindView(R.id.layout_zk_home_cut_course)
    LinearLayout layout_zk_home_cut_course;

    //执考专业选择弹窗
    private ProfessionChoicePop indexPop;
    /**
     * Set to null and rebuilt on every successful data load, so it always matches the current
     * fragments and tabNames.
     */
    private TabPagerAdapter commonPagerAdapter;
    /**
     * 地址选择对话框
     */
    private ChooseLocationPop chooseLocationPop;

    /**
     * Re-read from LocalDataUtils at the start of getHomeAllInfo and initViewPager; when it is
     * null both methods return without doing anything.
     */
    private ProfessionSaveLocalBean professionSaveLocalBean;
    /**
     * This fragment only creates this list and hands it to ChooseLocationPop.
     */
    private List<CityLocalBean> cityLocalBeanList = new ArrayList<>();
    /**
     * Kept parallel to tabNames: entry i here is the page whose title is tabNames entry i, and
     * both lists are cleared and refilled together.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> tabNames = new ArrayList<>();

    private boolean isInitViewPager = false;

    @BindView(R.id.tv_zk_home_title)
    TextView tv_zk_home_title;


    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    @Override
    protected void lazyLoad() {
        // Re-selects the globally stored tab when the fragment becomes visible. Any exception is
        // only printed, so a failed restore does not stop the lazy load.
        if (isVisible) {//可见时恢复上次选中的页签
            try {
                tlZkHome.setCurrentTab(Constant.ZK_CURRENT_MAJOR_POSITION, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private LoadingHelper lohelper;


    private RxPermissions rxPermissions;

    private void initView() {
        // The title comes straight from the default course's name.
        tv_zk_home_title.setText(LocalDataUtils.getInstance().getDeftCourse().getName());

        // The loading view is looked up in the host activity's layout, not in this fragment's
        // layout. Retry simply re-sends the home data request.
        lohelper = new LoadingHelper(getActivity(), getActivity().findViewById(R.id.load_view));
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                getHomeAllInfo();
            }
        });
        CityLocalBean defaultCity = LocalDataUtils.getInstance().getDefaultCity();
        // getHomeAllInfo reads getDefaultCity().getId(), so the request is held back until the
        // popup's click handler has stored a province and called it.
        if (defaultCity == null) {
            //未指定当前省份时弹出省份选择
            showLocationPop();
        } else {
            getHomeAllInfo();
            tvZkHomeLocation.setText(defaultCity.getName());
        }
    }

    /**
     * 初始化Viewpager
     */
    private void initViewPager(List<ZkHomeAllInfoRsBean.VBean> zkHomeAllInfoRsBeanList) {
        // Loading is hidden only inside the loop, after a page is added. An early return or an
        // empty child course list leaves the loading state showing.
        lohelper.showLoading();
        commonPagerAdapter = null;
        fragments.clear();
        tabNames.clear();

        professionSaveLocalBean = LocalDataUtils.getInstance().getProfessionChoose();

        if (professionSaveLocalBean == null) {
            return;
        }

        // -1 marks the first pass through the loop, and the value is changed on that pass.
        int cnt = -1;

        for (CourseNew courseDTO : professionSaveLocalBean.getZkChildCourses()) {
            ZkHomeChildFragment zkHomeChildFragment = new ZkHomeChildFragment();

            Bundle bundle = new Bundle();

            // A record matches when its majorId, converted with Integer.valueOf, equals the course
            // id. If several records match, the last one overwrites "chaCourse"; if none match,
            // the key is simply absent. A conversion exception propagates to the catch in
            // getOfficialMajorInfoNoLoginSuc.
            for (ZkHomeAllInfoRsBean.VBean v : zkHomeAllInfoRsBeanList) {
                if (Integer.valueOf(v.getMajorId()).equals(courseDTO.getId())) {

                    /**
                     * 对应专业的数据保存在chaCourse
                     */
                    bundle.putSerializable("chaCourse", v);
                }
            }
            bundle.putString("courseId", courseDTO.getId() + "");

            /**
             * 第一个页签标记为0，其余为2
             */
            if (cnt == -1) {
                // For three child courses, the pages receive tags 0, 2 and 2.
                bundle.putInt("tag", 0);
                cnt = 0;
            }else{
                bundle.putInt("tag", 2);
            }
            zkHomeChildFragment.setArguments(bundle);

            fragments.add(zkHomeChildFragment);
            tabNames.add(courseDTO.getName());

            lohelper.HideLoading(View.GONE);
        }

        // getChildFragmentManager makes the page fragments children of this fragment.
        commonPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabNames, fragments);
        vpZkHome.setAdapter(commonPagerAdapter);
        tlZkHome.setViewPager(vpZkHome);
        isInitViewPager = true;


        vpZkHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored globally so that lazyLoad and the next pager rebuild can
                // reopen the same tab.
                Constant.ZK_CURRENT_MAJOR_POSITION = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Reopens the last selected index. For example, if tab 2 was open before a province
        // change, the rebuilt pager opens on tab 2 again.
        tlZkHome.setCurrentTab(Constant.ZK_CURRENT_MAJOR_POSITION, false);
    }


    /**
     * Sends one request for all child courses at once. The ids are comma-joined: courses 11, 12
     * and 13 give "11,12,13", and a single course 11 gives "11". An empty child list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public void getHomeAllInfo() {
        professionSaveLocalBean = LocalDataUtils.getInstance().getProfessionChoose();
        if (professionSaveLocalBean == null) {
            return;
        }

        List<CourseNew> zkChildCourses = professionSaveLocalBean.getZkChildCourses();
        String ids = "";
        if (zkChildCourses.size() == 1) {
            ids += zkChildCourses.get(0).getId();
        } else {
            ids += zkChildCourses.get(0).getId();
            for (CourseNew courseDTO : zkChildCourses.subList(1, zkChildCourses.size())) {
                ids += ("," + courseDTO.getId());
            }
        }


        Map<String, String> params = new HashMap<>();
        // Requires a stored default city, because getId is called on getDefaultCity's result
        // directly.
        params.put("provinceId", LocalDataUtils.getInstance().getDefaultCity().getId() + "");
        params.put("ids", ids);
        // dlId is the user's value only when a user is stored and that value is non-empty;
        // otherwise the literal "0" is sent.
        if (LocalDataUtils.getInstance().getUserInfo() != null && !LocalDataUtils.getInstance().getUserInfo().getDlId().isEmpty()) {
            //有登录的 并且有当前渠道的用dlId请求
            params.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
        } else {
            params.put("dlId", "0");
        }
        Log.d("daleita", "接口开始请求了");
        // The presenter reports back through getOfficialMajorInfoNoLoginSuc or
        // getOfficialMajorInfoNoLoginFail.
        mPresenter.getOfficialMajorInfoNoLogin(params);


    }

    @Override
    public void getOfficialMajorInfoNoLoginSuc(List<ZkHomeAllInfoRsBean.VBean> zkHomeAllInfoRsBeanList) {
        try {
            // A null or empty list changes nothing, and the loading state is left as it was.
            if (zkHomeAllInfoRsBeanList != null && zkHomeAllInfoRsBeanList.size() > 0) {

                initViewPager(zkHomeAllInfoRsBeanList);
                // The question-bank event is posted only after the pager has been rebuilt.
                EventBus.getDefault().post(new MessageEvent("ZK_QUESTION_BANK"));
            }
        } catch (Exception e) {
            // Any exception thrown while rebuilding the pager, including a failed id conversion,
            // ends up as a toast here.
            showToast("异常:" +e.getMessage());
             e.printStackTrace();
        }

    }

    @Override
    public void getOfficialMajorInfoNoLoginFail(String errorMsg, int errorCode) {       //code = 2000 代表数据为null

        // Code 2000 shows the empty-data text with no toast. Any other code shows the error view,
        // whose retry calls getHomeAllInfo, plus a toast such as "timeout(500)".
        if (errorCode == 2000) {
            lohelper.showEmptyData("暂无数据...");
        } else {
            lohelper.showError("");
            showToast(errorMsg + "(" + errorCode + ")");
        }
    }

    /**
     * 创建执考专业选择弹窗
     */
    private ProfessionChoicePop getSelectCoursePop() {
        // A new popup is built on every call. Choosing a profession posts three events, to refresh
        // the course choice, the category location and the question bank.
        indexPop = new ProfessionChoicePop(getActivity(),
                new ProfessionChoicePop.OnProfessionChooseListener() {
                    @Override
                    public void onProfessionChoose() {
                        //刷新考试选择
                        EventBus.getDefault().post(new MessageEvent("CUT_COURSE", null));
                        //刷新分类界面地址
                        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                        //刷新题库
                        EventBus.getDefault().post(new MessageEvent("ZK_QUESTION_BANK"));
                    }
                });
        return indexPop;
    }


    /**
     * Only updates the label and notifies listeners. Callers must store the city and re-request
     * data themselves.
     */
    public void setLocation(CityLocalBean cityLocalBean) {
        tvZkHomeLocation.setText(cityLocalBean.getName());
        //通知改变分类地址
        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.rl_zk_home_search, R.id.tv_zk_home_location, R.id.layout_zk_home_cut_course, R.id.tv_zk_home_cut
            , R.id.iv_zk_home_add})
    public void onViewClicked(View view) {
        // Three different ids fall through to the same course-choice popup.
        switch (view.getId()) {
            case R.id.rl_zk_home_search:
                //去搜索界面
                EventBus.getDefault().post(new MessageEvent("TO_SEARCH", null));
                break;
            case R.id.tv_zk_home_location:
                //地址选择
                showLocationPop();
                break;
            case R.id.tv_zk_home_cut:
            case R.id.iv_zk_home_add:
            case R.id.layout_zk_home_cut_course:
                //选择课程
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                new XPopup.Builder(getActivity())
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .asCustom(getSelectCoursePop()).show();
                break;
        }
    }

    /**
     * 切换城市
     */
    private void showLocationPop() {
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
        chooseLocationPop = new ChooseLocationPop(getActivity(),
                cityLocalBeanList, new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View v, CityLocalBean cityLocalBean) {
                // A null selection stores a fixed default province and re-requests data. Unlike
                // the branch below, it does not dismiss the popup or refresh the course list.
                if (cityLocalBean == null) {
                    //未选中城市时默认广东
                    CityLocalBean capital = new CityLocalBean("广东", "G", 20, 2);
                    LocalDataUtils.getInstance().setDefaultCity(capital);
                    setLocation(capital);
                    //再次请求API
                    getHomeAllInfo();
                    return;
                }
                chooseLocationPop.dismiss();
                // The two placeholder names, shown while locating or after locating fails, are not
                // real provinces, so the fixed default is stored instead.
                if ("定位中...".equals(cityLocalBean.getName()) || "定位失败".equals(cityLocalBean.getName())) {
                    CityLocalBean capital = new CityLocalBean("广东", "G", 20, 2);
                    LocalDataUtils.getInstance().setDefaultCity(capital);
                    setLocation(capital);
                } else {
                    LocalDataUtils.getInstance().setDefaultCity(cityLocalBean);
                    setLocation(cityLocalBean);
                }
                //再次请求API
                getHomeAllInfo();
                // After the home data request, the course list is also refreshed through
                // CustomUtils.
                new CustomUtils().getCourseList(getActivity());
            }
        });
        // setAnimationDuration is called on the XPopup class, so it applies to every later popup,
        // not only this one.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(getActivity())
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(chooseLocationPop)
                .show();
    }

    /**
     * 获取去掉"市"、"省"
     * 的字符串
     */
    private String getProvinceCutString(String e) {
        // Drops the last character when either character appears anywhere in the text. For
        // example, "北京市" becomes "北京".
        if (e.contains("省") || e.contains("市")) {
            return e.substring(0, e.length() - 1);
        } else {
            return e;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login change is picked up. The default drawable is used when
        // the account, its dial message or the logo is null; otherwise the trimmed logo is loaded.
        User account = LocalDataUtils.getInstance().getUserInfo();
        if (((account == null) || (account.getDialMSg() == null)
                || account.getDialMSg().getLogo() == null)) {
            StaticUtils.setImageDrawabl(ivZkHomeLogo, R.drawable.home_default);
        } else {
            StaticUtils.setImageViewimgForLogo(ivZkHomeLogo, account.getDialMSg().getLogo().trim());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home;
    }


    @Override
    public void onRefresh() {

    }


}
