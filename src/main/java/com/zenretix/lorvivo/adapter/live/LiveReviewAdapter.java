/*
 * Binds each Video row of a live-replay list. The title colour and left icon follow the item's
 * selection flag, and a right icon marks the row as free or locked. The lock state comes from the
 * item's state code and from the purchased materials stored locally for its subcourse, which are
 * looked up again on every bind. All binding runs inside one try block, so an exception prints its
 * stack trace and the steps after it are skipped for that row.
 */
package com.zenretix.lorvivo.adapter.live;

import androidx.annotation.Nullable;

import com.lorvivo.greendao.entity.PlayRecord;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.List;
import java.util.Map;

/**
 * 直播回放Adapter
 **/
public class LiveReviewAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Video, com.chad.library.adapter.base.BaseViewHolder> {

    private OnReviewActionListener listener;
    private PlayRecord buyDao;

    public LiveReviewAdapter(@Nullable List<Video> data) {
        super(R.layout.item_rv_live_review, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final Video item) {
        try {
            helper.getAdapterPosition();
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.personal_report_analysis));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_isvideos);
            } else {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.edu_prj_txt));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_videos);
            }
            // The purchase map is keyed by material strings. A null result means nothing is
            // recorded for this subcourse, and the row is shown locked below.
            Map<String, Integer> materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(item.getSubcourseId());
            // State 4 shows the free icon without consulting purchases at all.
            if (item.getState() == 4) {
                helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.video_live_back_free);//免费
            } else {
                if (materiaBuy != null) {
                    for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                        // A key matches when either string contains the other: key "math" and
                        // material "math2" match because "math2".indexOf("math") is 0. Each entry
                        // overwrites the icon, so the entry the map yields last decides it.
                        if (item.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(item.getMateriaProper()) > -1) {
                            helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.video_live_back_free);//免费
                        } else {
                            helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_itemvideos_lock);
                        }
                    }
                } else {
                    helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_itemvideos_lock);
                }
            }
            helper.setText(R.id.tv_item_live_review_title, CustomUtils.DataForString(item.getVideoTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听
     */
    public interface OnReviewActionListener {

        void onItemPlay(Video video, int index, int type);

        void onSelectionChanged();
    }
}
