/*
 * Lists the courses of one class type (banXingBean) in a paged RecyclerView and opens a course
 * detail screen when a row is tapped. The fragment is created through newInstance, which must
 * supply banXingBean before any load, because every request and every click reads its id and
 * course attribute. lazyLoad and onRetry fetch page 1, and the adapter's load-more callback
 * fetches the next page. CoursePresenter2 answers through showBxCourses or showOrderListError,
 * which use pageIndex to decide whether to replace the list, append to it or show the empty view.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.Transport;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.BxCoursesBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.ui.adapter.course.BxCoursesAdapter;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zenretix.lorvivo.widget.other.CustomLoadMoreView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各班型列表
 */
public class BxCoursesFragment extends BaseMvpFragment<CoursePresenter2> implements CourseHomeView {

    @BindView(R.id.rv_sell_course)
    RecyclerView rv_sell_course;

    /**
     * The 1-based page of the latest request; it is raised before a load-more request is sent and
     * read again when the response arrives.
     */
    private int pageIndex = 1;
    private ViewPagerForScrollView viewPager;
    private BxCoursesAdapter courseAdapter;

    private AddCourseRsBean.VBean.BanXingListBean banXingBean;
    private List<MyCourseRsBean.VBean> courseList;
    private int position;

    /**
     * Built lazily on the first call and bound to the RecyclerView once; every later call returns
     * the same adapter, so all list updates go through it.
     */
    private BxCoursesAdapter getCourseAdapter() {
        if (courseAdapter == null) {
            courseAdapter = new BxCoursesAdapter(null);
            courseAdapter.setLoadMoreView(new CustomLoadMoreView());
            rv_sell_course.setLayoutManager(new LinearLayoutManager(activity));
            courseAdapter.bindToRecyclerView(rv_sell_course);

            /* item数据点击回调*/
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows are cast to Item, the type the detail screen expects under mItem;
                    // courseList is passed whole as a Serializable.
                    Item item = (Item) adapter.getData().get(position);
                    startActivity(new Intent(activity, HomeCourseDetailsActivity.class)
                            .putExtra("courseAttr", banXingBean.getCourseAttr())
                            .putExtra("mItem", item)
                            .putExtra("mCourseList", (Serializable) courseList));
                }
            });
        }

        return courseAdapter;
    }


    private void loadCourses(boolean isLoadMore) {

        // Nothing is requested when the default course id fails CourseIdIsOk, and pageIndex is
        // then left unchanged.
        Integer courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(courseId)) {
            return;
        }
        // Example: after page 1, a load-more raises pageIndex to 2, while a refresh or retry
        // resets it to 1.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId + "");
        map.put("dlId", HaoOuBaUtils.getProxyId());
        // Falls back to 20 when no default city is stored.
        map.put("provinceId",
                String.valueOf(LocalDataUtils.getInstance().getDefaultCity() == null ? 20
                        : LocalDataUtils.getInstance().getDefaultCity().getId()));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        map.put("userId", HaoOuBaUtils.getUserId() + "");

        map.put("bxid", banXingBean.getId() + "");

        if (CustomUtils.isNetWorkConnected(getActivity())) {
            presenter.loadBxCourses(RequestParams.build(map));
        } else {
            // When offline, the error view is shown instead of sending the request.
            showErrorView();
        }
    }

    @Override
    protected void onRetry() {
        loadCourses(false);
    }


    /**
     * The fields are set directly rather than through arguments; banXingBean must be non-null,
     * because loadCourses and the item click dereference it.
     */
    public static BxCoursesFragment newInstance(AddCourseRsBean.VBean.BanXingListBean bxBean, List<MyCourseRsBean.VBean> mCourseList, int position) {
        final BxCoursesFragment mFragment = new BxCoursesFragment();
        mFragment.banXingBean = bxBean;
        mFragment.courseList = mCourseList;
        mFragment.position = position;
        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bx_course;
    }


    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initLoadService(rv_sell_course);
        // Replaces the empty-state text for this list.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvEmptyText = view.findViewById(R.id.tv_empty_text);
                if (tvEmptyText != null) {
                    tvEmptyText.setText("暂无课程，请查看其它班型");
                }
            }
        });

        // Calling getCourseAdapter here creates and binds the adapter before the first load, so
        // the load-more listener is in place when page 1 arrives.
        getCourseAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCourses(true);
            }
        }, rv_sell_course);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadCourses(false);
    }


    @Override
    public void showOrderListError(String msg, int errorCode) {
        // Load-more is ended on any error, so the adapter stops asking for pages.
        showContent();
        getCourseAdapter().loadMoreEnd();
        // Codes 2000 and 102 are treated as no data: page 1 shows the empty view, while on later
        // pages the rows already loaded stay visible.
        if (errorCode == 2000 || errorCode == 102) {
            if (pageIndex == 1) {
                showEmptyView();
            }
        } else {
            showErrorView();
        }
    }


    @Override
    public void showBxCourses(BxCoursesBean bean) {
        if (bean != null) {
            if (!StringUtils.isListEmpty(bean.getRows())) {
                showContent();
                // Rows are applied 100 ms after the content view is shown; pageIndex is read when
                // the runnable runs, so page 1 replaces the list and any later page appends to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageIndex > 1) {
                            getCourseAdapter().addData(bean.getRows());
                        } else {
                            getCourseAdapter().setNewData(bean.getRows());
                        }
                        // Re-enables load-more, so scrolling to the end requests the next page.
                        getCourseAdapter().loadMoreComplete();
                    }
                }, 100);

            } else {
                // An empty page 1 ends load-more and shows the empty view.
                if (pageIndex == 1) {
                    getCourseAdapter().loadMoreEnd();
                    showEmptyView();
                }
            }
        } else {
            // A null response goes through the error path with code -1, which shows the error
            // view.
            showOrderListError("", -1);
        }
    }
}
