/*
 * Binds a list of PTActiveBean.ChildrensBean items to cards that show each item's name over a
 * background image chosen by its row position. Tapping a card's rl_one area calls
 * StaticUtils.openProgram with a path that carries the item's id.
 */
package com.zenretix.lorvivo.ui.adapter.active;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.active.PTActiveBean;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

/**
 *  适    配    器  活动课程
 */
public class ItemViewAdapter extends BaseQuickAdapter<PTActiveBean.ChildrensBean, BaseViewHolder> {
    public ItemViewAdapter(List<PTActiveBean.ChildrensBean> data) {
        super(R.layout.item_view_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTActiveBean.ChildrensBean item) {
        helper.setText(R.id.tv_courseName_one, item.getName());
        // Rows 0 to 5 cycle through the images one, two, three, two, three, one. Rows from 6 on
        // match no case, so this method sets no background for them.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_one);
                break;
            case 1:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_two);
                break;
            case 2:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_three);
                break;
            case 3:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_two);
                break;
            case 4:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_three);
                break;
            case 5:
                helper.setImageResource(R.id.iv_one_bg, R.mipmap.icon_active_pt_one);
                break;
        }
        helper.setOnClickListener(R.id.rl_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is concatenated unencoded as the certId value, so an id of 12 gives
                // "subPackages/getSomething/tuanke/tuanke?certId=12".
                StaticUtils.openProgram("subPackages/getSomething/tuanke/tuanke?certId=" + item.getId());

            }
        });
    }
}
