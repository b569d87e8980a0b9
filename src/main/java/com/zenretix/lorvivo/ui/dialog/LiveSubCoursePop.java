/*
 * Bottom popup that lists courses in a two-column grid, shows the chosen one in red and reports a
 * tapped position to a listener. The highlight lives in each Course's choose flag:
 * setCurrentPosition() writes it and CourseGridAdapter reads it. The flags are set on the same
 * list object the caller passed to the constructor.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

public class LiveSubCoursePop extends BottomPopupView {
    List<Course> courses = new ArrayList<>();
    int currentPosition = 0;

    public LiveSubCoursePop(@NonNull Context context, List<Course> response) {
        super(context);
        // Keeps the caller's list reference, so choose flags changed here show up on the caller's
        // Course objects too.
        courses = response;
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at half of XPopupUtils.getWindowHeight(getContext()), e.g. 1920
        // gives 960.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.5f);
    }

    /**
     * The field keeps the value as passed, and only the local copy is clamped. With 3 courses and
     * 5 passed, index 2 is chosen and all others are cleared. A negative value, or an empty list,
     * leaves every flag unchanged.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        if (currentPosition >= courses.size()) {
            currentPosition = courses.size() - 1;
        }
        if (courses.size() > 0 && currentPosition >= 0) {
            for (int i = 0; i < courses.size(); i++) {
                courses.get(i).setChoose(false);
                if (currentPosition == i) {
                    courses.get(i).setChoose(true);
                }
            }
            // Before onCreate() builds the adapter, only the flags are set; the adapter reads them
            // when created.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    RecyclerView recyclerView;
    Context context;
    CourseGridAdapter adapter;

    public void setOnCourseConfirmListener(OnCourseConfirmListener onCourseConfirmListener) {
        this.confirmListener = onCourseConfirmListener;
    }

    private OnCourseConfirmListener confirmListener;

    public interface OnCourseConfirmListener {
        void onCourseConfirm(int position);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_kcname);
        // Two columns; the popup height is capped by getMaxHeight(), so long lists scroll inside
        // it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CourseGridAdapter(courses);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dismiss() runs before the listener. The listener receives the adapter position,
                // and the choose flags are not updated here.
                LiveSubCoursePop.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onCourseConfirm(position);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_course;
    }

    /**
     * Draws each course name, red when the course's choose flag is set and black otherwise, so the
     * highlight follows the last setCurrentPosition() call.
     */
    class CourseGridAdapter extends BaseListAdapter<Course> {
        public CourseGridAdapter(@Nullable List<Course> data) {
            super(R.layout.item_rv_subcourse_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getName());
            if (item.isChoose()) {
                tvName.setTextColor(Color.parseColor("#ff0000"));
            } else {
                tvName.setTextColor(Color.parseColor("#000000"));
            }
        }
    }
}
