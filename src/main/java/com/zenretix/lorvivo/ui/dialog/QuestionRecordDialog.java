package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;

import com.zenretix.lorvivo.entity.course.CourseNew;

import java.util.List;

/**
 * 子课程选择弹窗
 * The sub-course menu of CourseNewPopMenu under the names the record and collection screens use.
 * As there, the first sub-course is reported as selected while the menu is built.
 */
public class QuestionRecordDialog extends CourseNewPopMenu {

    public QuestionRecordDialog(Activity context, List<CourseNew> list, final SubjectSelectListener listener) {
        super(context, list, new OnCourseNewActionListener() {
            @Override
            public void RefreshimgState() {
                listener.RefreshimgState();
            }

            @Override
            public void onCourseSelected(CourseNew course) {
                listener.onSubjectSelected(course);
            }
        });
    }

    public interface SubjectSelectListener {
        void RefreshimgState();

        void onSubjectSelected(CourseNew course);
    }
}
