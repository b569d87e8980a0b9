/*
 * Shows upcoming live sessions in a horizontal list above a one-tab pager that holds a
 * NewLivingFragment. initView runs initTitleAndRefresh, which works out selectedCourseId from the
 * stored course and major, sets up the loading dialog and pull-to-refresh, then builds the tab row
 * and the pager. lazyLoad, pull-to-refresh and EventBus events call loadLiveData, which asks the
 * presenter for data. showVideoData and showVideoTeachData fill the list from the "Notice" key of
 * the reply. Tapping an item checks login and purchase, then opens a web page, or asks for room
 * info and an access token before launching the native live screen or a webview. Most other
 * CourseHomeView callbacks go straight to CourseViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TeachApi;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.ui.adapter.live.NewLiveAdapter;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.study.ZkSelectMajorPop;
import com.zenretix.lorvivo.ui.activity.webview.AgentWebviewAct;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewLiveNoticeFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {

    /**
     * Assigned only inside the Runnable posted by initViewPager, so it stays null until that runs;
     * the refresh listener checks for null before using it.
     */
    TabPagerAdapter pagerAdapter;

    @BindView(R.id.ll_zk_major)
    LinearLayout ll_zk_major;
    @BindView(R.id.tv_zk_major)
    TextView tv_zk_major;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_live_logo)
    ImageView iv_live_logo;
    @BindView(R.id.rv_playing)
    RecyclerView rv_playing;
    /**
     * Created on first use by getPlayingAdapter, which is first called when a reply has a
     * non-empty "Notice" list.
     */
    NewLiveAdapter playingAdapter;
    @BindView(R.id.ll_live_playing)
    LinearLayout ll_live_playing;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.rv_live_tab)
    RecyclerView rv_live_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Starts at -1 and is overwritten on every initTitleAndRefresh run. loadLiveData sends
     * whatever value it holds at call time, as courseId or courseAttrId.
     */
    private int selectedCourseId = -1;


    /**
     * Returns at once when no user is stored. openWebLive gets the first try, and a true result
     * means a page was already opened. Otherwise the room lookup runs with videoTeach.getId() for
     * both id arguments, and its success handler picks between the webview and the token route.
     */
    private void enterLiveRoom(VideoTeach videoTeach) {
        User userInfo = HaoOuBaUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        boolean b = openWebLive(videoTeach);
        if (b) {
            return;
        }
        Log.d("TAG", "getLiveInfo: " + videoTeach.getId() + "==" + videoTeach.getRoomId() + "==" + userInfo.getAccount());
        CustomUtils.getLiveRoomInfo(getActivity(), videoTeach.getId() + "", videoTeach.getId() + "", userInfo.getAccount(), "user", 1, new CommonSubscriber<Object>() {
            // Nothing is shown on failure. The loading dialog is only shown later, in onSuccess,
            // so there is nothing to dismiss here.
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {

            }

            @Override
            protected void onSuccess(Object response) {
                // The response must be non-null and not an empty string. The user is checked again
                // because the stored login can change while the request is in flight.
                if (response != null && !response.equals("") && HaoOuBaUtils.getUserInfo() != null) {
                    // A liveType of "2" opens AgentWebviewAct with the whole VideoTeach. Any other
                    // value takes the token route to LiveNativeActivity.
                    if (videoTeach.getLiveType().equals("2")) {
                        startActivity(new Intent(getActivity(), AgentWebviewAct.class).putExtra("videoTeach", videoTeach));
                    } else {
                        // This dialog stays up until startNativeLive, or the null or failure
                        // branch of requestAccessToken, dismisses it.
                        loadingDialog.show();
                        // A fixed default nickname is used when the stored nickname is empty.
                        String nickName = "普通用户";
                        if (!StringUtils.isEmpty(HaoOuBaUtils.getUserInfo().getNickName())) {
                            nickName = HaoOuBaUtils.getUserInfo().getNickName();
                        }
                        requestAccessToken(videoTeach.getRoomId(), nickName, videoTeach);
                    }

                }
            }
        });
    }

    /**
     * Both branches ask for page 1 with 20 items and type "2", and add userId only when a user is
     * stored. They call different presenter methods, and their replies are read by showVideoData
     * and showVideoTeachData, which both use the "Notice" key.
     */
    private void loadLiveData() {
        // Course 491 lists by major and province instead of by course
        if (LocalDataUtils.getInstance().getDeftCourse() != null && LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "2");
            // For course 491 this is the major id set by initTitleAndRefresh, or 0 when no major
            // is chosen.
            hashMap.put("courseAttrId", selectedCourseId + "");
            // The stored default city's id is used; with no stored city the value "15" is sent.
            hashMap.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
            if (HaoOuBaUtils.getUserInfo() != null) {
                hashMap.put("userId", HaoOuBaUtils.getUserId() + "");
            }
            hashMap.put("pageIndex", "1");
            hashMap.put("pageSize", "20");
            presenter.loadVideoTeachData(RequestParams.build(hashMap));
        } else {
            // For any course other than 491, courseId is the course id, or 0 when no course is
            // stored (see initTitleAndRefresh).
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("courseId", selectedCourseId + "");
            hashMap.put("pageIndex", "1");
            hashMap.put("pageSize", "20");
            hashMap.put("type", "2");

            if (HaoOuBaUtils.getUserInfo() != null) {
                hashMap.put("userId", HaoOuBaUtils.getUserId() + "");
            }
            presenter.loadVideoPlayData(RequestParams.build(hashMap));
        }
    }

    /**
     * Builds the adapter, its horizontal layout manager and its click listener on the first call
     * only. Later calls return the same instance, so the RecyclerView is bound once per fragment
     * instance.
     */
    private NewLiveAdapter getPlayingAdapter() {
        if (playingAdapter != null) {
            return playingAdapter;
        }
        playingAdapter = new NewLiveAdapter(null);
        playingAdapter.isNoticeLive(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_playing.setLayoutManager(manager);
        playingAdapter.bindToRecyclerView(rv_playing);
        playingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is acted on only when CustomUtils.isFastClick returns true.
                if (CustomUtils.isFastClick()) {
                    if (HaoOuBaUtils.isLogin()) {
                        VideoTeach videoTeach = playingAdapter.getItem(position);
                        // Any nonzero getIsBuy counts as bought. An unbought item with a price
                        // above 0 gets the unlock dialog, and everything else goes to
                        // enterLiveRoom. For example, isBuy 0 with xkwMoney 5 shows the dialog,
                        // while isBuy 0 with xkwMoney 0 enters the room.
                        boolean isBuy = videoTeach.getIsBuy() != 0;
                        if (!isBuy && videoTeach.getXkwMoney() > 0) {
                            showUnlockDialog();
                        } else {
                            enterLiveRoom(videoTeach);
                        }
                    } else {
                        CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                    }
                }
            }
        });
        return playingAdapter;
    }

    /**
     * Shared by the tab adapter and the pager's page listener. The select flags in it decide how
     * TabAdapter draws each tab, so both click paths update the flags before calling
     * notifyDataSetChanged.
     */
    List<AddCourseRsBean.VBean.BanXingListBean> tabList = new ArrayList<>();

    /**
     * Rebuilds the list as exactly one tab, selected, with id equal to the current
     * selectedCourseId. A fresh TabAdapter is then bound to rv_live_tab on each call, replacing
     * the previous one.
     */
    private void initLiveTab() {
        if (!StringUtils.isListEmpty(tabList)) {
            tabList.clear();
        }
            AddCourseRsBean.VBean.BanXingListBean bean = new AddCourseRsBean.VBean.BanXingListBean();
            bean.setTitle("直播预告");
            bean.setId(selectedCourseId);
            bean.setSelect(true);
            tabList.add(bean);
        if (liveTabAdapter != null) {
            liveTabAdapter = null;
        }
        liveTabAdapter = new TabAdapter(tabList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rv_live_tab.setLayoutManager(linearLayoutManager);
        liveTabAdapter.bindToRecyclerView(rv_live_tab);

        liveTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one tab selected, the clicked one, then moves the pager to the
                // same index. Tab positions and page indexes must stay in step for this to work.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).setSelect(false);
                    if (position == i) {
                        tabList.get(i).setSelect(true);
                    }
                }
                liveTabAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(position);
            }
        });
    }

    /**
     * Tabs are built before the pager because the pager's page listener reads tabList and
     * liveTabAdapter.
     */
    private void initData() {
        initLiveTab();
        initViewPager();
    }

    /**
     * Created again on each initTitleAndRefresh run. enterLiveRoom shows it, and the token path
     * dismisses it.
     */
    private SpotsDialog loadingDialog;

    /**
     * Sets selectedCourseId from the stored course state. For course 491 with a hot course and zk
     * major, the title shows the major, the picker is hidden and the id is the major's. For
     * course 491 otherwise, the picker is shown and the id is the default major's id, or 0 with no
     * major. For any other course the id is the course id, and with no course at all it is 0. It
     * runs again after a major is picked and on "refresh_live", so the dialog, refresh listener
     * and tabs are rebuilt each time.
     */
    private void initTitleAndRefresh() {
        if (LocalDataUtils.getInstance().getDeftCourse() != null) {
            if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                if (LocalDataUtils.getInstance().isHotCourseAndZkMajor()) {
                    tv_live_title.setText(LocalDataUtils.getInstance().getDeftMajor().getName());
                    ll_zk_major.setVisibility(View.GONE);
                    selectedCourseId = LocalDataUtils.getInstance().getDeftMajor().getId();
                } else {
                    ll_zk_major.setVisibility(View.VISIBLE);
                    if (LocalDataUtils.getInstance().getDeftMajor() != null) {
                        tv_zk_major.setText(LocalDataUtils.getInstance().getDeftMajor().getName());
                        selectedCourseId = LocalDataUtils.getInstance().getDeftMajor().getId();
                    } else {
                        selectedCourseId = 0;
                        tv_zk_major.setText("请选择专业");
                    }
                    tv_live_title.setText(LocalDataUtils.getInstance().getDeftCourse().getName());
                }
            } else {
                selectedCourseId = (int) LocalDataUtils.getInstance().getDeftCourse().getId();
                ll_zk_major.setVisibility(View.GONE);
                tv_live_title.setText(LocalDataUtils.getInstance().getDeftCourse().getName());
            }
        } else {
            tv_live_title.setText("暂无证书");
            ll_zk_major.setVisibility(View.GONE);
            selectedCourseId = 0;
        }

        // Built here rather than in a separate setup step, so every rerun (major picked,
        // "refresh_live") gets a new dialog and a new refresh listener.
        loadingDialog = new SpotsDialog(getActivity(), getString(R.string.live_watch_loading));
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setRefreshHeader(new MaterialHeader(activity));
        // Reloads the upcoming list and refreshes the current pager page. Page 0 holds a
        // NewLivingFragment. The other branch looks for a NewLiveReplayFragment at index 1. The
        // spinner is stopped by finishRefresh in the data and error callbacks below.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLiveData();
                if (pagerAdapter != null) {
                    if (viewpager.getCurrentItem() == 0) {
                        Fragment item = pagerAdapter.getItem(0);
                        if (item instanceof NewLivingFragment) {
                            ((NewLivingFragment) item).refresh();
                        }
                    } else {
                        Fragment item = pagerAdapter.getItem(1);
                        if (item instanceof NewLiveReplayFragment) {
                            ((NewLiveReplayFragment) item).refresh();
                        }
                    }

                }
            }
        });
        // Runs last so the single tab takes the selectedCourseId computed just above.
        initData();
    }

    /**
     * Draws each tab with layout_home_course_type. A selected tab gets 18sp dark text and a
     * visible underline at least as wide as the text. An unselected tab gets 14sp grey text and no
     * underline.
     */
    private class TabAdapter extends BaseListAdapter<AddCourseRsBean.VBean.BanXingListBean> {
        public TabAdapter(@Nullable List<AddCourseRsBean.VBean.BanXingListBean> data) {
            super(R.layout.layout_home_course_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddCourseRsBean.VBean.BanXingListBean item) {
            TextView textView = helper.getView(R.id.item_tv_tabname);
            ImageView iv_line = helper.getView(R.id.item_iv_line);
            textView.setText(item.getTitle());
            if (item.isSelect()) {
                textView.setTextSize(18);
                textView.setTextColor(Color.parseColor("#333333"));
                // getMeasuredWidth returns the width from the last measure pass, so on a first
                // bind before layout it can be 0.
                iv_line.setMinimumWidth(textView.getMeasuredWidth());
                iv_line.setVisibility(View.VISIBLE);
            } else {
                iv_line.setVisibility(View.GONE);
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#7A7D8B"));
            }
        }
    }

    /**
     * Replaced on every initLiveTab call. The page listener reads this field when a page is
     * selected, so it always notifies the newest adapter.
     */
    TabAdapter liveTabAdapter;

    private void initViewPager() {
        // Posted to the view's message queue, so the adapter is built after the current UI pass.
        // Until then pagerAdapter keeps its previous value.
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                List<Fragment> fragments = new ArrayList<>();
                Fragment livingFragment = new NewLivingFragment();
                fragments.add(livingFragment);
                // The pages are child fragments of this one, so they follow its lifecycle. The
                // title list is empty, so only the fragment list gives the page count, here 1.
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new ArrayList<>(), fragments);
                viewpager.setAdapter(pagerAdapter);
                viewpager.setCurrentItem(0);
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Mirrors the tab click handler: when the user swipes, the tab flags and
                        // the scroll position of the tab row follow the page.
                        for (int i = 0; i < tabList.size(); i++) {
                            tabList.get(i).setSelect(false);
                            if (position == i) {
                                tabList.get(i).setSelect(true);
                            }
                        }
                        liveTabAdapter.notifyDataSetChanged();
                        rv_live_tab.scrollToPosition(position);
                    }

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
            }
        });
    }

    /**
     * Only acts when the item is bought (nonzero isBuy) or has xkwMoney equal to 0. A non-empty
     * live address is used while state is not 4, and a non-empty playback address when state is 4.
     * Each opens CommonWebActivity after recordWatch with type "1" or "2". For example, state 4
     * with only a live address falls through both branches and returns false, so enterLiveRoom
     * goes on to the room lookup.
     */
    private boolean openWebLive(VideoTeach videoTeach) {

        boolean isBuy = videoTeach.getIsBuy() != 0;
        if (!isBuy && videoTeach.getXkwMoney() != 0) {
            return false;
        }
        if (!StringUtils.isEmpty(videoTeach.getLiveAddress()) && videoTeach.getState() != 4) {
            recordWatch("1", videoTeach);
            startActivity(new Intent(activity, CommonWebActivity.class).putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getLiveAddress()));
            return true;
        }

        if (!StringUtils.isEmpty(videoTeach.getPlaybackAddress()) && videoTeach.getState() == 4) {
            recordWatch("2", videoTeach);
            startActivity(new Intent(activity, CommonWebActivity.class).putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getPlaybackAddress()));
            return true;
        }

        return false;
    }

    @OnClick({R.id.tv_zk_major, R.id.tv_live_title})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zk_major:
                ZkSelectMajorPop zkSelectMajorPop = new ZkSelectMajorPop(activity);
                zkSelectMajorPop.setOnChiocedListener(new ZkSelectMajorPop.OnMajorSelectedListener() {
                    @Override
                    public void onSelected() {
                        initTitleAndRefresh();
                    }
                });
                new XPopup.Builder(activity).asCustom(zkSelectMajorPop).show();
                break;
            case R.id.tv_live_title:
                SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
                startActivity(new Intent(activity, ProfessionChoiceActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "ISlOGIN":
                case "REFRESH_MY_COURSE":
                    loadLiveData();
                    break;
                case "refresh_live":
                    initTitleAndRefresh();
                    loadLiveData();
                    break;
            }
        }
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    /**
     * This and the similar callbacks below, which this screen does not handle itself, pass this
     * fragment and their arguments on to CourseViewHelper.
     */
    @Override
    public void showRegisterError(String errorMsg, int code) {
        CourseViewHelper.showRegisterError(this, errorMsg, code);
    }

    @Override
    public void showHomeResult(Object result) {
        CourseViewHelper.showHomeResult(this, result);
    }

    @Override
    public void showVideoData(VideoTeachData videoTeachData) {
        smartRefresh.finishRefresh();
        if (videoTeachData != null) {
            final Map<String, List<VideoTeach>> map = videoTeachData.getVideoTeachs();
            if (map != null && map.containsKey("Notice")) {
                List<VideoTeach> videoTeachList = map.get("Notice");
                if (StringUtils.isListEmpty(videoTeachList)) {
                    ll_live_playing.setVisibility(View.INVISIBLE);
                } else {
                    ll_live_playing.setVisibility(View.VISIBLE);
                    getPlayingAdapter().setNewData(videoTeachList);
                }
            } else {
                ll_live_playing.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showVideoHistoryError(String errorMsg, int code) {
        CourseViewHelper.showVideoHistoryError(this, errorMsg, code);
    }

    @Override
    public void showCartError(String errorMsg, int code) {
        CourseViewHelper.showCartError(this, errorMsg, code);
    }

    @Override
    public void showPaymentError(String errorMsg, int code) {
        CourseViewHelper.showPaymentError(this, errorMsg, code);
    }

    @Override
    public void showEnrollError(String errorMsg, int code) {
        CourseViewHelper.showEnrollError(this, errorMsg, code);
    }

    @Override
    public void showVipError(String errorMsg, int code) {
        CourseViewHelper.showVipError(this, errorMsg, code);
    }

    @Override
    public void showProvinceInfo(ProvinceInfoRsBean.VBean vBean) {
        CourseViewHelper.showProvinceInfo(this, vBean);
    }

    @Override
    public void showVideoTeachList(List<VideoTeach> videoTeaches) {
        CourseViewHelper.showVideoTeachList(this, videoTeaches);
    }

    @Override
    public void showHomeInfoList(List maps) {
        CourseViewHelper.showHomeInfoList(this, maps);
    }

    @Override
    public void showLiveError(String errorMsg, int code) {
        CourseViewHelper.showLiveError(this, errorMsg, code);
    }

    @Override
    public void showTeacherError(String errorMsg, int code) {
        CourseViewHelper.showTeacherError(this, errorMsg, code);
    }

    @Override
    public void showBanXingList(List<AddCourseRsBean.VBean.BanXingListBean> banXingListBeans) {
        CourseViewHelper.showBanXingList(this, banXingListBeans);
    }

    @Override
    public void showVideoTeachData(final VideoTeachData videoTeachData) {
        smartRefresh.finishRefresh();
        if (videoTeachData != null) {
            final Map<String, List<VideoTeach>> map = videoTeachData.getVideoTeachs();
            if (map != null && map.containsKey("Notice")) {
                List<VideoTeach> videoTeachList = map.get("Notice");
                if (StringUtils.isListEmpty(videoTeachList)) {
                    ll_live_playing.setVisibility(View.INVISIBLE);
                } else {
                    ll_live_playing.setVisibility(View.VISIBLE);
                    getPlayingAdapter().setNewData(videoTeachList);
                }
            } else {
                ll_live_playing.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the upcoming row and stops the spinner. This method does not override an interface
     * method.
     */
    public void showPlayingError(String errorMsg, int code) {
        ll_live_playing.setVisibility(View.INVISIBLE);
        smartRefresh.finishRefresh();
    }

    @Override
    public void showNewsDetailError(String errorMsg, int code) {
        ll_live_playing.setVisibility(View.INVISIBLE);
        smartRefresh.finishRefresh();
    }


    @Override
    public void showHomeNotice(String s) {
        CourseViewHelper.showHomeNotice(this, s);
    }

    @Override
    public void showHomeMaterials(List maps) {
        CourseViewHelper.showHomeMaterials(this, maps);
    }

    @Override
    public void showExamCalendar(List examCalendars) {
        CourseViewHelper.showExamCalendar(this, examCalendars);
    }

    @Override
    public void showGroupError(String errorMsg, int code) {
        CourseViewHelper.showGroupError(this, errorMsg, code);
    }

    @Override
    public void showWatchHistory(UserVideoHistoryWatchInfo watchInfo) {
        CourseViewHelper.showWatchHistory(this, watchInfo);
    }

    @Override
    public void showLoginHint(String hint) {
        CourseViewHelper.showLoginHint(this, hint);
    }

    @Override
    public void showSubjectNotice(String s) {
        CourseViewHelper.showSubjectNotice(this, s);
    }

    @Override
    public void showOrderListError(String errorMsg, int code) {
        CourseViewHelper.showOrderListError(this, errorMsg, code);
    }

    @Override
    public void showRecommendedCourses(List courseList) {
        CourseViewHelper.showRecommendedCourses(this, courseList);
    }

    @Override
    public void showCurriculumError(String errorMsg, int code) {
        CourseViewHelper.showCurriculumError(this, errorMsg, code);
    }

    @Override
    public void showSearchError(String errorMsg, int code) {
        CourseViewHelper.showSearchError(this, errorMsg, code);
    }

    @Override
    public void showCalendarError(String errorMsg, int code) {
        CourseViewHelper.showCalendarError(this, errorMsg, code);
    }

    @Override
    public void showWelcome(String text) {
        CourseViewHelper.showWelcome(this, text);
    }

    @Override
    public void showAddCourseError(String errorMsg, int code) {
        CourseViewHelper.showAddCourseError(this, errorMsg, code);
    }

    @Override
    public void showBxCourses(BxCoursesBean bxCourses) {
        CourseViewHelper.showBxCourses(this, bxCourses);
    }

    @Override
    public void showSignError(String errorMsg, int code) {
        CourseViewHelper.showSignError(this, errorMsg, code);
    }

    @Override
    public void showExamError(String errorMsg, int code) {
        CourseViewHelper.showExamError(this, errorMsg, code);
    }

    @Override
    public void showClassError(String errorMsg, int code) {
        CourseViewHelper.showClassError(this, errorMsg, code);
    }

    @Override
    public void showLoadFailure(String errorMsg, int code) {
        CourseViewHelper.showLoadFailure(this, errorMsg, code);
    }

    @Override
    public void showMyCourses(List courseList) {
        CourseViewHelper.showMyCourses(this, courseList);
    }

    @Override
    public void showScheduleError(String errorMsg, int code) {
        CourseViewHelper.showScheduleError(this, errorMsg, code);
    }

    @Override
    public void showCurriculum(CurriculumBean curriculum) {
        CourseViewHelper.showCurriculum(this, curriculum);
    }

    @Override
    public void showCityNotice(String notice) {
        CourseViewHelper.showCityNotice(this, notice);
    }

    @Override
    public void showHomeError(String errorMsg, int code) {
        CourseViewHelper.showHomeError(this, errorMsg, code);
    }

    @Override
    public void showSignFlow(List signFlowList) {
        CourseViewHelper.showSignFlow(this, signFlowList);
    }

    @Override
    public void showBooks(List books) {
        CourseViewHelper.showBooks(this, books);
    }

    @Override
    public void showExamNotice(String notice) {
        CourseViewHelper.showExamNotice(this, notice);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleAndRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadLiveData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_new_notice;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.setProxyLogo(activity, iv_live_logo);
    }

    /**
     * Closes the dialog, then posts SELECT_COURSE_MORE 100 ms later. The no-argument Handler uses
     * the calling thread's looper.
     */
    private void dismissAndSelectCourse(SweetAlertDialog dialog) {
        dialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
            }
        }, 100L);
    }

    /**
     * The cancel button only dismisses. The unlock button goes through dismissAndSelectCourse.
     */
    private void showUnlockDialog() {
        CustomUtils.showDefaultAlertDialog(getActivity(), getString(R.string.eg_unlock_course), getString(R.string.cancel),
                getString(R.string.Unlocked),
                dialog -> dialog.dismiss(),
                dialog -> dismissAndSelectCourse(dialog)).show();
    }

    private NewLiveNoticeFragment newInstance() {
        return new NewLiveNoticeFragment();
    }

    /**
     * Expects a JSON body with code 0 and data.access_token. A nonzero code closes the loading
     * dialog and shows a toast. A missing "data" object makes optJSONObject return null, and that
     * failure, like any parse error, is logged and does the same.
     */
    private void startNativeLive(String strResult, VideoTeach videoTeach) {
        String token;
        try {
            JSONObject jsonObject = new JSONObject(strResult);
            if (jsonObject.getInt("code") == 0) {
                // optString returns an empty string, not null, for a missing key, so the null
                // check passes and the token extra can be empty.
                token = jsonObject.optJSONObject("data").optString("access_token");
                if (token != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    // The loading dialog is dismissed only after the native live activity is
                    // started.
                    startActivityForResult(intent, 1);
                    loadingDialog.dismiss();
                }

            } else {
                if (jsonObject.has("msg")) {
                    jsonObject.getString("msg");
                }
                loadingDialog.dismiss();
                showToast("无效直播间");
            }

        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
            loadingDialog.dismiss();
            showToast("无效直播间");
        }
    }

    /**
     * Nothing is done with the result: both callbacks are empty, so a failed record is silent and
     * does not stop the page from opening. Type "1" sends the live address, and any other type
     * sends the playback address. It reads the stored user's account, which is reached only
     * through enterLiveRoom after its null check.
     */
    @SuppressLint("CheckResult")
    private void recordWatch(String type, VideoTeach videoTeach) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("account", HaoOuBaUtils.getUserInfo().getAccount());
        hashMap.put("type", type);
        hashMap.put("videoteachId", videoTeach.getId() + "");
        if (type.equals("1")) {
            hashMap.put("liveAddress", videoTeach.getLiveAddress());
        } else {
            hashMap.put("liveAddress", videoTeach.getPlaybackAddress());
        }
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .setVideoTeachUser(RequestParams.build(hashMap))
                .compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {

            }

            @Override
            protected void onSuccess(Object response) {

            }
        });
    }


    /**
     * Asks for a token with role "user" and expire "3600" for the given room and nickname. The
     * response string goes to startNativeLive, while a null response or a failure closes the
     * loading dialog.
     */
    private void requestAccessToken(String roomid, String nickname, VideoTeach videoTeach) {
        // The account comes from the stored user. This method is called only from enterLiveRoom's
        // success path, after getUserInfo has been checked for null.
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomid);
        map.put("expire", "3600");
        map.put("role", "user");
        map.put("nickname", nickname);
        map.put("account", HaoOuBaUtils.getUserInfo().getAccount());

        RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getUserAccessToken(map)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<BaseResponseData<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseData<String> response) {
                        if (response != null) {
                            // getV carries the raw JSON string that startNativeLive parses for
                            // code and data.access_token.
                            startNativeLive(response.getV(), videoTeach);
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // The error message from the failed request is shown as a toast.
                        loadingDialog.dismiss();
                        showToast(errorMsg);
                    }
                });
    }
}
