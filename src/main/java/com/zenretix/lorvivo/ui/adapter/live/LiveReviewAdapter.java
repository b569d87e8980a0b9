/*
 * Binds videos in a live review list. The selected video gets a highlighted title color and a
 * playing icon on the left. The right icon shows either free or locked: state 4 is always free,
 * and other videos are checked against purchase records stored locally for their subcourse. The
 * whole bind is wrapped in a try block that prints any exception.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivo.greendao.model.ReadVideoRecord;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.List;
import java.util.Map;

public class LiveReviewAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    private OnVideoClickListener chlick;
    private ReadVideoRecord readVideoRecord;
    
    public LiveReviewAdapter(List<Video> videoList) {
        super(R.layout.item_rv_live_review, videoList);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        try {
            int position = helper.getAdapterPosition();
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.personal_report_analysis));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_isvideos);
                
            } else {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.edu_prj_txt));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_videos);
            }
            // Looks up the purchase records for the video's subcourse. A null map means nothing is
            // recorded, and the video shows as locked.
            Map<String, Integer> mateBuy = LocalDataUtils.getInstance().getMateriaBuy(item.getSubcourseId());
            
            // State 4 shows the free icon without looking at the purchase records.
            if (item.getState()==4){
                helper.setImageResource(R.id.iv_item_live_review_state_right,R.drawable.video_live_back_free);
            }else {
                if (mateBuy!=null){
                    // Each entry sets the right icon in turn, so the last entry visited decides
                    // it. An entry matches when either string contains the other: a key "A"
                    // matches a materiaProper "AB". An empty map sets neither icon.
                    for (Map.Entry<String, Integer> entity : mateBuy.entrySet()) {
                        if (item.getMateriaProper().indexOf(entity.getKey())>-1||entity.getKey().indexOf(item.getMateriaProper())>-1) {
                            helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.video_live_back_free);
                            
                        } else {
                            helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_itemvideos_lock);
                        }
                    }
                }else {
                    helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_itemvideos_lock);
                }
            }
            helper.setText(R.id.tv_item_live_review_title, CustomUtils.DataForString(item.getVideoTitle()));
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Callback with the chosen video, a position and a state for success, and a separate failure
     * call.
     */
    public interface OnVideoClickListener {
        void onSuccess(Video video,int poision,int state);
        void onFail();
    }
    
    
}
