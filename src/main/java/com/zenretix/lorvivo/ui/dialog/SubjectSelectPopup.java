package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;

import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

/**
 * 科目选择弹窗
 * The course menu of CoursePopMenu under the names the chapter screen uses. As there, the first
 * course is reported as selected while the menu is built.
 */
public class SubjectSelectPopup extends CoursePopMenu {

    public SubjectSelectPopup(Activity context, List<Course> list, final OnSubjectSelectListener listener) {
        super(context, list, new OnMenuActionListener() {
            @Override
            public void RefreshimgState() {
                listener.RefreshimgState();
            }

            @Override
            public void onCourseSelected(Course course) {
                listener.onSubjectSelected(course);
            }
        });
    }

    public interface OnSubjectSelectListener {
        void onSubjectSelected(Course course);

        void RefreshimgState();
    }
}
