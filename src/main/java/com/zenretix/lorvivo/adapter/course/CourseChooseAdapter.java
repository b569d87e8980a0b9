/*
 * Shows parent courses as rows, each with a name header and a nested two-column grid of its child
 * courses that is rebuilt on every bind. Tapping the header flips the course's open flag and
 * rebinds that row; tapping a child makes it the chosen entry in that child list, rebinds the
 * whole outer list and reports the parent position, child index and child to the optional
 * OnChildClickListener. Row layout positions decide both the bottom margin of the nested grid and
 * the parent position passed to the listener.
 */
package com.zenretix.lorvivo.adapter.course;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

public class CourseChooseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    /**
     * Optional; checked for null before each child-tap callback.
     */
    OnChildClickListener childClickListener;

    public CourseChooseAdapter(@Nullable List<Course> data) {
        super(R.layout.item_rv_new_profession_choice_right2, data);
    }

    /**
     * Clears the adapter of rvCourses and returns when the course has no children.
     */
    private void bindChildren(RecyclerView rvCourses, Course parent, int position, int height) {
        if (StringUtils.isListEmpty(parent.getChildrens())) {
            rvCourses.setAdapter(null);
            return;
        }
        // The layout params cast needs the nested list's parent to be a LinearLayout; the bottom
        // margin value comes from convert.
        List<Course> childs = parent.getChildrens();
        rvCourses.setLayoutManager(new GridLayoutManager(mContext, 2));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvCourses.getLayoutParams();
        layoutParams.bottomMargin = height;
        rvCourses.setLayoutParams(layoutParams);
        rvCourses.setHasFixedSize(true);
        // A fresh child adapter is bound on every call, so child selection lives only in the
        // Course flags, not in any adapter.
        BaseQuickAdapter adapter = new ChildCourseAdapter(childs);
        adapter.bindToRecyclerView(rvCourses);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Marks each child whose getId() is == the tapped child's as chosen and clears the
                // flag on all others in this list.
                Course course = (Course) adapter.getItem(pos);
                List<Course> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == course.getId()) {
                        data.get(i).setChoose(true);
                    } else {
                        data.get(i).setChoose(false);
                    }
                }
                // Unqualified, this rebinds the outer adapter, which rebuilds every nested grid
                // from the updated flags.
                notifyDataSetChanged();
                if (childClickListener != null) {
                    // position is the parent's layout position captured when this row was bound.
                    childClickListener.onChildClick(position, pos, course);
                }
            }
        });
    }

    /**
     * Flips the open flag and rebinds only this row.
     */
    private void toggleOpen(Course course, BaseViewHolder helper, View view) {
        course.setOpen(!course.isOpen());
        notifyItemChanged(helper.getLayoutPosition());
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // When StringUtils.isEmpty reports the name empty, the header keeps whatever text the view
        // already shows, which may come from a recycled row.
        if (!StringUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_type, item.getName());
        }
        helper.getView(R.id.tv_type).setOnClickListener(v -> {
            toggleOpen(item, helper, v);
        });
        RecyclerView rvCourses = helper.getView(R.id.item_rv_course);
        // Only the last row gets 0.80 × ScreenUtils.getScreenHeight(). For example, 2000 gives a 1600 px margin.
        int height = 5;
        if (helper.getLayoutPosition() == getData().size() - 1) {
            height = (int) (ScreenUtils.getScreenHeight() * 0.80);
        }
        bindChildren(rvCourses, item, helper.getLayoutPosition(), height);
    }

    public void setChildClickListener(OnChildClickListener onItemChildClick) {
        childClickListener = onItemChildClick;
    }

    public interface OnChildClickListener {
        void onChildClick(int position, int childPos, Course course);
    }

    private class ChildCourseAdapter extends BaseListAdapter<Course> {
        public ChildCourseAdapter(@Nullable List<Course> data) {
            super(R.layout.item_rv_major_level_choice2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            RTextView item_tv_title = helper.getView(R.id.item_tv_title);
            ImageView iv_hot = helper.getView(R.id.iv_hot);
            item_tv_title.setText(item.getName());
            // Chosen children get the highlighted text, fill and stroke colours and others the
            // plain set, so a recycled cell is restyled on every bind.
            if (item.isChoose()) {
                item_tv_title.setTextColor(Color.parseColor("#F73943"));
                item_tv_title.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
                item_tv_title.setStrokeColor(Color.parseColor("#F73943"));
            } else {
                item_tv_title.setTextColor(Color.parseColor("#666666"));
                item_tv_title.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                item_tv_title.setStrokeColor(Color.parseColor("#E1E1E2"));
            }
            // The hot badge is hidden first and only then shown for hot items, so a recycled cell
            // never keeps a stale badge.
            iv_hot.setVisibility(View.GONE);
            if (item.isBooleanHot()) {
                iv_hot.setVisibility(View.VISIBLE);
            }
        }
    }
}
