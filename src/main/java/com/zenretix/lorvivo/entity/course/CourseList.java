/*
 * Serializable wrapper around one List<Course>.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a course list so it can travel in a Bundle as one Serializable extra ("AllCourse").
 */
public class CourseList implements Serializable {

    /**
     * Serializing needs Course and the list's runtime class to be Serializable, or writeObject
     * throws NotSerializableException.
     */
    private List<Course> courses;

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }
}
