/*
 * Plain data holder for one bar: a title, the fractions that BarView turns into heights, and the
 * raw counts behind them.
 */
package com.zenretix.lorvivo.widget.barchart;

/**
 * 柱状图一根柱子的数据。
 * The fractions are of the full bar height: fillScale is the empty part on top, and below it
 * the wrong part sits above the correct part (didWrongPer + didCorrectPer = 1 - fillScale).
 */
public class BarEntity {

    private String title;
    /**
     * Example: 6 correct and 2 wrong, measured against a largest count of 10, give didCorrectPer
     * 0.6, didWrongPer 0.2 and fillScale 0.2.
     */
    private float didWrongPer;
    private float didCorrectPer;
    private float didAllPer;
    /**
     * With the default of 1, BarView.getFillHeight reports 0 for an entity whose fill was never
     * set.
     */
    private float fillScale = 1;
    private int correctCount;
    private int totalCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getDidWrongPer() {
        return didWrongPer;
    }

    public void setDidWrongPer(float didWrongPer) {
        this.didWrongPer = didWrongPer;
    }

    public float getDidCorrectPer() {
        return didCorrectPer;
    }

    public void setDidCorrectPer(float didCorrectPer) {
        this.didCorrectPer = didCorrectPer;
    }

    public void setDidAllPer(float didAllPer) {
        this.didAllPer = didAllPer;
    }

    public float getFillScale() {
        return fillScale;
    }

    public void setFillScale(float fillScale) {
        this.fillScale = fillScale;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
