/*
 * Shows a partial-shadow popup that lists courses by name in a vertical RecyclerView, capped at
 * half the window height. onCreate binds the list passed to the constructor through CourseAdapter.
 * A row tap passes that row's course to the listener set with setClickListener.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;

import java.util.List;

public class LiveCoursePop extends PartShadowPopupView {

    private Context context;
    private RecyclerView recyclerView;
    private CourseAdapter adapter;
    /**
     * Held as given and handed to the adapter, which reads its rows from it. A null list goes to
     * the adapter's nullable constructor.
     */
    private List<MyCourseRsBean.VBean> courses;
    private OnCourseClickListener listener;

    public LiveCoursePop(Context context, List<MyCourseRsBean.VBean> response) {
        super(context);
        this.context = context;
        courses = response;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 1920 px window gives (int)(1920 * 0.5) = 960 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .5f);
    }

    public void setClickListener(OnCourseClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_kcname);
        adapter = new CourseAdapter(courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The row is read from the outer adapter field, so position indexes the same
                    // data the list shows. With no listener set, the tap does nothing.
                    listener.onCourseClicked(LiveCoursePop.this.adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_course;
    }

    public interface OnCourseClickListener {
        void onCourseClicked(MyCourseRsBean.VBean courseBean);
    }

    class CourseAdapter extends BaseListAdapter<MyCourseRsBean.VBean> {
        public CourseAdapter(@Nullable List<MyCourseRsBean.VBean> data) {
            super(R.layout.item_pop_live_course_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCourseRsBean.VBean item) {
            // Each row shows only the course name.
            helper.setText(R.id.item_tv_title, item.getKcname());
        }
    }
}
