/*
 * Configures one line of a chart on top of ChartSet's labels and values through chained setters
 * that each return this. The getters clamp the begin and end indices against the set's size, so a
 * drawer can loop from getBegin() to getEnd() over valid points.
 */
package com.zenretix.lorvivo.widget.model;

import java.util.List;

/**
 * 折线图的一条线：线、填充和数据点的样式，以及画出的点的范围。
 * Colours of 0 mean "not drawn" for the fill and the dots. Thicknesses are in pixels.
 */
public class LineSet extends ChartSet {

    /**
     * Lines default to opaque black and one pixel thick; the fill and dot colours start at 0.
     */
    private int color = 0xFF000000;
    private int fillColor;
    private int dotsColor;
    private int dotsStrokeColor;
    private float dotsStrokeThickness;
    private boolean smooth;
    private float thickness = 1f;
    private int begin;
    /**
     * -1 means "to the last point"; getEnd() turns any negative value into size().
     */
    private int end = -1;

    public LineSet(List<String> labels, List<Float> values) {
        super(labels, values);
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setFill(int color) {
        this.fillColor = color;
        return this;
    }

    public LineSet setDotsColor(int color) {
        this.dotsColor = color;
        return this;
    }

    public LineSet setDotsStrokeColor(int color) {
        this.dotsStrokeColor = color;
        return this;
    }

    public LineSet setDotsStrokeThickness(float thickness) {
        this.dotsStrokeThickness = thickness;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    /**
     * First point drawn (inclusive).
     */
    public LineSet beginAt(int index) {
        this.begin = index;
        return this;
    }

    /**
     * Last point drawn (exclusive); values past the set's size stop at its end.
     */
    public LineSet endAt(int index) {
        this.end = index;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public int getDotsStrokeColor() {
        return dotsStrokeColor;
    }

    public float getDotsStrokeThickness() {
        return dotsStrokeThickness;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public float getThickness() {
        return thickness;
    }

    public int getBegin() {
        // A negative begin becomes 0; a begin past the end is left as is, which gives an empty
        // range.
        return Math.max(0, begin);
    }

    public int getEnd() {
        // With 10 points: end -1 gives 10, end 15 gives 10, end 4 gives 4.
        return end < 0 ? size() : Math.min(end, size());
    }
}
