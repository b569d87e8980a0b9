/*
 * Fills each course row with a rounded picture, the course name, a discounted price and a
 * struck-through original price, and the first teacher's nickname. Price visibility depends on
 * whether HaoOuBaUtils.getUserInfo() returns a user at bind time.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

public class BxCoursesAdapter extends BaseListAdapter<Item> {
    public BxCoursesAdapter(List<Item> data) {
        super(R.layout.lorvivo_course_list_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        ImageView iv = helper.getView(R.id.home_couse_more_item_img);
        TextView tv = helper.getView(R.id.row_name);
        TextView price_jg = helper.getView(R.id.pay_item_jg);
        TextView price_yjg = helper.getView(R.id.pay_item_yjg);
        TextView teacher_txt = helper.getView(R.id.tv_course_teacher);
        StaticUtils.setRoundImage(mContext, iv, item.getPicUrl());
        tv.setText(item.getKcname() + "");
        // With no user, the discounted price stays INVISIBLE and keeps its layout space, while the
        // original price is GONE and frees its space. The else branch only makes the discounted
        // price visible.
        if (HaoOuBaUtils.getUserInfo() == null) {
            price_jg.setVisibility(View.INVISIBLE);
            price_yjg.setVisibility(View.GONE);
        } else {
            price_jg.setVisibility(View.VISIBLE);
        }
        price_jg.setText("¥ " + item.getDisPrice() + "");
        price_yjg.setText("原价  ¥ " + item.getPrice() + "");
        // setFlags replaces every existing paint flag with just these two, so the original price
        // is drawn struck through and anti-aliased.
        price_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows an empty name after the label when the teacher list is empty, its first entry is
        // null, or that entry's nickname is empty. Otherwise it shows the first teacher's
        // nickname, and later teachers are ignored.
        teacher_txt.setText("主讲老师：" + (StringUtils.isListEmpty(item.getTeachers()) ? "" : (item.getTeachers().get(0) == null ? "" : (StringUtils.isEmpty(item.getTeachers().get(0).getNickName()) ? "" : item.getTeachers().get(0).getNickName()))));

    }
}
