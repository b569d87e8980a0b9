/*
 * Draws the left-hand course list, styling each row from its choose flag, its hot flag and the
 * adapter-wide hotCourseSelected switch. A row is highlighted only when its course is chosen and
 * hotCourseSelected is false, and hot courses get a leading icon whose variant depends on that
 * highlight. selectedCourse is held for callers and is set or read only through its accessors.
 */
package com.zenretix.lorvivo.adapter.course;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.List;

public class LeftCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private boolean hotCourseSelected;
    private Course selectedCourse;

    public LeftCourseAdapter(@Nullable List<Course> data) {
        super(R.layout.item_rv_profession_choice_left, data);
    }

    /**
     * Loads a drawable resource and gives it 20 dp square bounds converted through DisplayUtils.
     */
    private Drawable loadIconDrawable(@DrawableRes int id) {
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), id, null);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(mContext, 20.0F), DisplayUtils.dp2px(mContext, 20.0F));
        return drawable;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_item_profession_choice_left);
        RTextView right1 = helper.getView(R.id.tv_item_profession_choice_left);
        right1.setText(item.getName());
        // setGone shows the selection marker whenever the item is chosen, even while
        // hotCourseSelected suppresses the colour highlight.
        helper.setGone(R.id.v_select, item.isChoose());
        // Icons are cleared first so a recycled row showing a non-hot course drops the previous
        // row's icon.
        right1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (item.isChoose() && !hotCourseSelected) {
            right1.setTextColor(Color.parseColor("#FFFFFF"));
            right1.setBackgroundColorNormal(Color.parseColor("#fc5f67"));
            if (item.isBooleanHot()) {
                right1.setCompoundDrawablesWithIntrinsicBounds(loadIconDrawable(R.mipmap.icon_hot_normal), null, null, null);
            }
        } else {
            right1.setTextColor(Color.parseColor("#333333"));
            right1.setBackgroundColorNormal(Color.parseColor("#F3F4F8"));
            if (item.isBooleanHot()) {
                right1.setCompoundDrawablesWithIntrinsicBounds(loadIconDrawable(R.mipmap.icon_hot_check), null, null, null);
            }
        }
    }

    public Course getSelectedCourse() {
        return selectedCourse;
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so the caller has to refresh the
     * list.
     */
    public void setHotCourse(boolean hotCourse) {
        hotCourseSelected = hotCourse;
    }

    public void setSelectedCourse(Course selectCourse) {
        this.selectedCourse = selectCourse;
    }
}
