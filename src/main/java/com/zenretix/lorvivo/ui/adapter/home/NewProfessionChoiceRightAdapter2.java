/*
 * Lists course groups, each row showing the group's name above a nested two-column grid of its
 * child courses, and keeps one chosen child per group. convert sets the name, the tap toggle and
 * the bottom margin, then initChildRV builds a fresh child adapter for that row. A child tap
 * rewrites the choose flags in that group's child list, refreshes this outer adapter so every row
 * is rebuilt from the flags, and reports the group and child positions through OnItemChildClick.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import java.util.Objects;

public class NewProfessionChoiceRightAdapter2 extends BaseQuickAdapter<Course, BaseViewHolder> {
    /**
     * Optional; when null, child taps still update the choose flags but are not reported.
     */
    OnItemChildClick onItemChildClick;

    public void setOnItemChildClick(OnItemChildClick onItemChildClick) {
        this.onItemChildClick = onItemChildClick;
    }

    public NewProfessionChoiceRightAdapter2(List<Course> data) {
        super(R.layout.item_rv_new_profession_choice_right2, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Course item) {
        // With an empty name the text view is not written at all.
        if (!StringUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_type, item.getName());
        }
        // Tapping the name flips the open flag on the Course object and rebinds only this row.
        helper.getView(R.id.tv_type).setOnClickListener(v -> {
            item.setOpen(!item.isOpen());
            notifyItemChanged(helper.getLayoutPosition());
        });
        RecyclerView recyclerView = helper.getView(R.id.item_rv_course);
        // Bottom margin in pixels: 5 for every row but the last, which gets 80% of the screen
        // height, e.g. 1600 px on a 2000 px tall screen, leaving that much empty space below the
        // final group.
        int l = 5;
        if (helper.getLayoutPosition() == (getData().size() - 1)) {
           l= (int) (ScreenUtils.getScreenHeight() * 0.8);
        }
        initChildRV(recyclerView, item, helper.getLayoutPosition(), l);
    }

    private void initChildRV(RecyclerView item_rv_course, Course item, final int parentPos, int l) {
        // The cast assumes the nested list sits directly inside a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item_rv_course.getLayoutParams();
        lp.bottomMargin=l;
        item_rv_course.setLayoutParams(lp);
        // A group with no children clears any child adapter left from a recycled row and returns
        // before the layout manager or a new child adapter are set.
        if (StringUtils.isListEmpty(item.getChildrens())) {
            item_rv_course.setAdapter(null);
            return;
        }
        List<Course> childrens = item.getChildrens();
        // A new layout manager and adapter are created on every bind, so no child state survives a
        // rebind except what is stored on the Course objects.
        item_rv_course.setLayoutManager(new GridLayoutManager(mContext, 2));
        item_rv_course.setHasFixedSize(true);
        CourseSelectAdapter adapter = new CourseSelectAdapter(childrens);
        adapter.bindToRecyclerView(item_rv_course);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course item = (Course) adapter.getItem(position);
                List<Course> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Objects.equals treats two null ids as equal, so children without ids are all
                    // marked chosen together. Only this group's children are touched; choices in
                    // other groups stay as they were.
                    if (Objects.equals(data.get(i).getId(), item.getId())) {
                        data.get(i).setChoose(true);
                    } else {
                        data.get(i).setChoose(false);
                    }
                }
                // The listener is an interface, so this call goes to the outer adapter: every
                // group row is rebound and its child grid recreated from the updated flags.
                notifyDataSetChanged();
                if (onItemChildClick != null) {
                    // parentPos is the layout position captured when the group row was last bound.
                    onItemChildClick.onItemChildClick(parentPos, position, item);
                }
            }
        });
    }

    private class CourseSelectAdapter extends BaseListAdapter<Course> {

        public CourseSelectAdapter(List<Course> data) {
            super(R.layout.item_rv_major_level_choice2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            RTextView tv = helper.getView(R.id.item_tv_title);
            ImageView iv_hot = helper.getView(R.id.iv_hot);
            tv.setText(item.getName());
            // The chosen style sets text, fill and border colours, and the plain branch resets all
            // three, so recycled cells are fully restyled.
            if (item.isChoose()) {
                tv.setTextColor(Color.parseColor("#F73943"));
                tv.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
                tv.setBorderColorNormal(Color.parseColor("#F73943"));
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setBackgroundColorNormal(Color.parseColor("#F8F9FC"));
                tv.setBorderColorNormal(Color.parseColor("#E1E1E2"));
            }
            // The hot badge is hidden first so a recycled cell does not keep it from an earlier
            // hot course.
            iv_hot.setVisibility(View.GONE);
            if (item.isBooleanHot()) {
                iv_hot.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemChildClick {
        void onItemChildClick(int parentPos, int position, Course item);
    }

}
