/*
 * Binds review-video rows. A selected item gets the highlight title color and icon, and the right
 * icon shows free or locked. State 4 is always free; otherwise the item's material string is
 * matched against the purchase map stored locally for its subcourse.
 */
package com.zenretix.lorvivo.ui.live;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivo.greendao.model.ReadVideoRecord;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveReviewAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    private LiveReviewListener listener;
    private ReadVideoRecord dao;

    public LiveReviewAdapter(@Nullable List<Video> data) {
        super(R.layout.item_rv_live_review, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Video item) {
        try {
            helper.getAdapterPosition();
            // Selection only changes the title color and the left icon; the right icon is decided
            // separately below.
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.personal_report_analysis));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_isvideos);
            } else {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.edu_prj_txt));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_videos);
            }
            // The map may be null when nothing is stored for the subcourse, and that case falls to
            // the locked icon below.
            Map<String, Integer> stringIntegerMap = LocalDataUtils.getInstance().getMateriaBuy(item.getSubcourseId());
            if (item.getState() == 4) {
                helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.video_live_back_free);
            } else {
                if (stringIntegerMap != null) {
                    Iterator<Map.Entry<String, Integer>> iterator = stringIntegerMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Integer> next = iterator.next();
                        //包含
                        if (item.getMateriaProper().indexOf(next.getKey()) > -1 || next.getKey().indexOf(item.getMateriaProper()) > -1) {
                            helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.video_live_back_free);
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
            // Any exception, such as a null material string, logs its trace and leaves the row
            // partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for a video tap, carrying the item, its position and a look state, and for
     * a refresh request.
     */
    public interface LiveReviewListener {
        void onVideoClick(Video item, int position, int lookState);

        void onRefresh();
    }
}
