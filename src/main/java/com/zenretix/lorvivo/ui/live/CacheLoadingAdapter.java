/*
 * Binds each caching video's progress into a row: title, network speed, cached and total size in
 * megabytes, a progress bar, and a checkbox shown only in edit mode. setEditMode only stores the
 * flag; rows pick it up when they are next bound.
 */
package com.zenretix.lorvivo.ui.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoCachingLocalBean;

import java.util.List;

public class CacheLoadingAdapter extends BaseQuickAdapter<VideoCachingLocalBean, BaseViewHolder> {
    private List<VideoCachingLocalBean> items;
    private boolean editMode = false;

    public CacheLoadingAdapter(@Nullable List<VideoCachingLocalBean> data) {
        super(R.layout.item_rv_cache_loading, data);
        this.items = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoCachingLocalBean item) {
        try {
            CheckBox cbChoise = helper.getView(R.id.cb_item_cache_loading);
            ProgressBar prCache = helper.getView(R.id.pb_item_cache_loading);
            // The checkbox is display-only; its checked state comes from the item on each bind.
            cbChoise.setClickable(false);
            cbChoise.setChecked(item.isChecked());
            if (editMode) {
                cbChoise.setVisibility(View.VISIBLE);
            } else {
                cbChoise.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_item_cache_loading_title, item.getVideoCache().getSection_name());//标题
            item.getCurrentSize();
            item.getTotalSize();
            helper.setText(R.id.tv_item_cache_loading_network_speed, item.getNetworkSpeed());//网速
            // Sizes are rounded to two decimals: 12.3456 becomes round(1234.56) = 1235, and
            // dividing by 100 gives "12.35M/".
            helper.setText(R.id.tv_item_cache_loading_current, "" + Math.round(item.getCurrentSize() * 100.0) / 100F + "M" + "/");//已缓存
            helper.setText(R.id.tv_item_cache_loading_total, "" + Math.round(item.getTotalSize() * 100.0) / 100F + "M");//总长度
            // The bar uses the sizes truncated to int, so 12.9 of 50.4 shows as 12 of 50.
            prCache.setMax((int) item.getTotalSize());
            prCache.setProgress((int) item.getCurrentSize());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
