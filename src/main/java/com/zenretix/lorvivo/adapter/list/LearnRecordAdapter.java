package com.zenretix.lorvivo.adapter.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.List;

/**
 * <p>描述：学习记录adapter</p>
 */

public class LearnRecordAdapter extends c_2<Item, e_2> {
    public LearnRecordAdapter(@Nullable List<Item> data) {
        super(R.layout.item_rv_learn_record, data);
    }

    @Override
    protected void A(final e_2 helper, final Item item) {
        // Any exception during binding is printed and swallowed. Fields set before the failure
        // keep their new values, and the rest keep the reused view's content.
        try {
            ImageView img_learn = (ImageView) helper.k(R.id.iv_item_learn_record);
            StaticUtils.setRoundImageFitXy(H, img_learn, item.getPicUrl(), 4);
            // Appending "" shows a null name as "null".
            helper.N(R.id.tv_item_learn_record_name, item.getKcname() + "");
            helper.N(R.id.tv_item_learn_record_price, "¥" + item.getDisPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
