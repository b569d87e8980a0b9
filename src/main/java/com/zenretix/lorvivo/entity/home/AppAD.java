/*
 * Pairs an image string with a course id.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

/**
 * Description:焦点图
 */
public class AppAD implements Serializable {

    private static final long serialVersionUID = 3690979901605023016L;
    private String adImage;
    /**
     * Starts at -1 rather than 0, so getCourseId returns -1 until setCourseId is called.
     */
    private int courseId=-1;

    public String getAdImage() {
        return adImage;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
