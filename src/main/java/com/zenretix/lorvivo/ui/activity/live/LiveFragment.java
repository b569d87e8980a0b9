/*
 * Shows a paged list of live teaching sessions for the default course, and sends a tap on a
 * session to a purchase prompt, a web page, a native live room or a playback screen. getLiveList
 * builds the request parameters and hands them to the presenter. The presenter answers through
 * getVideoTeachListNoLoginSuc or getVideoTeachListNoLoginFail, which read the shared mPageIndex
 * and isLoadMore fields set by the last request to decide whether to replace or append rows.
 * Entering a native room is a chain: getLiveInfo, then startLiveRoom's signed HTTP request, then
 * parseJson, with spotsDialog shown across the last two steps.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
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
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.common.sign.LiveSignUtils;
import com.zenretix.lorvivo.common.http.HttpClient;
import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.adapter.live.LiveAdapter;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.json.JsonData;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveFragment extends BaseLazyFragment<HomePersenter> implements SwipeRefreshLayout.OnRefreshListener, IHomeView {
    @BindView(R.id.load_view_all)
    View loadViewAll;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.iv_live_review)
    ImageView ivLiveReview;
    @BindView(R.id.iv_live_suggestion)
    ImageView ivLiveSuggestion;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    @BindView(R.id.srl_live)
    TwinklingRefreshLayout srlLive;
    /**
     * Covers the list area with loading, error, empty and login views; its retry click reloads
     * page 1.
     */
    private LoadingUtil loadingUtils;
    /**
     * 1-based page of the last request. Refresh resets it to 1, load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    private int mPageIndex = 1;
    private LiveAdapter liveAdapter;
    /**
     * Mode of the most recent request, read by both response callbacks. Only one value is kept, so
     * each response is handled by whichever mode was set last.
     */
    private Boolean isLoadMore;
    /**
     * Blocking progress dialog shown once the room-info check succeeds; the HTTP failure callback
     * or any path through parseJson dismisses it.
     */
    private SpotsDialog spotsDialog;

    /**
     * Creates the dialog and loading helper used by later callbacks, so it must run before the
     * first response arrives; finishCreateView calls it.
     */
    private void initView() {
        initRefreshLayout();
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.live_watch_loading));
        loadingUtils = new LoadingUtil(getActivity(), loadViewAll);
        loadingUtils.setLoadingListenerCallBack(new LoadingUtil.LoadingListenerCallBack() {
            @Override
            public void OnCallBackLoadClick() {
                getLiveList(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first visible load always starts from page 1.
        getLiveList(false);
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void initRefreshLayout() {
        // Pull-down refreshes from page 1 and pull-up asks for the next page; both are handled by
        // the listener below.
        srlLive.setEnableOverScroll(false);
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.pull_to_refresh);
        srlLive.setHeaderView(headerView);
        srlLive.setOnRefreshListener(new RefreshListenerAdapter() {

            /**
             * 刷新操作
             *
             * @param refreshLayout
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getLiveList(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getLiveList(true);
            }


        });
    }

    /**
     * Example: two load-mores after a refresh send pageIndex 1, then 2, then 3; any refresh or
     * retry goes back to 1.
     */
    private void getLiveList(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            mPageIndex += 1;
        } else {
            mPageIndex = 1;
        }
        Map<String, String> map = new HashMap<>();
        // The request is sent even when logged out, with userId omitted; that case can come back
        // as code 1001 and show the login view.
        map.put("courseId", "" + LocalDataUtils.getInstance().getDeftCourse().getId());
        map.put("pageIndex", "" + mPageIndex);
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            map.put("userId", "" + LocalDataUtils.getInstance().getUserInfo().getId());
        }
        mPresenter.getVideoTeachListNoLogin(map);
    }


    @Override
    public void getVideoTeachListNoLoginSuc(String data) {
        // The view may already be unbound and nulled when the presenter answers, so both
        // indicators are stopped only while the layout still exists.
        if (srlLive != null) {
            srlLive.finishRefreshing();
            srlLive.finishLoadmore();
        }
        loadingUtils.hideLoadView();
        // A null or empty body is treated like a failure: error view, no list change.
        if (data == null || data.isEmpty()) {
            loadingUtils.showErrorView("", -1, false, "");
            return;
        }
        // The status code read from the body picks among four outcomes: fill the list, show empty
        // state or footer, ask for login, or show a toast with the code.
        int code = CustomUtils.getJsonStringToS(data);
        switch (code) {
            case 1:
                String s_current = CustomUtils.ReJsonVtr(data);
                String s_obj = CustomUtils.reJsonVStr(s_current, "videoTeachs");
                // Rows come from the videoTeachs array inside the response's data part.
                List<VideoTeach> videoTeachList = new JsonData().jsonToList(s_obj, new TypeToken<List<VideoTeach>>() {
                }.getType());
                // Load-more appends to the existing rows; a refresh replaces them all.
                if (isLoadMore) {
                    getAdapter().addData(videoTeachList);
                } else {
                    getAdapter().setNewData(videoTeachList);
                }
                break;
            // With no rows, the first page shows the empty view, while a later page adds a footer
            // that leads to LiveReviewActivity.
            case 2000:
                if (!isLoadMore) {
                    loadingUtils.showEmptyView(R.drawable.live_load_bg, true, "暂无直播列表信息");
                } else {
                    getAdapter().setFooterView(getFootView());
                }
                break;
            case 1001:
                // The button on this view opens LoginActivity with the login-return extra set.
                loadingUtils.showLoginView("未登录状态下无法查看直播列表信息", R.drawable.course_no_login, true, "去登录");
                loadingUtils.setJumpListenerCallBack(new LoadingUtil.JumpListenerCallBack() {
                    @Override
                    public void OnCallBackJumpClick() {
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra(getString(R.string.INTENT_LOGIN_RETURN),
                                getString(R.string.INTENT_LOGIN_RETURN_TRUE)));
                    }
                });
                break;
            default:
                // Any other code, for example 500, is shown in the toast as "(500)".
                showToast("服务器异常(" + code + ")");
                break;
        }
    }

    @Override
    public void getVideoTeachListNoLoginFail(String msg, int code) {
        // The message and code are joined, so "timeout" with code 408 shows "timeout(408)".
        loadingUtils.showErrorView(msg + "(" + code + ")", -1, false, "");
        if (isLoadMore) {
            // Undo the increment so the next pull-up asks for the same page again, e.g. 2 fails
            // and the next try sends 2, not 3.
            mPageIndex--;
        }
        if (srlLive != null) {
            srlLive.finishRefreshing();
            srlLive.finishLoadmore();
        }
    }

    /**
     * Built on first use. The layout manager, the adapter with no rows, the tap handler and the
     * attachment to rvLive are all set once here.
     */
    private LiveAdapter getAdapter() {
        if (liveAdapter == null) {
            // Vertical scrolling is turned off in the layout manager, so the list does not scroll
            // by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvLive.setLayoutManager(linearLayoutManager);
            liveAdapter = new LiveAdapter(null);
            liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tap is handled only when isFastClick returns true; otherwise a toast is
                    // shown and nothing else happens.
                    if (CustomUtils.isFastClick()) {
                        // Every action below needs a logged-in user; the helpers called later read
                        // the account without checking it again.
                        if (LocalDataUtils.getInstance().getUserInfo() == null) {
                            StringUtils.showToast(getString(R.string.person_course));
                            return;
                        } else {
                            VideoTeach item = liveAdapter.getItem(position);
                            // isBuy is any non-zero flag; an item counts as priced when
                            // getXkwMoney() is above zero.
                            boolean isBuy = item.getIsBuy() != 0;
                            // A web address takes priority: when isStartH5LiveRoom opens a page,
                            // the state switch below is skipped.
                            if (isStartH5LiveRoom(item)) return;
                            // States 1, 2 and 4 show the buy dialog for unbought priced items.
                            // Otherwise 1 shows a toast, 2 enters the native room and 4 plays
                            // back. State 3 shows a popup, and any other state does nothing.
                            switch (item.getState()) {
                                case 1:
                                    if (!isBuy && item.getXkwMoney() > 0) {
                                        showBuyDialog();
                                    } else {
                                        ToastUtils.showShort("直播还未开始呢~");
                                    }
                                    break;
                                case 2:
                                    if (!isBuy && item.getXkwMoney() > 0) {
                                        showBuyDialog();
                                    } else {
                                        getLiveInfo(item);
                                    }
                                    break;
                                case 3:
                                    new CustomerServicePopup(getActivity(), 1).show(rvLive, getString(R.string.main_end_broadcast));
                                    break;
                                case 4:
                                    if (!isBuy && item.getXkwMoney() > 0) {
                                        showBuyDialog();
                                    } else {
                                        startVideoPlayBack(item);
                                    }
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showShort("点击过快");
                    }

                }
            });
            rvLive.setAdapter(liveAdapter);
        }
        return liveAdapter;
    }


    /**
     * 是否启动H5直播间
     *
     * @param videoTeach
     * @return
     */
    private boolean isStartH5LiveRoom(VideoTeach videoTeach) {
        // Unbought items with a non-zero price never open a web page here; they fall through to
        // the state switch and its buy dialog.
        if ((videoTeach.getIsBuy() == 0 && videoTeach.getXkwMoney() != 0)) {
            return false;
        }
        // Example: a bought item with a live address and state 2 opens the live page and records
        // type "1"; the same item with state 4 and a playback address opens playback and records
        // type "2".
        if (!StringUtils.isEmpty(videoTeach.getLiveAddress()) && videoTeach.getState() != 4) {
            saveH5LiveRecord("1", videoTeach);
            startActivity(new Intent(mContext, CommonWebActivity.class)
                    .putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getLiveAddress()));
            return true;
        } else if (!StringUtils.isEmpty(videoTeach.getPlaybackAddress()) && videoTeach.getState() == 4) {
            saveH5LiveRecord("2", videoTeach);
            startActivity(new Intent(mContext, CommonWebActivity.class)
                    .putExtra("title", videoTeach.getTitle()).putExtra("url", videoTeach.getPlaybackAddress()));
            return true;
        }
        return false;
    }

    /**
     * 保存H5回放或直播记录
     * @param type
     * @param videoTeach
     */
    @SuppressLint("CheckResult")
    private void saveH5LiveRecord(String type, VideoTeach videoTeach) {
        // Only reached after the tap handler's login check, so getUserInfo() is non-null here.
        Map<String, String> map = new HashMap<>();
        map.put("account", LocalDataUtils.getInstance().getUserInfo().getAccount());
        map.put("type", type); //1：正在直播  2：回放
        map.put("videoteachId", "" + videoTeach.getId());
        if (type.equals("1")) {
            map.put("liveAddress", videoTeach.getLiveAddress());
        } else {
            map.put("liveAddress", videoTeach.getPlaybackAddress());
        }
        CourseApi courseApi = RetrofitClient.createRetrofit(1).create(CourseApi.class);
        // The record is sent in the background and both callbacks are empty, so its result never
        // blocks or changes the page opening.
        courseApi.setVideoTeachUserNoLogin(map)
                .compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {}

            @Override
            protected void onFail(String msg, int code,boolean isNetWorkError) {}
        });
    }

    private void startVideoPlayBack(VideoTeach videoTeach) {
        User account = LocalDataUtils.getInstance().getUserInfo();
        // Playback asks for the room info with mode 2; on success VideoPlayBlackAct opens with an
        // empty section id, and a failure does nothing visible.
        CustomUtils.getLiveRoomInfo(getActivity(), "" + videoTeach.getId(), videoTeach.getRoomId(), account.getAccount(), "user", 2, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object s) {
                startActivity(new Intent(getActivity(), VideoPlayBlackAct.class)
                        .putExtra("sectionid", "")
                        .putExtra("Videotitle", videoTeach.getTitle())
                        .putExtra("Videoid", "" + videoTeach.getId())
                        .putExtra("VideoUrl", videoTeach.getVideoUrl())
                );
            }

            @Override
            protected void onFail(String msg, int code,boolean isNetWorkError) {}
        });
    }

    private void getLiveInfo(VideoTeach item) {
        User account = LocalDataUtils.getInstance().getUserInfo();
        if (account == null) return;
        Log.d("TAG", "getLiveInfo: " + item.getId() + "==" + item.getRoomId() + "==" + account.getAccount());
        // Live entry uses mode 1 of the same room-info request.
        CustomUtils.getLiveRoomInfo(getActivity(), "" + item.getId(), item.getRoomId(), account.getAccount(), "user", 1, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object s) {
                // The room is entered only for a non-empty result and only if the user is still
                // logged in when the answer arrives.
                if (s != null && !s.equals("") && LocalDataUtils.getInstance().getUserInfo() != null) {
                    spotsDialog.show();
                    String nikename = LocalDataUtils.getInstance().getUserInfo().getNickName();
                    startLiveRoom(item.getRoomId(), nikename, item);
                }
            }

            @Override
            protected void onFail(String msg, int code,boolean isNetWorkError) {}
        });
    }

    /**
     * 登陆成功打开直播间
     *
     * @param roomid
     * @param nickname
     */
    private void startLiveRoom(String roomid, String nickname, VideoTeach videoTeach) {
        // The URL is signed from the room id, the user id from HaoOuBaUtils and the nickname; its
        // response carries the access token that parseJson reads.
        String url = LiveSignUtils.buildLiveUrl(roomid, "" + HaoOuBaUtils.getUserId(), nickname, 1);
        HttpClient httpRequest = new HttpClient();
        httpRequest.setCallback(new HttpClient.HttpCallback() {
                                           @Override
                                           public void onSuccess(String data) {
                                               parseJson(data, videoTeach);
                                           }

                                           @Override
                                           public void onFailure(String error) {
                                               // This path and every path through parseJson dismiss
                                               // the dialog shown in getLiveInfo.
                                               spotsDialog.dismiss();
                                               showToast("进入直播间失败");
                                           }
                                       }
        );
        httpRequest.request(url);
    }

    private void parseJson(String json, VideoTeach videoTeach) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Only code 0 carries a token. Malformed JSON or a missing data object ends in the
            // catch block, which logs it, closes the dialog and shows a message.
            if (code == 0) {
                JSONObject data = jsonObject.optJSONObject("data");
                String token = data.optString("access_token");
                if (token != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    // The token and the whole session item go to LiveNativeActivity, and the
                    // dialog closes only after the launch.
                    startActivityForResult(intent, 1);
                    spotsDialog.dismiss();
                    return;
                }
            }
            // A non-zero code such as 5 leads here and is shown in the toast as "(5)".
            spotsDialog.dismiss();
            showToast("进入直播间失败(" + code + ")");
        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
            spotsDialog.dismiss();
            showToast("进入直播间失败");
        }
    }


    /**
     * Cancel only closes the dialog. Confirm closes it and, 100 ms later, posts a
     * SELECT_COURSE_MORE event on the bus for other subscribers.
     */
    private void showBuyDialog() {
        CustomUtils.showDefaultAlertDialog(getActivity(), getString(R.string.eg_unlock_course), getString(R.string.cancel), getString(R.string.Unlocked)
                , sweetAlertDialog -> sweetAlertDialog.dismiss(), sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // The Handler is made on the thread running the click, so the post runs there
                    // after the delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
                        }
                    }, 100);
                }).show();
    }


    /**
     * Delivered on the main thread; only the ISlOGIN event type is acted on, and any other type or
     * a null type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "ISlOGIN": //刷新数据
                    // Reload from page 1 so the rows reflect the new login state.
                    getLiveList(false);
                    break;
            }
        }
    }


    /**
     * Footer added after the last page; tapping it opens the same review screen as the review
     * button.
     */
    private View getFootView() {
        View footview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rv_live_footview, null);
        footview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LiveReviewActivity.class));
            }
        });
        return footview;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }


    @Override
    public void onRefresh() {
        getLiveList(false);
    }

    /**
     * The three header buttons all require login. Share shows a popup with the teacher contact
     * text, review opens LiveReviewActivity, and suggestion opens FeedBackAct.
     */
    @OnClick({R.id.iv_live_share, R.id.iv_live_review, R.id.iv_live_suggestion})
    public void onViewClicked(View view) {
        if (LocalDataUtils.getInstance().getUserInfo() == null) {
            StringUtils.showToast(getString(R.string.person_course));
            return;
        }
        switch (view.getId()) {

            case R.id.iv_live_share:
                new CustomerServicePopup(getActivity(), 0).show(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.iv_live_review:
                startActivity(new Intent(getActivity(), LiveReviewActivity.class));
                break;
            case R.id.iv_live_suggestion:
                if (LocalDataUtils.getInstance().getUserInfo() == null) {
                    StringUtils.showToast(getString(R.string.person_back));
                    return;
                } else {
                    startActivity(new Intent(mContext, FeedBackAct.class));
                }
                break;
        }
    }
}
