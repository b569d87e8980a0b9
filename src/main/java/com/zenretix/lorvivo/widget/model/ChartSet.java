/*
 * Stores one series as two copied lists, labels and values, where the label list alone sets how
 * many points there are.
 */
package com.zenretix.lorvivo.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表的一组数据：每个点一个标签（x轴）和一个值。
 * Labels and values are copied; a missing value (shorter list or null) counts as 0.
 */
public abstract class ChartSet {

    private final List<String> labels;
    private final List<Float> values;

    protected ChartSet(List<String> labels, List<Float> values) {
        this.labels = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
        this.values = values == null ? new ArrayList<Float>() : new ArrayList<>(values);
    }

    public int size() {
        return labels.size();
    }

    public String getLabel(int index) {
        return labels.get(index);
    }

    public float getValue(int index) {
        // For 5 labels and 3 values, index 4 returns 0 instead of throwing; values past the label
        // count are not counted by size().
        Float v = index < values.size() ? values.get(index) : null;
        return v == null ? 0f : v;
    }
}
