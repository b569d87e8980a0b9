/*
 * Presents a full-screen province picker laid out as a four-column grid. It loads the province
 * list through CityUtil when created and builds the adapter after the first successful load. The
 * adapter's locate item starts a location-permission request, after which locateCity writes the
 * matched province into the list entry at index 1 and stores it in LocalDataUtils. The popup
 * refuses to close until LocalDataUtils holds a located or default city, and after dismissal it
 * passes that city to the item-click listener. Touches on the side index bar scroll the adapter.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.entity.LocationInfo;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.util.CustomLocationManager;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.CityUtil;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.other.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationPop extends FullScreenPopupView implements SideIndexBar.OnIndexTouchedChangedListener {
    /**
     * Cast to Activity for the width query and to FragmentActivity for the permission request, so
     * it must be a FragmentActivity.
     */
    private Context context;
    private ImageView dismissView;
    private RecyclerView cityRecycler;
    private GridLayoutManager layoutManager;
    private CityChooseAdapter adapter;
    /**
     * Starts empty and is replaced wholesale by the loaded province list; locateCity uses index 1
     * as the located-city slot.
     */
    private List<CityLocalBean> cities = new ArrayList<>();
    private CityChooseAdapter.OnCityItemClickListener itemClickListener;


    public ChooseLocationPop(@NonNull Context context, List<CityLocalBean> cityLocalBeanList, CityChooseAdapter.OnCityItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Creates the adapter only if none exists yet; an adapter that is already built is returned
     * unchanged.
     */
    private void refreshAdapter() {
        getAdapter();
    }

    /**
     * Runs after dismissal. If only the located city is stored, that city is reported; if only the
     * default city is stored, that one is reported. When both or neither are stored, no callback
     * fires. null is passed as the listener's first argument.
     */
    private void confirmDefaultCity() {
        dismissWith(new Runnable() {
            @Override
            public void run() {
                if (LocalDataUtils.getInstance().getLocationCity() != null && LocalDataUtils.getInstance().getDefaultCity() == null) {
                    itemClickListener.onItemClick(null, LocalDataUtils.getInstance().getLocationCity());
                } else if (LocalDataUtils.getInstance().getLocationCity() == null && LocalDataUtils.getInstance().getDefaultCity() != null) {
                    itemClickListener.onItemClick(null, LocalDataUtils.getInstance().getDefaultCity());
                }
            }
        });

    }

    /**
     * Lazy setup on the first call: a vertical four-column grid with fixed size and nested
     * scrolling off, plus an adapter bound to the current cities list and the item listener. A tap
     * on the locate item is wired to getPermissions.
     */
    private CityChooseAdapter getAdapter() {
        if (adapter == null) {
            layoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
            cityRecycler.setLayoutManager(layoutManager);
            cityRecycler.setHasFixedSize(true);
            cityRecycler.setNestedScrollingEnabled(false);
            adapter = new CityChooseAdapter(context, cities, itemClickListener);
            adapter.setGridLayoutManager(layoutManager);
            cityRecycler.setAdapter(adapter);
            adapter.setOnDWClickListener(new CityChooseAdapter.OnLocationClickListener() {
                @Override
                public void onLocationClick() {
                    getPermissions();
                }
            });
        }
        return adapter;
    }


    /**
     * Asynchronous. On success the received list replaces cities and the adapter is built; on
     * failure only a retry toast appears and the grid stays unbuilt.
     */
    private void getPronvinceList() {
        new CityUtil().getProvinceList(new CityUtil.OnProvinceListResult() {
            @Override
            public void getProvinceListFail() {
                StringUtils.showToast("获取省份数据失败，请点击重试!");
            }

            @Override
            public void getProvinceListSuc(List<CityLocalBean> CityLocalBeans) {
                cities = CityLocalBeans;
                refreshAdapter();
            }
        });
    }

    /**
     * The result arrives through the listener. The province list must already hold at least two
     * entries, because slot 1 is written.
     */
    public void locateCity() {
        CustomLocationManager.getInstance().requestLocation(new CustomLocationManager.LocationListener() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                // A null result marks slot 1 with the failure label and id 0, then stops.
                if (locationInfo == null) {
                    StringUtils.showToast("请打开定位权限 ");
                    cities.get(1).setName("定位失败");
                    cities.get(1).setId(0);
                    return;
                }
                String name = locationInfo.getProvince();
                // Drops the last character whenever either suffix appears in the name; for
                // example, 广东省 becomes 广东 so that it can equal a list entry's name.
                if (name.contains("省") || name.contains("市")) {
                    name = name.substring(0, name.length() - 1);
                }
                // The first entry whose name equals the trimmed name wins: its name and id are
                // copied into slot 1, it is saved as the location city, and the grid is refreshed
                // if it has been built.
                for (CityLocalBean bean : cities) {
                    if (bean.getName().equals(name)) {
                        cities.get(1).setName(bean.getName());
                        cities.get(1).setId(bean.getId());
                        LocalDataUtils.getInstance().setLocationCity(bean);
                        if (adapter != null) adapter.notifyDataSetChanged();
                        return;
                    }
                }
                // With no match, slot 1 is reset to the locating label with id 0, but only when no
                // location city was stored earlier.
                if (LocalDataUtils.getInstance().getLocationCity() == null) {
                    StringUtils.showToast("请选择城市");
                    cities.get(1).setName("定位中");
                    cities.get(1).setId(0);
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // The width cap is the display width, read through the Activity's window manager.
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_location;
    }

    @SuppressLint("CheckResult")
    public void getPermissions() {
        PermissionUtils.requestPermission((FragmentActivity) context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "1、易学通想访问您的位置，为您提供当前省份的课程、资讯及考试内容。", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        // Locating is skipped while the province list is empty, because locateCity
                        // writes to slot 1.
                        if (!StringUtils.isListEmpty(cities)) {
                            locateCity();
                            refreshAdapter();
                        }
                    }

                    // A denied request changes nothing.
                    @Override
                    public void onRequestFail() {
                    }
                });
    }

    @Override
    protected void dismissOrHideSoftInput() {
        // With neither a located nor a default city stored, a toast is shown and the popup stays
        // open, so a city must be chosen before it can close.
        if (LocalDataUtils.getInstance().getLocationCity() == null && LocalDataUtils.getInstance().getDefaultCity() == null) {
            StringUtils.showToast("请选择城市");
            return;
        }
        confirmDefaultCity();
    }


    @Override
    public void onIndexChanged(String index, int position) {
        // Delegates to the adapter, which exists only after a successful province load.
        adapter.scrollToIndex(index);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dismissView = findViewById(R.id.iv_choose_location_dismiss);
        cityRecycler = findViewById(R.id.rv_choose_location);
        // The close icon goes through the same city guard as dismissOrHideSoftInput instead of
        // dismissing directly.
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissOrHideSoftInput();
            }
        });
        // Loading starts only after the views are found, because building the adapter needs
        // cityRecycler.
        getPronvinceList();
    }
}
