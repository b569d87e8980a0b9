/*
 * Binds each activity row into a list item showing the name, the sign-up deadline date, the
 * remaining places, the poster image and a status button. The button's color and text depend on
 * the join state, the remaining places and whether the deadline has passed. A poster value without
 * "http" is treated as a path and prefixed with a fixed base address before GlideUtils loads it
 * with a corner radius of 6. Tapping the button opens the detail screen for that row.
 */
package com.zenretix.lorvivo.ui.adapter.active;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
        helper.setText(R.id.tv_hot_name,item.getActivityName());
        RTextView tvBaoming = (RTextView) helper.getView(R.id.tv_bao_ming);

        if(TextUtils.isEmpty(item.getSignUpEndTime())) {
            // A null or empty end time shows the label with nothing after it.
            helper.setText(R.id.tv_hot_time,"报名截止日期：");
        }else {
            // An end time without a space is a date alone and is shown whole.
            int space = item.getSignUpEndTime().indexOf(" ");
            // Only the part before the first space is shown, so a date with a time of day loses
            // the time.
            helper.setText(R.id.tv_hot_time,"报名截止日期："+(space < 0 ? item.getSignUpEndTime() :
                    item.getSignUpEndTime().substring(0,space)));
        }


        // The remaining places are appended as a decimal number.
        helper.setText(R.id.tv_active_number, "剩余名额：" + item.getSurplusPeople());
        // A poster containing "http" anywhere is loaded as given.
        if((item.getPoster().contains("https")||(item.getPoster().contains("http")))) {
            GlideUtils.loadRoundCircleImage(mContext, item.getPoster(), (ImageView) helper.getView(R.id.iv_pic), 6);
        }else {
            GlideUtils.loadRoundCircleImage(mContext, "https://static.example"+item.getPoster(), (ImageView) helper.getView(R.id.iv_pic), 6);
        }
        // isJoin is checked for 1 and 0 only; any other value sets neither color nor text, so the
        // button keeps whatever the recycled view last showed.
        if(item.getIsJoin() == 1){ //已报名 标记
            tvBaoming.setSolidColor(Color.parseColor("#2ACA91"));
            tvBaoming.setText("报名成功");
        }else if(item.getIsJoin()==0){  //未报名
            // Zero remaining places is checked before the deadline, so a full activity shows as
            // full even after its deadline has passed.
            if(item.getSurplusPeople() == 0){//名额已满
                tvBaoming.setSolidColor(Color.parseColor("#FF8D37"));
                tvBaoming.setText("名额已满");
            }else{ //报名未截止 可报名  活动已结束不可报名
                if(!TextUtils.isEmpty(item.getSignUpEndTime())) {
                    // When DateUtil.timeCompares of the end time against the current time returns
                    // true, the button offers sign-up; otherwise it shows the activity as ended.
                    if (DateUtil.timeCompares(item.getSignUpEndTime(), DateUtil.currentTimes())) {
                        tvBaoming.setSolidColor(Color.parseColor("#F73943"));
                        tvBaoming.setText("立即报名");
                    } else {
                        tvBaoming.setSolidColor(Color.parseColor("#BCC1D4"));
                        tvBaoming.setText("活动已结束");
                    }
                }else{
                    // With no end time, a not-yet-full activity counts as open for sign-up.
                    tvBaoming.setSolidColor(Color.parseColor("#F73943"));
                    tvBaoming.setText("立即报名");
                }
            }
        }
        // The listener is set again on every bind and replaces the old one, so a recycled view
        // opens the row it now shows.
        tvBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(ActiveDetialActivity.newDetailIntent(mContext, item));
            }
        });
    }
}
