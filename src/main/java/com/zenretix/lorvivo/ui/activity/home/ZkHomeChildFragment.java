/*
 * Shows one course on a home tab: a cover image, name and price, an introduction that folds to two
 * lines, and a ViewPager with up to four pages (subjects, catalog, details, comments). The first
 * data comes from the course bean in the fragment arguments, read once by lazyLoad.
 * Pull-to-refresh and the login event ask HomePersenter for fresh data, which returns through
 * getOfficialMajorInfoNoLoginSuc or getOfficialMajorInfoNoLoginFail. Both paths set items and
 * mItem, rebuild the pager, store mItem in LocalDataUtils under the numeric courseId, and fill the
 * header and introduction. When course info is missing, withoutData keeps only the subjects page.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltevan.base.common.BaseLazyFragment;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.ZkHomeAllInfoRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.course.ZkHomeCatalogFragment;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.blankj.utilcode.util.ObjectUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkHomeChildFragment extends BaseLazyFragment<HomePersenter> implements IHomeView {
    @BindView(R.id.tv_fg_child_course_name)
    TextView tvFgChildCourseName;
    @BindView(R.id.tv_fg_child_price)
    TextView tvFgChildPrice;
    @BindView(R.id.tv_fg_child_introduce)
    TextView tvFgChildIntroduce;
    @BindView(R.id.rl_fg_child_introduce)
    RelativeLayout rlFgChildIntroduce;
    @BindView(R.id.rtv_fg_child_subject)
    RTextView rtvFgChildSubject;
    @BindView(R.id.tv_fg_child_subject)
    TextView tvFgChildSubject;
    @BindView(R.id.rl_fg_child_subject)
    RelativeLayout rlFgChildSubject;
    @BindView(R.id.rtv_fg_child_catalog)
    RTextView rtvFgChildCatalog;
    @BindView(R.id.tv_fg_child_catalog)
    TextView tvFgChildCatalog;
    @BindView(R.id.rl_fg_child_catalog)
    RelativeLayout rlFgChildCatalog;
    @BindView(R.id.rtv_fg_child_details)
    RTextView rtvFgChildDetails;
    @BindView(R.id.tv_fg_child_details)
    TextView tvFgChildDetails;
    @BindView(R.id.rl_fg_child_details)
    RelativeLayout rlFgChildDetails;
    @BindView(R.id.rtv_fg_child_comment)
    RTextView rtvFgChildComment;
    @BindView(R.id.tv_fg_child_comment)
    TextView tvFgChildComment;
    @BindView(R.id.rl_fg_child_comment)
    RelativeLayout rlFgChildComment;
    @BindView(R.id.vp_fg_child)
    ViewPagerForScrollView vpFgChild;
    @BindView(R.id.tv_fg_child_more_text)
    TextView tvFgChildMoreText;
    @BindView(R.id.iv_fg_child_more_text)
    ImageView ivFgChildMoreText;
    @BindView(R.id.iv_fg_child_pic)
    ImageView ivFgChildPic;
    @BindView(R.id.ll_zk_home_child_item)
    LinearLayout llZkHomeChildItem;
    @BindView(R.id.ll_zk_home_child_operate)
    LinearLayout llZkHomeChildOperate;
    @BindView(R.id.tv_fg_child_time_and_teacher)
    TextView tvFgChildTimeAndTeacher;
    @BindView(R.id.ll_fg_child_more_text)
    LinearLayout llFgChildMoreText;
    @BindView(R.id.rl_zk_home_child_info)
    RelativeLayout rlZkHomeChildInfo;
    @BindView(R.id.v_fg_child_cut)
    View vFgChildCut;
    @BindView(R.id.nsv_zk_fg_home_child)
    NestedScrollView nsvZkFgHomeChild;
    @BindView(R.id.srl_zk_home)
    TwinklingRefreshLayout srlZkHome;
    @BindView(R.id.v_zk_home_child_state)
    View vZkHomeChildState;
    @BindView(R.id.ll_zk_home_child_content)
    LinearLayout llZkHomeChildContent;
    private static final String TAG = "ZkHomeChildFragment";
    /**
     * Height of the folded introduction, in lines. Both setIntroduce and the fold branch of the
     * click handler use it, so the two heights stay equal.
     */
    private int maxIntroduceLine = 2;
    /**
     * Flipped on each click of the "more" row. False means the introduction is folded.
     */
    private boolean isExpand = false;

    private ZkHomeCatalogFragment zkHomeCatalogFragment;
    private ZkHomeCourseFragment zkHomeCourseFragment;
    private ZkHomeDetailsFragment zkHomeDetailsFragment;
    private ZkHomeCommentFragment zkHomeCommentFragment;
    /**
     * Read once, when the fragment instance is built. The flow and common-problem buttons do
     * nothing while it is null.
     */
    private Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
    /**
     * Supplies provinceId for refresh requests. While it is null, refreshHomeInfo returns without
     * sending a request.
     */
    private CityLocalBean currentCityLocalBean = LocalDataUtils.getInstance().getDefaultCity();
    /**
     * Taken from the arguments and sent as "ids". It is also passed to Integer.parseInt when the
     * item is stored, so it must be a decimal integer string.
     */
    private String courseId;
    private ZkHomeAllInfoRsBean.VBean idCourse;
    /**
     * Course list that feeds the subjects page. It is replaced by each successful load.
     */
    private List<Item> items;
    /**
     * First courseInfo entry of the latest load. It fills the header and introduction, opens
     * course details, and feeds the catalog, details and comment pages.
     */
    private Item mItem;
    /**
     * Position flag from the arguments. Only the value 0 has an effect here.
     */
    private int tag;
    private User userInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home_child;
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // RichText gets its cache directory here, and onDestroyView clears it, so the two calls
        // bracket the view's life.
        RichText.initCacheDir(getActivity());
        // All three values come from the arguments, so the creator must supply a Bundle. A missing
        // Bundle makes getArguments() return null, and these calls then throw.
        this.courseId = getArguments().getString("courseId");
        this.idCourse = (ZkHomeAllInfoRsBean.VBean) getArguments().getSerializable("chaCourse");
        this.tag = getArguments().getInt("tag");
        // The fragment created with tag 0 marks itself user-visible here instead of waiting for
        // its container to do so.
        if (tag == 0) {
            setUserVisibleHint(true);
        }
        initRefreshLayout();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RichText.clear(getActivity());
    }

    private boolean isFirstLoad = true;

    /**
     * Fills the views from the argument bean only the first time the fragment is visible. Later
     * reloads go through refreshHomeInfo instead.
     */
    @Override
    protected void lazyLoad() {
        if (this.isVisible) {
            if (isFirstLoad) {
                getHomeAllInfo();
                isFirstLoad = false;
            }
        }
    }

    /**
     * On the "ISlOGIN" event, shows or hides the price for the new login state and requests fresh
     * data, so dlId in the request matches the current user. The handler runs on the main thread
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            switch (event.getEventType()) {
                case "ISlOGIN":

                    if (LocalDataUtils.getInstance().getUserInfo() == null) {
                        tvFgChildPrice.setVisibility(View.INVISIBLE);
                    } else {
                        tvFgChildPrice.setVisibility(View.VISIBLE);
                    }
                    refreshHomeInfo();
                    break;
            }
        }
    }

    private void initView() {
        // The price is hidden when no user is stored. INVISIBLE keeps its space, so the header
        // layout does not shift on login.
        if (LocalDataUtils.getInstance().getUserInfo() == null) {
            tvFgChildPrice.setVisibility(View.INVISIBLE);
        } else {
            tvFgChildPrice.setVisibility(View.VISIBLE);
        }
        // Tab styling follows onPageScrolled, not onPageSelected, which is left empty. Taps on a
        // tab header also style through this listener, after setCurrentItem moves the pager.
        vpFgChild.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge. During a swipe from 0 to 1 it stays 0
                // until page 1 settles, and during a swipe from 1 to 0 it turns 0 at once. Each
                // case shows the underline view of one tab, makes its title bold in the accent
                // colour, and resets the other three tabs. After withoutData only page 0 exists,
                // so only case 0 runs.
                switch (position) {
                    case 0:

                        rtvFgChildSubject.setVisibility(View.VISIBLE);
                        rtvFgChildCatalog.setVisibility(View.INVISIBLE);
                        rtvFgChildDetails.setVisibility(View.INVISIBLE);
                        rtvFgChildComment.setVisibility(View.INVISIBLE);

                        tvFgChildSubject.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvFgChildCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        tvFgChildSubject.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                        tvFgChildCatalog.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildDetails.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildComment.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:

                        rtvFgChildSubject.setVisibility(View.INVISIBLE);
                        rtvFgChildCatalog.setVisibility(View.VISIBLE);
                        rtvFgChildDetails.setVisibility(View.INVISIBLE);
                        rtvFgChildComment.setVisibility(View.INVISIBLE);

                        tvFgChildSubject.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvFgChildDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        tvFgChildSubject.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildCatalog.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                        tvFgChildDetails.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildComment.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 2:

                        rtvFgChildSubject.setVisibility(View.INVISIBLE);
                        rtvFgChildCatalog.setVisibility(View.INVISIBLE);
                        rtvFgChildDetails.setVisibility(View.VISIBLE);
                        rtvFgChildComment.setVisibility(View.INVISIBLE);

                        tvFgChildSubject.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvFgChildComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        tvFgChildSubject.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildCatalog.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildDetails.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                        tvFgChildComment.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 3:

                        rtvFgChildSubject.setVisibility(View.INVISIBLE);
                        rtvFgChildCatalog.setVisibility(View.INVISIBLE);
                        rtvFgChildDetails.setVisibility(View.INVISIBLE);
                        rtvFgChildComment.setVisibility(View.VISIBLE);

                        tvFgChildSubject.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvFgChildComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        tvFgChildSubject.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildCatalog.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildDetails.setTextColor(getResources().getColor(R.color.black));
                        tvFgChildComment.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                        break;
                    default:
                        break;
                }
                // Asks the custom pager to adjust its height for the page at position. This runs
                // on every scroll callback, not only once a page settles.
                vpFgChild.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRefreshLayout() {
        // Only the pull-down gesture stays enabled. Load-more and overscroll are turned off.
        srlZkHome.setEnableLoadmore(false);
        srlZkHome.setEnableOverScroll(false);
        //自定义刷新头
        SinaRefreshView refreshView = new SinaRefreshView(getContext());
        refreshView.setArrowResource(R.drawable.pull_to_refresh);
        srlZkHome.setHeaderView(refreshView);
        srlZkHome.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                try {
                    // Any exception while building the request is only printed, so the timed stop
                    // below still runs.
                    refreshHomeInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops the spinner 6000 ms later whatever the response is. The success path stops
                // it earlier, while an empty result and the fail path both rely on this timer. The
                // null check covers a view that is gone by the time the timer fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束下拉刷新
                        if (srlZkHome != null) {
                            srlZkHome.finishRefreshing();
                        }
                    }
                }, 6000);
            }
        });
    }

    /**
     * An empty item or empty learn content shows the placeholder text. The time-and-teacher line
     * is trimmed, and a blank value also shows the placeholder.
     */
    private void setIntroduce(Item item) {
        if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item.getLearnContent())) {
            tvFgChildIntroduce.setText("暂无");
        } else {
            tvFgChildIntroduce.setText("" + item.getLearnContent());
        }
        tvFgChildTimeAndTeacher.setText((item.getItemContent().trim()).isEmpty() ? "暂无" : item.getItemContent().trim());
        // getLineCount is only valid after layout, so the check is posted to run once the new text
        // has been laid out.
        tvFgChildIntroduce.post(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取文本行数，如果大于最大行数就显示“更多”并收起简介
                 */
                int lineCount = tvFgChildIntroduce.getLineCount();
                //简介
                if (lineCount > maxIntroduceLine) {
                    llFgChildMoreText.setVisibility(View.VISIBLE);
                    // The folded height is two lines plus a third of one line. For example, a line
                    // height of 30 px gives 30 * 2 + 10 = 70 px. When the text fits in two lines,
                    // the "more" row is hidden and the height is left as it is.
                    tvFgChildIntroduce.setHeight(tvFgChildIntroduce.getLineHeight() * (maxIntroduceLine) + tvFgChildIntroduce.getLineHeight() / 3);
                } else {
                    llFgChildMoreText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Works from the argument bean alone, with no network call. Either a null bean or an empty
     * course-info list leads to withoutData.
     */
    public void getHomeAllInfo() {
        items = idCourse != null ? idCourse.getCourseList() : null;
        if (idCourse != null && idCourse.getCourseInfo() != null && !idCourse.getCourseInfo().isEmpty()) {
            mItem = idCourse.getCourseInfo().get(0);
            Log.e(TAG, "courseInfo:..." + new Gson().toJson(mItem));
            // initViewPager only posts its work, so the pager is rebuilt after this method
            // returns. By then items and mItem already hold the new values.
            initViewPager(1);
            rlZkHomeChildInfo.setVisibility(View.VISIBLE);
            llZkHomeChildOperate.setVisibility(View.VISIBLE);
            llZkHomeChildItem.setVisibility(View.VISIBLE);
            vZkHomeChildState.setVisibility(View.VISIBLE);
            // Stores the item under the parsed courseId, so other code can look up the current
            // course of this tab.
            LocalDataUtils.getInstance().setHomeCourseItem(Integer.parseInt(courseId), mItem);
            //设置首页顶部的数据
            setGeneralData(mItem);
            //设置课程简介/时间
            setIntroduce(mItem);
            llZkHomeChildContent.setVisibility(View.VISIBLE);
        } else {
            withoutData();
        }
    }

    /**
     * Builds the request with provinceId from the stored city, ids from courseId, and dlId from
     * the logged-in user. dlId becomes "0" when there is no user or the user's dlId is empty.
     */
    public void refreshHomeInfo() {
        if (currentCityLocalBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", String.valueOf(currentCityLocalBean.getId()));
        map.put("ids", courseId);
        if (LocalDataUtils.getInstance().getUserInfo() != null && !LocalDataUtils.getInstance().getUserInfo().getDlId().isEmpty()) {
            map.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
            LocalDataUtils.getInstance().getUserInfo().getDlId();
        } else {
            map.put("dlId", "0");
        }
        mPresenter.getOfficialMajorInfoNoLogin(map);
    }

    /**
     * Only a non-empty list is used, and only its first element. A null or empty list leaves the
     * views as they are and the spinner on its 6 s timer.
     */
    @Override
    public void getOfficialMajorInfoNoLoginSuc(List<ZkHomeAllInfoRsBean.VBean> vBean) {
        try {
            if (null != vBean && vBean.size() > 0) {
                srlZkHome.finishRefreshing();
                items = vBean.get(0).getCourseList();
                // Null course info falls back to withoutData. Any exception while filling the
                // views also lands in withoutData through the catch below.
                if (vBean.get(0).getCourseInfo() != null) {
                    mItem = vBean.get(0).getCourseInfo().get(0);
                    initViewPager(1);
                    rlZkHomeChildInfo.setVisibility(View.VISIBLE);
                    llZkHomeChildOperate.setVisibility(View.VISIBLE);
                    llZkHomeChildItem.setVisibility(View.VISIBLE);
                    vZkHomeChildState.setVisibility(View.VISIBLE);
                    LocalDataUtils.getInstance().setHomeCourseItem(Integer.parseInt(courseId), mItem);
                    //设置首页顶部的数据
                    setGeneralData(mItem);
                    //设置课程简介/时间
                    setIntroduce(mItem);
                    llZkHomeChildContent.setVisibility(View.VISIBLE);
                } else {
                    withoutData();
                }
            }
        } catch (Exception e) {
            withoutData();
            e.printStackTrace();
        }
    }

    /**
     * Code 2000 shows a fixed no-data toast. Any other code shows the message with the code in
     * parentheses, for example "timeout(500)". The spinner is left to the 6 s timer.
     */
    @Override
    public void getOfficialMajorInfoNoLoginFail(String msg, int code) {
        if (code == 2000) {
            ToastUtils.showShort("暂无数据...");
        } else {
            showToast(msg + "(" + code + ")");
        }
    }

    /**
     * The null checks let this run safely after the views are unbound. The content area stays
     * visible, but the pager is rebuilt with only the subjects page from the current items.
     */
    private void withoutData() {
        if (rlZkHomeChildInfo != null && llZkHomeChildOperate != null && llZkHomeChildItem != null && vZkHomeChildState != null && llZkHomeChildContent != null) {
            rlZkHomeChildInfo.setVisibility(View.GONE);
            llZkHomeChildOperate.setVisibility(View.GONE);
            llZkHomeChildItem.setVisibility(View.GONE);
            vZkHomeChildState.setVisibility(View.GONE);
            initViewPager(0);
            llZkHomeChildContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets isFirstLoad on each existing child page and passes it the new item, so the page
     * requests again for that item. Pages that were never created are skipped.
     */
    private void setOtherFragmentData(Item item) {
        if (zkHomeCatalogFragment != null) {
            zkHomeCatalogFragment.isFirstLoad = true; //切换课程后网络请求改为true
            zkHomeCatalogFragment.setItem(item);
        }
        if (zkHomeDetailsFragment != null) {
            zkHomeDetailsFragment.isFirstLoad = true; //切换课程后网络请求改为true
            zkHomeDetailsFragment.setItem(item);
        }
        if (zkHomeCommentFragment != null) {
            zkHomeCommentFragment.isFirstLoad = true; //切换课程后网络请求改为true
            zkHomeCommentFragment.setItem(item);
        }
    }

    private void setGeneralData(Item item) {
        StaticUtils.setRoundImage(getActivity(), ivFgChildPic, item.getPicUrl());
        // The price is shown with a yen sign prefix.
        tvFgChildPrice.setText("¥ " + item.getDisPrice());
        tvFgChildCourseName.setText(item.getKcname());
    }

    /**
     * Each call builds new child fragments and a new adapter, replacing the old ones. Type 1 gives
     * four pages and any other value gives only the subjects page. The title order must match
     * indices 0–3 used by the tab clicks and the scroll listener. items and mItem are read when
     * the posted runnable runs, not when it is posted.
     */
    private void initViewPager(int type) {
        vpFgChild.post(new Runnable() {
            @Override
            public void run() {
                List fragmentList = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                zkHomeCourseFragment = new ZkHomeCourseFragment(vpFgChild, items);
                titles.add("考试科目");
                fragmentList.add(zkHomeCourseFragment);
                if (type == 1) {
                    zkHomeCatalogFragment = new ZkHomeCatalogFragment(vpFgChild, mItem);
                    zkHomeDetailsFragment = new ZkHomeDetailsFragment(vpFgChild, mItem);
                    zkHomeCommentFragment = new ZkHomeCommentFragment(vpFgChild, mItem);
                    fragmentList.add(zkHomeCatalogFragment);
                    fragmentList.add(zkHomeDetailsFragment);
                    fragmentList.add(zkHomeCommentFragment);
                    titles.add("目录");
                    titles.add("详情");
                    titles.add("评论");
                }
                TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragmentList);
                vpFgChild.setAdapter(mAdapter);
            }
        });
    }

    @OnClick({R.id.rl_fg_child_subject, R.id.rl_fg_child_catalog, R.id.rl_fg_child_details, R.id.rl_fg_child_comment, R.id.ll_fg_child_more_text, R.id.iv_fg_child_look_over, R.id.iv_fg_child_flow, R.id.iv_fg_child_look_problem, R.id.rl_zk_home_child_info})
    public void onViewClicked(View view) {
        // The user is read again on every click, so a login or logout since the last click takes
        // effect.
        userInfo = LocalDataUtils.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.iv_fg_child_look_over:
                if (userInfo == null) {
                    // Without a user, opens login with the return flag and request code 10 instead
                    // of the index screen.
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class)
                            .putExtra(getString(R.string.INTENT_LOGIN_RETURN), getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
                } else {
                    startActivity(new Intent(getActivity(), HomeIndexActivity.class));

                }
                break;
            case R.id.iv_fg_child_flow:
                if (deftCourse != null) {
                    startActivity(new Intent(getActivity(), HomeProcessAct.class)
                            .putExtra("chaCourse", deftCourse));
                }
                break;
            case R.id.iv_fg_child_look_problem:
                if (deftCourse != null) {
                    startActivity(new Intent(getActivity(), HomeComproblemsAct.class)
                            .putExtra("chaCourse", deftCourse));
                }
                break;
            case R.id.rl_zk_home_child_info: //跳到课程详情
                if (mItem != null) {
                    startActivity(new Intent(getActivity(), HomeCourseDetailsActivity.class)
                            .putExtra("mItem", mItem));
                }
                break;
            case R.id.rl_fg_child_subject:
                // Tabs jump without smooth scrolling. When the pager holds only the subjects page,
                // ViewPager clamps indices 1–3 to 0.
                vpFgChild.setCurrentItem(0, false);
                break;
            case R.id.rl_fg_child_catalog:
                vpFgChild.setCurrentItem(1, false);
                break;
            case R.id.rl_fg_child_details:
                vpFgChild.setCurrentItem(2, false);
                break;
            case R.id.rl_fg_child_comment:
                vpFgChild.setCurrentItem(3, false);
                break;
            case R.id.ll_fg_child_more_text://点击更多课程简介

                isExpand = !isExpand;
                // Stopping any running height animation first makes getHeight return the current
                // height, so a quick second tap starts from the real height.
                tvFgChildIntroduce.clearAnimation();
                final int deltaValue;
                final int startValue = tvFgChildIntroduce.getHeight();//起始高度
                //展示全部简介
                if (isExpand) {
                    // The unfolded height is start + lineHeight * lineCount + start / 8. With a 70
                    // px start, a 30 px line height and 6 lines, delta = 180 + 8 = 188, so the end
                    // height is 258 px.
                    deltaValue = tvFgChildIntroduce.getLineHeight() * tvFgChildIntroduce.getLineCount() + startValue / 8;
                    RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    // fillAfter keeps the arrow at 180° after unfolding, and the fold branch
                    // rotates it back from 180° to 0°.
                    animation.setFillAfter(true);
                    ivFgChildMoreText.startAnimation(animation);
                    tvFgChildMoreText.setText("收起详情");
                } else {
                    // This delta brings the height back to the same folded value as setIntroduce.
                    // For example, 70 − 258 = −188 returns a 258 px view to 70 px.
                    deltaValue = tvFgChildIntroduce.getLineHeight() * (maxIntroduceLine) + tvFgChildIntroduce.getLineHeight() / 3 - startValue;
                    RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    ivFgChildMoreText.startAnimation(animation);
                    tvFgChildMoreText.setText("展开详情");
                }
                // Sets the height on every frame to start + delta * interpolatedTime. It shares
                // the arrow's 350 ms duration, so both finish together.
                Animation a = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        tvFgChildIntroduce.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                a.setDuration(350);
                tvFgChildIntroduce.startAnimation(a);
                break;
            default:
                break;
        }
    }

}
