/*
 * Binds live-class cards. Each row sets its container's layout, title and teacher, then picks the
 * time label and two state images from the item's state. The card width depends on setNoticeLive
 * together with the list size, both read fresh on each bind.
 */
package com.zenretix.lorvivo.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

public class LiveCardAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {
    /**
     * When true and the list holds more than one item, cards are narrowed; it takes effect on rows
     * bound after it is set.
     */
    private boolean noticeLive = false;

    public LiveCardAdapter(@Nullable List<VideoTeach> data) {
        super(R.layout.layout_live_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoTeach item) {
        try {
            ImageView ivState = helper.getView(R.id.iv_state);
            ImageView ivLiveBg = helper.getView(R.id.iv_live_bg);
            ImageView ivLiveBg_top = helper.getView(R.id.iv_live_bg_top);
            TextView tvTime = helper.getView(R.id.tv_time);
            RelativeLayout relativeLayout=helper.getView(R.id.rl_contair);

            // notice lists with several items are shown as narrower cards
            if(getData().size()>1&&noticeLive){
                // Width is the screen width minus 200 pixels with 20-pixel right and bottom
                // margins, e.g. 880 on a 1080-wide screen.
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(mContext)-200,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.bottomMargin=20;
                mParams.rightMargin=20;
                relativeLayout.setLayoutParams(mParams);

            }else {
                // New params are set on both branches, so a recycled card never keeps the narrow
                // width from an earlier layout.
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.bottomMargin=20;
                relativeLayout.setLayoutParams(mParams);
            }

            // The empty-string prefix turns a null title into the text "null" rather than failing.
            helper.setText(R.id.tv_title, "" + item.getTitle());//主标题
            helper.setText(R.id.tv_teacher, "讲师: " + item.getTeacherName());
            int state=item.getState();
            // State 1 shows the start time and a top image that marks a priced class (xkwMoney
            // above 0) not yet bought (isBuy 0). State 2 hides the time, and states 3 and 4 show
            // it. Any other value leaves the time and images as they were.
            switch (state) {
                case 1:
                    tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                    tvTime.setVisibility(View.VISIBLE);
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state2_left));
                    if (item.getXkwMoney() > 0 && item.getIsBuy() == 0) {
                        ivLiveBg_top.setImageResource(R.mipmap.ic_live_state3);
                    } else {
                        ivLiveBg_top.setImageResource(R.mipmap.ic_live_state2);
                    }
                    break;
                case 2:
                    tvTime.setVisibility(View.GONE);
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state1));
                    ivLiveBg_top.setImageResource(R.mipmap.ic_live_state1_center);
                    break;
                case 3:
                    tvTime.setVisibility(View.VISIBLE);
                    // State 3 with neither a live address nor a video URL gets the finished
                    // images; with either one it uses the same images as state 4.
                    if (StringUtils.isEmpty(item.getLiveAddress()) && StringUtils.isEmpty(item.getVideoUrl())) {
                        tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                        ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state_finish_left));
                        ivLiveBg_top.setImageResource(R.mipmap.ic_live_state_finish);
                    } else {
                        tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                        ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state4_left));
                        ivLiveBg_top.setImageResource(R.mipmap.ic_live_state4);
                    }
                    break;
                case 4:
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state4_left));
                    ivLiveBg_top.setImageResource(R.mipmap.ic_live_state4);
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Only stores the flag; cards change width when they are next bound.
     */
    public void setNoticeLive(boolean noticeLive) {
        this.noticeLive = noticeLive;
    }
}
