/*
 * Shows course material as a list of sections, where each section row shows its name above a
 * nested vertical list of its own items. Each bind of a section row creates a fresh child adapter
 * for that row's item list. Taps on any nested item go to the one OnMaterialClickListener held in
 * materialClickListener, together with the tapped item. That listener is read at tap time, so it
 * can be set before or after the rows are bound.
 */
package com.zenretix.lorvivo.course.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

/**
 * 课程资料二级 适配器
 */
public class CourseMaterialAdapter extends BaseListAdapter<CourseMaterialBean> {
    /**
     * Public and null until setOnMaterialClickListener is called. While it is null, taps on nested
     * items are ignored.
     */
    public OnMaterialClickListener materialClickListener;


    public CourseMaterialAdapter(@Nullable List<CourseMaterialBean> data) {
        super(R.layout.item_course_material, data);
    }

    /**
     * Each section row shows its name and nests its own item list. An empty item list leaves the
     * nested RecyclerView with no adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseMaterialBean item) {
        RecyclerView recycler = helper.getView(R.id.item_rv);
        helper.setText(R.id.item_tv_title, item.getKcname());
        List<CourseMaterialBean.ItemsListBean> itemsListBeans = item.getItemsList();
        if (!StringUtils.isListEmpty(itemsListBeans)) {
            bindItemList(recycler, itemsListBeans);
        } else {
            recycler.setAdapter(null);
        }

    }

    /**
     * Each call builds a new CourseMaterialItemAdapter and a new LinearLayoutManager, so a rebound
     * row drops the previous row's adapter. bindToRecyclerView then attaches the new adapter to
     * the nested RecyclerView.
     */
    private void bindItemList(RecyclerView recyclerView, List<CourseMaterialBean.ItemsListBean> itemsListBeans) {
        final CourseMaterialItemAdapter itemAdapter = new CourseMaterialItemAdapter(itemsListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter.bindToRecyclerView(recyclerView);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (materialClickListener != null) {
                    // The position indexes the itemsListBeans list captured when this row was
                    // bound. For example, a tap on the third nested row passes
                    // itemsListBeans.get(2).
                    materialClickListener.onMaterialClick(itemsListBeans.get(position));
                }
            }
        });
    }


    public void setOnMaterialClickListener(OnMaterialClickListener onChildMaterailClick) {
        this.materialClickListener = onChildMaterailClick;
    }

    public interface OnMaterialClickListener {
        void onMaterialClick(CourseMaterialBean.ItemsListBean item);
    }
}
