/*
 * Renders one card per course material entry, showing its course name and a nested RecyclerView
 * that lists the entry's items through ItemMaterialAdapter. A tap on a nested item is forwarded,
 * with that item, to the OnChildMaterailClick listener if one is set.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

public class MyCourseMaterialAdapter extends BaseListAdapter<CourseMaterialBean> {

    public OnChildMaterailClick onChildMaterailClick;

    public MyCourseMaterialAdapter(List<CourseMaterialBean> data) {
        super(R.layout.item_course_material, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CourseMaterialBean item) {


        RecyclerView rv = helper.getView(R.id.item_rv);

        helper.setText(R.id.item_tv_title, item.getKcname());


        List<CourseMaterialBean.ItemsListBean> itemsList = item.getItemsList();
        // An empty item list clears the nested adapter, so a recycled card does not keep the
        // previous course's items.
        if (!StringUtils.isListEmpty(itemsList)) {
            initRecyleView(rv, itemsList);
        } else {
            rv.setAdapter(null);
        }


    }


    /**
     * A fresh adapter and layout manager are created on every bind; bindToRecyclerView attaches
     * the new adapter to rv.
     */
    private void initRecyleView(RecyclerView rv, List<CourseMaterialBean.ItemsListBean> itemsList) {
        ItemMaterialAdapter adapter = new ItemMaterialAdapter(itemsList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onChildMaterailClick != null) {
                    // The item is looked up by the clicked position in the list captured at bind
                    // time; with no listener set, taps are ignored.
                    onChildMaterailClick.onMaterailClick(itemsList.get(position));
                }

            }
        });
    }

    public void setOnChildMaterailClick(OnChildMaterailClick onChildMaterailClick) {
        this.onChildMaterailClick = onChildMaterailClick;
    }

    public interface OnChildMaterailClick {

        void onMaterailClick(CourseMaterialBean.ItemsListBean item);
    }
}
