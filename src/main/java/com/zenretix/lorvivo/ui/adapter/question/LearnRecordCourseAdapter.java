/*
 * Binds each course Item into a learning-record row with a picture rounded by radius 4, the course
 * name and the discounted price prefixed with "¥".
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

public class LearnRecordCourseAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
    @Override
    protected void convert(final BaseViewHolder helper, final Item item) {
        // Any exception while binding is printed and swallowed, leaving the row only partly filled
        // instead of crashing the list.
        try {
            ImageView imageView = helper.getView(R.id.iv_item_learn_record);
            StaticUtils.setRoundImageFitXy(mContext, imageView, item.getPicUrl(), 4);
            helper.setText(R.id.tv_item_learn_record_name, item.getKcname()+"");
            helper.setText(R.id.tv_item_learn_record_price, "¥" + item.getDisPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LearnRecordCourseAdapter(List<Item> data) {
        super(R.layout.item_rv_learn_record, data);
    }


}
