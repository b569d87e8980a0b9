/*
 * Binds course Items to home-screen cards showing a rounded cover image, title, introduction and
 * discounted price. The price is hidden when no user info is stored locally, and any binding error
 * is caught and printed.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

public class ZkHomeCourseAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

    public ZkHomeCourseAdapter(@Nullable List<Item> data) {
        super(R.layout.item_rv_fg_home_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        try {
            ImageView ivCourse = helper.getView(R.id.iv_item_home_course);
            StaticUtils.setRoundImage(mContext, ivCourse, item.getPicUrl());
            helper.setText(R.id.tv_item_home_course_title, "" + item.getKcname());
            helper.setText(R.id.tv_item_home_course_introduce, "" + item.getItemContent());
            helper.setText(R.id.tv_item_home_course_price, "¥ " + item.getDisPrice());
            // Visibility is set in both branches because holders are reused, so a card bound while
            // user info existed must be reset when it no longer does.
            if (LocalDataUtils.getInstance().getUserInfo() == null)
                helper.setVisible(R.id.tv_item_home_course_price, false);
            else helper.setVisible(R.id.tv_item_home_course_price, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
