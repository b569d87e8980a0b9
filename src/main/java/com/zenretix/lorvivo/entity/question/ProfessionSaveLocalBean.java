/*
 * Serializable holder for locally saved profession selections: a profession, its type and three
 * lists of child courses, one of them typed as CourseNew. Every field is stored and returned as
 * given, null by default.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;

import java.io.Serializable;
import java.util.List;

/**
 * 职业存储基在数据本地
 */
public class ProfessionSaveLocalBean implements Serializable {

    /**
     * With no declared serialVersionUID, serialization uses one computed from the class structure,
     * so adding or changing fields here changes it.
     */
    private Course profession;//专业
    private Course professionType;//专业类型
    /**
     * For serialization to succeed, any non-null Course or CourseNew reached through these fields
     * must itself be Serializable, or NotSerializableException is thrown.
     */
    private List<Course> childCourses;//子考试类型
    private List<CourseNew> zkChildCourses;//子考试类型
    /**
     * A separate list of Course objects, distinct from zkChildCourses, which holds CourseNew
     * objects. Setting one does not touch the other.
     */
    private List<Course> newZkChildeCourses;

    public List<Course> getChildCourses() {
        return childCourses;
    }

    public List<Course> getNewZkChildeCourses() {
        return newZkChildeCourses;
    }

    public Course getProfession() {
        return profession;
    }

    public Course getProfessionType() {
        return professionType;
    }

    public List<CourseNew> getZkChildCourses() {
        return zkChildCourses;
    }

    public void setChildCourses(List<Course> childCourses) {
        this.childCourses = childCourses;
    }

    public void setNewZkChildeCourses(List<Course> newZkChildeCourses) {
        this.newZkChildeCourses = newZkChildeCourses;
    }

    public void setProfession(Course profession) {
        this.profession = profession;
    }

    public void setProfessionType(Course professionType) {
        this.professionType = professionType;
    }

    public void setZkChildCourses(List<CourseNew> zkChildCourses) {
        this.zkChildCourses = zkChildCourses;
    }
}
