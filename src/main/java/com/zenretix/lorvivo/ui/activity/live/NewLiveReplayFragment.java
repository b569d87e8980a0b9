/*
 * Shows a paged list of replay and live teaching videos for the user's default course and opens
 * the right viewer when an item is tapped. loadLiveList is the single entry point for first loads,
 * reloads, load-more and event-driven refreshes. For course id 491 it requests by major through
 * loadVideoTeachData. For other courses it first fetches sub-courses, selects the first one, and
 * requests replays through loadVideoPlayData. The fields loadMore, pageIndex and subCourseId are
 * set before each request and read again when the reply arrives, to decide between appending and
 * replacing and to roll back a failed page. Tapping an item checks login, then web links, then the
 * item's state.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.live.NewLiveAdapter;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.common.sign.LiveSignUtils;
import com.zenretix.lorvivo.common.http.HttpClient;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.entity.live.CurriculumBean;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.live.VideoTeachData;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.mvp.view.CourseViewHelper;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.dialog.LiveSubCoursePop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.LoadingUtil;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLiveReplayFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {

  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;
  @BindView(R.id.load_view_all)
  View loadViewAll;
  @BindView(R.id.rv_living)
  RecyclerView rv_living;
  @BindView(R.id.ll_choose_subcourse)
  LinearLayout ll_choose_subcourse;
  @BindView(R.id.rv_subcourse)
  RecyclerView rv_subcourse;
  @BindView(R.id.iv_choose_subcourse)
  ImageView iv_choose_subcourse;


  /**
   * Created lazily by getOrCreateLiveAdapter on the first non-empty reply, so it stays null until
   * then.
   */
  NewLiveAdapter liveAdapter;
  /**
   * Rebuilt each time sub-courses load. The popup's confirm handler reads its data list.
   */
  SubCourseAdapter subCourseAdapter;

  /**
   * Whether the request in flight appends a page. It is set before every request and read when the
   * reply or error arrives.
   */
  private Boolean loadMore;
  /**
   * One-based page number. It is raised before a load-more request, reset to 1 on fresh loads, and
   * lowered again when a load-more fails with a generic error.
   */
  private int pageIndex = 1;
  /**
   * For course 491 this is the default major's id, or 0 when there is none. Otherwise it is the
   * course id. It is sent as courseAttrId only in the 491 branch.
   */
  private int majorId = 1;
  /**
   * 0 means no sub-course filter, and requestReplayList then leaves out the subCourseId parameter.
   */
  private int subCourseId = 0;
  /**
   * Position of the sub-course chip tapped last.
   */
  private int selectedSubCourseIndex = 0;

  private LoadingUtil loadingUtil;

  private SpotsDialog loadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_live_new_living;
  }

  /**
   * initCourseIds resolves majorId and then calls initViews. loadLiveList and the reply handlers
   * use smartRefresh and loadingUtil, which initViews prepares.
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    initCourseIds();
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // The first fetch is a fresh load, so pageIndex starts at 1 and load-more is switched on.
    loadLiveList(false);
  }

  @Override
  protected CoursePresenter2 createPresenter() {
    return new CoursePresenter2(this);
  }

  private void init() {
  }

  /**
   * Public reload: same as a fresh load, page 1 with load-more enabled again.
   */
  public void refresh() {
    loadLiveList(false);
  }


  /**
   * Maps an error code onto the loading view. 1001 shows a login prompt whose button opens
   * LoginActivity with a return flag. 2000 means no data. Any other code shows the message with
   * the code appended, for example "msg(500)", shows a toast and stops paging.
   */
  private void showLiveListError(String msg, int errorCode) {
    switch (errorCode) {
      case 1001: {
        loadingUtil.showLoginView("未登录状态下无法查看直播列表信息", R.drawable.course_no_login, true, "去登录");
        loadingUtil.setJumpListenerCallBack(new LoadingUtil.JumpListenerCallBack() {
          @Override
          public void OnCallBackJumpClick() {
            startActivity(new Intent(getActivity(), LoginActivity.class)
              .putExtra(getString(R.string.INTENT_LOGIN_RETURN), getString(R.string.INTENT_LOGIN_RETURN_TRUE)));
          }
        });
        break;
      }
      case 2000: {
        // An empty page during load-more leaves the items already shown in place; only a fresh
        // load shows the empty view.
        if (!loadMore) {
          loadingUtil.showEmptyView(R.drawable.live_load_bg, true, "暂无直播列表信息");
        }
        smartRefresh.setEnableLoadMore(false);
        break;
      }
      default: {
        loadingUtil.showErrorView(msg + "(" + errorCode + ")", -1, false, "");
        // Undoes the increment made in loadLiveList. For example, a load-more from page 2 raised
        // pageIndex to 3; the failure sets it back to 2, so the next attempt asks for the same
        // page.
        if (loadMore) {
          pageIndex--;
        }
        showToast("服务器异常(" + errorCode + ")");
        smartRefresh.setEnableLoadMore(false);
        break;
      }
    }
  }

  /**
   * 获取适配器
   */
  private NewLiveAdapter getOrCreateLiveAdapter() {
    // Builds the adapter, its layout manager and its click listener once. Later calls reuse them,
    // so setNewData and addData always target the adapter attached to rv_living.
    if (liveAdapter == null) {
      liveAdapter = new NewLiveAdapter(null);
      liveAdapter.isNoticeLive(false);
      LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
      rv_living.setLayoutManager(linearLayout);
      liveAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
          // The tap is handled only when CustomUtils.isFastClick returns true; otherwise only a
          // toast is shown.
          if (CustomUtils.isFastClick()) {
            // A user who is not logged in gets the login popup, and the item is never read.
            if (!HaoOuBaUtils.isLogin()) {
              CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
              return;
            }
            VideoTeach videoTeach = (VideoTeach) liveAdapter.getItem(position);
            // Any non-zero isBuy counts as bought. Here an item counts as paid only when xkwMoney
            // > 0, which the cases below check separately.
            boolean isPurchase = videoTeach.getIsBuy() != 0;

            // Web addresses take precedence over state: a free or bought item with a matching
            // address opens in the web page, and the switch is skipped.
            if (handleExternalLink(videoTeach)) {
              return;
            }
            // State 1 shows a not-started toast, 2 enters the live room, 3 reports the replay is
            // not uploaded, 4 plays the replay. Unbought paid items get the unlock prompt in 1, 2
            // and 4. Any other state does nothing.
            switch (videoTeach.getState()) {
              case 1:
                if (!isPurchase && videoTeach.getXkwMoney() > 0) {
                  showUnlockDialog();
                } else {
                  showToast("直播还未开始呢~");
                }
                break;
              case 2:
                if (!isPurchase && videoTeach.getXkwMoney() > 0) {
                  showUnlockDialog();
                } else {
                  enterLiveRoom(videoTeach);
                }
                break;
              case 3:
                // State 3 shows the dialog whether or not the item was bought.
                showNotUploadedDialog();
                break;
              case 4:
                // State 4 plays the replay, as state 2 enters the room: unbought paid items get the
                // unlock prompt.
                if (!isPurchase && videoTeach.getXkwMoney() > 0) {
                  showUnlockDialog();
                } else {
                  openPlayback(videoTeach);
                }
                break;
            }
          } else {
            showToast("点击过快");
          }
        }
      });
      rv_living.setAdapter(liveAdapter);
    }
    return liveAdapter;
  }


  private View createFootView() {
    View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rv_live_footview, null);
    footView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LocalDataUtils.getInstance().getDeftCourse().getId().intValue();
      }
    });
    return footView;
  }

  /**
   * Entry takes two calls. First, getLiveRoomInfo runs with mode 1. On a usable reply, the loading
   * dialog is shown and requestLiveToken fetches the room token. That dialog is closed in
   * handleLiveRoomResponse or in the token request's failure callback. Without a stored user the
   * method returns at once, and onFail leaves the screen unchanged.
   */
  private void enterLiveRoom(VideoTeach videoTeach) {
    User user = HaoOuBaUtils.getUserInfo();
    if (user == null) {
      return;
    }
    Log.d("TAG", "getLiveInfo: " + videoTeach.getId() + "==" + videoTeach.getRoomId() + "==" + user.getAccount());
    CustomUtils.getLiveRoomInfo(getActivity(), videoTeach.getId() + "", videoTeach.getRoomId(),
      user.getAccount(), "user",
      1, new CommonSubscriber<Object>() {
        @Override
        protected void onSuccess(Object response) {

          // The reply must be non-null and not equal to the empty string. The user is read again
          // here because the nickname is taken at reply time.
          if (response != null && !response.equals("") && HaoOuBaUtils.getUserInfo() != null) {
            loadingDialog.show();
            String username = HaoOuBaUtils.getUserInfo().getNickName();
            requestLiveToken(videoTeach.getRoomId(), username, videoTeach);
          }
        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

        }
      });
  }

  /**
   * The paging fields are updated before any request goes out so that the reply handlers see them.
   * For example, a fresh load sets page 1 and enables load-more, and a later load-more raises the
   * page to 2.
   */
  private void loadLiveList(boolean isLoadMore) {
    loadMore = isLoadMore;
    if (isLoadMore) {
      pageIndex++;
    } else {
      smartRefresh.setEnableLoadMore(true);
      pageIndex = 1;
    }
    // Course 491 hides the sub-course bar. It sends type 3, majorId as courseAttrId, the page, the
    // default city's id or "15" when no city is set, and userId when logged in. The reply arrives
    // in showVideoTeachData.
    if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
      ll_choose_subcourse.setVisibility(View.GONE);
      Map<String, String> params = new HashMap();
      params.put("type", "3");
      params.put("courseAttrId", majorId + "");
      params.put("pageIndex", pageIndex + "");
      params.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
      if (HaoOuBaUtils.getUserInfo() != null) {
        params.put("userId", HaoOuBaUtils.getUserId() + "");
      }
      presenter.loadVideoTeachData(RequestParams.build(params));
    } else {
      // Other courses: load-more keeps the current subCourseId filter. A fresh load fetches
      // sub-courses again first, and that ends in requestReplayList.
      if (isLoadMore) {
        requestReplayList();
      } else {
        loadSubCourses();
      }
    }
  }

  /**
   * Posts the courseId, plus the account for a logged-in user and dlId when it is not "0". A
   * successful call, an empty list and a failure each end in exactly one requestReplayList call
   * for page 1.
   */
  private void loadSubCourses() {
    Map<String, String> postParams = new HashMap<>();
    postParams.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
    if (HaoOuBaUtils.getUserInfo() != null) {
      postParams.put("account", HaoOuBaUtils.getUserInfo().getAccount() + "");
      if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
        postParams.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
      }
    }
    RetrofitClient.createRetrofit(1).create(TikuApi.class)
      .getInitAndCustomByCourseId(RequestParams.build(postParams))
      .compose(RxResultUtils.handleResult())
      .subscribeWith(new CommonSubscriber<List<Course>>() {
        @Override
        protected void onSuccess(List<Course> response) {
          // On a non-empty list, the bar is shown and the chips are built. The first course
          // becomes both the filter id and the highlighted chip, and the popup is rebuilt over the
          // same list.
          if (!StringUtils.isListEmpty(response)) {
            if (ll_choose_subcourse != null) {
              ll_choose_subcourse.setVisibility(View.VISIBLE);
            }
            setupSubCourseList(response);
            subCourseId = response.get(0).getId();
            response.get(0).setChoose(true);
            showSubCoursePop(response);
            pageIndex = 1;
            requestReplayList();
          } else {
            // An empty list takes the failure path, which hides the bar and requests the
            // unfiltered list.
            onFail("", -1, false);
          }
        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
          if (ll_choose_subcourse != null) {
            ll_choose_subcourse.setVisibility(View.GONE);
          }
          // Clears the filter so the request covers the whole course.
          subCourseId = 0;
          pageIndex = 1;
          requestReplayList();
        }
      });
  }

  /**
   * Reads pageIndex and subCourseId as they stand, so callers set both first. The presenter
   * delivers the reply to showVideoData.
   */
  private void requestReplayList() {
    Map<String, String> params = new HashMap<>();
    params.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
    params.put("pageIndex", pageIndex + "");
    if (HaoOuBaUtils.getUserInfo() != null) {
      params.put("userId", "" + HaoOuBaUtils.getUserId());
    }
    params.put("type", "3");
    if (subCourseId != 0) {
      params.put("subCourseId", subCourseId + "");
    }
    presenter.loadVideoPlayData(RequestParams.build(params));
  }


  private void initViews() {
    // Pull-to-refresh is off. Paging happens only through load-more, which calls loadLiveList with
    // true.
    smartRefresh.setEnableRefresh(false);
    smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
        loadLiveList(true);
      }

    });
    loadingDialog = new SpotsDialog(getActivity(), getString(R.string.live_watch_loading));
    //加载框
    loadingUtil = new LoadingUtil(getActivity(), loadViewAll);
    // The retry button on the error view starts a fresh load from page 1.
    loadingUtil.setLoadingListenerCallBack(new LoadingUtil.LoadingListenerCallBack() {
      @Override
      public void OnCallBackLoadClick() {
        reloadLiveList();
      }
    });
  }

  /**
   * Each call creates a new horizontal layout manager and adapter over the given list. Selection
   * is kept on the Course objects themselves, so changing the flags and calling
   * notifyDataSetChanged updates the highlight.
   */
  private void setupSubCourseList(List<Course> courses) {
    if (rv_subcourse != null) {
      rv_subcourse.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
      subCourseAdapter = new SubCourseAdapter(courses);
      subCourseAdapter.bindToRecyclerView(rv_subcourse);
      subCourseAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
          // A chip tap clears every flag, marks the tapped course and rebuilds the popup to match.
          // It then requests page 1 with the new filter; loadMore is set to false so the reply
          // replaces the list.
          for (Course course : courses) {
            course.setChoose(false);
          }
          Course course = courses.get(position);
          course.setChoose(true);
          selectedSubCourseIndex = position;
          showSubCoursePop(courses);
          adapter.notifyDataSetChanged();
          subCourseId = course.getId();
          loadMore = false;
          pageIndex = 1;
          requestReplayList();
        }
      });
    }
    if (iv_choose_subcourse != null) {
      // The arrow toggles the popup. Until showSubCoursePop has built one, subCoursePop is null
      // and the tap does nothing.
      iv_choose_subcourse.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (subCoursePop != null) {
            if (subCoursePop.isShow()) {
              subCoursePop.dismiss();
            } else {
              subCoursePop.show();
            }
          }
        }
      });
    }
  }

  /**
   * Shows each course name in red when its choose flag is set and in black otherwise.
   */
  class SubCourseAdapter extends BaseListAdapter<Course> {

    public SubCourseAdapter(@Nullable List<Course> data) {
      super(R.layout.item_rv_subcourse, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Course item) {
      TextView tv_name = helper.getView(R.id.tv_name);
      tv_name.setText(item.getName());
      if (item.isChoose()) {
        tv_name.setTextColor(Color.parseColor("#ff0000"));
      } else {
        tv_name.setTextColor(Color.parseColor("#000000"));
      }
    }
  }


  /**
   * Resolves majorId, then prepares the views. For example, course 491 with a default major of id
   * 12 gives 12, course 491 with no major gives 0, and course 87 gives 87.
   */
  private void initCourseIds() {
    if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
      if (LocalDataUtils.getInstance().getDeftMajor() != null) {
        majorId = LocalDataUtils.getInstance().getDeftMajor().getId();
      } else {
        majorId = 0;
      }
    } else {
      majorId = LocalDataUtils.getInstance().getDeftCourse().getId();
    }
    initViews();
  }

  /**
   * 处理外部链接
   */
  private boolean handleExternalLink(VideoTeach live) {
    boolean isPurchase = live.getIsBuy() != 0 || live.getXkwMoney() == 0;
    // Example: a free state-2 item with a live address reports type "1", opens the web page and
    // returns true. A state-4 item with only a live address returns false and falls through to
    // openPlayback.
    if (isPurchase) {
      // 处理直播链接
      if (!StringUtils.isEmpty(live.getLiveAddress()) && live.getState() != 4) {
        reportWatchRecord("1", live);
        startActivity(new Intent(activity, CommonWebActivity.class)
          .putExtra("title", live.getTitle())
          .putExtra("url", live.getLiveAddress()));
        return true;
      }
      // 处理回放链接
      if (!StringUtils.isEmpty(live.getPlaybackAddress()) && live.getState() == 4) {
        reportWatchRecord("2", live);
        startActivity(new Intent(activity, CommonWebActivity.class)
          .putExtra("title", live.getTitle())
          .putExtra("url", live.getPlaybackAddress()));
        return true;
      }
    }
    return false;
  }


  private void reloadLiveList() {
    loadLiveList(false);
  }

  private void showSelectCourseMore(SweetAlertDialog pDialog) {
    // Closes the dialog, then posts the SELECT_COURSE_MORE event on the bus 100 ms later through a
    // Handler on the calling thread's looper.
    pDialog.dismiss();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE", null));
      }
    }, 100);
  }

  private void dismissUnlockDialog(SweetAlertDialog dialog) {
    dialog.dismiss();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

      }
    }, 100);
  }

  /**
   * Parses the token reply. On code 0 it opens LiveNativeActivity with the access token and the
   * item, using request code 1. If "data" is missing, optJSONObject returns null, the next call
   * throws, and the catch closes the dialog and shows the invalid-room toast.
   */
  private void handleLiveRoomResponse(String response, VideoTeach live) {
    try {
      org.json.JSONObject jGroupData = new org.json.JSONObject(response);
      // A response without an integer "code" throws, closes the dialog and shows a toast; code 0
      // is the one success value.
      int code = jGroupData.getInt("code");
      if (code == 0) {
        org.json.JSONObject jsonObject = jGroupData.optJSONObject("data");
        String strToken = jsonObject.optString("access_token");
        if (strToken != null) {
          Intent intent = new Intent();
          intent.setClass(getActivity(), LiveNativeActivity.class);
          intent.putExtra("token", strToken);
          intent.putExtra("videoTeach", live);
          startActivityForResult(intent, 1);
          loadingDialog.dismiss();
        }
      } else {
        if (jGroupData.has("msg")) {
          jGroupData.getString("msg");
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

  @SuppressLint("CheckResult")
  private void reportWatchRecord(String type, VideoTeach live) {
    // 定义请求参数
    Map<String, String> params = new HashMap<>();
    params.put("account", HaoOuBaUtils.getUserInfo().getAccount());
    params.put("type", type); // "2"表示回放
    params.put("videoteachId", live.getId() + "");
    if (type.equals("1")) {
      params.put("liveAddress", live.getLiveAddress());
    } else {
      params.put("liveAddress", live.getPlaybackAddress());
    }
    RetrofitClient.createRetrofit(1).create(TikuApi.class)
      .setVideoTeachUser(RequestParams.build(params))
      .compose(RxResultUtils.handleStringResult())
      .subscribeWith(new CommonSubscriber<Object>() {
        @Override
        protected void onSuccess(Object response) {

        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
        }
      });
  }

  /**
   * Replaced on every showSubCoursePop call and toggled by iv_choose_subcourse.
   */
  LiveSubCoursePop subCoursePop = null;

  /**
   * Builds a new popup over the list. XPopup's asCustom only prepares it; the arrow toggle shows
   * it. Confirming a position reselects that course, rebuilds the popup, scrolls the chips to it,
   * and requests page 1 with that filter.
   */
  private void showSubCoursePop(List<Course> responseList) {
    if (activity != null) {
      subCoursePop = new LiveSubCoursePop(activity, responseList);
      subCoursePop.setOnCourseConfirmListener(new LiveSubCoursePop.OnCourseConfirmListener() {
        @Override
        public void onCourseConfirm(int position) {
          // Does nothing if the chip list was never built.
          if (subCourseAdapter != null) {
            List<Course> list = subCourseAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
              Course course = list.get(i);
              course.setChoose(false);
              if (i == position) {
                list.get(i).setChoose(true);
              }
              subCourseAdapter.notifyDataSetChanged();
            }
            showSubCoursePop(list);
            rv_subcourse.scrollToPosition(position);
            subCourseId = list.get(position).getId();
            loadMore = false;
            pageIndex = 1;
            requestReplayList();
          }
        }
      });
      new XPopup.Builder(activity)
        .asCustom(subCoursePop);
    }
  }

  /**
   * A login event or a course-refresh event starts a fresh load on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent event) {
    if (event.getEventType() != null) {
      switch (event.getEventType()) {
        case "ISlOGIN":
        case "REFRESH_MY_COURSE":
          loadLiveList(false);
          break;

      }
    }
  }

  /**
   * Cancel only closes the dialog. Confirm closes it and asks for course selection through
   * showSelectCourseMore.
   */
  private void showUnlockDialog() {
    SweetAlertDialog dialog = CustomUtils.showDefaultAlertDialog(
      getActivity(),
      getString(R.string.eg_unlock_course),
      getString(R.string.cancel),
      getString(R.string.Unlocked),
      pDialog -> pDialog.dismiss(),
      pDialog -> showSelectCourseMore(pDialog));
    dialog.show();
  }

  /**
   * Both buttons just close the dialog.
   */
  private void showNotUploadedDialog() {
    SweetAlertDialog dialog = CustomUtils.showDefaultAlertDialog(
      getActivity(),
      "直播回放还未上传，请耐心等待",
      "",
      "",
      pDialog -> pDialog.dismiss(),
      pDialog -> dismissUnlockDialog(pDialog)
    );
    dialog.show();
  }

  /**
   * Builds a signed URL from the room id, the user id, the name passed in (callers pass the
   * nickname) and 1. The reply goes to handleLiveRoomResponse; a failure closes the loading dialog
   * and shows the error text.
   */
  private void requestLiveToken(String roomId, String account, final VideoTeach video) {
    // build url
    String url = LiveSignUtils.buildLiveUrl(roomId, "" + HaoOuBaUtils.getUserId(),
      account, 1);
    HttpClient httpClient = new HttpClient();
    httpClient.setCallback(new HttpClient.HttpCallback() {

      @Override
      public void onSuccess(String response) {
        handleLiveRoomResponse(response, video);
      }

      @Override
      public void onFailure(String errorMsg) {
        loadingDialog.dismiss();
        showToast(errorMsg);
      }
    });
    httpClient.request(url);
  }

  /**
   * Runs getLiveRoomInfo with mode 2. On success it opens LiveVideoPlayBlackAct with the title,
   * the id as a string and the video URL; a failure changes nothing. It needs a stored user, which
   * is only reached after the login check.
   */
  private void openPlayback(final VideoTeach videoTeach) {
    User user = HaoOuBaUtils.getUserInfo();
    CustomUtils.getLiveRoomInfo(getActivity(), videoTeach.getId() + "", videoTeach.getRoomId(),
      user.getAccount(), "user",
      2, new CommonSubscriber<Object>() {
        @Override
        protected void onSuccess(Object response) {
          startActivity(new Intent(getActivity(), LiveVideoPlayBlackAct.class)
            .putExtra("Videotitle", videoTeach.getTitle())
            .putExtra("Videoid", videoTeach.getId() + "")
            .putExtra("VideoUrl", videoTeach.getVideoUrl()));
        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

        }
      });
  }

  /**
   * This and the following view callbacks pass the call to CourseViewHelper together with this
   * fragment.
   */
  @Override
  public void showVideoTeachList(List list) {
    CourseViewHelper.showVideoTeachList(this, list);
  }

  @Override
  public void showVideoTeachData(VideoTeachData r) {
    smartRefresh.finishLoadMore();
    loadingUtil.hideLoadView();
    if (r == null) {
      loadingUtil.showErrorView("", -1, false, "");
      return;
    }
    Map<String, List<VideoTeach>> videoTeachs = r.getVideoTeachs();
    List<VideoTeach> list = new ArrayList<>();
    // A missing map or missing "Replay" key leaves an empty list, which is handled as code 2000.
    if (videoTeachs != null && videoTeachs.containsKey("Replay")) {
      list = videoTeachs.get("Replay");
    }
    if (!StringUtils.isListEmpty(list)) {
      // Fewer than 10 items ends paging. For example, 7 items disable load-more and 10 keep it on.
      if (list.size() < 10) {
        smartRefresh.setEnableLoadMore(false);
      } else {
        smartRefresh.setEnableLoadMore(true);
      }
      // Load-more appends the items. A fresh load removes footers and replaces the whole list.
      if (loadMore) {
        getOrCreateLiveAdapter().addData(list);
      } else {
        getOrCreateLiveAdapter().removeAllFooterView();
        getOrCreateLiveAdapter().setNewData(list);
      }
    } else {
      showLiveListError("", 2000);
    }
  }

  @Override
  public void showVideoData(VideoTeachData r) {
    smartRefresh.finishLoadMore();
    loadingUtil.hideLoadView();
    if (r == null) {
      loadingUtil.showErrorView("", -1, false, "");
      return;
    }
    Map<String, List<VideoTeach>> videoTeachs = r.getVideoTeachs();
    List<VideoTeach> list = new ArrayList<>();
    if (videoTeachs != null && videoTeachs.containsKey("Replay")) {
      list = videoTeachs.get("Replay");
    }
    if (!StringUtils.isListEmpty(list)) {
      if (list.size() < 10) {
        smartRefresh.setEnableLoadMore(false);
      } else {
        smartRefresh.setEnableLoadMore(true);
      }
      if (loadMore) {
        getOrCreateLiveAdapter().addData(list);
      } else {
        getOrCreateLiveAdapter().removeAllFooterView();
        getOrCreateLiveAdapter().setNewData(list);
      }
    } else {
      showLiveListError("", 2000);
    }
  }

  /**
   * Ends the load-more spinner, then shows the error for the code.
   */
  public void showError(String errMsg, int errorCode) {
    smartRefresh.finishLoadMore();
    showLiveListError(errMsg, errorCode);
  }

  @Override
  public void showNewsDetailError(String errMsg, int errorCode) {
    smartRefresh.finishLoadMore();
    showLiveListError(errMsg, errorCode);
  }

  @Override
  public void showHomeError(String errMsg, int errorCode) {
    CourseViewHelper.showHomeError(this, errMsg, errorCode);
  }

  @Override
  public void showCurriculumError(String errMsg, int errorCode) {
    CourseViewHelper.showCurriculumError(this, errMsg, errorCode);
  }

  @Override
  public void showClassError(String errMsg, int errorCode) {
    CourseViewHelper.showClassError(this, errMsg, errorCode);
  }

  @Override
  public void showExamError(String errMsg, int errorCode) {
    CourseViewHelper.showExamError(this, errMsg, errorCode);
  }

  @Override
  public void showOrderListError(String msg, int code) {
    CourseViewHelper.showOrderListError(this, msg, code);
  }

  @Override
  public void showTeacherError(String msg, int code) {
    CourseViewHelper.showTeacherError(this, msg, code);
  }

  @Override
  public void showSearchError(String msg, int code) {
    CourseViewHelper.showSearchError(this, msg, code);
  }

  @Override
  public void showAddCourseError(String msg, int code) {
    CourseViewHelper.showAddCourseError(this, msg, code);
  }

  @Override
  public void showScheduleError(String msg, int code) {
    CourseViewHelper.showScheduleError(this, msg, code);
  }

  @Override
  public void showExamCalendar(List list) {
    CourseViewHelper.showExamCalendar(this, list);
  }

  @Override
  public void showCurriculum(CurriculumBean r) {
    CourseViewHelper.showCurriculum(this, r);
  }

  @Override
  public void showHomeMaterials(List list) {
    CourseViewHelper.showHomeMaterials(this, list);
  }

  @Override
  public void showCalendarError(String msg, int code) {
    CourseViewHelper.showCalendarError(this, msg, code);
  }

  @Override
  public void showMyCourses(List list) {
    CourseViewHelper.showMyCourses(this, list);
  }

  @Override
  public void showSignError(String msg, int code) {
    CourseViewHelper.showSignError(this, msg, code);
  }

  @Override
  public void showHomeInfoList(List list) {
    CourseViewHelper.showHomeInfoList(this, list);
  }

  @Override
  public void showLiveError(String msg, int code) {
    CourseViewHelper.showLiveError(this, msg, code);
  }

  @Override
  public void showPaymentError(String msg, int code) {
    CourseViewHelper.showPaymentError(this, msg, code);
  }

  @Override
  public void showCityNotice(String msg) {
    CourseViewHelper.showCityNotice(this, msg);
  }

  @Override
  public void showWatchHistory(UserVideoHistoryWatchInfo r) {
    CourseViewHelper.showWatchHistory(this, r);
  }

  @Override
  public void showHomeNotice(String msg) {
    CourseViewHelper.showHomeNotice(this, msg);
  }

  @Override
  public void showRegisterError(String msg, int code) {
    CourseViewHelper.showRegisterError(this, msg, code);
  }

  @Override
  public void showCartError(String msg, int code) {
    CourseViewHelper.showCartError(this, msg, code);
  }

  @Override
  public void showVipError(String msg, int code) {
    CourseViewHelper.showVipError(this, msg, code);
  }

  @Override
  public void showBxCourses(BxCoursesBean r) {
    CourseViewHelper.showBxCourses(this, r);
  }

  @Override
  public void showBanXingList(List list) {
    CourseViewHelper.showBanXingList(this, list);
  }

  @Override
  public void showRecommendedCourses(List list) {
    CourseViewHelper.showRecommendedCourses(this, list);
  }

  @Override
  public void showVideoHistoryError(String msg, int code) {
    CourseViewHelper.showVideoHistoryError(this, msg, code);
  }

  @Override
  public void showLoginHint(String msg) {
    CourseViewHelper.showLoginHint(this, msg);
  }

  @Override
  public void showSignFlow(List list) {
    CourseViewHelper.showSignFlow(this, list);
  }

  @Override
  public void showEnrollError(String msg, int code) {
    CourseViewHelper.showEnrollError(this, msg, code);
  }

  @Override
  public void showLoadFailure(String msg, int code) {
    CourseViewHelper.showLoadFailure(this, msg, code);
  }

  @Override
  public void showExamNotice(String msg) {
    CourseViewHelper.showExamNotice(this, msg);
  }

  @Override
  public void showHomeResult(Object r) {
    CourseViewHelper.showHomeResult(this, r);
  }

  @Override
  public void showWelcome(String msg) {
    CourseViewHelper.showWelcome(this, msg);
  }

  @Override
  public void showProvinceInfo(ProvinceInfoRsBean.VBean r) {
    CourseViewHelper.showProvinceInfo(this, r);
  }

  @Override
  public void showBooks(List list) {
    CourseViewHelper.showBooks(this, list);
  }

  @Override
  public void showGroupError(String msg, int code) {
    CourseViewHelper.showGroupError(this, msg, code);
  }

  @Override
  public void showSubjectNotice(String msg) {
    CourseViewHelper.showSubjectNotice(this, msg);
  }
}
