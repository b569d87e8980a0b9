/*
 * Shows a paged list of live lessons for one course attribute and routes a tapped lesson, by its
 * state, to booking, an unlock prompt, a live room, playback or a web page. finishCreateView runs
 * initView, which builds the dialogs, the refresh header and the adapter, and then init, which
 * requests page 1 through the presenter. Pull-to-refresh resets paging to page 1 and load-more
 * increments pageIndex. isRefresh tells the single success callback whether to replace the list or
 * append to it. Entering a live room takes two requests: CustomUtils.getLiveRoomInfo, then a URL
 * request whose JSON access_token starts LiveNativeActivity. The click paths use popGg and
 * spDialog, which initView creates.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.CourseApi;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.OrderDetails;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.common.sign.LiveSignUtils;
import com.zenretix.lorvivo.common.http.HttpClient;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.adapter.live.ZkLiveChildAdapter;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.other.CustomLoadMoreView;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZkLiveChildFragment extends BaseLazyFragment<HomePersenter> implements SwipeRefreshLayout.OnRefreshListener, IHomeView {
    @BindView(R.id.iv_zk_live_child_error)
    ImageView ivZkLiveChildError;
    @BindView(R.id.srl_fg_zk_live_child)
    TwinklingRefreshLayout srlFgZkLiveChild;
    @BindView(R.id.rv_fg_zk_live_child)
    RecyclerView rvFgZkLiveChild;

    private ZkLiveChildAdapter zkLiveChildAdapter;
    private Course course;//当前全局选中的课程ID信息
    /**
     * Read from the "courseId" argument in onCreate; sent as courseAttrId in every list request
     * and passed to ZkLiveReviewActivity by the review button.
     */
    private String courseId;

    /**
     * Passed to the adapter by setMap on refresh and by addMap on load-more. The click paths look
     * up the adapter's map by the item id as a string.
     */
    private final Map<String, Boolean> videoMaps = new HashMap<>();

    /**
     * Rebuilt from scratch on each getLiveList call that passes the course check.
     */
    private Map<String, String> pMap = null;
    long isTimeOut = 0;
    /**
     * Page number starting at 1. refreshData sets it back to 1 and load-more increments it before
     * requesting, e.g. from 1 to 2.
     */
    private int pageIndex = 1;
    /**
     * True makes the next non-empty page replace the adapter data; false makes it append.
     */
    private boolean isRefresh = true;
    private CustomerServicePopup popGg;
    private SpotsDialog spDialog;
    private OrderDetails ord;

    /**
     * Static, so every instance of this fragment shares it; initView overwrites it from stored
     * user info.
     */
    static User user;

    /**
     * Creates the adapter lazily on first call, setting up the RecyclerView layout and binding the
     * adapter to it, so later calls return the same instance. The item click handler needs a
     * stored user; it first tries the H5 route and then switches on the lesson state.
     */
    private ZkLiveChildAdapter getAdapter() {
        if (zkLiveChildAdapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvFgZkLiveChild.setLayoutManager(mLayoutManager);
            rvFgZkLiveChild.setHasFixedSize(true);
            rvFgZkLiveChild.setNestedScrollingEnabled(false);
            zkLiveChildAdapter = new ZkLiveChildAdapter(null);
            zkLiveChildAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            zkLiveChildAdapter.isFirstOnly(false);
            zkLiveChildAdapter.bindToRecyclerView(rvFgZkLiveChild);
            zkLiveChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tap goes on only when CustomUtils.isFastClick returns true.
                    if (!CustomUtils.isFastClick()) return;
                    if (LocalDataUtils.getInstance().getUserInfo() == null) {
                        StringUtils.showToast(getString(R.string.person_course));
                    } else {
                        VideoTeach vt = zkLiveChildAdapter.getItem(position);
                        boolean isBought = false;

                        // Any non-zero isBuy counts as bought.
                        if (vt.getIsBuy() != 0) {
                            isBought = true;
                        }

                        //若有H5直播/回放地址,就跳到对应的H5界面,否则继续执行正常逻辑
                        if (isStartH5LiveRoom(vt)) {
                            return;
                        }

                        switch (vt.getState()) {
                            case 1:
                                goOrder(vt, isBought);
                                break;
                            case 2:
                                // Example: xkwMoney 5 and isBuy 0, with no map entry for the id,
                                // shows the unlock dialog. isBuy 1 goes on to goLive, which
                                // repeats its own paid-and-unbought check.
                                if (vt.getXkwMoney() > 0) {
                                    if (zkLiveChildAdapter.getMap().get("" + vt.getId()) == null && !isBought) {
                                        toBuy();
                                    } else {
                                        goLive(vt, isBought);
                                    }
                                } else {
                                    goLive(vt, isBought);
                                }
                                break;
                            case 4:
                                goPlayBack(vt, isBought);
                                break;
                            case 3:
                                // State 3 opens no screen; it only shows the ended-broadcast
                                // message in the popup.
                                popGg.show(rvFgZkLiveChild, getActivity().getString(R.string.main_end_broadcast));
                                break;
                        }
                    }
                }
            });

        }
        return zkLiveChildAdapter;
    }

    /**
     * 检查若是要跳转进入H5界面,进行对应的跳转并保存相应的直播统计数据到服务器
     *
     * @return true 已进入H5界面
     */
    private boolean isStartH5LiveRoom(VideoTeach videoTeach) {
        // Only free or bought lessons qualify. A non-empty liveAddress is used in any state except
        // 4 and recorded as type "1"; in state 4 a non-empty playbackAddress is used, type "2".
        // Example: a bought state-2 lesson with liveAddress set opens CommonWebActivity with that
        // URL and its title, and returns true.
        if (videoTeach.getIsBuy() != 0 || videoTeach.getXkwMoney() == 0) {
            if (!StringUtils.isEmpty(videoTeach.getLiveAddress()) && videoTeach.getState() != 4) {
                saveH5LiveRecord("1", videoTeach);
                startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getLiveAddress()));
                return true;
            } else if (!StringUtils.isEmpty(videoTeach.getPlaybackAddress()) && videoTeach.getState() == 4) {
                saveH5LiveRecord("2", videoTeach);
                startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getPlaybackAddress()));
                return true;
            }
        }
        return false;
    }

    /**
     * 保存H5直播入口信息
     *
     * @param type 1进入直播间  2进入回放
     */
    @SuppressLint("CheckResult")
    private void saveH5LiveRecord(String type, VideoTeach videoTeach) {
        HashMap<String, String> baiduTjMap = new HashMap<>();
        // Reads the account without a null check; the item click handler has already required
        // stored user info before this runs.
        baiduTjMap.put("account", LocalDataUtils.getInstance().getUserInfo().getAccount());
        baiduTjMap.put("type", type);
        baiduTjMap.put("videoteachId", videoTeach.getId() + "");
        baiduTjMap.put("liveAddress", type.equals("1") ? videoTeach.getLiveAddress() : videoTeach.getPlaybackAddress());

        // Both callbacks are empty, so the outcome of the record request never changes the
        // navigation done by the caller.
        RetrofitClient.createRetrofit(1).create(CourseApi.class).setVideoTeachUserNoLogin(baiduTjMap)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isCancelled) {
                    }
                });
    }

    private void goOrder(VideoTeach vt, boolean isBought) {
        // For a lesson that has not started: a paid, unbought lesson with no adapter map entry
        // gets the unlock dialog. Otherwise a missing user, missing order details, or a null or
        // empty etime shows the booked popup, and a present etime shows the live-start toast.
        if (vt.getXkwMoney() > 0 && zkLiveChildAdapter.getMap().get("" + vt.getId()) == null && !isBought) {
            if (vt.getXkwMoney() > 0 && !isBought) {
                toBuy();
            }
        } else {
            User account = LocalDataUtils.getInstance().getUserInfo();
            if (account != null) {
                if (account.getOrderDetails() != null) {
                    if (account.getOrderDetails().getEtime() == null || account.getOrderDetails().getEtime().equals("")) {
                        showPopGp();
                    } else {
                        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.live_start));
                    }
                } else {
                    showPopGp();
                }
            } else {
                showPopGp();
            }
        }
    }

    /**
     * 回放
     *
     * @param videoTeach
     */
    private void goPlayBack(VideoTeach videoTeach, boolean isBought) {
        User account = LocalDataUtils.getInstance().getUserInfo();
        // Unlike goLive, this path checks for a stored user itself and shows a toast when there is
        // none.
        if (account == null) {
            StringUtils.showToast(getActivity().getString(R.string.person_course1));
            return;
        }
        if (videoTeach.getXkwMoney() > 0 && !isBought) {
            toBuy();
            return;
        }
        // Passes 2 as the last number where goLive passes 1. On success it opens VideoPlayBlackAct
        // with the lesson id, title and video URL and an empty sectionid; failures do nothing.
        CustomUtils.getLiveRoomInfo(getActivity(), "" + videoTeach.getId(), videoTeach.getRoomId(), account.getAccount(), "user", 2, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object t) {
                getActivity().startActivity(new Intent(getActivity(), VideoPlayBlackAct.class).putExtra("sectionid", "").putExtra("Videotitle", videoTeach.getTitle()).putExtra("Videoid", videoTeach.getId() + "").putExtra("VideoUrl", videoTeach.getVideoUrl()));
            }

            @Override
            protected void onFail(String message, int code, boolean isCancelled) {

            }
        });
    }

    /**
     * 直播
     *
     * @param videoTeach
     */
    private void goLive(VideoTeach videoTeach, boolean isBought) {
        if (videoTeach.getXkwMoney() > 0 && !isBought) {
            toBuy();
            return;
        }

        // The account is used without a null check; the item click handler has already required
        // stored user info.
        final User account = LocalDataUtils.getInstance().getUserInfo();
        CustomUtils.getLiveRoomInfo(getActivity(), "" + videoTeach.getId(), videoTeach.getRoomId(), account.getAccount(), "user", 1, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object t) {
                // Goes on only for a non-null, non-empty result, and checks the stored user again
                // after the request returns. The loading dialog shown here is closed in
                // getLiveVideo's failure callback or in parseJson.
                if (t != null && !t.equals("")) {
                    if (LocalDataUtils.getInstance().getUserInfo() == null)
                        return;
                    spDialog.show();
                    String user_nick = LocalDataUtils.getInstance().getUserInfo().getNickName();
                    // 还需要发起网络请求，成功后再跳转，跳转之前先显示loading框
                    getLiveVideo(videoTeach.getRoomId(), user_nick, videoTeach);
                }
            }

            @Override
            protected void onFail(String message, int code, boolean isCancelled) {

            }
        });

    }

    private void showPopGp() {

        popGg.show(rvFgZkLiveChild, BaseApplication.getInstance().getString(R.string.live_already_booked));
    }

    private void toBuy() {
        // Cancel only closes the dialog. Confirm posts a SELECT_COURSE_MORE MessageEvent with a
        // null payload on the default EventBus and closes it; whatever subscribes to that event
        // decides what happens next.
        CustomUtils.showDefaultAlertDialog(getActivity(), getActivity().getString(R.string.eg_unlock_course), getActivity().getString(R.string.cancel), getActivity().getString(R.string.Unlocked), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with a Bundle. A
        // missing key gives null, which courseId + "" later sends as the text "null".
        courseId = getArguments().getString("courseId");
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initView runs first so the adapter, footer, load-more listener and dialogs exist before
        // init requests page 1.
        initView();
        init();
    }

    private void initView() {
        user = LocalDataUtils.getInstance().getUserInfo();
        course = LocalDataUtils.getInstance().getDeftCourse();
        popGg = new CustomerServicePopup(getActivity(), 1);
        spDialog = new SpotsDialog(getActivity(), getActivity().getString(R.string.live_watch_loading));
        // Order details are read once here and are not refreshed later in this class.
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            ord = LocalDataUtils.getInstance().getUserInfo().getOrderDetails();
        }
        initRefreshLayout();
        // This first getAdapter() call creates and binds the adapter, so the footer and the
        // load-more view attach to the bound instance.
        getAdapter().addFooterView(getFootView());
        getAdapter().setLoadMoreView(new CustomLoadMoreView());
        getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Setting isRefresh to false makes the success callback append the next page
                // instead of replacing the list.
                isRefresh = false;
                pageIndex++;
                getLiveList(pageIndex);
            }
        }, rvFgZkLiveChild);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        // The adapter handles load-more, so the layout's own load-more and overscroll are turned
        // off and only pull-down refresh remains.
        srlFgZkLiveChild.setEnableLoadmore(false);
        srlFgZkLiveChild.setEnableOverScroll(false);
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.pull_to_refresh);
        srlFgZkLiveChild.setHeaderView(headerView);
        srlFgZkLiveChild.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // An exception from refreshData is printed and swallowed, so the delayed close
                // below is still scheduled.
                try {
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Closes the header after 6000 ms even if no response has arrived; the success
                // callback may close it sooner. The null check covers views cleared by unbind.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (srlFgZkLiveChild != null) {
                            srlFgZkLiveChild.finishRefreshing();
                        }
                    }
                }, 6000);
            }
        });
    }


    @Override
    protected HomePersenter getPresenter() {
        // Results from this presenter come back through getVideoTeachByCourseAttrIdNoLoginSuc and
        // getVideoTeachByCourseAttrIdNoLoginFail.
        return new HomePersenter(this);
    }

    @Override
    public void onRefresh() {
    }

    void init() {
        // Uses the current pageIndex, which is 1 on first creation. isTimeOut stores the request
        // time in milliseconds.
        course = LocalDataUtils.getInstance().getDeftCourse();
        getLiveList(pageIndex);
        isTimeOut = System.currentTimeMillis();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private View getFootView() {
        // Inflated with no parent. Tapping it opens ZkLiveReviewActivity without a courseId extra,
        // unlike the review button in onViewClicked.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rv_live_footview, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZkLiveReviewActivity.class));
            }
        });
        return view;
    }

    private void refreshData() {
        isRefresh = true;
        pageIndex = 1;
        course = LocalDataUtils.getInstance().getDeftCourse();
        // Load-more is switched off while page 1 loads; after a non-empty refresh,
        // disableLoadMoreIfNotFullPage decides it again.
        getAdapter().setEnableLoadMore(false);
        getLiveList(pageIndex);
    }

    public void getLiveList(int pageIndex) {
        // With no default course nothing is requested and the empty image is shown.
        if (course == null) {

            isShowList(false);
            return;
        }
        pMap = new HashMap<>();
        pMap.put("pageIndex", pageIndex + "");
        pMap.put("courseAttrId", courseId + "");
        // account is added only when logged in; otherwise the request carries just pageIndex and
        // courseAttrId.
        if (LocalDataUtils.getInstance().isLogin()) {
            pMap.put("account", LocalDataUtils.getInstance().getUserInfo().getAccount());
        }
        mPresenter.getVideoTeachByCourseAttrIdNoLogin(pMap);
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginSuc(String t) {
        if (srlFgZkLiveChild != null) {
            srlFgZkLiveChild.finishRefreshing();
        }
        if (t != null && !t.equals("")) {

            int code = CustomUtils.getJsonStringToS(t);
            if (code == 1) {
                List<VideoTeach> videoTeachs = CustomUtils.listVideoTeachDate(CustomUtils.reJsonVStr(CustomUtils.ReJsonVtr(t), "videoTeachs"), false);
                String ids = (String) CustomUtils.reObjJsonStr(CustomUtils.ReJsonVtr(t), "videoTeachIds");

                // Example: ids "3,,7" gives the keys "3" and "7"; empty pieces are skipped.
                Map<String, Boolean> map = new HashMap<>();
                if (ids != null && !ids.equals("")) {
                    for (String v : ids.split(",")) {
                        if (v != null && !v.equals("")) {
                            map.put(v, true);
                        }
                    }
                }

                if (videoTeachs == null) {
                    isShowList(false);
                    return;
                } else {
                    // On refresh, a non-empty page replaces the data and an empty page shows the
                    // empty image. On load-more, a non-empty page is appended and loading is
                    // completed, while an empty page ends loading and keeps the current list.
                    if (isRefresh) {//刷新
                        if (videoTeachs.size() > 0) {
                            getAdapter().setMap(videoMaps);
                            getAdapter().setNewData(videoTeachs);
                            getAdapter().disableLoadMoreIfNotFullPage();
                            isShowList(true);
                        } else {
                            isShowList(false);
                        }

                    } else {
                        if (videoTeachs.size() > 0) {
                            getAdapter().addMap(videoMaps);
                            getAdapter().addData(videoTeachs);
                            getAdapter().loadMoreComplete();
                            isShowList(true);
                        } else {
                            getAdapter().loadMoreEnd();
                        }
                    }
                }
            } else if (code == 2000) {
                if (!isRefresh) {
                    getAdapter().loadMoreEnd();
                } else {
                    isShowList(false);
                }
            } else {
                isShowList(false);
            }
        } else {
            isShowList(false);
        }
    }

    /**
     * Description:是否显示列表 和暂无信息提示
     *
     * @param isShow
     */
    private void isShowList(boolean isShow) {
        // The null checks cover callbacks that arrive after unbind has cleared the bound views.
        if (rvFgZkLiveChild != null && ivZkLiveChildError != null) {
            if (isShow) {
                rvFgZkLiveChild.setVisibility(View.VISIBLE);
                ivZkLiveChildError.setVisibility(View.GONE);
            } else {
                rvFgZkLiveChild.setVisibility(View.GONE);
                ivZkLiveChildError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginFail(String error, int code) {
        // Any failure hides the list, whether the request came from a refresh or from load-more.
        isShowList(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_live_child;
    }

    private void getLiveVideo(String room_id, String user_nick, VideoTeach videoTeach) {
        // The role is fixed at 1. The user id comes from HaoOuBaUtils and the nickname from stored
        // user info; LiveSignUtils.buildLiveUrl builds the request URL from these values and the
        // room id.
        int role = Integer.parseInt("1");
        String user_id = "" + HaoOuBaUtils.getUserId();
        String url = LiveSignUtils.buildLiveUrl(room_id, user_id, user_nick, role);
        HttpClient httpRequest = new HttpClient();
        // On success the body goes to parseJson, which handles the dialog; on failure the loading
        // dialog is closed directly.
        httpRequest.setCallback(new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                parseJson(data, videoTeach);
            }

            @Override
            public void onFailure(String msg) {
                spDialog.dismiss();
            }
        });
        httpRequest.request(url);
    }

    /**
     * 解析返回的token，跳转到直播页面
     *
     * @param data
     */
    private void parseJson(String data, VideoTeach videoTeach) {
        try {
            JSONObject json = new JSONObject(data);
            // Only code 0 continues. Malformed JSON is caught and printed, the dialog is closed and
            // nothing is started.
            int code = json.getInt("code");
            if (code == 0) {
                // optJSONObject returns null when "data" is missing, so the optString call throws
                // and the catch closes the dialog.
                JSONObject obj = json.optJSONObject("data");
                String access_token = obj.optString("access_token");
                if (access_token != null) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), LiveNativeActivity.class);
                    i.putExtra("token", access_token);
                    i.putExtra("videoTeach", videoTeach);
                    // Started through the host activity with request code 1, so the result goes to
                    // that activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(i, 1);
                    spDialog.dismiss();
                }
            } else {
                spDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            spDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_live_review, R.id.iv_live_suggestion, R.id.iv_zk_live_child_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_suggestion:
                if (LocalDataUtils.getInstance().getUserInfo() == null) {
                    StringUtils.showToast(getString(R.string.person_back));
                    return;
                }
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
            case R.id.iv_live_review:
            case R.id.iv_zk_live_child_error:
                if (LocalDataUtils.getInstance().getUserInfo() == null) {
                    StringUtils.showToast(getString(R.string.person_course));
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), ZkLiveReviewActivity.class).putExtra("courseId", courseId));
                break;
        }
    }
}
