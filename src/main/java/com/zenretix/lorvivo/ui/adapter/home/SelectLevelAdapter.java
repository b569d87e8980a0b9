/*
 * Renders each Course name as one level cell, using the highlighted text and background colours
 * when its choose flag is set and the plain pair otherwise.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

public class SelectLevelAdapter extends BaseListAdapter<Course> {

    public SelectLevelAdapter(List<Course> data) {
        super(R.layout.item_rv_major_level_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        RTextView tv = helper.getView(R.id.item_tv_title);
        tv.setText(item.getName());
        // Both branches set both colours, so a recycled cell never keeps the previous course's
        // style; the choose flag itself is set by whoever owns the list.
        if (item.isChoose()) {
            tv.setTextColor(Color.parseColor("#F73943"));
            tv.setBackgroundColorNormal(Color.parseColor("#FFF2F3"));
        } else {
            tv.setTextColor(Color.parseColor("#7A7D8B"));
            tv.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
        }
    }
}
