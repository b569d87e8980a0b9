/*
 * Binds each hot-activity row: name, sign-up deadline date, remaining places, a rounded poster and
 * a status button. The button's color and text follow isJoin, then the remaining places, then the
 * deadline against the current time. Tapping the button opens ActiveDetialActivity for the row's
 * item.
 */
package com.zenretix.lorvivo.ui.active.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.ui.activity.active.ActiveDetialActivity;
import com.zenretix.lorvivo.util.DateUtil;
import com.zenretix.lorvivo.util.img.GlideUtils;

import java.util.List;

public class ActiveHotAdapter extends BaseQuickAdapter<ActiveBean.VBean.RowsBean, BaseViewHolder> {


    public ActiveHotAdapter(@Nullable List<ActiveBean.VBean.RowsBean> data) {
        super(R.layout.item_active_hot_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActiveBean.VBean.RowsBean item) {

        helper.setText(R.id.tv_hot_name, item.getActivityName());
        RTextView mTvBaoMing = helper.getView(R.id.tv_bao_ming);

        // Only the text before the first space of a non-empty end time is shown; for "A B" that
        // is "A", and an end time without a space is shown whole.
        if (TextUtils.isEmpty(item.getSignUpEndTime()))
            helper.setText(R.id.tv_hot_time, "报名截止日期：");
        else
            helper.setText(R.id.tv_hot_time, "报名截止日期：" + item.getSignUpEndTime().split(" ", 2)[0]);
        helper.setText(R.id.tv_active_number, "剩余名额：" + item.getSurplusPeople());
        // A poster with no "https" anywhere in it is taken as a relative path and prefixed with
        // the host, so "/a.png" becomes the host followed by "/a.png"; otherwise the value is
        // loaded as is.
        if (!item.getPoster().contains("https") && !item.getPoster().contains("https"))
            GlideUtils.loadRoundCircleImage(mContext, "https://cdn.example" + item.getPoster(), helper.getView(R.id.iv_pic), 6);
        else
            GlideUtils.loadRoundCircleImage(mContext, item.getPoster(), helper.getView(R.id.iv_pic), 6);
        // isJoin 1 wins over places and deadline; a value other than 0 or 1 sets neither text nor
        // color, so a recycled view keeps the state of its previous item.
        if (item.getIsJoin() == 1) {
            mTvBaoMing.setBackgroundColorNormal(Color.parseColor("#2ACA91"));
            mTvBaoMing.setText("报名成功");
        } else if (item.getIsJoin() == 0) {
            // With isJoin 0, zero remaining places shows the full state before the deadline is
            // looked at.
            if (item.getSurplusPeople() == 0) {
                mTvBaoMing.setBackgroundColorNormal(Color.parseColor("#FF8D37"));
                mTvBaoMing.setText("名额已满");
            } else {
                if (!TextUtils.isEmpty(item.getSignUpEndTime())) {
                    // The end time goes first and the current time second; a true result keeps
                    // sign-up open, while false marks the activity ended.
                    if (DateUtil.timeCompares(item.getSignUpEndTime(), DateUtil.currentTimes())) {
                        mTvBaoMing.setBackgroundColorNormal(Color.parseColor("#F73943"));
                        mTvBaoMing.setText("立即报名");
                    } else {
                        mTvBaoMing.setBackgroundColorNormal(Color.parseColor("#BCC1D4"));
                        mTvBaoMing.setText("活动已结束");
                    }
                } else {
                    // A missing end time is treated as still open.
                    mTvBaoMing.setBackgroundColorNormal(Color.parseColor("#F73943"));
                    mTvBaoMing.setText("立即报名");
                }
            }


        }
        // A new listener is set on each bind and replaces the previous item's, so a tap opens the
        // item now bound to the row.
        mTvBaoMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(ActiveDetialActivity.newDetailIntent(mContext, item));
            }
        });

    }
}
