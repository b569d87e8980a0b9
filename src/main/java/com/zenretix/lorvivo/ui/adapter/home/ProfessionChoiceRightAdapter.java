/*
 * Gives ProfessionChoicePop's right-hand column the SelectLevelAdapter rows unchanged; the only
 * code here hands the child course list to that adapter.
 */
package com.zenretix.lorvivo.ui.adapter.home;

import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

/**
 * ProfessionChoicePop 右侧的子专业列表
 * The same list as SelectLevelAdapter (one row per child course, chosen rows in red), under the
 * name that popup uses. The popup itself toggles each row's choose flag and redraws the row.
 */
public class ProfessionChoiceRightAdapter extends SelectLevelAdapter {

    public ProfessionChoiceRightAdapter(List<Course> data) {
        super(data);
    }
}
