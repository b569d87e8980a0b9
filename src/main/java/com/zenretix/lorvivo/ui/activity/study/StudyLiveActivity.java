/*
 * Shows the live lessons of one course item in a pull-to-refresh list and routes each tap to the
 * right player. initData reads the item id, name and an optional course list from the launching
 * Intent, prepares the refresh layout and loading dialog, then asks CoursePresenter2 for lessons,
 * which come back through showVideoTeachList or showClassError. itemsId and courseName are shared
 * state that the course picker rewrites before reloading. A tap passes login, fast-click and
 * purchase checks, then opens a web page, a live room (room info, signed token request,
 * LiveNativeActivity) or a recorded video. The remaining view callbacks forward to
 * CourseViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.live.NewLiveAdapter;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.common.http.HttpClient;
import com.zenretix.lorvivo.common.sign.LiveSignUtils;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
import com.zenretix.lorvivo.ui.dialog.LiveCoursePop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *直播课
 */
@Deprecated
public class StudyLiveActivity extends BaseActivity<CoursePresenter2> implements CourseHomeView {

    @BindView(R.id.ll_kcname)
    LinearLayout ll_kcname;
    @BindView(R.id.tv_kcname)
    TextView tv_kcname;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.img_finish)
    ImageView img_finish;
    /**
     * Opened only on the way into a live room; dismissed on token failures and after the live room
     * activity is started.
     */
    private SpotsDialog loadingDialog;


    /**
     * Id of the course item whose lessons are listed: starts as the "itemsId" extra (-1 when
     * absent), is replaced when a course is picked from the popup, and is sent with each lesson
     * request and to the video player.
     */
    private int itemsId ;
    private String courseName="";

    /**
     * Stays null when the Intent carries no course list, which makes the course-name click do
     * nothing.
     */
    private LiveCoursePop courseListPop = null;
    private List<MyCourseRsBean.VBean> courseList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_kc_live;
    }

    /**
     * Order matters: getIntentData fills itemsId before requestNetData sends it, and
     * initLoadingDialog sets up the refresh layout and builds loadingDialog before anything can
     * use them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        setStatusBarColor();
        getIntentData();

        initLoadingDialog();

        requestNetData();

        // Opens the course picker; without a course list the row is hidden and the popup was never
        // built.
        ll_kcname.setOnClickListener(view -> {
            if (courseListPop == null) {
                return;
            }
            courseListPop.show();

        });


        img_finish.setOnClickListener(view -> {
            finish();
        });


    }
    /**
     * Each call, whether first load, pull-to-refresh or course pick, reloads the whole list for
     * the current itemsId.
     */
    private void requestNetData() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // The id is sent as text, so a missing extra goes out as "-1".
        param.put("itemsId", itemsId + "");
        presenter.loadVideoTeaches(RequestParams.build(param));
    }
    private void getIntentData() {
        itemsId = getIntent().getIntExtra("itemsId",-1);
        courseName = getIntent().getStringExtra("itemsName");

        tv_kcname.setText(courseName);

        // A null or empty list hides the course row and leaves courseListPop null.
        courseList = (List<MyCourseRsBean.VBean>) getIntent().getSerializableExtra("courses");
        if (StringUtils.isListEmpty(courseList)){
            ll_kcname.setVisibility(View.GONE);
        }else {
            ll_kcname.setVisibility(View.VISIBLE);
            courseListPop = new LiveCoursePop(activity, courseList);
            // Picking a course rewrites the shared itemsId and title before reloading, so the new
            // request and any later video launch use the chosen course.
            courseListPop.setClickListener(bean -> {
                itemsId = bean.getItemsId();
                courseName = bean.getKcname();
                tv_kcname.setText(courseName);

                requestNetData();
                courseListPop.dismiss();
            });
            //创建点课程信息弹窗
            new XPopup.Builder(activity)
                    .atView(ll_kcname)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(courseListPop);
        }



    }


    /**
     * Created lazily by getAdapter on the first non-empty lesson list.
     */
    private NewLiveAdapter adapter;
    /**
     * Load more is off because setNewData replaces the list as a whole; a pull simply repeats
     * requestNetData.
     */
    private void initRefresh() {
//初始化刷新布局
        initLoadService(smart_refresh);
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                requestNetData();
            }
        });


    }
    /**
     * Also registers the refresh layout with initLoadService, so it runs before the first request
     * in initData.
     */
    private void initLoadingDialog() {
        initRefresh();
        loadingDialog = new SpotsDialog(activity, getString(R.string.live_watch_loading));
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    /**
     * Ends the refresh spinner in every case; status 102 or 2000 selects the empty view, any other
     * status the error view.
     */
    @Override
    public void showClassError(String errorMsg, int loadLayoutStatus) {
        smart_refresh.finishRefresh();
        showSuccess();
        if (loadLayoutStatus == 102||loadLayoutStatus == 2000) {
            showEmptyView();
        } else {
            showError();
        }
    }

    /**
     * A non-empty list replaces the adapter data; a null or empty list is routed through
     * showClassError with 102, which gives the empty view.
     */
    @Override
    public void showVideoTeachList(List<VideoTeach> VideoteachList) {
        smart_refresh.finishRefresh();
        showSuccess();

        if (!StringUtils.isListEmpty(VideoteachList)) {

            getAdapter().setNewData(VideoteachList);
        }else {
            showClassError("",102);
        }
    }


    // 处理外部Web回放地址跳转的统一方法
    private boolean tryOpenWebPlayer(VideoTeach item) {
        // Returns true only when it opened CommonWebActivity. An item with isBuy 0 and any
        // non-zero xkwMoney is refused here, so the tap handler's purchase checks run. Otherwise a
        // live address is used when state is not 4 (watch record type "1"), and a playback address
        // when state is 4 (type "2"). Example: isBuy 1, state 2 with a live address opens the live
        // page; the same item with state 4 and only a live address returns false.
        if (item.getIsBuy() == 0 && item.getXkwMoney() != 0) {
            return false;
        } else if (!StringUtils.isEmpty(item.getLiveAddress()) && item.getState() != 4) {
            reportWatchRecord("1", item);
            startActivity(new Intent(activity, CommonWebActivity.class).putExtra("title", item.getTitle()).putExtra("url", item.getLiveAddress()));
            return true;
        } else if (!StringUtils.isEmpty(item.getPlaybackAddress()) && item.getState() == 4) {
            reportWatchRecord("2", item);
            startActivity(new Intent(activity, CommonWebActivity.class).putExtra("title", item.getTitle()).putExtra("url", item.getPlaybackAddress()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks the user to unlock the course; the cancel button just closes, the confirm button goes
     * to onUnlockConfirm.
     */
    private void showUnlockDialog() {
        CustomUtils.showDefaultAlertDialog(
                    activity,
                    getString(R.string.eg_unlock_course),
                    getString(R.string.cancel),
                    getString(R.string.Unlocked),
                    SweetAlertDialog::dismiss,
                    this::onUnlockConfirm
            ).show();
    }

    /**
     * Closes the dialog, then 100 ms later posts a "SELECT_COURSE_MORE" MessageEvent with no
     * payload on the default EventBus, for whichever subscribers handle it.
     */
    private void onUnlockConfirm(SweetAlertDialog dialog) {
        dialog.dismiss();
        new android.os.Handler().postDelayed(() -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
        }, 100);
    }

    /**
     * Shown for state 3; the message says the replay has not been uploaded yet, and both button
     * labels are empty strings.
     */
    private void showPlaybackNotReadyDialog() {
        CustomUtils.showDefaultAlertDialog(
                activity,
                "直播回放还未上传，请耐心等待",
                "",
                "",
                SweetAlertDialog::dismiss,
                this::onPlaybackNotReadyConfirm
        ).show();
    }

    /**
     * Closes the dialog that showPlaybackNotReadyDialog opened.
     */
    private void onPlaybackNotReadyConfirm(SweetAlertDialog dialog) {
        dialog.dismiss();
        new android.os.Handler().postDelayed(() -> {

        }, 100);
    }

    /**
     * Sends the account, type, lesson id and the address that was opened; both success and failure
     * are ignored, so a failed report never blocks playback.
     */
    @SuppressLint("CheckResult")
    private void reportWatchRecord(String type, VideoTeach item) {
        Map<String, String> param = new HashMap();
        param.put("account", HaoOuBaUtils.getUserInfo().getAccount());
        param.put("type", type);
        param.put("videoteachId", item.getId() + "");
        // Type "1" pairs with the live address and any other type with the playback address,
        // matching the two web branches of tryOpenWebPlayer.
        if (type.equals("1")) {
            param.put("liveAddress", item.getLiveAddress());
        } else {
            param.put("liveAddress", item.getPlaybackAddress());
        }

        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .addLiveRecord(param)
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                    }

                    @Override
                    protected void onFail(String error_msg, int error_code, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * First step of joining a live lesson: fetches room info with mode 1 and, on a non-empty
     * reply, shows the loading dialog and moves on to requestLiveToken. A logged-out user or a
     * failed call ends quietly with nothing shown.
     */
    private void enterLiveRoom(VideoTeach item) {
        User userInfo = HaoOuBaUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }

        Log.d("TAG","getLiveInfo: "+item.getId()+"=="+item.getRoomId()+"=="+userInfo.getAccount());
        CustomUtils.getLiveRoomInfo(this, item.getId() + "", item.getRoomId(), userInfo.getAccount(), "user", 1, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object response) {
                // An empty reply stops here, before the loading dialog is opened, so nothing needs
                // dismissing.
                if (response == null || response.equals("")) {
                    return;
                }
                // Login is checked again because the reply arrives later and the nickname is read
                // from the current user.
                if (HaoOuBaUtils.getUserInfo() == null) return;
                loadingDialog.show();
                String nickname = HaoOuBaUtils.getUserInfo().getNickName();
                requestLiveToken(item.getRoomId(), nickname, item);
            }

            @Override
            protected void onFail(String error_msg, int error_code, boolean isNetWorkError) {

            }
        });
    }

    /**
     * Builds the signed request URL from the room id, user id and nickname and sends it; the reply
     * goes to handleLiveTokenResponse, while a transport failure closes the loading dialog and
     * shows a network-error toast.
     */
    private void requestLiveToken(String roomId, String nickname, VideoTeach item) {
        String signuid = LiveSignUtils.buildLiveUrl(roomId, "" + HaoOuBaUtils.getUserId(), nickname, 1);

        HttpClient httpClient = new HttpClient();
        httpClient.setCallback(new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String strResult) {
                handleLiveTokenResponse(strResult, item);
            }

            @Override
            public void onFailure(String strResult) {
                loadingDialog.dismiss();
                showToast("网络异常，请稍后重试");
            }
        });
        httpClient.request(signuid);
    }

    private void handleLiveTokenResponse(String strResult, VideoTeach item) {
        try {
            JSONObject jsonObject = new JSONObject(strResult);

            int code = jsonObject.getInt("code");
            // A code of 0 means a token was issued; any other code dismisses the dialog and shows
            // the "invalid live room" toast, as does a reply that can't be parsed.
            if (code == 0) {
                // A reply with code 0 but no data object throws here and is caught below, ending
                // in the invalid-room toast.
                String data = jsonObject.optJSONObject("data").optString("access_token");
                if (data != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LiveNativeActivity.class);
                    intent.putExtra("token", data);
                    intent.putExtra("videoTeach", item);
                    // Passes the token and the whole lesson to the live room; the loading dialog
                    // is closed only after the launch.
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
     * Plays a finished lesson: room info is fetched with mode 2 and, on any success reply, without
     * inspecting it, the video player starts with the lesson title, id as text, the current
     * itemsId and the video URL; failure does nothing.
     */
    private void openLiveVideoPlay(VideoTeach item) {
        User userInfo = HaoOuBaUtils.getUserInfo();
        CustomUtils.getLiveRoomInfo(this, item.getId() + "", item.getRoomId(), userInfo.getAccount(), "user", 2, new CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Object response) {
                startActivity(new Intent(activity, LiveVideoPlayBlackAct.class)
                        .putExtra("Videotitle", item.getTitle())
                        .putExtra("Videoid", item.getId() + "")
                        .putExtra("itemsId", itemsId)
                        .putExtra("VideoUrl", item.getVideoUrl()));
            }

            @Override
            protected void onFail(String error_msg, int error_code, boolean isNetWorkError) {
            }
        });
    }

    /**
     * Builds the list only once: the first call attaches a layout manager, an adapter with no data
     * and the tap handler; later calls return the same adapter.
     */
    private NewLiveAdapter getAdapter(){
        if (adapter==null){

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
            rv_list.setLayoutManager(linearLayoutManager);
            adapter=new NewLiveAdapter(null);

            //设置点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tap is handled only when isFastClick returns true; otherwise a
                    // too-fast-click toast is shown.
                    if (CustomUtils.isFastClick()) {
                        if (!HaoOuBaUtils.isLogin()) {
                            CustomUtils.showLoginPop(StudyLiveActivity.this, getString(R.string.person_course));
                            return;
                        }

                        // The listener's adapter parameter shadows the field, so the item is read
                        // through the activity's own field.
                        VideoTeach item = (VideoTeach) StudyLiveActivity.this.adapter.getItem(position);
                        // Any non-zero isBuy counts as bought.
                        int buyFlag = (item.getIsBuy() != 0) ? 1 : 0;

                        // Web addresses take priority; only when tryOpenWebPlayer opens nothing
                        // does the state switch below run.
                        if (tryOpenWebPlayer(item)) return;

                        // States 1, 2 and 4 first check purchase: an unbought lesson with positive
                        // xkwMoney shows the unlock dialog. Otherwise state 1 only toasts that the
                        // live has not started, 2 enters the live room and 4 plays the recording;
                        // 3 always shows the not-uploaded dialog, and other states do nothing.
                        // Example: state 2, isBuy 0, xkwMoney 0 skips the dialog and calls
                        // enterLiveRoom.
                        switch (item.getState()) {
                            case 1:
                                if (buyFlag == 0 && item.getXkwMoney() > 0) {
                                    showUnlockDialog();
                                } else {

                                    showToast("直播还未开始呢~");
                                }
                                break;
                            case 2:
                                if (buyFlag == 0 && item.getXkwMoney() > 0) {
                                    showUnlockDialog();
                                } else {
                                    enterLiveRoom(item);
                                }
                                break;
                            case 3:
                                //回放还未上传，请耐心等待
                                showPlaybackNotReadyDialog();
                                break;
                            case 4:
                                if (buyFlag == 0 && item.getXkwMoney() > 0) {
                                    showUnlockDialog();
                                } else {
                                    openLiveVideoPlay(item);
                                }
                                break;
                        }
                    } else {
                        showToast("点击过快");
                    }

                }
            });


            //给RecyclerView设置适配器
            rv_list.setAdapter(adapter);

        }


        return adapter;
    }


    /**
     * From here on each callback forwards to the CourseViewHelper method of the same name with
     * this activity, so that helper decides what, if anything, this screen shows.
     */
    @Override
    public void showRecommendedCourses(List courseList) {
        CourseViewHelper.showRecommendedCourses(this, courseList);
    }

    public void showCourseList(List courseList) {
        CourseViewHelper.showCourseList(this, courseList);
    }

    @Override
    public void showAddCourseError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showAddCourseError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showHomeError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showHomeError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showLoadFailure(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showLoadFailure(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showOrderListError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showOrderListError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showLoginHint(String errorMsg) {
        CourseViewHelper.showLoginHint(this, errorMsg);

    }

    @Override
    public void showRegisterError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showRegisterError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showScheduleError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showScheduleError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showTeacherError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showTeacherError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showExamError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showExamError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showExamCalendar(List examCalendar) {
        CourseViewHelper.showExamCalendar(this, examCalendar);
    }

    @Override
    public void showCalendarError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showCalendarError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showSearchError(String adHint, int loadLayoutStatus) {
        CourseViewHelper.showSearchError(this, adHint, loadLayoutStatus);

    }

    @Override
    public void showGroupError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showGroupError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showBxCourses(BxCoursesBean courseList) {
        CourseViewHelper.showBxCourses(this, courseList);

    }

    @Override
    public void showWelcome(String welcome) {
        CourseViewHelper.showWelcome(this, welcome);

    }

    @Override
    public void showHomeInfoList(List infoList) {
        CourseViewHelper.showHomeInfoList(this, infoList);

    }

    @Override
    public void showHomeMaterials(List aBeanList) {
        CourseViewHelper.showHomeMaterials(this, aBeanList);

    }

    @Override
    public void showHomeNotice(String notice) {
        CourseViewHelper.showHomeNotice(this, notice);

    }

    @Override
    public void showPaymentError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showPaymentError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showCartError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showCartError(this, errorMsg, loadLayoutStatus);


    }

    @Override
    public void showVipError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showVipError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showVideoHistoryError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showVideoHistoryError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showExamNotice(String notice) {
        CourseViewHelper.showExamNotice(this, notice);

    }

    @Override
    public void showCityNotice(String notice) {
        CourseViewHelper.showCityNotice(this, notice);

    }

    @Override
    public void showSubjectNotice(String notice) {
        CourseViewHelper.showSubjectNotice(this, notice);

    }

    @Override
    public void showProvinceInfo(ProvinceInfoRsBean.VBean provinceName) {
        CourseViewHelper.showProvinceInfo(this, provinceName);

    }

    @Override
    public void showSignFlow(List aBeanList) {
        CourseViewHelper.showSignFlow(this, aBeanList);

    }

    @Override
    public void showSignError(String jsonFailedMsg, int loadLayoutStatus) {
        CourseViewHelper.showSignError(this, jsonFailedMsg, loadLayoutStatus);

    }

    @Override
    public void showNewsDetailError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showNewsDetailError(this, errorMsg, loadLayoutStatus);

    }

    /**
     * Lesson data in this form goes to the helper, while this screen's own list arrives through
     * showVideoTeachList.
     */
    @Override
    public void showVideoTeachData(VideoTeachData videoTeachData) {
        CourseViewHelper.showVideoTeachData(this, videoTeachData);
    }

    @Override
    public void showEnrollError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showEnrollError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showCurriculumError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showCurriculumError(this, errorMsg, loadLayoutStatus);

    }

    @Override
    public void showVideoData(VideoTeachData result) {
        CourseViewHelper.showVideoData(this, result);

    }

    @Override
    public void showMyCourses(List courseList) {
        CourseViewHelper.showMyCourses(this, courseList);

    }

    @Override
    public void showLiveError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showLiveError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showBooks(List aBeanList) {
        CourseViewHelper.showBooks(this, aBeanList);
    }

    public void showStudyError(String errorMsg, int loadLayoutStatus) {
        CourseViewHelper.showStudyError(this, errorMsg, loadLayoutStatus);
    }

    @Override
    public void showCurriculum(CurriculumBean courseList) {

        CourseViewHelper.showCurriculum(this, courseList);
    }

    @Override
    public void showHomeResult(Object result) {
        CourseViewHelper.showHomeResult(this, result);
    }

    @Override
    public void showWatchHistory(UserVideoHistoryWatchInfo watchHistory) {
        // Watch history is handled entirely by CourseViewHelper; this screen keeps no state for
        // it.
        CourseViewHelper.showWatchHistory(this, watchHistory);
    }
}
