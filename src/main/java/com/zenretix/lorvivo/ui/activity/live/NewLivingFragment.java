/*
 * Shows a paged list of live lessons and decides what a tap on each one opens. init resolves
 * courseId from the fragment arguments or the stored defaults, and lazyLoad asks for page 1.
 * loadData picks one of two presenter requests; the list callbacks then fill or extend the
 * adapter, and errors go through handleErrorCode. A tap is first offered to openLiveOrPlayback,
 * which opens a web address when the entry has one. Otherwise the entry's state picks an unlock
 * dialog, a toast, the native live room (room info, then a token, then LiveNativeActivity) or the
 * black-video player.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.common.http.HttpClient;
import com.zenretix.lorvivo.common.sign.LiveSignUtils;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.ui.adapter.live.NewLiveAdapter;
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

/**
 * 直播页面
 */
public class NewLivingFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rv_living)
    RecyclerView rv_living;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.load_view_all)
    View loadViewAll;
    /**
     * Shown after room info succeeds and closed by every outcome of the token request and its
     * parsing.
     */
    private SpotsDialog loadingDialog;//加载
    NewLiveAdapter livingAdapter;
    private LoadingUtil loadingUtil;
    /**
     * The page last requested. loadData raises it before a load-more request, and handleErrorCode
     * lowers it again when that request fails with a non-special code.
     */
    private int pageIndex = 1;
    /**
     * The placeholder 1 is always replaced in initData, either from the arguments or from the
     * stored course or major.
     */
    private int courseId = 1;
    /**
     * Set by every loadData call and read by the result and error callbacks to decide between
     * appending and replacing. It stays null until the first loadData call.
     */
    private Boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_new_living;
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // With no arguments the id comes from LocalDataUtils. When the default course id is 491,
        // the default major's id is used instead, or 0 if there is no major. Any other course uses
        // its own id.
        if (getArguments()==null){
            if(LocalDataUtils.getInstance().getDeftCourse().getId() ==491){
                //如果默认专业是选考生物 就去拿 默认选
                if (LocalDataUtils.getInstance().getDeftMajor()!=null){
                    courseId = LocalDataUtils.getInstance().getDeftMajor().getId();
                }else {
                    courseId = 0;
                }
            }else {
                //其他地区直接取默认地区Id
                courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
            }
        }else {
            // getInt returns 0 if the bundle has no "courseId" key.
            courseId = getArguments().getInt("courseId");
        }
        initView();
    }

    private void initView() {
        ll_empty.setVisibility(View.GONE);
        // Pull-to-refresh is off, so only the load-more footer pages the list. A first-page reload
        // comes from refresh(), the retry callback or the EventBus events.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        loadingDialog = new SpotsDialog(getActivity(), getString(R.string.live_watch_loading));
        loadingUtil = new LoadingUtil(getActivity(), loadViewAll);
        // A retry from the loading view requests page 1 again.
        loadingUtil.setLoadingListenerCallBack(this::reloadData);
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first request for this fragment, always for page 1.
        loadData(false);
    }
    //    传入一个code码去判断 当前的加载要弹出什么框 走什么逻辑
    private void handleErrorCode(String message, int code) {
        // 1001 and 2000 are special. Any other code is treated as a server error.
        switch (code) {
            case 1001:
                // Code 1001 swaps the loading view for a login prompt whose button opens
                // LoginActivity with the login-return extra.
                loadingUtil.showLoginView("未登录状态下无法查看直播列表信息", R.drawable.course_no_login, true, "去登录");
                loadingUtil.setJumpListenerCallBack(new LoadingUtil.JumpListenerCallBack() {
                    @Override
                    public void OnCallBackJumpClick() {
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra(getString(R.string.INTENT_LOGIN_RETURN), getString(R.string.INTENT_LOGIN_RETURN_TRUE)));
                    }
                });
                break;
            case 2000:
                // Code 2000 also arrives from the list callbacks when a page has no "Living"
                // entries. On page 1 the empty view appears; on later pages the rows already shown
                // stay. Load-more is switched off either way, which ends paging.
                if (!isLoadMore) {
                    ll_empty.setVisibility(View.VISIBLE);
                }
                smartRefresh.setEnableLoadMore(false);
                break;
            default:
                loadingUtil.showErrorView(message + "(" + code + ")", -1, false, "");
                if (isLoadMore) {
                    // Rolls back the increment from loadData, so the next load-more asks for the
                    // same page again. For example, a failed page 3 leaves pageIndex at 2, and the
                    // next attempt asks for 3.
                    pageIndex--;
                }
                showToast("服务器异常(" + code + ")");
                // Load-more stays off until a first-page load turns it back on.
                smartRefresh.setEnableLoadMore(false);

                break;
        }
    }

    private NewLiveAdapter getLivingAdapter() {
        // The adapter is built lazily on first use, together with its layout manager and click
        // listener, and attached to the RecyclerView once.
        if (livingAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rv_living.setLayoutManager(linearLayoutManager);
            livingAdapter = new NewLiveAdapter(null);
            livingAdapter.isNoticeLive(false);
            livingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A true result lets the tap through. A false result only shows the too-fast
                    // toast.
                    if (CustomUtils.isFastClick()) {
                        if (!HaoOuBaUtils.isLogin()) {
                            CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
                        } else {
                            // isBuy collapses any non-zero purchase value to 1, so the checks
                            // below only test for zero.
                            VideoTeach videoTeach = livingAdapter.getItem(position);
                            int isBuy=videoTeach.getIsBuy()!=0?1:0;//购买状态  0 未解锁   != 0  已解锁

                            // Entries with a usable web address open in CommonWebActivity and skip
                            // the state switch.
                            if (openLiveOrPlayback(videoTeach)) {
                                return;
                            }
                            switch (videoTeach.getState()) {
                                //1预告
                                case 1:

//                                    未解锁：解锁
                                    if (isBuy == 0 && videoTeach.getXkwMoney() > 0) {
                                        showUnlockDialog();//显示解锁课程的提示框
                                    } else {
                                        showToast("直播还未开始呢~");
                                    }
                                    break;

//                                2直播中
                                case 2:
//                                    未解锁：解锁
                                    if (isBuy == 0 && videoTeach.getXkwMoney() > 0) {
                                        showUnlockDialog();//显示解锁课程的提示框
                                    }
//                                    已解锁：进直播间
                                    else {
                                        enterLiveRoom(videoTeach);
                                    }
                                    break;
                                //3直播回放未上传
                                case 3:
                                    // The playback-not-ready dialog appears regardless of purchase
                                    // state.
                                    showPlaybackNotReady();
                                    break;
                                //4黑视频
                                case 4:
                                        if (isBuy == 0 && videoTeach.getXkwMoney() > 0) {

                                            showUnlockDialog();//显示解锁课程的提示框
                                        } else {
                                            // Both the unlock check and the black-video player are
                                            // reached only when openLiveOrPlayback returned false
                                            // for this state-4 entry.
                                            playBlackVideo(videoTeach);
                                        }
                                    break;
                            }
                        }
                    } else {
                        showToast("点击过快");
                    }
                }
            });
            rv_living.setAdapter(livingAdapter);
        }
        return livingAdapter;
    }
    private View createFootView() {
        // Inflated without a parent. The empty click listener makes the footer clickable, so taps
        // on it are consumed and do nothing.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rv_live_footview, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return footView;
    }
    /**
     *  进入直播间
     * @param videoTeach
     */
    private void enterLiveRoom(final VideoTeach videoTeach) {

            final User userInfo = HaoOuBaUtils.getUserInfo();
            // With no logged-in user nothing happens and no dialog is shown.
            if (userInfo == null) {
                return;
            }
            Log.d("TAG", "getLiveInfo: " + videoTeach.getId() + "==" + videoTeach.getRoomId() + "==" + userInfo.getAccount());

            // Room info is requested with role "user" and type 1; playBlackVideo uses 2. Only a
            // non-empty response continues to the token request.
            CustomUtils.getLiveRoomInfo(getActivity(), videoTeach.getId() + "", videoTeach.getRoomId(), userInfo.getAccount(), "user", 1, new CommonSubscriber<Object>() {
                @Override
                protected void onSuccess(Object yueyueResp) {
                    // The user is checked again because the session may have ended while the
                    // request was running.
                    if (yueyueResp == null || yueyueResp.equals("") || HaoOuBaUtils.getUserInfo() == null) {
                        return;
                    }

                    // Shown just before the token request. requestLiveToken and startLiveNative
                    // dismiss it on every path.
                    loadingDialog.show();
                    String name = HaoOuBaUtils.getUserInfo().getNickName();
                    requestLiveToken(videoTeach.getRoomId(), name, videoTeach);
                }

                // A failed room-info request is ignored, and no dialog is open at that point.
                @Override
                protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                }
            });
    }

    /**
     *  加载直播列表
     * @param isLoadMores true 加载更多 false 刷新
     */
    private void loadData(boolean isLoadMores) {
        isLoadMore = isLoadMores;
        // A load-more request moves to the next page. A refresh goes back to page 1, turns
        // load-more back on and hides the empty view.
        if (isLoadMore) {
//            加载更多
            pageIndex++;
        } else {
//            刷新
           smartRefresh.setEnableLoadMore(true);
            ll_empty.setVisibility(View.GONE);
            pageIndex = 1;
        }
        // Course 491 uses loadVideoTeachData with courseAttrId and a province id, falling back to
        // "15" when no city is stored. Other courses use loadVideoPlayData with courseId. Both ask
        // for 10 rows and add userId only when logged in.
        if(LocalDataUtils.getInstance().getDeftCourse().getId() ==491){
            Map map = new HashMap<>();
            map.put("type","1");
            map.put("courseAttrId",courseId + "");
            map.put("pageIndex",pageIndex + "");
            map.put("pageSize","10");
            if(LocalDataUtils.getInstance().getDefaultCity()!=null){
                map.put("provinceId",  LocalDataUtils.getInstance().getDefaultCity().getId() + "");
            }else {
                map.put("provinceId", "15");
            }
            if(HaoOuBaUtils.getUserInfo()!=null){
                map.put("userId",HaoOuBaUtils.getUserId()+"");
            }
            presenter.loadVideoTeachData(RequestParams.build(map));

        }else {
            Map map = new HashMap<>();
            map.put("courseId",courseId + "");
            map.put("pageIndex",pageIndex + "");
            map.put("pageSize","10");
            if(HaoOuBaUtils.getUserInfo()!=null){
                map.put("userId",HaoOuBaUtils.getUserId()+"");
            }
            map.put("type", "1");
            presenter.loadVideoPlayData(RequestParams.build(map));
        }
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        loadData(false);
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        loadData(false);
    }

    @Override
    public void showVideoData(VideoTeachData serializableMap) {
        // Stops the load-more spinner first, so it is reset even when the method returns early
        // below.
        smartRefresh.finishLoadMore();
        loadingUtil.hideLoadView();
        // A null payload shows the error view, leaves the list as it was and keeps pageIndex as it
        // is.
        if (serializableMap == null) {
            loadingUtil.showErrorView("", -1, false, "");
            return;
        }

        Map<String, List<VideoTeach>> allData = serializableMap.getVideoTeachs();
        List<VideoTeach> infos = new ArrayList<>();
        // Only the "Living" list of the returned map is used. A missing key or null map gives an
        // empty list.
        if (allData != null && allData.containsKey("Living")) {
            infos = allData.get("Living");
        }

        // An empty page goes through the same path as code 2000, so the first empty page ends
        // paging.
        if (StringUtils.isListEmpty(infos)) {
            handleErrorCode("", 2000);
            return;
        }
        if (isLoadMore) {
            getLivingAdapter().addData(infos);
        } else {
            // On a refresh, footers are removed and the rows are replaced. On load-more, the rows
            // are appended.
            getLivingAdapter().removeAllFooterView();
            getLivingAdapter().setNewData(infos);
        }
    }

    @Override
    public void showNewsDetailError(String msg, int code) {
        smartRefresh.finishLoadMore();
        handleErrorCode(msg, code);
    }

    @Override
    public void showVideoTeachData(VideoTeachData serializableMap) {
        // Same handling as showVideoData, for the other request type.
        smartRefresh.finishLoadMore();
        loadingUtil.hideLoadView();
        if (serializableMap == null) {
            loadingUtil.showErrorView("", -1, false, "");
            return;
        }

        Map<String, List<VideoTeach>> allData = serializableMap.getVideoTeachs();
        List<VideoTeach> infos = new ArrayList<>();
        if (allData != null && allData.containsKey("Living")) {
            infos = allData.get("Living");
        }

        if (StringUtils.isListEmpty(infos)) {
            handleErrorCode("", 2000);
            return;
        }
        if (isLoadMore) {
            getLivingAdapter().addData(infos);
        } else {
            getLivingAdapter().removeAllFooterView();
            getLivingAdapter().setNewData(infos);
        }
    }
    @Override
    public void showTeacherError(String msg, int code) {
        // Closes the load-more spinner before the shared code handling.
        smartRefresh.finishLoadMore();
        handleErrorCode(msg, code);
    }



    /**
     *
     * @param videoTeach 已经解锁,尝试进直播或者回播
     */
    private boolean openLiveOrPlayback(VideoTeach videoTeach) {
//        未购买且收费
        if(videoTeach.getIsBuy() == 0 && videoTeach.getXkwMoney() !=0){
            return false;
        }
        // A live address is used for any state except 4, and the watch is reported as type "1".
        if (!StringUtils.isEmpty(videoTeach.getLiveAddress()) && videoTeach.getState() != 4) {
            reportWatchState("1", videoTeach);
            startActivity(new Intent(activity, CommonWebActivity.class)
                    .putExtra("title", videoTeach.getTitle())
                    .putExtra("url", videoTeach.getLiveAddress())
            );
            return true;
        } else if (!StringUtils.isEmpty(videoTeach.getPlaybackAddress()) && videoTeach.getState() == 4) {
            reportWatchState("2", videoTeach);
            startActivity(new Intent(activity, CommonWebActivity.class)
                    .putExtra("title", videoTeach.getTitle())
                    .putExtra("url", videoTeach.getPlaybackAddress())
            );
            return true;
        }
        return false;
    }

    /**
     * 关闭提示框并发送选择课程事件
     *
     * @param alertDialog
     */
    private void showSelectCourseMore(final SweetAlertDialog alertDialog) {
        alertDialog.dismiss();
        // The Handler is bound to the calling thread's looper. The event is posted 100 ms after
        // the dismissal.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
            }
        }, 100);
    }

    /**
     * Delivered on the main thread. Both event types reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "ISlOGIN":
                    loadData(false);
                    break;
                case "REFRESH_MY_COURSE":
                    loadData(false);
                    break;
            }
        }
    }

    /**
     * 关闭提示框
     *
     * @param alertDialog
     */
    private void dismissDialogDelayed(final SweetAlertDialog alertDialog) {

        // Only the dismissal has an effect here, because the delayed runnable is empty.
        alertDialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 100);
    }
    ///// 获取直播accessToken

    /**
     * 运行 直播
     *
     * @param strResult
     */
    private void startLiveNative(String strResult, VideoTeach videoTeach) {
        try {
            JSONObject jsonObject = new JSONObject(strResult);
            // Code 0 is success. A missing "code" key makes getInt throw, which lands in the catch
            // below.
            if (jsonObject.getInt("code") == 0) {
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                // If "data" is missing, optJSONObject returns null and this call throws. The catch
                // then closes the dialog and shows the invalid-room toast.
                String access_token = jsonObject2.optString("access_token");
                if (access_token != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("token", access_token);
                    intent.putExtra("videoTeach", videoTeach);
                    // Request code 1 is used, and the entry is passed along with the token.
                    startActivityForResult(intent, 1);
                    loadingDialog.dismiss();
                }
            } else {
                String msg = "";
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                // A non-zero code closes the dialog and shows the same invalid-room toast.
                loadingDialog.dismiss();
                showToast("无效直播间");
            }
        } catch (Exception e) {
            // Parse errors are logged, close the loading dialog and show the same toast.
            Log.i("startForLiveNative", e.toString());
            loadingDialog.dismiss();
            showToast("无效直播间");
        }
    }

    /**
     * 将播放状态上传到服务器
     *
     * @param type       1:直播中去观看 2:回访中去回看
     * @param videoTeach
     */
    @SuppressLint("CheckResult")
    private void reportWatchState(String type, VideoTeach videoTeach) {
        HashMap map = new HashMap();
        // Assumes a logged-in user. The only caller runs after the click handler's login check.
        map.put("account", HaoOuBaUtils.getUserInfo().getAccount());
        map.put("type", type);
        map.put("videoteachId", videoTeach.getId() + "");
        // Type "1" sends the live address and any other type sends the playback address.
        if (type.equals("1")) {
            map.put("liveAddress", videoTeach.getLiveAddress());
        } else {
            map.put("liveAddress", videoTeach.getPlaybackAddress());
        }
        RetrofitClient.createRetrofit(1).create(TikuApi.class).setVideoTeachUser(RequestParams.build(map))
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                    }
                });
    }

    private void showUnlockDialog() {
        // Cancel only closes the dialog. Confirm closes it and, 100 ms later, posts
        // SELECT_COURSE_MORE through showSelectCourseMore.
        CustomUtils.showDefaultAlertDialog(getActivity(), getString(R.string.eg_unlock_course), getString(R.string.cancel), getString(R.string.Unlocked), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog alertDialog) {
                showSelectCourseMore(alertDialog);
            }
        }).show();
    }

    /**
     * 直播回访未出提示框
     */
    private void showPlaybackNotReady() {
        // Both button labels are empty strings, and both listeners close the dialog.
        CustomUtils.showDefaultAlertDialog(getActivity(), "直播回放还未上传，请耐心等待", "", "", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog alertDialog) {
                dismissDialogDelayed(alertDialog);
            }
        }).show();
    }

    private void requestLiveToken(String roomid, String name, final VideoTeach videoTeach) {

        // The access URL is built from the room id, the user's id, the nickname and the student
        // role. Its response goes to startLiveNative, and a failure closes the loading dialog and
        // shows a toast.
        String requestUrl = LiveSignUtils.buildLiveUrl(roomid, "" + HaoOuBaUtils.getUserId(), name, 1);

        HttpClient httpClient = new HttpClient();
        httpClient.setCallback(new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                startLiveNative(result, videoTeach);
            }

            @Override
            public void onFailure(String errorResult) {
                // A transport failure closes the dialog opened in enterLiveRoom and shows a
                // network toast.
                loadingDialog.dismiss();
                showToast("网络异常，请稍后重试");
            }
        });
        // The response body goes to startLiveNative, which parses it and starts
        // LiveNativeActivity.
        httpClient.request(requestUrl);
    }

    /**
     * 开始播放回播黑视频
     */
    private void playBlackVideo(final VideoTeach videoTeach) {
        final User userInfo = HaoOuBaUtils.getUserInfo();
        // Room info is requested with type 2. Unlike enterLiveRoom, any successful response opens
        // the player without checking its content.
        CustomUtils.getLiveRoomInfo(getActivity(), videoTeach.getId() + "", videoTeach.getRoomId(), userInfo.getAccount(), "user", 2, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object yueyueResp) {
                // The player gets the title, the id as a string and the video URL.
                startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class).putExtra("Videotitle", videoTeach.getTitle()).putExtra("Videoid", videoTeach.getId() + "").putExtra("VideoUrl", videoTeach.getVideoUrl()));
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
            }
        });

    }






}
