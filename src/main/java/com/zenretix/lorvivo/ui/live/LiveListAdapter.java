/*
 * Binds live-class list rows: teacher avatar, title, teacher name, begin date and time, and a
 * status badge chosen from the item's state. Each bind first resets the date background and the
 * badge visibility, then the state switch overrides only what that state needs.
 */
package com.zenretix.lorvivo.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {

    public LiveListAdapter(@Nullable List<VideoTeach> data) {
        super(R.layout.item_rv_live, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final VideoTeach item) {
        try {
            RoundImageView ivLivePic = holder.getView(R.id.iv_item_live_pic);//左方图片
            LinearLayout llState = holder.getView(R.id.ll_item_live_state);
            TextView tvState = holder.getView(R.id.tv_item_live_state);
            StaticUtils.setImageViewimgForAvatar(ivLivePic, item.getTeacherPic());
            holder.setText(R.id.tv_item_live_title, "" + item.getTitle());//主标题
            holder.setText(R.id.tv_item_live_teacher, "讲师: " + item.getTeacherName());
            // The same begin time is formatted twice, with the flag true for the date label and
            // false for the time label.
            holder.setText(R.id.tv_item_live_date, CustomUtils.formatDate(item.getbTime(), true));//右方时间
            holder.setText(R.id.tv_item_live_time, CustomUtils.formatDate(item.getbTime(), false));//右方时间
            // Reset to the normal background because only state 2 switches it to the living one;
            // without this, a recycled row could keep the living look.
            holder.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_normal);
            // Made visible first because the default branch hides it for unknown states.
            llState.setVisibility(View.VISIBLE);
            switch (item.getState()) {
                case 1:
                    // State 1 splits on price: a priced class (xkwMoney above 0) not yet bought
                    // (isBuy 0) shows the "请预约" badge, otherwise the "已预约" one.
                    if (item.getXkwMoney() > 0 && item.getIsBuy() == 0) {
                        llState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_without_order));
                        tvState.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_clockh), null, null, null);
                        tvState.setText("请预约");
                        tvState.setTextColor(mContext.getResources().getColor(R.color.edu_prj_txt));
                    } else {
                        llState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                        tvState.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                        tvState.setText("已预约");
                        tvState.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    }
                    break;
                case 2:
                    // Live rows are the only ones that also change the date background.
                    holder.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_living);
                    llState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_living));
                    tvState.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.live_item_live), null, null, null);
                    tvState.setText("直播中");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 3:
                    llState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_over));
                    // Ended rows clear the left icon, which a recycled view would otherwise keep
                    // from an earlier state.
                    tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvState.setText("已结束");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                // Replay rows reuse state 1's booked background and icon with their own label.
                case 4:
                    llState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                    tvState.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                    tvState.setText("回放");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    break;
                // Any other state hides the badge entirely.
                default:
                    llState.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // A failure part way through logs the trace and leaves the rest of the row as the
            // previous binding left it.
            e.printStackTrace();
        }
    }
}
