/*
 * Centered popup in which the user picks a major for the stored default course, with a location
 * label that opens a city picker. onCreate binds the views, shows the stored city or a
 * placeholder, and calls getDatas, which chooses one of two list endpoints by course id 491 and
 * user type. Both request handlers mark the stored default major as chosen and fill the lazily
 * built adapter, or dismiss the popup on failure or an empty list. Choosing a city stores it,
 * reloads the majors and posts an UPDATE_LOCATION event; tapping a major notifies the listener and
 * closes the popup.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.adapter.course.MajorLevelAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkSelectMajorPop extends CenterPopupView {

    private TextView tvLocation;
    private ImageView ivBack;
    private RecyclerView rvMajor;
    private MajorLevelAdapter majorAdapter;
    private Context context;
    private OnMajorSelectedListener selectListener;
    /**
     * Kept so onLocationChosen can dismiss the picker once a city is picked.
     */
    private ChooseLocationPop locationPop;

    public ZkSelectMajorPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chioce_zk_major;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivBack = findViewById(R.id.iv_back);
        rvMajor = findViewById(R.id.rv_zk_majort);
        tvLocation = findViewById(R.id.tv_location);
        // Shows the stored default city's name, or the placeholder text until a city has been
        // chosen.
        tvLocation.setText(LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getName() : "定位中...");
        // The back icon routes through onConfirmClick, so it cannot close the popup before a
        // default major exists.
        ivBack.setOnClickListener(this::onConfirmClick);
        tvLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermissions();
            }
        });
        getDatas();
    }

    private void onConfirmClick(View view) {
        if (LocalDataUtils.getInstance().getDeftMajor() == null) {
            ToastUtils.showShort("请选择一个专业");
            return;
        }
        dismiss();
    }

    private void onLocationChosen(View view, CityLocalBean bean) {
        // Closes the picker, saves the city as the default, then updates the label and reloads
        // majors for it.
        locationPop.dismiss();
        LocalDataUtils.getInstance().setDefaultCity(bean);
        setLocation(bean);
    }

    private void showLocationPicker() {
        // Writes the TOUCH_FINISH_TYPE flag to SPUtils before opening the picker.
        SPUtils.getInstance().put("TOUCH_FINISH_TYPE", true);
        // The picker starts with an empty city list and reports the chosen city back through
        // onLocationChosen.
        locationPop = new ChooseLocationPop(context, new ArrayList<>(),
                (view, bean) -> onLocationChosen(view, bean));
        // Sets the XPopup animation duration to 600 ms; the picker then slides in from the top.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(locationPop)
                .show();
    }


    private void getDatas() {
        // Course 491 uses the separate endpoint only when isXkwUser or isDirecttUser is true;
        // every other case, including other courses, uses getProxyZkMajorData.
        if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
            if (HaoOuBaUtils.isXkwUser() || HaoOuBaUtils.isDirecttUser()) {
                getXkwZkMajorData();
            } else {
                getProxyZkMajorData();
            }
        } else {
            getProxyZkMajorData();
        }
    }

    private MajorLevelAdapter getLevelAdapter() {
        // The layout manager is picked once, when the adapter is first made: a two-column grid for
        // course 491, a single-column list otherwise. Later reloads only replace data through
        // setNewData.
        if (majorAdapter == null) {
            if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                rvMajor.setLayoutManager(gridLayoutManager);
            } else {
                rvMajor.setLayoutManager(new LinearLayoutManager(context));
            }
            rvMajor.setHasFixedSize(true);
            majorAdapter = new MajorLevelAdapter(null);
            majorAdapter.bindToRecyclerView(rvMajor);
            majorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Course course = (Course) adapter.getData().get(position);
                    // Only course 491 saves the tapped major as the default and posts
                    // "refresh_live"; for other courses the tap notifies the listener and closes
                    // without storing anything.
                    if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491) {
                        LocalDataUtils.getInstance().setDeftMajor(course);
                        EventBus.getDefault().post(new MessageEvent("refresh_live"));
                    }
                    if (selectListener != null) {
                        selectListener.onSelected();
                    }
                    dismiss();
                }
            });
        }
        return majorAdapter;
    }


    private void getProxyZkMajorData() {
        Map map = new HashMap<>();
        // Sends courseId, dlId when user info exists, provinceId falling back to "15" when no city
        // is stored, and userId, all as strings.
        map.put("courseId", LocalDataUtils.getInstance().getDeftCourse().getId() + "");
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            map.put("dlId", LocalDataUtils.getInstance().getUserInfo().getDlId());
        }
        map.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        map.put("userId", HaoOuBaUtils.getUserId() + "");
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .getZkMajorList(RequestParams.build(map))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Any failure just closes the popup, with no message shown here.
                        dismiss();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(List<Course> response) {
                        if (!StringUtils.isListEmpty(response)) {
                            if (LocalDataUtils.getInstance().getDeftMajor() != null) {
                                Course course = LocalDataUtils.getInstance().getDeftMajor();
                                // Marks only the first item whose id equals the stored major's id;
                                // e.g. stored id 7 against ids 3, 7, 9 marks the second and stops
                                // the loop.
                                for (Course course1 : response) {
                                    if (course.getId().equals(course1.getId())) {
                                        course1.setChoose(true);
                                        break;
                                    }
                                }
                            }
                            // getLevelAdapter creates and binds the adapter on the first
                            // successful load, then replaces its data.
                            getLevelAdapter().setNewData(response);
                        } else {
                            ToastUtils.showShort("专业数据空了");
                            dismiss();
                        }
                    }
                });
    }

    private void getXkwZkMajorData() {
        Map map = new HashMap<>();
        // This endpoint receives only the province id, with the same "15" fallback, and no course
        // or user fields.
        map.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() != null ? LocalDataUtils.getInstance().getDefaultCity().getId() + "" : "15");
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getXkwZkMajorList(RequestParams.build(map))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        dismiss();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(List<Course> response) {
                        if (!StringUtils.isListEmpty(response)) {
                            if (LocalDataUtils.getInstance().getDeftMajor() != null) {
                                Course course = LocalDataUtils.getInstance().getDeftMajor();
                                for (Course course1 : response) {
                                    // Same first-match marking of the stored default major as in
                                    // getProxyZkMajorData.
                                    if (course.getId().equals(course1.getId())) {
                                        course1.setChoose(true);
                                        break;
                                    }
                                }
                            }
                            getLevelAdapter().setNewData(response);
                        } else {
                            ToastUtils.showShort("专业数据空了");
                            dismiss();
                        }

                    }
                });
    }


    @SuppressLint("CheckResult")
    public void getPermissions() {
        // Opens the city picker straight away; no permission request happens in this method.
        showLocationPicker();
    }


    private void setLocation(CityLocalBean cityLocalBean) {
        tvLocation.setText(cityLocalBean.getName());
        // Reloads the majors for the new city, then posts UPDATE_LOCATION to other EventBus
        // subscribers.
        getDatas();
        EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnChiocedListener(ZkSelectMajorPop.OnMajorSelectedListener onChiocedListener) {
        this.selectListener = onChiocedListener;
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup span the full window width.
        return XPopupUtils.getWindowWidth(context);
    }


    public interface OnMajorSelectedListener {
        /**
         * Called after a major is tapped, before the popup dismisses itself.
         */
        void onSelected();
    }
}
