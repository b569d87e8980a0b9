/*
 * Holds a string and a list of VBean entries, each with two lists of Item and an integer majorId;
 * Gson's SerializedName maps the upper-case keys S and V onto the lower-case fields.
 */
package com.zenretix.lorvivo.entity.home;

import com.google.gson.annotations.SerializedName;
import com.zenretix.lorvivo.entity.course.Item;

import java.io.Serializable;
import java.util.List;

public class ZkHomeAllInfoRsBean implements Serializable {

    /**
     * Without these annotations Gson would match the keys s and v by field name, and the
     * upper-case keys would be left unread.
     */
    @SerializedName("S")
    private String s;
    @SerializedName("V")
    private List<VBean> v;

    public String getS() {
        return s;
    }

    public List<VBean> getV() {
        return v;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setV(List<VBean> v) {
        this.v = v;
    }

    /**
     * courseInfo and courseList share the type List<Item> but are separate lists; majorId reads 0
     * when never set.
     */
    public static class VBean implements Serializable {
        private List<Item> courseInfo;
        private List<Item> courseList;
        private int majorId;

        public List<Item> getCourseInfo() {
            return courseInfo;
        }

        public List<Item> getCourseList() {
            return courseList;
        }

        public int getMajorId() {
            return majorId;
        }

        public void setCourseInfo(List<Item> courseInfo) {
            this.courseInfo = courseInfo;
        }

        public void setCourseList(List<Item> courseList) {
            this.courseList = courseList;
        }

        public void setMajorId(int majorId) {
            this.majorId = majorId;
        }
    }

}
