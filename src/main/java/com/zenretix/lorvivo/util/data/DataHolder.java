/*
 * Holds one question list in a process-wide singleton so one screen can leave it and another can
 * read it. Nothing is synchronized, and the list lives only as long as the process.
 */
package com.zenretix.lorvivo.util.data;

import com.zenretix.lorvivo.entity.question.QuestionLib;

import java.util.List;

/**
 * 页面间传递题目列表
 * Question lists can be too large for Intent extras, so the starting screen leaves them here and
 * the exam screen takes them. The list is shared, not copied, and stays until replaced.
 */
public class DataHolder {
    private static final DataHolder instance = new DataHolder();

    private List<QuestionLib> data;

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return instance;
    }

    public void setData(List<QuestionLib> data) {
        // Replaces any earlier list; passing null clears it.
        this.data = data;
    }

    /**
     * Null until a list is set.
     */
    public List<QuestionLib> getData() {
        return data;
    }
}
