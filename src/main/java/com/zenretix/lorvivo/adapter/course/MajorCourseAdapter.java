/*
 * Binds one cell per course in a choice grid, labelled with getCourseName(), and picks highlighted
 * or plain text and fill colours from the course's choose flag, setting both on every bind so a
 * recycled cell never keeps the other style.
 */
package com.zenretix.lorvivo.adapter.course;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

public class MajorCourseAdapter extends BaseListAdapter<Course> {
    public MajorCourseAdapter(@Nullable List<Course> data) {
        super(R.layout.item_rv_major_level_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        RTextView item_tv_title = helper.getView(R.id.item_tv_title);
        // The label comes from the course name field rather than getName(), which is the only
        // difference from MajorLevelAdapter with the same layout.
        item_tv_title.setText(item.getCourseName());
        if (item.isChoose()) {
            item_tv_title.setTextColor(Color.parseColor("#F73943"));
            item_tv_title.setBackgroundColorNormal(Color.parseColor("#FFF2F3"));
        } else {
            item_tv_title.setTextColor(Color.parseColor("#7A7D8B"));
            item_tv_title.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
        }
    }
}
