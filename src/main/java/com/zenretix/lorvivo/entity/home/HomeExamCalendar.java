/*
 * Holds one exam calendar entry: ids for the entry, course and province, their display names, and
 * a set of time descriptions. Every field is plain data with a getter and a setter, and no method
 * parses, validates or compares the date strings. Field names repeat the keys of the commented
 * sample exactly, snake_case and camelCase mixed, so renaming a field breaks that correspondence.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * any field change makes earlier serialized copies unreadable.
 */
public class HomeExamCalendar implements Serializable {

//  "id": 32,
//          "province_id": 28,
//          "monthStr": "2018-05-30",
//          "course_id": 20,
//          "exam_start_time": "2018-05-30",
//          "exam_end_time": "2018-06-18",
//          "exam_time_str": "",
//          "check_mark_time": "2018-05-28至2018-06-07",
//          "receive_course_time": "",
//          "registration_time": "",
//          "print_time": "",
//          "exam_time_explanation": "",
//          "is_appliance_national": 1,
//          "state": 1,
//          "notice_url": "",
//          "courseName": "中学教师资格证考试",
//          "provinceName": "北京"

    private String check_mark_time;
    private String courseName;
    /**
     * course_id, id, province_id, is_appliance_national and state are primitive ints, so any that
     * are not set read 0.
     */
    private int course_id;
    /**
     * Start and end are stored as text; ordering them or checking that the end follows the start
     * has to be done by the caller after parsing.
     */
    private String exam_end_time;
    private String exam_start_time;
    private String exam_time_explanation;
    /**
     * May be empty, as in the sample, so callers that show it need a fallback; the getter returns
     * the field unchanged, null included.
     */
    private String exam_time_str;
    private int id;
    private int is_appliance_national;
    /**
     * Stored as given; in the sample it holds a full day rather than only a month, and it is not
     * derived from the start time here.
     */
    private String monthStr;
    /**
     * Empty in the sample; getNotice_url returns null or "" as stored, with no default applied.
     */
    private String notice_url;
    private String print_time;
    private String provinceName;
    private int province_id;
    private String receive_course_time;
    private String registration_time;
    private int state;

    /**
     * Returns one string that, as in the sample, may hold a whole range of two dates joined by a
     * separator; nothing here splits it.
     */
    public String getCheck_mark_time() {
        return check_mark_time;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getExam_end_time() {
        return exam_end_time;
    }

    public String getExam_start_time() {
        return exam_start_time;
    }

    public String getExam_time_explanation() {
        return exam_time_explanation;
    }

    public String getExam_time_str() {
        return exam_time_str;
    }

    public int getId() {
        return id;
    }

    public int getIs_appliance_national() {
        return is_appliance_national;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public String getPrint_time() {
        return print_time;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getReceive_course_time() {
        return receive_course_time;
    }

    public String getRegistration_time() {
        return registration_time;
    }

    public int getState() {
        return state;
    }

    public void setCheck_mark_time(String check_mark_time) {
        this.check_mark_time = check_mark_time;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setExam_end_time(String exam_end_time) {
        this.exam_end_time = exam_end_time;
    }

    public void setExam_start_time(String exam_start_time) {
        this.exam_start_time = exam_start_time;
    }

    public void setExam_time_explanation(String exam_time_explanation) {
        this.exam_time_explanation = exam_time_explanation;
    }

    public void setExam_time_str(String exam_time_str) {
        this.exam_time_str = exam_time_str;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_appliance_national(int is_appliance_national) {
        this.is_appliance_national = is_appliance_national;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public void setPrint_time(String print_time) {
        this.print_time = print_time;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setReceive_course_time(String receive_course_time) {
        this.receive_course_time = receive_course_time;
    }

    public void setRegistration_time(String registration_time) {
        this.registration_time = registration_time;
    }

    public void setState(int state) {
        this.state = state;
    }
}
