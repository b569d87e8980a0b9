/*
 * Binds video download entries into progress rows. Each row shows a checkbox only in edit mode,
 * the section name, the network speed, the current and total sizes rounded to two decimals, and a
 * progress bar.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoCachingLocalBean;

import java.util.List;

public class VideoCachingAdapter extends BaseQuickAdapter<VideoCachingLocalBean, BaseViewHolder> {
    private List<VideoCachingLocalBean> datalist;
    
    
    private boolean isEdit = false;
    
    public VideoCachingAdapter(List<VideoCachingLocalBean> videos) {
        super(R.layout.item_rv_cache_loading, videos);
        datalist = videos;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, final VideoCachingLocalBean item) {
        
        try {
            CheckBox checkBox = helper.getView(R.id.cb_item_cache_loading);
            ProgressBar pb = helper.getView(R.id.pb_item_cache_loading);
            // The checkbox is not clickable, so its checked state always comes from the item.
            checkBox.setClickable(false);
            checkBox.setChecked(item.isChecked());
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                
            } else {
                checkBox.setVisibility(View.GONE);
 
            }
            helper.setText(R.id.tv_item_cache_loading_title, item.getVideoCache().getSection_name());
            item.getCurrentSize();
            item.getTotalSize();
            helper.setText(R.id.tv_item_cache_loading_network_speed, item.getNetworkSpeed());
            // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235 and divides to
            // 12.35, which shows as "12.35M/".
            helper.setText(R.id.tv_item_cache_loading_current, Math.round(item.getCurrentSize() * 100.0) / 100.0F + "M/");
            helper.setText(R.id.tv_item_cache_loading_total, Math.round(item.getTotalSize() * 100.0) / 100.0F + "M");
            // The bar's maximum and progress are cut to whole numbers, so a total of 0.8 gives a
            // maximum of 0.
            pb.setMax((int) item.getTotalSize());
            pb.setProgress((int) item.getCurrentSize());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only sets the flag. Checkboxes appear or disappear when the rows are bound again.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }
}
