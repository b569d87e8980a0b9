package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.o0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.b.a.e_2;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;

import java.util.List;

public class LiveCoursePop extends PartShadowPopupView {

    private Context context;
    private RecyclerView recyclerView;
    private CourseAdapter adapter;
    private List<MyCourseRsBean.VBean> courses;
    private OnCourseClickListener listener;

    /**
     * The list is kept by reference and handed to the adapter unchanged, so later changes by the
     * caller show up here.
     */
    public LiveCoursePop(Context context, List<MyCourseRsBean.VBean> response) {
        super(context);
        this.context = context;
        courses = response;
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at half of c_2.o's value, e.g. 1920 gives 960.
        return (int) (com.lxj.xpopup.f.c_2.o(getContext()) * .5f);
    }

    public void setClickListener(OnCourseClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    protected void z() {
        super.z();
        recyclerView = findViewById(R.id.rv_kcname);
        adapter = new CourseAdapter(courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.t(recyclerView);

        adapter.setOnItemClickListener(new com.chad.library.b.a.c_2.k_2() {
            @Override
            public void a(com.chad.library.b.a.c_2 adapter, View view, int position) {
                if (listener != null) {
                    // The click parameter named adapter shadows the field, so the item is read
                    // through LiveCoursePop.this.adapter. Clicks do nothing until setClickListener
                    // has supplied a listener.
                    listener.onCourseClicked(LiveCoursePop.this.adapter.N().get(position));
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
        public CourseAdapter(@o0 List<MyCourseRsBean.VBean> data) {
            super(R.layout.item_pop_live_course_text, data);
        }

        @Override
        protected void A(e_2 helper, MyCourseRsBean.VBean item) {
            helper.N(R.id.item_tv_title, item.getKcname());
        }
    }
}
