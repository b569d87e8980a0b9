/*
 * Draws the left-hand category list, one text cell per Course, styled from the course's choose and
 * hot flags. A chosen course is shown white on the accent background unless hot-course mode is on,
 * in which case it keeps the plain style. Hot courses get a leading icon that differs between the
 * highlighted and the plain style. The stored selectCourse is only kept for callers to read back
 * and plays no part in drawing.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.List;

public class ProfessionChoiceLeftAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    private Course selectCourse;
    private boolean isHotCourse;

    public Course getSelectCourse() {
        return selectCourse;
    }

    public void setSelectCourse(Course selectCourse) {
        this.selectCourse = selectCourse;
    }

    /**
     * Read on each bind, so rows already on screen change only after the caller notifies the
     * adapter.
     */
    public void setHotCourse(boolean hotCourse) {
        isHotCourse = hotCourse;
    }

    public ProfessionChoiceLeftAdapter(List<Course> data) {
        super(R.layout.item_rv_profession_choice_left, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Course item) {
        LinearLayout ll_item_profession_choice_left = helper.getView(R.id.ll_item_profession_choice_left);
        RTextView tv = helper.getView(R.id.tv_item_profession_choice_left);
        tv.setText(item.getName());
        // The v_select marker follows the choose flag alone, so it still shows for a chosen course
        // in hot-course mode.
        helper.setGone(R.id.v_select, item.isChoose());
        // Icons are cleared first so a recycled cell does not keep the hot icon of an earlier
        // course.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Example: a chosen hot course with isHotCourse false gets white text, the accent
        // background and icon_hot_normal; the same course with isHotCourse true falls to the else
        // branch and gets icon_hot_check.
        if (item.isChoose() && !isHotCourse) {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            tv.setBackgroundColorNormal(Color.parseColor("#fc5f67"));
            if (item.isBooleanHot()) {
                tv.setCompoundDrawablesWithIntrinsicBounds(getDrawables(R.mipmap.icon_hot_normal), null, null, null);
            }
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
            if (item.isBooleanHot()) {
                tv.setCompoundDrawablesWithIntrinsicBounds(getDrawables(R.mipmap.icon_hot_check), null, null, null);
            }
        }
    }

    private Drawable getDrawables(int rid) {
        // Loads the resource with no theme and gives it square bounds of 20dp, converted to pixels
        // for this context.
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), rid, null);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 20), DisplayUtils.dp2px(mContext, 20));
        return drawable;
    }
}
