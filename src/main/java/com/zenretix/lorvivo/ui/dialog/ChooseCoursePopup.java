/*
 * Shows a bottom sheet with two single-choice tag rows: the courses, and the video material types
 * of whichever course is selected. The starting course is the one whose id equals the int stored
 * under COURSE_ID in SPUtils. Its starting type index is read from the key COURSE_TYPE followed by
 * that course id. Tapping a course replaces the type row with that course's types and selects the
 * first one. Tapping a type dismisses the popup and then passes the chosen course and type
 * position to the listener set through setOnCourseConfirmListener().
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoursePopup extends BottomPopupView {

    private RTextView confirmView;
    private TagFlowLayout courseFlowLayout;
    private TagFlowLayout videoTypeFlowLayout;
    /**
     * Must be set before a type tag is tapped, because the dismiss callback calls it without a
     * null check.
     */
    private CourseConfirmListener confirmListener;
    /**
     * Shared by both tag rows; positions in the course row index straight into this list.
     */
    private List<CourseDetailsRsBean.VBean> courses;
    /**
     * Cast to Activity to inflate each tag, so the popup must be built with an Activity context.
     */
    private Context context;

    public interface CourseConfirmListener {
        void onClose();
        void onCourseConfirm(CourseDetailsRsBean.VBean course, int courseTypePosition);
    }

    public ChooseCoursePopup(@NonNull Context context, List<CourseDetailsRsBean.VBean> courseDetailsRsBean) {
        super(context);
        this.context = context;
        courses = courseDetailsRsBean;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 90% of the value XPopupUtils.getWindowHeight returns for this
        // context. For example, 2000 gives 1800.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.9F);
    }

    public void setOnCourseConfirmListener(CourseConfirmListener listener) {
        confirmListener = listener;
    }

    protected void A() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_choose_course;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // All setup runs inside one try. Any exception, such as courses.get(0) failing when
        // courses is empty, is printed, and every step after it is skipped.
        try {
            courseFlowLayout = findViewById(R.id.tfl_choose_course);
            videoTypeFlowLayout = findViewById(R.id.tfl_choose_video_type);
            confirmView = findViewById(R.id.tv_ppw_choose_course_confirm);
            courseFlowLayout.setMaxSelectCount(1);
            videoTypeFlowLayout.setMaxSelectCount(1);
            // 获取已经选择的courseId
            int selectedIndex = 0;

            for (int i = 0; i < courses.size(); i++) {
                if (SPUtils.getInstance().getInt("COURSE_ID") == courses.get(i).getId()) {
                    selectedIndex = i;
                    break;
                }
            }
            courseFlowLayout.setAdapter(new TagAdapter<CourseDetailsRsBean.VBean>(courses) {
                @Override
                public View getView(FlowLayout parent, int position, CourseDetailsRsBean.VBean vBean) {
                    TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_tfl_choose_course, courseFlowLayout, false);
                    view.setText(vBean.getName());
                    return view;
                }
            });
            videoTypeFlowLayout.setAdapter(new TagAdapter<CourseDetailsRsBean.VBean.VideoMateriaPropersBean>
                    (courses.get(selectedIndex).getVideoMateriaPropers()) {
                @Override
                public View getView(FlowLayout parent, int position, CourseDetailsRsBean.VBean.VideoMateriaPropersBean vBean) {
                    TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_tfl_choose_course, videoTypeFlowLayout, false);
                    view.setText(vBean.getMateriaProperName());
                    return view;
                }
            });
            courseFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The new adapter replaces the whole type row, so any earlier type choice is
                    // dropped and index 0 is selected.
                    videoTypeFlowLayout.setAdapter(new TagAdapter<CourseDetailsRsBean.VBean.VideoMateriaPropersBean>(courses.get(position).getVideoMateriaPropers()) {
                        @Override
                        public View getView(FlowLayout parent, int position, CourseDetailsRsBean.VBean.VideoMateriaPropersBean vBean) {
                            TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_tfl_choose_course, videoTypeFlowLayout, false);
                            view.setText(vBean.getMateriaProperName());
                            return view;
                        }
                    });
                    videoTypeFlowLayout.getAdapter().setSelectedList(new int[]{0});
                    return false;
                }
            });
            courseFlowLayout.getAdapter().setSelectedList(new int[]{selectedIndex});
            // When no value is stored for this course, the default 0 selects the first type.
            videoTypeFlowLayout.getAdapter().setSelectedList(new int[]{SPUtils.getInstance().getInt("COURSE_TYPE"
                    + courses.get(selectedIndex).getId(), 0)});

            // 点击Item触发事件
            videoTypeFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The selections are copied at tap time, because dismissWith() runs its
                    // callback later, after the popup has closed.
                    List<Integer> selectedCourses = new ArrayList<>(courseFlowLayout.getSelectedList());
                    List<Integer> selectedTypes = new ArrayList<>(videoTypeFlowLayout.getSelectedList());

                    // The popup is dismissed whenever a course is selected, but the listener is
                    // called only if a type is also selected. Element 0 of each list is used
                    // because both rows allow a single choice.
                    if (selectedCourses.size() > 0) {
                        dismissWith(new Runnable() {
                            @Override
                            public void run() {
                                if (selectedTypes != null && selectedTypes.size() > 0) {
                                    confirmListener.onCourseConfirm(courses.get(selectedCourses.get(0)), selectedTypes.get(0));
                                }
                            }
                        });
                    }
                    return false;
                }
            });
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
