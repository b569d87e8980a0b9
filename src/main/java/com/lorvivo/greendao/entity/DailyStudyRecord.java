/*
 * Holds one day's study total for a user and course; DailyStudyRecordDao reads and writes it field
 * by field.
 */
package com.lorvivo.greendao.entity;

/**
 * 每天学习时长: one row per user, course and date, kept by DailyStudyRecordDao.save.
 */
public class DailyStudyRecord {

    /**
     * Null until DailyStudyRecordDao's insert stores the generated row id.
     */
    private Long id;                        //记录id
    private Integer userId;                 //用户id
    private Integer courseId;               //课程id
    private String date;                    //日期
    /**
     * May be null; DailyStudyRecordDao.save then stores the record's value without adding.
     */
    private Integer studyTime;              //当天学习时长(毫秒)
    /**
     * A primitive, so a new record starts at 0 unless set, and save copies it onto the day's row.
     */
    private int status;                     //同步状态：0=未同步 1=已同步

    public Long getId() {
        return this.id;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public Integer getCourseId() {
        return this.courseId;
    }
    public String getDate() {
        return this.date;
    }
    public Integer getStudyTime() {
        return this.studyTime;
    }
    public int getStatus() {
        return this.status;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setStudyTime(Integer studyTime) {
        this.studyTime = studyTime;
    }
    public void setStatus(int status) {
        this.status = status;
    }

}
