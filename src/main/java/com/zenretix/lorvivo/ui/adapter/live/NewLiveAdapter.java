/*
 * Binds live sessions into cards that show a title, the teacher's name, a state image on the left,
 * an image in the center and a start time. Notice mode, set through isNoticeLive, together with a
 * list of more than one item narrows the title container. Otherwise the container fills the width.
 * The state decides which images are shown and whether the time is visible. Exceptions during
 * binding are caught and ignored.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

public class NewLiveAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {
    /**
     * Read on each bind, so a change only reaches rows bound after the call.
     */
    private boolean isNoticeLive=false;
    public NewLiveAdapter(List<VideoTeach> videoTeacheList) {
        super(R.layout.layout_live_item, videoTeacheList);
    }

    public void isNoticeLive(boolean isNoticeLive) {
        this.isNoticeLive = isNoticeLive;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTeach item) {

        try {
            ImageView ivState = helper.getView(R.id.iv_state);
            ImageView ivBg = helper.getView(R.id.iv_live_bg);
            ImageView ivCenter = helper.getView(R.id.iv_live_bg_top);
            TextView tvTime = helper.getView(R.id.tv_time);
            RelativeLayout rlTitleState = helper.getView(R.id.rl_contair);
            // Each bind replaces the container's layout params, so only the width and margins set
            // here apply. In notice mode with a screen width of 1080, the container is 880 wide
            // with a right margin of 20.
            if(getData().size()>1&&isNoticeLive) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(mContext)-200, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = 20;
                layoutParams.rightMargin = 20;
                rlTitleState.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = 20;
                rlTitleState.setLayoutParams(layoutParams);
            }
            helper.setText(R.id.tv_title, "" + item.getTitle());
            helper.setText(R.id.tv_teacher, "讲师: " + item.getTeacherName());

            switch (item.getState()) {
                case 1:/*默认*/
                    tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                    tvTime.setVisibility(View.VISIBLE);
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state2_left));
                    // The same rule as the older live list: priced and not bought gets the booking
                    // image, and anything else gets the booked image.
                    if (item.getXkwMoney() > 0 && item.getIsBuy() == 0) {//没有预约
                        ivCenter.setImageResource(R.mipmap.ic_live_state3);
                    } else {//已经预约
                        ivCenter.setImageResource(R.mipmap.ic_live_state2);
                    }
                    break;
                case 2:/*直播中*/
                    // A live session hides the start time. The other handled states show it again,
                    // because rows are recycled.
                    tvTime.setVisibility(View.GONE);
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state1));
                    ivCenter.setImageResource(R.mipmap.ic_live_state1_center);
                    break;
                case 3:/*已结束*/
                    tvTime.setVisibility(View.VISIBLE);
                    // An ended session that still has a live address or a video URL shows the same
                    // images as replay (state 4). Without either, it shows the finished images.
                    if (!StringUtils.isEmpty(item.getLiveAddress()) || !StringUtils.isEmpty(item.getVideoUrl())) {
                        tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                        ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state4_left));
                        ivCenter.setImageResource(R.mipmap.ic_live_state4);
                    } else {
                        tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                        ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state_finish_left));
                        ivCenter.setImageResource(R.mipmap.ic_live_state_finish);
                    }
                    break;
                case 4:
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(CustomUtils.formatDateNew(item.getbTime()));
                    ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_live_state4_left));
                    ivCenter.setImageResource(R.mipmap.ic_live_state4);
                    break;
                // An unknown state leaves the time and images as the row's previous item left
                // them.
                default:

                    break;
            }

        } catch (Exception e) {
        }

    }
}
