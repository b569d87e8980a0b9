/*
 * Shows the lessons of one purchased course as a fully expanded list, plus a card that resumes the
 * user's last watched video. Course data arrives in the launching Intent as the "OrderDetails"
 * list and a "position" index. A pull-to-refresh asks HomePersenter for all courses again and then
 * takes the entry at that same position to rebuild the list. The last-watch card is re-queried on
 * every resume and is filled or hidden through the queryUserLastWatch callbacks. The "lastVideoId"
 * extra is passed to each adapter so it can mark that video.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltevan.base.common.BaseLazyActivity;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.personal.UserVideoHistoryWatchInfo;
import com.zenretix.lorvivo.ui.adapter.course.MyCourseItemAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCourseItemActivity extends BaseLazyActivity<HomePersenter> implements SwipeRefreshLayout.OnRefreshListener, IHomeView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.elv_my_course_item)
    ExpandableListView mycourseitem_listview;
    @BindString(R.string.all_loading)
    String all_loading;
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.edu_fbu_title)
    TextView eduFbuTitle;
    @BindView(R.id.edu_fbu_price)
    TextView eduFbuPrice;
    @BindView(R.id.edu_fbu_context)
    TextView eduFbuContext;
    @BindView(R.id.learn_record_video_name)
    TextView learnRecordVideoName;
    @BindView(R.id.cv_my_course_child)
    CardView cvMyCourseChild;
    @BindView(R.id.srl_my_course_item)
    TwinklingRefreshLayout srlMyCourseitem;
    private MyCourseItemAdapter mCourseItemAdaper;
    /**
     * Video id from the "lastVideoId" extra, 0 when absent; it is handed to each new adapter after
     * the adapter is set.
     */
    private int mLastVideoId;

    /**
     * Course list shown in the expandable list. It is first set from the Intent extras and then
     * replaced by refreshed data in getMyCourseAndStudyProgressSuc.
     */
    List<MyCourseRsBean.VBean.CoursesBean> orDetial;
    /**
     * Index into the refreshed result list that selects this course; stays 0 when the "position"
     * extra is missing.
     */
    private int position;

    @Override
    protected int getResViewId() {
        return R.layout.activity_my_course_item;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLastVideoId = getIntent().getIntExtra("lastVideoId", 0);
        init();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getVideoRecord();
    }

    public void init() {
        initRefreshLayout();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Extras must be read before the null check below, because orDetial is only filled here.
        initExtras();

        load_view.setVisibility(View.GONE);
        mycourseitem_listview.setDividerHeight(0);
        // Without the "OrderDetails" extra, the list, the record-card query and the title are all
        // skipped, so the list stays empty until a refresh succeeds.
        if (orDetial != null) {
            getMyCourseItemList();
            getVideoRecord();
            main_top_title.setText(getIntent().getStringExtra("kcName"));
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // Only pull-down refresh is used, so load-more and overscroll are turned off.
        srlMyCourseitem.setEnableLoadmore(false);
        srlMyCourseitem.setEnableOverScroll(false);

        SinaRefreshView simpleRefreshView = new SinaRefreshView(this);
        simpleRefreshView.setArrowResource(R.drawable.pull_to_refresh);
        srlMyCourseitem.setHeaderView(simpleRefreshView);
        //设置下拉刷新
        srlMyCourseitem.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getMyCourseList();
                //设置刷新超时时间为6秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (srlMyCourseitem != null) {
                            srlMyCourseitem.finishRefreshing();
                        }
                    }
                }, 6000);
            }
        });
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("OrderDetails")) {
                orDetial = (List<MyCourseRsBean.VBean.CoursesBean>) extras.getSerializable("OrderDetails");
            }
            if (extras.containsKey("position")) {
                position = extras.getInt("position");
            }
        }
    }


    private void getMyCourseItemList() {
        // A new adapter is built on every call, so a refresh replaces the previous one; "itemId"
        // defaults to -10 when the extra is absent.
        mCourseItemAdaper = new MyCourseItemAdapter(this, orDetial, getIntent().getIntExtra("itemId",-10));
        mycourseitem_listview.setAdapter(mCourseItemAdaper);
        // The count is read once, before the loop. With all groups still collapsed, the flat list
        // holds one row per group, so for example 3 groups expands groups 0, 1 and 2.
        int groupCount = mycourseitem_listview.getCount();
        for (int i = 0; i < groupCount; i++) {
            mycourseitem_listview.expandGroup(i);
        }
        mCourseItemAdaper.setLastVideoId(mLastVideoId);
    }

    /**
     * 学习记录
     */
    private void getVideoRecord() {
        // Without stored user info there is no one to query for, so the card is hidden and no
        // request is made.
        if (LocalDataUtils.getInstance().getUserInfo() == null) {
            cvMyCourseChild.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", HaoOuBaUtils.getUserId());
        mPresenter.queryUserLastWatch(map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void queryUserLastWatchSuc(UserVideoHistoryWatchInfo data) {
        cvMyCourseChild.setVisibility(View.VISIBLE);
        // Card text is the prefix "上次观看:" followed by the title, e.g. a title "Lesson 2" shows
        // "上次观看:Lesson 2".
        learnRecordVideoName.setText("上次观看:" + data.getVideoTitle());
        // The click opens MyCourseVideoActivity carrying the sub-course id, item id, video id and
        // material type taken from this same record.
        cvMyCourseChild.setOnClickListener(view -> {
            startActivity(new Intent(activity, MyCourseVideoActivity.class)
                    .putExtra("subCourse", new Course(Integer.valueOf(data.getSubCourseId())))
                    .putExtra("itemId", data.getItemsId())
                    .putExtra("lastVideoId", data.getVideoId())
                    .putExtra("Type", data.getMateriaProper()));
        });
    }

    @Override
    public void queryUserLastWatchFail(String message, int code) {
        cvMyCourseChild.setVisibility(View.GONE);
    }

    /**
     * SwipeRefreshLayout callback; it sends the same request as the pull-down on the
     * TwinklingRefreshLayout.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        getMyCourseList();
    }

    private void getMyCourseList() {
        // Logged-out users send no request, so the refresh header closes only through the 6-second
        // fallback.
        if (LocalDataUtils.getInstance().getUserInfo() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The user id is sent as a string built from the stored user info, whereas getVideoRecord
        // takes it from HaoOuBaUtils.
        map.put("userId", LocalDataUtils.getInstance().getUserInfo().getId() + "");
        mPresenter.getMyCourseAndStudyProgress(map);
    }

    @Override
    public void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> result) {
        try {
            // A null or empty result leaves the current list untouched and only shows a toast.
            if (null != result && result.size() > 0) {
                if (srlMyCourseitem != null) {
                    srlMyCourseitem.finishRefreshing();
                }
                // Picks this screen's course by the saved position. If the refreshed list is
                // shorter, get throws, and the catch below shows the same toast instead.
                orDetial = result.get(position).getCourses();
                getMyCourseItemList();
                // Tells other subscribers that course data was reloaded, using the
                // "REFRESH_MY_COURSE" event with no payload.
                EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
            } else {
                ToastUtils.showShort("数据解析异常，点击重试...");
            }
        } catch (Exception e) {
            ToastUtils.showShort("数据解析异常，点击重试...");
        }
    }

    @Override
    public void getMyCourseAndStudyProgressFail(String message, int code) {
        // The server code goes into the toast, e.g. code 500 shows "服务器异常(500)，点击重试...".
        ToastUtils.showShort("服务器异常("+code+")，点击重试...");
    }


    @OnClick({R.id.main_top_back})
    public void onViewClicked(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
        }
    }
}
