/*
 * Lists finished video downloads for one course class. The class id is read from LocalDataUtils
 * under a key built from the user's phone, rows are queried from DBManager by that id, and they
 * are shown through CacheItemCourseAdt. refreshList reloads the list; the host activity calls it
 * on entering this tab, and a DOWN_VIDEO_COMPLETED event also triggers it.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.course.CacheItemCourseAdt;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCacheCompleteFragment extends BaseMvpFragment {
    @BindView(R.id.cache_course_name)
    TextView cacheCourseName;
    @BindView(R.id.mycourseitem_listview)
    ListView mycourseitemListview;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    private String classId; // 课程类别Id
    private DBManager dbManager; // 数据库操作
    private CacheItemCourseAdt adapter; // 视频列表适配器
    private List<VideoCacheT> cacheList;


    /**
     * Switches the load service to loading, then to empty or content. A class id of "default"
     * skips the query and shows the empty view.
     */
    private void loadCacheList() {
        showLoadingView();
        dbManager.Open();
        if ("default".equals(classId)) {
            showEmptyView();
            return;
        }
        cacheList = dbManager.SelectByClassId(classId);
        if (cacheList != null && cacheList.size() > 0) {
            showContentView();
            adapter = new CacheItemCourseAdt(getActivity(), cacheList);
            mycourseitemListview.setAdapter(adapter);
        } else if (isAdded()) {
            showEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//注册方法
    public void Event(MessageEvent event) {
        // Only DOWN_VIDEO_COMPLETED triggers a reload; other event types are ignored.
        if ("DOWN_VIDEO_COMPLETED".equals(event.getEventType())) {
            refreshList();
        }
    }

    private void initData() {
        // The key is "MY_COURSE_ITEM_IDS" plus the user's phone, so each signed-in phone keeps its
        // own stored class id.
        classId = LocalDataUtils.getInstance().getValueForApplication(
                "MY_COURSE_ITEM_IDS"+ HaoOuBaUtils.getUserPhone());
        dbManager = new DBManager(getActivity());
        // The new DBManager is closed and then reopened before any query.
        dbManager.Close();
        dbManager.Open();
        // The load service wraps llLoading and must be set up before loadCacheList switches
        // between the loading, empty and content views.
        initLoadService(llLoading);
        mycourseitemListview.setDividerHeight(0);
        cacheCourseName.setText(getString(R.string.cache_item_courname));
        loadCacheList();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(Bundle convertView) {
        initData();
        loadCacheList();
    }

    public void refreshList() {
        // Does nothing until initData has created dbManager. After that, a new DBManager replaces
        // the old one, and the list and adapter are rebuilt for the same classId.
        if (dbManager != null) {
            dbManager.Close();
            dbManager = new DBManager(getActivity());
            dbManager.Open();
            showLoadingView();
            cacheList = dbManager.SelectByClassId(classId);
            if (cacheList != null && cacheList.size() > 0) {
                showContentView();
                adapter = new CacheItemCourseAdt(getActivity(), cacheList);
                mycourseitemListview.setAdapter(adapter);
            } else if (isAdded()) {
                showEmptyView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_cache_complete_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
