/*
 * Binds course Item entries to learning-record rows showing a rounded cover image, the course name
 * and the discounted price.
 */
package com.zenretix.lorvivo.adapter.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

/**
 * <p>描述：学习记录adapter</p>
 */

public class LearnRecordAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
    public LearnRecordAdapter(@Nullable List<Item> data) {
        super(R.layout.item_rv_learn_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Item item) {
        // Any exception while binding, such as a null item, is printed and swallowed, so the row
        // keeps whatever the reused holder last displayed.
        try {
            ImageView img_learn = (ImageView) helper.getView(R.id.iv_item_learn_record);
            StaticUtils.setRoundImageFitXy(mContext, img_learn, item.getPicUrl(), 4);
            // Appending "" turns a null name into the text "null" instead of failing.
            helper.setText(R.id.tv_item_learn_record_name, item.getKcname() + "");
            // The price is shown with a yuan sign in front, for example a discounted price of 99
            // displays as "¥99".
            helper.setText(R.id.tv_item_learn_record_price, "¥" + item.getDisPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
