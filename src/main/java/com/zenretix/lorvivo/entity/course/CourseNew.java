/*
 * A flatter course node than Course: an id, a name, sub-course fields, isBuy, chapterCount, type
 * and value, plus a subCourses list of CourseNew that forms a tree. It declares Serializable with
 * its own serialVersionUID, and every accessor returns or stores a field unchanged.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseNew implements Serializable {

    private static final long serialVersionUID = -3991024977778494737L;
    /**
     * id is an Integer returned as stored, so getId can return null. Course.getId, by contrast,
     * turns null into -1.
     */
    private Integer id;
    private String name;
    private int subCourseId;
    private String subCourseName;
    private int isBuy;
    private int chapterCount;
    private String type;
    private String value;



    /**
     * subCourses starts as an empty list, so getSubCourses does not return null unless
     * setSubCourses stored null.
     */
    private List<CourseNew> subCourses = new ArrayList<>();

    public int getChapterCount() {
        return chapterCount;
    }

    public Integer getId() {
        return id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getName() {
        return name;
    }

    public int getSubCourseId() {
        return subCourseId;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public List<CourseNew> getSubCourses() {
        return subCourses;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCourseId(int subCourseId) {
        this.subCourseId = subCourseId;
    }

    public void setSubCourseName(String subCourseName) {
        this.subCourseName = subCourseName;
    }

    public void setSubCourses(List<CourseNew> subCourses) {
        this.subCourses = subCourses;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
