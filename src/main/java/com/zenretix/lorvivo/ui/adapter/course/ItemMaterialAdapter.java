/*
 * Binds each material item's title into the tv_content view of an item_rv_material row;
 * MyCourseMaterialAdapter uses it for the nested list inside each course card.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;

import java.util.List;

public class ItemMaterialAdapter extends BaseListAdapter<CourseMaterialBean.ItemsListBean> {


    public ItemMaterialAdapter(List<CourseMaterialBean.ItemsListBean> data) {
        super(R.layout.item_rv_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMaterialBean.ItemsListBean item) {
        helper.setText(R.id.tv_content, item.getTitle());

    }
}
