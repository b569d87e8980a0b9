/*
 * Binds live sessions into rows that show the teacher's avatar, the title, the teacher's name, a
 * date and time both taken from the start time, and a state badge. The state picks the badge
 * background, icon, text and text color: 1 is not yet started, 2 is live, 3 is ended and 4 is
 * replay. Any other state hides the badge. The whole bind runs inside a try block, so an exception
 * prints a stack trace and leaves the row with whatever was set before it.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {
    
    public LiveAdapter(List<VideoTeach> videoTeacheList) {
        super(R.layout.item_rv_live, videoTeacheList);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, VideoTeach item) {
        
        try {
            
            RoundImageView iv_teacher = helper.getView(R.id.iv_item_live_pic);
            LinearLayout ll_state = helper.getView(R.id.ll_item_live_state);
            TextView tv_state = helper.getView(R.id.tv_item_live_state);
            StaticUtils.setImageViewimgForAvatar(iv_teacher, item.getTeacherPic());
            helper.setText(R.id.tv_item_live_title, "" + item.getTitle());
            helper.setText(R.id.tv_item_live_teacher, "讲师: " + item.getTeacherName());
            // The same start time fills both the date and the time fields, and only the boolean
            // passed to formatDate differs.
            helper.setText(R.id.tv_item_live_date, CustomUtils.formatDate(item.getbTime(), true));
            helper.setText(R.id.tv_item_live_time, CustomUtils.formatDate(item.getbTime(), false));
            // The date background goes back to the normal drawable on each bind, because state 2
            // changes it to the live drawable and a recycled row would otherwise keep that.
            helper.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_normal);
            ll_state.setVisibility(View.VISIBLE);
            
            switch (item.getState()) {
                case 1:/*默认*/
                    // A session with a price above 0 that has not been bought shows the booking
                    // prompt. Free sessions show as booked whatever their purchase flag is. For
                    // example, price 0 with isBuy 0 shows "已预约".
                    if (item.getXkwMoney() > 0 && item.getIsBuy() == 0) {//没有预约
                        ll_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_without_order));
                        tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_clockh), null, null, null);
                        tv_state.setText("请预约");
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.edu_prj_txt));
                        
                    } else {//已经预约
                        ll_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                        tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                        tv_state.setText("已预约");
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    }
                    
                    
                    break;
                case 2:/*直播中*/
                    helper.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_living);
                    ll_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_living));
                    tv_state.setCompoundDrawablesWithIntrinsicBounds( mContext.getResources().getDrawable(R.drawable.live_item_live),null, null, null);
                    tv_state.setText("直播中");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 3:/*已结束*/
                    ll_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_over));
                    // The icon is cleared explicitly, because the other states set one and a
                    // recycled row would keep it.
                    tv_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_state.setText("已结束");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                // Replay reuses the booked background, icon and text color with its own label.
                case 4:
                    ll_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                    tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                    tv_state.setText("回放");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    break;
                default:
                    // Unknown states hide the state block; every bind makes it visible again
                    // before the switch.
                    ll_state.setVisibility(View.GONE);
                    break;
            }
            
        } catch (Exception e) {
            // The exception is only printed, and binding the row stops at the failing step.
            e.printStackTrace();
        }
        
    }
}
