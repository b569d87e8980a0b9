/*
 * Shows groups of popular courses, each row holding a nested two-column grid of its children, and
 * can preselect a child from locally stored defaults before drawing. convert passes each row to
 * initChildRV, which optionally marks the child matching LocalDataUtils' default course or default
 * major, depending on flags read from MMKV, and binds a new HotCourseSelectAdapter. Child taps
 * change no flags here; they are only forwarded with the group and child positions through
 * OnItemChildClick.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.List;

public class ProfessionChoiceHotAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private OnItemChildClick onItemChildClick;
    private int isType = 0;

    public void setIsType(int isType) {
        this.isType = isType;
        notifyDataSetChanged();
    }

    public void setOnItemChildClick(OnItemChildClick onItemChildClick) {
        this.onItemChildClick = onItemChildClick;
    }

    public ProfessionChoiceHotAdapter(List<Course> data) {
        super(R.layout.item_rv_new_profession_choice_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        RecyclerView recyclerView = helper.getView(R.id.item_rv_course);
        initChildRV(recyclerView, item, helper.getLayoutPosition());
    }

    private void initChildRV(RecyclerView item_rv_course, Course item, final int layoutPosition) {
        // A group without children drops any adapter left on a recycled row and shows an empty
        // grid.
        if (StringUtils.isListEmpty(item.getChildrens())) {
            item_rv_course.setAdapter(null);
            return;
        }
        List<Course> childrens = item.getChildrens();
        // Preselection runs only when the stored HotCourse value is 1; any other value, including
        // the default 0 when nothing is stored, leaves the children's choose flags as they are.
        int decodeInt = MMKV.defaultMMKV().decodeInt("HotCourse", 0);

        if (decodeInt == 1) {
            int isType = MMKV.defaultMMKV().decodeInt("isType", 0);
            // With isType 1 the default course becomes the only chosen child: every flag is
            // cleared and only the id match is set. Its id must be non-null, since equals is
            // called on it.
            if (isType == 1) {
                Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
                if (deftCourse != null) {
                    for (Course course1 : childrens) {
                        course1.setChoose(false);
                        if (deftCourse.getId().equals(course1.getId())) {
                            course1.setChoose(true);
                        }
                    }
                }
            } else if (isType == 2) {
                Course deftMajor = LocalDataUtils.getInstance().getDeftMajor();
                if (deftMajor != null) {
                    for (Course course1 : childrens) {
                        if (course1.getId().equals(deftMajor.getId())) {
                            course1.setChoose(true);
                        }
                    }
                }
            }
        }
        // The layout manager and adapter are new on every bind, so the grid always reflects the
        // choose flags as they stand on the Course objects.
        item_rv_course.setLayoutManager(new GridLayoutManager(mContext, 2));
        item_rv_course.setHasFixedSize(true);
        HotCourseSelectAdapter adapter = new HotCourseSelectAdapter(childrens);
        adapter.bindToRecyclerView(item_rv_course);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing is marked chosen on tap; the listener receives the group's layout
                // position from bind time, the child position and the child itself.
                Course item = (Course) adapter.getItem(position);
                if (onItemChildClick != null) {
                    onItemChildClick.onItemChildClick(layoutPosition, position, item);
                }
            }
        });
    }

    private class HotCourseSelectAdapter extends BaseListAdapter<Course> {

        public HotCourseSelectAdapter(List<Course> data) {
            super(R.layout.item_rv_major_level_choice_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            RTextView tv = helper.getView(R.id.item_tv_title);
            tv.setText(item.getName());
            // Both branches set text, fill and border colours, so a recycled cell never keeps the
            // previous course's style.
            if (item.isChoose()) {
                tv.setTextColor(Color.parseColor("#F73943"));
                tv.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
                tv.setBorderColorNormal(Color.parseColor("#F73943"));
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                tv.setBorderColorNormal(Color.parseColor("#E1E1E2"));
            }
        }
    }

    public interface OnItemChildClick {
        void onItemChildClick(int parentPos, int position, Course item);
    }

}
