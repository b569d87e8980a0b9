/*
 * Serializable pair of one course id and a list of sub-course ids.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-courses chosen under one profession, saved locally as JSON. course is the profession
 * (course) id and subCourseList the chosen sub-course ids.
 */
public class SelectProfessionalCourse implements Serializable {

    /**
     * A boxed Integer that can be null. Compare it with equals, since == on two Integers of 128 or
     * more compares references and is usually false.
     */
    private Integer course;
    private List<Integer> subCourseList;

    public Integer getCourse() {
        return course;
    }

    public List<Integer> getSubCourseList() {
        return subCourseList;
    }

    public void setCourse(Integer course) {
        this.course = course;
    }

    public void setSubCourseList(List<Integer> subCourseList) {
        this.subCourseList = subCourseList;
    }
}
