/*
 * Builds the province-picker data and shows the province-choice popup. getProvinceList fetches
 * provinces through TeachApi and changeData flattens the response into one typed row list for the
 * picker adapter, ahead of which it places the stored location city. showLocationPop opens a
 * ChooseLocationPop. A click on a row stores the chosen city in LocalDataUtils, broadcasts
 * UPDATE_LOCATION and, for one particular default course id, opens ProfessionChoiceActivity after
 * a delay.
 */
package com.zenretix.lorvivo.util.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.adapter.course.CityChooseAdapter;
import com.zenretix.lorvivo.api.TeachApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.home.ProvinceInfoRsBean;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityUtil {

    /**
     * Kept as a field because the click listener must dismiss the popup, and the listener is
     * created inside the popup's own constructor call, where a local variable could not yet be
     * referenced.
     */
    private ChooseLocationPop chooseLocationPop;

    public interface OnProvinceListResult {
        void getProvinceListFail();

        void getProvinceListSuc(List<CityLocalBean> provinceInfoRsBean);
    }

    /**
     * Flattens the response into rows in a fixed order: a "定位省份" title (type 0), the stored
     * location city, a type-4 row, a "热门省份" title, the hot provinces (type 2), another type-4 row,
     * then for each initial-letter group a type-1 header followed by its provinces (type 3). The
     * adapter relies on these type codes to draw each row.
     */
    private List<CityLocalBean> changeData(final ProvinceInfoRsBean.VBean provinceInfoRsBean) {

        List<CityLocalBean> list = new ArrayList<>();

        // 最后一个参数为列表条目类型
        list.add(new CityLocalBean("", "定位省份", 0, 0));
        // If no location city has been stored, a "定位失败" row of type 2 takes its place, so the list
        // always has a row at index 1.
        CityLocalBean locationCity = LocalDataUtils.getInstance().getLocationCity();
        if (locationCity == null)
            list.add(new CityLocalBean("定位失败", "", 0, 2));
        else
            list.add(locationCity);
        list.add(new CityLocalBean("", "", 0, 4));
        list.add(new CityLocalBean("", "热门省份", 0, 0));

        // Hot provinces keep their own initials and id, and their names are shortened the same way
        // as those in the full list.
        for (ProvinceInfoRsBean.VBean.HotProvinceBean hotProvinceBean : provinceInfoRsBean.getHotProvince()) {
            list.add(new CityLocalBean(getProvinceCutString(hotProvinceBean.getProvince_name()), hotProvinceBean.getInitials(), hotProvinceBean.getId(), 2));
        }
        list.add(new CityLocalBean("", "", 0, 4));
        // Each group's initials go both on its header row and on every province row under it, so a
        // province row carries the letter of the group it belongs to.
        for (int i = 0; i < provinceInfoRsBean.getProvinceList().size(); i++) {
            ProvinceInfoRsBean.VBean.ProvinceListBean provinceListBean = provinceInfoRsBean.getProvinceList().get(i);
            list.add(new CityLocalBean("", provinceListBean.getInitials(), 0, 1));
            for (ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean provincesBean : provinceListBean.getProvinces()) {
                list.add(new CityLocalBean(getProvinceCutString(provincesBean.getProvince_name()), provinceListBean.getInitials(), provincesBean.getId(), 3));
            }
        }
        return list;
    }

    /**
     * If the name contains 省 or 市 anywhere, its last character is dropped; for example "广东省"
     * becomes "广东". Names without either character are returned unchanged.
     */
    private String getProvinceCutString(String value) {
        if (value.contains("省") || value.contains("市")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * 获取所有省份,并拿到定位信息
     */
    @SuppressLint("CheckResult")
    public void getProvinceList(OnProvinceListResult onProvinceListResult) {
        // The request carries an empty parameter map.
        HashMap<String, String> paMap = new HashMap<>();
        RetrofitClient.createRetrofit(1).create(TeachApi.class)
                .getProvinceList(paMap)
                .compose(RxResultUtils.handleResultWithCode(1))
                .subscribeWith(new CommonSubscriber<ProvinceInfoRsBean.VBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Both callbacks check for null, so callers may pass null and just fire
                        // the request.
                        if (onProvinceListResult != null) onProvinceListResult.getProvinceListFail();
                    }

                    @Override
                    protected void onSuccess(ProvinceInfoRsBean.VBean response) {
                        if (onProvinceListResult != null)
                            onProvinceListResult.getProvinceListSuc(changeData(response));
                    }
                });
    }


    /**
     * 省份选择弹框 调用方法
     */
    public void showLocationPop(final Context context) {
        // Stores TOUCH_FINISH_TYPE as true in SharedPreferences each time the popup is opened.
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("TOUCH_FINISH_TYPE", true);
        // The popup starts with an empty list.
        chooseLocationPop = new ChooseLocationPop(context, new ArrayList<>(), new CityChooseAdapter.OnCityItemClickListener() {
            @Override
            public void onItemClick(View view, CityLocalBean cityLocalBean) {
                chooseLocationPop.dismiss();
                LocalDataUtils.getInstance().setDefaultCity(cityLocalBean);
                EventBus.getDefault().post(new MessageEvent("UPDATE_LOCATION"));
                // A missing default course counts as id 0. The follow-up screen only opens when
                // the id equals 491.
                int id = LocalDataUtils.getInstance().getDeftCourse() == null ? 0 : LocalDataUtils.getInstance().getDeftCourse().getId();
                if (491 == id) {
                    // The Handler binds to the Looper of the thread delivering the click, and the
                    // 1000 ms delay lets the popup finish dismissing before the new activity
                    // starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(new Intent(context, ProfessionChoiceActivity.class));
                        }
                    }, 1000);
                }
            }
        });

        // The animation duration is set before the builder runs, so this popup slides in from the
        // top over 600 ms.
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(chooseLocationPop)
                .show();
    }

}
