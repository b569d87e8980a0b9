/*
 * Runs a course search for a term handed in through the launching intent or typed into the search
 * box, and lists the matching course items. Startup reads the term and the saved history, builds
 * the loading helper, then asks the presenter for results. The presenter answers through the
 * success or failure callback of the course view interface. A non-empty result fills the adapter
 * and, if the term is new, adds it to a search history kept in shared preferences. Empty results
 * and errors show either a no-data panel that re-runs the search when tapped, or the helper's
 * error state, whose retry also re-runs it.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyActivity;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.ui.adapter.home.ZkHomeCourseAdapter;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.lorvivo.greendao.util.SharedPreferencesUtil;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkSearchResultActivity extends BaseLazyActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.rv_home_search_course)
    RecyclerView rvHomeSearchCourse;
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.ll_search_course_no_data)
    LinearLayout llSearchCourseNoData;
    @BindView(R.id.et_zk_search_course)
    EditText etZkSearchCourse;

    /**
     * Created lazily by getAdapter, which also configures the RecyclerView, so the list setup
     * happens once.
     */
    private ZkHomeCourseAdapter adapter;
    private Course onselcourse;//获取默认的课程
    private List<Item> getCourseItem;    // 搜索到的课程列表
    private LoadingHelper lohelper;
    /**
     * Current search term; videosList refuses to search while it is null or empty, and the delete
     * button resets it to empty.
     */
    private String searchText;
    /**
     * Replaced in initExtras by the list stored under SEARCH_COURSE_HISTORY and written back by
     * filterData.
     */
    private List<String> searchHistory = new ArrayList<>();

    /**
     * Builds the single adapter on first call: vertical layout, fixed size, nested scrolling off,
     * an item animation not limited to the first display, and a click handler that opens the
     * course details screen with the tapped item as the mItem extra. The cast assumes Item
     * implements Serializable.
     */
    private ZkHomeCourseAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvHomeSearchCourse.setLayoutManager(layoutManager);
            rvHomeSearchCourse.setHasFixedSize(true);
            rvHomeSearchCourse.setNestedScrollingEnabled(false);
            adapter = new ZkHomeCourseAdapter(null);
            adapter.openLoadAnimation(3);
            adapter.isFirstOnly(false);
            adapter.bindToRecyclerView(rvHomeSearchCourse);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(ZkSearchResultActivity.this, HomeCourseDetailsActivity.class)
                            .putExtra("mItem", (Serializable) getAdapter().getItem(position)));
                }
            });
        }
        return adapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Order matters: the term must be read and the loading helper created before the data step,
     * because videosList checks searchText and reports through lohelper.
     */
    void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));

        initExtras();
        //初始化视图
        initView();
        //初始化Data
        initData();
    }

    /**
     * The term arrives as a serializable extra cast to String; without it searchText stays null
     * and the first search attempt shows the error state.
     */
    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("searchText")) {
            searchText = (String) bundle.getSerializable("searchText");
            etZkSearchCourse.setText(searchText);
        }
        searchHistory = SharedPreferencesUtil.getStringList(this, "SEARCH_COURSE_HISTORY");
    }


    /**
     * 加载视图
     */
    private void initView() {
        lohelper = new LoadingHelper(this, load_view);
    }

    /**
     * 初始化Data
     */
    private void initData() {
        onselcourse = LocalDataUtils.getInstance().getDeftCourse();//默认课程
        // A retry shows the spinner again and repeats the search with the current term.
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.showLoading();
                videosList();
            }
        });
        lohelper.showLoading();
        videosList();
    }

    private void filterData() {
        Map<String, Integer> map = new HashMap<>();

        List<Item> courseItems = new ArrayList<>(0);
        for (Map.Entry<String, Integer> next : map.entrySet()) {
            for (int i = 0; i < getCourseItem.size(); i++) {
                if (next.getValue().equals(getCourseItem.get(i).getBanxingType())) {
                    courseItems.add(getCourseItem.get(i));
                }
            }
        }

        courseItems.addAll(getCourseItem);
        getAdapter().setNewData(courseItems);

        // A term already in the history is neither added again nor saved, so it keeps its original
        // position.
        if (searchHistory.contains(searchText)) {
            return;
        }
        // Trimming happens before adding: at 16 stored terms the oldest is dropped and the new one
        // appended, keeping 16; a list of 15 simply grows to 16.
        if (searchHistory.size() > 15) {
            searchHistory.remove(0);
        }
        searchHistory.add(searchText);
        SharedPreferencesUtil.saveStringList(this, "SEARCH_COURSE_HISTORY", searchHistory);
    }

    /**
     * Sends kcName as the term, dlId as the stored user's id or "0" when there is no user info,
     * and provinceId as the default city's id or 0. With no default course, no term or no network
     * it shows the helper's error state and sends nothing.
     */
    public void videosList() {
        if (onselcourse == null || TextUtils.isEmpty(searchText)) {
            if (null != lohelper) {
                lohelper.showError("");
            }
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("kcName", searchText);
        if (LocalDataUtils.getInstance().getUserInfo() != null && !LocalDataUtils.getInstance().getUserInfo().getDlId().isEmpty()){
            maps.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
            Log.e("SearchDebug","....dlId..: "+  LocalDataUtils.getInstance().getUserInfo().getDlId());
        }else {
            maps.put("dlId","0");
        }
        maps.put("provinceId", String.valueOf(LocalDataUtils.getInstance().getDefaultCity() == null ? 0 : LocalDataUtils.getInstance().getDefaultCity().getId()));
        Log.e("SearchDebug","maps::::: "+ new Gson().toJson(maps));
        if (CustomUtils.isNetWorkConnected(this)) {
            mPresenter.getOfficialItemsBySearchNoLogin(maps);
        } else {
            if (null != lohelper)
                lohelper.showError("");
        }
    }


    @Override
    public void getOfficialItemsBySearchNoLoginSuc(List<Item> got) {
        lohelper.HideLoading(View.GONE);
        if (got == null || got.size() <= 0) {
            if (null != lohelper) {
                rvHomeSearchCourse.setVisibility(View.GONE);
                llSearchCourseNoData.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (getCourseItem != null && !getCourseItem.isEmpty()) {
            getCourseItem.clear();
        }
        getCourseItem = got;
        if (getCourseItem != null && getCourseItem.size() > 0) {
            rvHomeSearchCourse.setVisibility(View.VISIBLE);
            llSearchCourseNoData.setVisibility(View.GONE);
            filterData();
            if (null != lohelper) {
                lohelper.HideLoading(View.GONE);
            }
        } else if (null != lohelper) {
            rvHomeSearchCourse.setVisibility(View.GONE);
            llSearchCourseNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOfficialItemsBySearchNoLoginFail(String msg, int code) {
        // Code 2000 shows the helper's empty view with a fixed message; any other code shows the
        // message with the code appended, so "timeout" with 500 becomes "timeout(500)".
        if (code == 2000) {
            if (null != lohelper) {
                lohelper.showEmptyData("抱歉，没有发现相关内容");
            }
        } else if (null != lohelper) {
            lohelper.showError(msg + "(" + code + ")");
        }
    }


    @OnClick({R.id.iv_zk_search_course_back, R.id.iv_zk_search_course_delete, R.id.tv_zk_search_course_search, R.id.ll_search_course_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zk_search_course_back:
                finish();
                break;
            case R.id.iv_zk_search_course_delete:
                etZkSearchCourse.setText("");
                searchText = "";
                break;
            case R.id.tv_zk_search_course_search:
                if (etZkSearchCourse.getText().toString().trim().isEmpty()) {
                    return;
                }
                searchText = etZkSearchCourse.getText().toString().trim();
                videosList();
                break;
            case R.id.ll_search_course_no_data:
                llSearchCourseNoData.setVisibility(View.GONE);
                lohelper.showLoading();
                videosList();
                break;
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_home_search_course;
    }
}
