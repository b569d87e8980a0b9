/*
 * Builds the activity screen from three independent presenter requests (proxy text, paged list,
 * grouped entries), whose results arrive back through the ActiveView callbacks. showActiveHint
 * fills a looping image banner, showActiveList splits every child of the grouped entries into
 * horizontally swiped three-column grid pages, and showActiveNotice appends pages of rows to the
 * vertical list with load-more. pageNum is the shared paging state: load-more raises it,
 * showJoinActiveError rolls it back, and pull-to-refresh or the two event-bus messages reset it to
 * 1 before re-requesting. A touch listener on the pager turns pull-to-refresh off during
 * horizontal swipes so the two gestures do not compete.
 */
package com.zenretix.lorvivo.ui.activity.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.DataCache;
import com.taltevan.base.util.RequestParams;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.mvp.view.ActiveView;
import com.zenretix.lorvivo.mvp.view.ActiveViewHelper;
import com.zenretix.lorvivo.presenter.ActivePresenter;
import com.zenretix.lorvivo.ui.adapter.active.ItemViewAdapter;
import com.zenretix.lorvivo.ui.active.adapter.ActiveHotAdapter;
import com.zenretix.lorvivo.ui.active.adapter.ViewListPagerAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.entity.active.PTActiveBean;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.GlideUtils;
import com.zenretix.lorvivo.util.ui.VpSwipeRefreshLayout;
import com.zenretix.lorvivo.widget.group.IndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveFrsagment extends BaseMvpFragment<ActivePresenter> implements ActiveView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_indicator)
     LinearLayout ll_indicator;
    @BindView(R.id.vp_pt_active)
    ViewPager vp_pt_active;
    @BindView(R.id.ll_pt_indicator)
    LinearLayout ll_pt_indicator;
    @BindView(R.id.cl_load)
    NestedScrollView cl_load;
    @BindView(R.id.banner_active)
    Banner banner_active;
    @BindView(R.id.rv_hot_active)
    RecyclerView rv_hot_active;
    @BindView(R.id.tv_pt_active)
    TextView tv_pt_active;
    @BindView(R.id.tv_pt_hot)
    TextView tv_pt_hot;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.sw_refresh)
    VpSwipeRefreshLayout sw_refresh;
    /**
     * Points only at the adapter of the grid page built last, because buildPtPages assigns a new
     * ItemViewAdapter to this field for every page it inflates.
     */
    private ItemViewAdapter gridAdapter;
    /**
     * One-based page number sent with the paged list request; a value of 1 makes showActiveNotice
     * replace the vertical list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Banner image paths, kept in the same order as the rows of activeList that have a non-empty
     * banner, so that a banner position can be mapped back to its row.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private ActiveHotAdapter hotAdapter;
    /**
     * Rows gathered across every loaded page of the vertical list; setNewData receives this whole
     * list, not just the newest page.
     */
    private List<ActiveBean.VBean.RowsBean> hotActives = new ArrayList<>();
    /**
     * All rows of the last showActiveHint response, including rows without a banner, kept so that
     * onBannerClick can open the row behind a tapped image.
     */
    private List<ActiveBean.VBean.RowsBean> activeList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        sw_refresh.setOnRefreshListener(this);
        initTouchListener();
        initLoadService(cl_load);
        // Called here for its side effect: the first call attaches the layout manager, adapter,
        // click handler and load-more handler to rv_hot_active before any data arrives.
        getHotAdapter();
        loadProxyInfo();
        loadActiveList();
        loadHotActives();
    }

    @Override
    public void onRefresh() {
            // Going back to the first page makes the next showActiveNotice clear the accumulated
            // rows instead of appending to them.
            pageNum=1;
            loadProxyInfo();
            loadActiveList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_fragment;
    }


    @Override
    protected ActivePresenter createPresenter() {
        return new ActivePresenter(this);
    }


    @Override
    protected void onRetry() {
        super.onRetry();
    }

    @Override
    public void showJoinActiveError(String message, int code) {

        Log.d("", message + ">>>>>>" + code);
        // Undoes the increment made by the load-more listener, so the failed page is requested
        // again next time; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        getHotAdapter().loadMoreFail();
        sw_refresh.setRefreshing(false);
        loadHotActives();
    }

    @Override
    public void showActiveList(List<PTActiveBean> data) {

        // Stores the raw list as Gson JSON before it is checked, so an empty or null list is
        // cached as well.
        DataCache.save(new Gson().toJson(data));

        showContentView();
        // A null or empty result shows the empty view and does not touch the pager, so pages from
        // an earlier call stay inside it.
        if (data != null && data.size() > 0) {
            buildPtPages(data);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showActiveListError(String message, int code) {
        ActiveViewHelper.showActiveListError(this,message,code);
    }

    @Override
    public void showSignUpError(String message, int code) {
        banner_active.setVisibility(View.GONE);
        ll_indicator.setVisibility(View.GONE);
        showEmptyView();
    }

    @Override
    public void showPraiseError(String message, int code) {
        showEmptyView();
    }


    @Override
    public void showActiveHint(String bean) {
        // An empty string is ignored completely: the banner and the activeList row lookup keep
        // their earlier contents.
        if (!TextUtils.isEmpty(bean)) {
            showContentView();
            ActiveBean active = new Gson().fromJson(bean, ActiveBean.class);

            // Both lists are cleared together, so banner positions and the row lookup in
            // onBannerClick stay in step.
            if (activeList != null && activeList.size() > 0) {
                activeList.clear();
            }
            if (bannerUrls != null && bannerUrls.size() > 0) {
                bannerUrls.clear();
            }
            if (active.getV() != null) {
                if (active.getV().getRows() != null && active.getV().getRows().size() > 0) {

                    activeList.addAll(active.getV().getRows());
                    // Rows without a banner are skipped here but stay in activeList. With rows
                    // A(banner), B(none), C(banner), bannerUrls becomes [A, C], and onBannerClick
                    // maps position 1 to C.
                    for (ActiveBean.VBean.RowsBean rowsBean : active.getV().getRows()) {
                        if (!TextUtils.isEmpty(rowsBean.getBanner())) {
                            bannerUrls.add(rowsBean.getBanner());
                        }
                    }
                    // Runs even when no row has a banner; initBanner then hides the banner itself
                    // because bannerUrls is empty.
                    initBanner();
                } else {
                    banner_active.setVisibility(View.GONE);
                    ll_indicator.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void showDetailError(String message, int code) {
        ActiveViewHelper.showDetailError(this,message,code);
    }

    @Override
    public void showActiveMessage(String data) {
        ActiveViewHelper.showActiveMessage(this,data);
    }

    @Override
    public void showActiveResult(Object data) {
        ActiveViewHelper.showActiveResult(this,data);

    }

    @Override
    public void showActiveNotice(String data) {
        Log.d("", data + "");
        showContentView();
        sw_refresh.setRefreshing(false);
        // Only the first page resets the list. With pageNum 3 the new rows are added after those
        // of pages 1 and 2.
        if (pageNum == 1) {
            if (hotActives != null && hotActives.size() > 0) {
                hotActives.clear();
            }
        }
        ActiveBean hot = new Gson().fromJson(data, ActiveBean.class);
        if (hot.getV() != null) {
            if (hot.getV().getRows() != null && hot.getV().getRows().size() > 0) {
                tv_pt_hot.setVisibility(View.VISIBLE);
                rv_hot_active.setVisibility(View.VISIBLE);
                hotActives.addAll(hot.getV().getRows());
                // Passes the whole accumulated list, so the adapter always shows every loaded
                // page.
                getHotAdapter().setNewData(hotActives);
                getHotAdapter().loadMoreComplete();
            } else {
                // An empty page hides the section only if nothing was loaded before. An empty page
                // 2 keeps page 1 visible and just ends load-more.
                if (hotActives != null && hotActives.size() <= 0) {
                    tv_pt_hot.setVisibility(View.GONE);
                    rv_hot_active.setVisibility(View.GONE);
                }
                getHotAdapter().loadMoreEnd();
            }
        } else {
            tv_pt_hot.setVisibility(View.GONE);
            rv_hot_active.setVisibility(View.GONE);
        }
        // Each response here starts another grouped-entry request, the same one initView and
        // showJoinActiveError make.
        loadHotActives();
    }
    private void loadProxyInfo() {
        boolean connected = CustomUtils.isNetWorkConnected(getActivity());
        if (connected) {
            Map map = new HashMap();
            // The proxy id is sent as a string, and on the other requests too, because every
            // request value is built with + "".
            map.put("dlId", HaoOuBaUtils.getProxyId() + "");

            mPresenter.loadActiveText(RequestParams.build(map));

        } else {

            showNoNetworkView();
        }


    }

    private void buildPtPages(List<PTActiveBean> data) {

        // A new local list, so the size check below never finds anything to clear.
        List<PTActiveBean.ChildrensBean> childrens = new ArrayList<>();
        /*清空之前的数据*/
        if (childrens.size() > 0) {
            childrens.clear();
        }
        // Flattens the children of every group into one list in group order; the pager pages below
        // cut up this flat list and ignore group borders.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getChildrens() != null && data.get(i).getChildrens().size() > 0) {
                    childrens.addAll(data.get(i).getChildrens());
                }
            }
        }


        Map<PTActiveBean, List<PTActiveBean.ChildrensBean>> map = new HashMap<>();
        /*分发的页数*/
        List<View> pageCount = new ArrayList<>();
        /*清空之前的数据*/
        if (pageCount.size() > 0) {
            pageCount.clear();
        }
        if (childrens != null && childrens.size() > 0) {
            /*每页显示的条数*/
            int rom = 6, max = 6;
            for (int i = 0; i < childrens.size(); i++) {
                // A page is cut when the index reaches a nonzero multiple of five. With 13
                // children it is cut at i=5 (items 0 to 5) and at i=10 (items 6 to 11), and rom
                // grows 6, 12, 24.
                if (i != 0 && i % 5 == 0) {

                    List<PTActiveBean.ChildrensBean> childrensBeanList = new ArrayList<>();
                    // The page about to be built covers items from pageCount.size()*6 up to
                    // (pageCount.size()+1)*6, with the end cut to the item count.
                    int pageLen = (pageCount.size() + 1), j = 0;
                    if (rom < childrens.size()) {
                        max = rom + 6;
                        rom = max;
                    } else {
                        max = childrens.size();
                        rom = max;
                    }
                    pageLen *= 6;
                    if (pageCount.size() == 0) {
                        j = 0;
                    } else {
                        j = pageCount.size() * 6;
                    }
                    if (pageLen >= childrens.size()) {
                        pageLen = childrens.size();
                    }
                    for (; j < pageLen; j++) {
                        childrensBeanList.add(childrens.get(j));
                    }

                    // Each page is a fresh inflated grid with three columns; the views go into
                    // pageCount, which the pager adapter later holds.
                    View pagerView = LayoutInflater.from(activity).inflate(R.layout.view_active_fragment, null);
                    RecyclerView rv_active_pt = pagerView.findViewById(R.id.rv_active);
                    gridAdapter = new ItemViewAdapter(null);
                    rv_active_pt.setLayoutManager(new GridLayoutManager(activity, 3));
                    rv_active_pt.setAdapter(gridAdapter);

                    pageCount.add(pagerView);
                    gridAdapter.addData(childrensBeanList);
                } else if (childrens.size() < rom) {

                    // Continuing the 13-children example: at i=12, 13 % 13 is 0, so the third page
                    // takes item 12. With 4 children this fires at i=3 and a single page holds
                    // items 0 to 3.
                    if ((i + 1) % (childrens.size() < rom ? childrens.size() : (childrens.size() - rom)) == 0) {


                        List<PTActiveBean.ChildrensBean> childrensBeanList = new ArrayList<>();
                        int pageLen = (pageCount.size() + 1), j = 0;
                        pageLen *= 6;
                        if (pageCount.size() == 0) {
                            j = 0;
                        } else {
                            j = pageCount.size() * 6;
                        }
                        if (pageLen >= childrens.size()) {
                            pageLen = childrens.size();
                        }
                        for (; j < pageLen; j++) {
                            childrensBeanList.add(childrens.get(j));
                        }

                        View pagerView = LayoutInflater.from(activity).inflate(R.layout.view_active_fragment, null);
                        RecyclerView rv_active_pt = pagerView.findViewById(R.id.rv_active);
                        gridAdapter = new ItemViewAdapter(null);
                        rv_active_pt.setLayoutManager(new GridLayoutManager(activity, 3));
                        rv_active_pt.setAdapter(gridAdapter);

                        pageCount.add(pagerView);
                        gridAdapter.addData(childrensBeanList);
                    }
                }
            }
            if (pageCount.size() > 0) {
                vp_pt_active.setVisibility(View.VISIBLE);
                ll_pt_indicator.setVisibility(View.VISIBLE);
                tv_pt_active.setVisibility(View.VISIBLE);
            } else {
                vp_pt_active.setVisibility(View.GONE);
                ll_pt_indicator.setVisibility(View.GONE);
                tv_pt_active.setVisibility(View.GONE);
            }

        } else {
            vp_pt_active.setVisibility(View.GONE);
            ll_pt_indicator.setVisibility(View.GONE);
            tv_pt_active.setVisibility(View.GONE);
            // With no grid pages, the empty view is shown only if the vertical list is also empty,
            // so one section still shows when only it has data.
            if (hotActives.size() <= 0) {
                showEmptyView();
            }
        }
        int windowsHeigh = CustomUtils.getWindowsHeigh(getActivity());
        // More than three children means the first page of the three-column grid has at least two
        // rows. With a 1920 px window the height is 1920/6+180 = 500, else 320-90 = 230.
        if (childrens.size() > 3) {
            /*动态设置viewpager的高度*/
            vp_pt_active.getLayoutParams().height = (windowsHeigh / 6) + 180;
            vp_pt_active.requestLayout();
        } else {
            vp_pt_active.getLayoutParams().height = (windowsHeigh / 6) - 90;
            vp_pt_active.requestLayout();
        }

        ViewListPagerAdapter activePagerAdapter = new ViewListPagerAdapter(pageCount);
        vp_pt_active.setAdapter(activePagerAdapter);
        // The dot indicator is made only for two or more pages. Old dots are removed first so that
        // repeated calls do not stack them.
        if (pageCount.size() > 1) {
            if (ll_pt_indicator != null) {
                ll_pt_indicator.removeAllViews();
            }
            ll_pt_indicator.setVisibility(View.VISIBLE);
            IndicatorView indicator_view = new IndicatorView.Builder().setContext(activity)
                    .setIndicatorCount(pageCount.size())
                    .setSelectPosition(0)
                    .setSelectColor(getResources().getDrawable(R.mipmap.icon_indicator_select))
                    .setNormalColor(getResources().getDrawable(R.mipmap.icon_indicator_unselete))
                    .setNormalAlpha(1f).builder();
            ll_pt_indicator.addView(indicator_view);
            // setOnPageChangeListener replaces the previous listener, so only the newest indicator
            // follows the page.
            vp_pt_active.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicator_view.changeIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            ll_pt_indicator.setVisibility(View.GONE);
        }

    }

    private ActiveHotAdapter getHotAdapter() {
        // Lazy creation: the RecyclerView is set up once, and later calls return the same adapter
        // with its listeners.
        if (hotAdapter == null) {
            hotAdapter = new ActiveHotAdapter(null);
            rv_hot_active.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rv_hot_active.setAdapter(hotAdapter);
            hotAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            hotAdapter.isFirstOnly(false);
            hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Passes the tapped row from the adapter's current data into the detail screen
                    // intent.
                    startActivity(ActiveDetialActivity.newDetailIntent(activity, (ActiveBean.VBean.RowsBean) hotAdapter.getItem(position)));


                }
            });

            hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // Asks for the next page. showJoinActiveError rolls this back if the request
                    // fails.
                    pageNum = pageNum + 1;
                    loadActiveList();
                }
            });
        }
        return hotAdapter;
    }

    private void initBanner() {
        // Empty paths hide both the banner and its indicator row; nothing below runs.
        if (bannerUrls.size() <= 0) {
            banner_active.setVisibility(View.GONE);
            ll_indicator.setVisibility(View.GONE);
        } else {

            banner_active.setVisibility(View.VISIBLE);
            ll_indicator.setVisibility(View.VISIBLE);
            banner_active.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {

                    // Each stored path is joined to a fixed host prefix and loaded with rounded
                    // corners of radius 6.
                    GlideUtils.loadRoundCircleImage(activity, "https://img.example" + data, holder.imageView, 6);
                }
            });

            // Clicks are resolved by position through onBannerClick, not by the path string.
            banner_active.setOnBannerListener((OnBannerListener<String>) (data, position) -> onBannerClick(data, position));

            banner_active.setIndicator(new CircleIndicator(activity),false);
            banner_active.isAutoLoop(true);
            // The separate dot row is used only for two or more images; a single image hides it.
            if (bannerUrls != null && bannerUrls.size() > 1) {
                if (ll_indicator != null) {
                    ll_indicator.removeAllViews();
                }
                ll_indicator.setVisibility(View.VISIBLE);
                IndicatorView indicator_view = new IndicatorView.Builder().setContext(activity)
                        .setIndicatorCount(bannerUrls.size())
                        .setSelectPosition(0)
                        .setSelectColor(getResources().getDrawable(R.mipmap.icon_indicator_select))
                        .setNormalColor(getResources().getDrawable(R.mipmap.icon_indicator_unselete))
                        .setNormalAlpha(1f).builder();
                ll_indicator.addView(indicator_view);
                banner_active.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
// 在指定位置设置 position 位置的指示点为选中状态
                        indicator_view.changeIndicator(position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                ll_indicator.setVisibility(View.GONE);
            }
        }


    }




    private void loadActiveList() {
        boolean connected = CustomUtils.isNetWorkConnected(getActivity());
         /*网络是否连接*/
        if (connected) {
            Map map = new HashMap();
            // Sends the current page with a fixed page size of 10, together with the user and
            // proxy ids.
            map.put("pageNum", pageNum + "");
            map.put("pageSize", 10 + "");
            map.put("userId", HaoOuBaUtils.getUserId() + "");
            map.put("dlId", HaoOuBaUtils.getProxyId() + "");

            mPresenter.loadActiveStatus(RequestParams.build(map));

        } else {
            showNoNetworkView();
        }
    }

    private void initTouchListener() {
        vp_pt_active.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // touchDownX and touchDownY hold the press point, so every MOVE is compared
                    // with it rather than with the previous MOVE.
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownY = event.getY();
                        touchDownX = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float curX = event.getX();
                        float curY = event.getY();
                        // A drag more horizontal than vertical turns pull-to-refresh off for the
                        // rest of the gesture; UP or CANCEL turns it back on.
                        if (Math.abs(curX - touchDownX) > Math.abs(curY - touchDownY)) {
                            sw_refresh.setEnabled(false);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sw_refresh.setEnabled(true);
                        break;
                    }
                }
                // Returning false leaves the event to the ViewPager, so page swiping still works.
                return false;
            }
        });
    }

    private void onBannerClick(String data, int position) {
        // Starts at -1 so the first row with a banner counts as position 0, matching how
        // bannerUrls was built.
        int index = -1;
        for (ActiveBean.VBean.RowsBean row : activeList) {
            // The pre-increment sits behind the non-empty test, so only rows with a banner are
            // counted; a position with no matching row does nothing.
            if (!TextUtils.isEmpty(row.getBanner()) && ++index == position) {
                startActivity(ActiveDetailBaoMingActivity.newBaoMingIntent(activity, row));
                return;
            }
        }
    }

    private void loadHotActives() {
        boolean connected = CustomUtils.isNetWorkConnected(getActivity());
         /*网络是否连接*/
        if (connected) {
            Map map = new HashMap();
            map.put("dlId", HaoOuBaUtils.getProxyId() + "");

            mPresenter.loadActives(RequestParams.build(map));

        } else {
            showNoNetworkView();
        }
    }
    @OnClick({R.id.iv_customer})
    public void onClick(View view) {
        int id = view.getId();
       if (id == R.id.iv_customer) {
                new XPopup.Builder(activity).asCustom(new CustomerServicePop(activity)).show();
       }
    }
    /**
     * Press coordinates shared by the touch listener across the DOWN and MOVE events of one
     * gesture.
     */
    private float touchDownY;
    private float touchDownX;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the proxy logo every time the fragment resumes, not only when it is created.
        GlideUtils.setProxyLogo(activity, iv_logo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        String eventType = event.getEventType();
        switch (eventType) {
            // Both events run the same steps: show the loading view, go back to page 1, and
            // request the proxy text and the paged list again.
            case "refrish_active": {
                showLoadingView();
                pageNum = 1;
                loadProxyInfo();
                loadActiveList();

                break;
            }
            case "ISlOGIN": {
                showLoadingView();
                pageNum = 1;
                loadProxyInfo();
                loadActiveList();

                break;
            }
        }
    }
}
