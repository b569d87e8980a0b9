/*
 * Shows a vertical list of course items inside a paging scroll container and opens a detail screen
 * when a row is tapped. Items come from one of two places. The two-argument constructor supplies a
 * list that initView() shows on the first lazyLoad(). The presenter's success callback supplies a
 * list that filterData() regroups by class type. Both paths fill the same lazily built adapter,
 * and a LoadingHelper over load_view switches between the list, empty and error states. A login
 * event redraws the rows with notifyDataSetChanged().
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.ui.adapter.home.ZkHomeCourseAdapter;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkHomeCourseFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.rv_fg_zk_home_course)
    RecyclerView rvFgZkHomeCourse;
    private ViewPagerForScrollView viewPager;
    private ZkHomeCourseAdapter adapter;
    private LoadingHelper loadingHelper;
    /**
     * Holds the last list delivered by getItemsByAttrIdNoLoginSuc; filterData() reads from it.
     */
    private List<Item> getCourseItem = new ArrayList<>();
    /**
     * Makes lazyLoad() call initView() only once, so later visibility changes do not create a new
     * LoadingHelper or reset the list.
     */
    private boolean isFirstLoad = true;
    private List<Item> items = new ArrayList<>();

    public ZkHomeCourseFragment() {
    }

    /**
     * Only this constructor sets viewPager, so finishCreateView skips it when it is null.
     */
    @SuppressLint("ValidFragment")
    public ZkHomeCourseFragment(ViewPagerForScrollView viewPager, List<Item> items) {
        this.viewPager = viewPager;
        this.items = items;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home_course;
    }

    /**
     * Builds and binds the adapter on the first call and returns the same one after that. It uses
     * rvFgZkHomeCourse, so it can only be called once the view is bound.
     */
    private ZkHomeCourseAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvFgZkHomeCourse.setLayoutManager(linearLayoutManager);
            rvFgZkHomeCourse.setHasFixedSize(true);
            // Nested scrolling is turned off so the enclosing scroll container moves with the
            // list, rather than the RecyclerView scrolling by itself.
            rvFgZkHomeCourse.setNestedScrollingEnabled(false);
            adapter = new ZkHomeCourseAdapter(null);
            adapter.openLoadAnimation(3);
            adapter.isFirstOnly(false);
            adapter.bindToRecyclerView(rvFgZkHomeCourse);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row's Item is passed under the key "mItem" as a Serializable
                    // extra, so Item must implement Serializable or the cast fails.
                    startActivity(new Intent(getActivity(), HomeCourseDetailsActivity.class).putExtra("mItem", (Serializable) getAdapter().getItem(position)));
                }
            });
        }
        return adapter;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (viewPager != null) {
            // Registers this page's root view with the pager under index 0.
            viewPager.setObjectForPosition(parentView, 0);
        }
        // Sets the visibility hint to true right away rather than waiting for the pager to set it.
        setUserVisibleHint(true);
    }

    @Override
    protected void lazyLoad() {

        if (isFirstLoad) {
            initView();
            isFirstLoad = false;
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            switch (event.getEventType()) {
                case "ISlOGIN": //登录回调
                    getAdapter().notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        // 空数据处理
        loadingHelper = new LoadingHelper(getActivity(), load_view);

        //课程列表
        if (items == null || items.isEmpty()) {
            // A null or empty constructor list shows the empty message and never creates the
            // adapter.
            loadingHelper.showEmptyData("oh! No,暂无数据");

        } else {
            getAdapter().setNewData(items);

        }

    }


    @Override
    public void getItemsByAttrIdNoLoginSuc(List<Item> mItems) {
        if (mItems != null && mItems.size() > 0) {
            // The old list is cleared before the reference is replaced, so any other holder of
            // that list will see it empty.
            if (getCourseItem != null && !(getCourseItem.isEmpty())) {
                getCourseItem.clear();
            }
            getCourseItem = mItems;
            if (getCourseItem != null && getCourseItem.size() > 0) {
                filterData();
                if (loadingHelper != null && isAdded()) {
                    loadingHelper.HideLoading(View.GONE);
                }
            } else {
                if (loadingHelper != null && isAdded()) {
                    loadingHelper.showEmptyData("oh! No,暂无数据");
                }
            }
        } else {
            loadingHelper.showEmptyData("oh! No,暂无数据");

        }
    }

    @Override
    public void getItemsByAttrIdNoLoginFail(String mesage, int code) {
        // Code 2000 counts as "no data" and shows the empty message. Any other code shows an error
        // view and a toast that carry the code; for example, 500 shows "服务器异常（500）".
        if (code != 2000) {
            if (loadingHelper != null && isAdded()) {
                loadingHelper.showError("服务器异常（" + code + "）");
            }
            ToastUtils.showShort("服务器异常（" + code + "）");

        } else if (loadingHelper != null && isAdded()) {
            loadingHelper.showEmptyData("oh! No,暂无数据");

        }

    }


    /**
     * Reorders the items so that items with the same banxing type sit together. Example: x(type 1,
     * name "a"), y(type 2, "b"), z(type 1, "a") give the map {"a":1, "b":2}, then the output is x,
     * z for type 1 and y for type 2. The order of the groups follows HashMap iteration. A type
     * shared by two distinct names is added once per name.
     */
    private void filterData() {
        Map<String, Integer> typeMap = new HashMap<>();
        for (int i = 0; i < getCourseItem.size(); i++) {
            Item item = getCourseItem.get(i);
            if (item != null)
                typeMap.put(item.getBanxingTypeName() + "", item.getBanxingType());
        }
        final List<Item> mItems = new ArrayList<>(0);
        for (Map.Entry<String, Integer> entry : typeMap.entrySet()) {
            for (int i = 0; i < getCourseItem.size(); i++) {
                if (entry != null && entry.getValue() != null) {
                    if (entry.getValue().equals(getCourseItem.get(i).getBanxingType())) {
                        mItems.add(getCourseItem.get(i));
                    }
                }
            }
        }
        if (getActivity() != null) {
            getAdapter().setNewData(mItems);
        }

    }
}
