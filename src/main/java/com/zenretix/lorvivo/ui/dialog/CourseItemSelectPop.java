/*
 * Shows a list of course names in a partial-shadow popup and highlights the row at
 * selectedPosition. When a listener is set, tapping a row stores its position, passes the course
 * and position to the listener and dismisses the popup. The next show() refreshes the adapter, so
 * the newly chosen row is highlighted. The adapter is created in onCreate() over the same list
 * passed to the constructor.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

/**
 * 弹出课程选择列表,并获取选择之后返回的回调
 */
public class CourseItemSelectPop extends PartShadowPopupView {

    private List<Course> courses;
    private RecyclerView recyclerView;
    private CourseAdapter adapter;
    private OnCourseSelectListener itemSelectListener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition;

    public CourseItemSelectPop(@NonNull Context context, List<Course> list, OnCourseSelectListener onItemClickListener) {
        super(context);
        courses = list;
        itemSelectListener = onItemClickListener;
    }

    @Override
    public BasePopupView show() {
        // The adapter exists only after onCreate() has run. Refreshing it here makes the highlight
        // follow the latest selectedPosition.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return super.show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.pop_rv_list);
        adapter = new CourseAdapter(R.layout.item_text, courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap neither moves the highlight nor dismisses the popup.
                if (itemSelectListener != null) {
                    selectedPosition = position;
                    itemSelectListener.onItemSelected(courses.get(position), position);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_defalut_attach_list;
    }

    public static interface OnCourseSelectListener {
        void onItemSelected(Course course, int position);
    }

    private class CourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

        public CourseAdapter(int layoutResId, @Nullable List<Course> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            TextView textView = helper.getView(R.id.item_tv_title);
            textView.setText(item.getName());
            // Compares against the holder's layout position, so the highlight follows row order on
            // screen: the selected row gets one color and every other row gets the default text
            // color.
            if (selectedPosition == helper.getLayoutPosition()) {
                int color = CourseItemSelectPop.this.getContext().getResources().getColor(R.color.personal_report_analysis);
                helper.setTextColor(R.id.item_tv_title, color);
            } else {
                int color = CourseItemSelectPop.this.getContext().getResources().getColor(R.color.text_color_353537);
                helper.setTextColor(R.id.item_tv_title, color);
            }
        }
    }
}
