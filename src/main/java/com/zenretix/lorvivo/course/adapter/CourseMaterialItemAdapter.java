package com.zenretix.lorvivo.course.adapter;

import androidx.annotation.Nullable;

import com.chad.library.b.a.e_2;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;

import java.util.List;

/**
 * Flat list of a section's material items. Each row shows only the item's title, and taps are
 * wired by CourseMaterialAdapter.
 */
public class CourseMaterialItemAdapter extends BaseListAdapter< CourseMaterialBean.ItemsListBean> {

    public CourseMaterialItemAdapter(@Nullable List<CourseMaterialBean.ItemsListBean> data) {
        super(R.layout.item_rv_material, data);
    }

    @Override
    protected void A(e_2 helper, CourseMaterialBean.ItemsListBean item) {
        helper.N(R.id.tv_content, item.getTitle());
    }

}
