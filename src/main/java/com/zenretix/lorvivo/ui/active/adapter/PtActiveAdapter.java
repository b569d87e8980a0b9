/*
 * Binds each child entry's name and, for positions 0 to 5, a background image in the order one,
 * two, three, two, three, one. Tapping the row calls StaticUtils.openProgram with a fixed path
 * that ends in the item's id as certId.
 */
package com.zenretix.lorvivo.ui.active.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.active.PTActiveBean;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

public class PtActiveAdapter extends BaseQuickAdapter<PTActiveBean.ChildrensBean, BaseViewHolder> {

    public PtActiveAdapter(List<PTActiveBean.ChildrensBean> data) {
        super(R.layout.item_view_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PTActiveBean.ChildrensBean item) {
        helper.setText(R.id.tv_courseName_one, item.getName());
        // The image follows the row's adapter position, not any field of the item, so reordering
        // the data moves names but not backgrounds.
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
            // From position 6 on, no image is set, so the view keeps whatever image it last had,
            // from the layout or from an earlier bind.
            default:
                break;
        }

        helper.setOnClickListener(R.id.rl_one, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is appended as is; for id 12 the path ends in "?certId=12".
                StaticUtils.openProgram("subPackages/getSomething/tuanke/tuanke?certId="+item.getId());
            }
        });
    }
}
