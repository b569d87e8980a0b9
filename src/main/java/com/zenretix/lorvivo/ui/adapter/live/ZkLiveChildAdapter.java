/*
 * Binds VideoTeach live sessions to list rows showing teacher picture, title, teacher name, date,
 * time and a state badge whose look depends on the session state. The user's order details are
 * read once in the constructor, and each bind checks them against the session's sub-course id to
 * decide whether it counts as booked. A map keyed by session id, which callers can replace or
 * extend, marks further sessions that show as booked without a purchase record.
 */
package com.zenretix.lorvivo.ui.adapter.live;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.OrderDetails;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkLiveChildAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {

    /**
     * Keys are session ids as strings; convert checks only whether get returns null, so a key
     * mapped to false still counts as booked.
     */
    private Map<String, Boolean> map = new HashMap<>();
    /**
     * Captured at construction and not refreshed; it stays null when no user info was stored at
     * that moment.
     */
    private OrderDetails orderDetails;

    public ZkLiveChildAdapter(@Nullable List<VideoTeach> data) {
        super(R.layout.item_rv_live, data);
        if (LocalDataUtils.getInstance().getUserInfo() != null)
            orderDetails = LocalDataUtils.getInstance().getUserInfo().getOrderDetails();
    }

    /**
     * Replaces the reference, so later addMap calls write into the caller's own map.
     */
    public void setMap(Map<String, Boolean> map) {
        this.map = map;
    }

    /**
     * Merges entries into the current map, overwriting values for keys already present.
     */
    public void addMap(Map<String, Boolean> map) {
        this.map.putAll(map);
    }

    public Map<String, Boolean> getMap() {
        return map;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTeach item) {
        try {
            boolean ordered = false;
            //购买属性中包含"4"时视为已预约
            String buyMateriaProper = LocalDataUtils.getInstance().getBuyMateriaProper(orderDetails, item.getSubCourseIdStr());
            if (buyMateriaProper != null && buyMateriaProper.contains("4")) {
                ordered = true;
            }
            RoundImageView cover = helper.getView(R.id.iv_item_live_pic);
            LinearLayout state = helper.getView(R.id.ll_item_live_state);
            TextView tv_state = helper.getView(R.id.tv_item_live_state);
            StaticUtils.setImageViewimgForAvatar(cover, item.getTeacherPic());
            helper.setText(R.id.tv_item_live_title, "" + item.getTitle());
            helper.setText(R.id.tv_item_live_teacher, "讲师: " + item.getTeacherName());
            helper.setText(R.id.tv_item_live_date, CustomUtils.formatDate(item.getbTime(), true));
            helper.setText(R.id.tv_item_live_time, CustomUtils.formatDate(item.getbTime(), false));
            // The date background and badge visibility are reset on every bind because state 2
            // changes the background and the default case hides the badge; a reused row would
            // otherwise keep them.
            helper.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_normal);
            state.setVisibility(View.VISIBLE);
            // States 1 to 4 each get their own badge style and text; any other value hides the
            // badge.
            switch (item.getState()) {
                case 1:
                    //如果免费则直接开放，如果收费且map集合里面没有对应id且未购买，则不开放
                    if (item.getXkwMoney() > 0 && map.get(item.getId() + "") == null && !ordered) {
                        state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_without_order));
                        tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_clockh), null, null, null);
                        tv_state.setText("请预约");
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.edu_prj_txt));
                    } else {
                        state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                        tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                        tv_state.setText("已预约");
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    }
                    break;
                case 2:
                    // Only the live state swaps the date block to the live background.
                    helper.setBackgroundRes(R.id.rl_item_live_date, R.drawable.icon_bg_live_living);
                    state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_living));
                    tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.live_item_live), null, null, null);
                    tv_state.setText("直播中");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 3:
                    state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_over));
                    // Clears the left icon so a reused badge does not keep the clock or other
                    // icon.
                    tv_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_state.setText("已结束");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 4:
                    state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_rv_live_order));
                    tv_state.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_live_gg), null, null, null);
                    tv_state.setText("回放");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    break;
                default:
                    state.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
