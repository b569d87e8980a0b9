/*
 * Binds one course material item row by showing its title in tv_content. It is used as the nested
 * adapter inside each CourseMaterialAdapter section.
 */
package com.zenretix.lorvivo.course.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;

import java.util.List;

public class CourseMaterialItemAdapter extends BaseListAdapter< CourseMaterialBean.ItemsListBean> {

    public CourseMaterialItemAdapter(@Nullable List<CourseMaterialBean.ItemsListBean> data) {
        super(R.layout.item_rv_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMaterialBean.ItemsListBean item) {
        helper.setText(R.id.tv_content, item.getTitle());
    }

}
