/*
 * Shows hot course groups, each row binding a nested two-column grid of its child courses. Before
 * binding, when the MMKV key "HotCourse" holds 1, the "isType" key picks which stored default from
 * LocalDataUtils is pre-marked as chosen among the children: 1 uses the default course and clears
 * every other flag, 2 uses the default major and only sets matching flags. Child taps are
 * forwarded with the parent's layout position to the optional OnHotChildClickListener, and no
 * choose flag is changed by the tap itself.
 */
package com.zenretix.lorvivo.adapter.course;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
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

public class HotCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private OnHotChildClickListener childClickListener;
    private int isType = 0;

    public HotCourseAdapter(@Nullable List<Course> data) {
        super(R.layout.item_rv_new_profession_choice_hot, data);
    }


    /**
     * Clears rvCourses and returns when the course has no children.
     */
    private void bindHotChildren(RecyclerView rvCourses, Course item, int position) {
        if (StringUtils.isListEmpty(item.getChildrens())) {
            rvCourses.setAdapter(null);
            return;
        }
        List<Course> childs = item.getChildrens();
        // Both keys are read from the default MMKV instance on every bind and default to 0, which
        // skips preselection entirely.
        if (MMKV.defaultMMKV().decodeInt("HotCourse", 0) == 1) {
            int anInt = MMKV.defaultMMKV().decodeInt("isType", 0);
            if (anInt == 1) {
                Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
                if (deftCourse != null) {
                    for (Course course : childs) {
                        // Each child is cleared before the id check, so only children whose id
                        // equals the default course's end up chosen; the default's id must be
                        // non-null.
                        course.setChoose(false);
                        if (deftCourse.getId().equals(course.getId())) {
                            course.setChoose(true);
                        }
                    }
                }
            } else if (anInt == 2) {
                Course deftMajor = LocalDataUtils.getInstance().getDeftMajor();
                if (deftMajor != null) {
                    // Flags are only set here, never cleared, so earlier choices in the same list
                    // stay chosen beside the default major; every child id must be non-null.
                    for (Course course : childs) {
                        if (course.getId().equals(deftMajor.getId())) {
                            course.setChoose(true);
                        }
                    }
                }
            }
        }
        rvCourses.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCourses.setHasFixedSize(true);
        // A new child adapter per bind; its cells draw straight from the Course flags set above.
        BaseQuickAdapter adapter = new HotChildCourseAdapter(childs);
        adapter.bindToRecyclerView(rvCourses);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                Course course = (Course) adapter.getItem(pos);
                // The tap leaves flags as they are, so a visible change needs the listener to
                // update them and refresh the list.
                if (childClickListener != null) {
                    childClickListener.onChildClick(position, pos, course);
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        RecyclerView rvCourses = helper.getView(R.id.item_rv_course);
        bindHotChildren(rvCourses, item, helper.getLayoutPosition());
    }

    /**
     * Stores the value and rebinds every row, which re-runs the MMKV-driven preselection in
     * bindHotChildren.
     */
    public void setIsType(int isType) {
        this.isType = isType;
        notifyDataSetChanged();
    }

    public void setChildClickListener(OnHotChildClickListener onItemChildClick) {
        childClickListener = onItemChildClick;
    }

    public interface OnHotChildClickListener {
        void onChildClick(int position, int childPos, Course course);
    }

    private class HotChildCourseAdapter extends BaseListAdapter<Course> {
        public HotChildCourseAdapter(@Nullable List<Course> data) {
            super(R.layout.item_rv_major_level_choice_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            RTextView item_tv_title = helper.getView(R.id.item_tv_title);
            item_tv_title.setText(item.getName());
            // Chosen cells get the highlighted text, fill and stroke colours and others the plain
            // set, so recycled cells are always restyled.
            if (item.isChoose()) {
                item_tv_title.setTextColor(Color.parseColor("#F73943"));
                item_tv_title.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
                item_tv_title.setStrokeColor(Color.parseColor("#F73943"));
            } else {
                item_tv_title.setTextColor(Color.parseColor("#666666"));
                item_tv_title.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                item_tv_title.setStrokeColor(Color.parseColor("#E1E1E2"));
            }
        }
    }
}
