/*
 * Holds one per-day learning row for a user and course, as stored by LearnRecordDao.
 * LearnRecordManager.saveOrAccumulate keeps its numbers as running totals: didQuestionNum and
 * learnTime are summed, didQuestionCount counts the merges, correctRate sums the rates, and
 * avgCorrectRate is that sum divided by the count. A row with upLoadState 1 is left out of
 * queryNotUploaded.
 */
package com.lorvivo.greendao.model;

public class LearnRecord {

    /**
     * Row id, read and written through getId and setId; null on a record built with the no-arg
     * constructor.
     */
    private Long recordId;                  //记录id
    private Integer userId;                 //用户id
    private Integer courseId;               //课程id
    /**
     * Compared as text: an exact match in saveOrAccumulate and queryByDate, a substring LIKE in
     * insertOrUpdateByDate, and >= in queryNotUploaded.
     */
    private String recordDate;              //日期
    private Integer didQuestionNum;         //每天刷题号数
    private Integer didQuestionCount;       //每天刷题次数
    private Float correctRate;              //每天正确率累计
    private Float avgCorrectRate;           //每天平均正确率
    private Integer learnTime;              //每天学习时长
    /**
     * A primitive, so it defaults to 0 and is never null. saveOrAccumulate sets 0 when it merges,
     * and insertOrUpdateByDate sets 1.
     */
    private int upLoadState;                //同步状态：0=未同步 1=显示已同步
    /**
     * Fills all ten fields in their declared order, with _id first.
     */
    public LearnRecord(Long _id, Integer userId, Integer courseId, String recordDate, Integer didQuestionNum, Integer didQuestionCount, Float correctRate, Float avgCorrectRate, Integer learnTime, int upLoadState) {
        this.recordId = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.recordDate = recordDate;
        this.didQuestionNum = didQuestionNum;
        this.didQuestionCount = didQuestionCount;
        this.correctRate = correctRate;
        this.avgCorrectRate = avgCorrectRate;
        this.learnTime = learnTime;
        this.upLoadState = upLoadState;
    }
    public LearnRecord() {
    }
    public Float getAvgCorrectRate() {
        return this.avgCorrectRate;
    }
    public Float getCorrectRate() {
        return this.correctRate;
    }
    public Integer getCourseId() {
        return this.courseId;
    }
    public Integer getDidQuestionCount() {
        return this.didQuestionCount;
    }
    public Integer getDidQuestionNum() {
        return this.didQuestionNum;
    }
    public Integer getLearnTime() {
        return this.learnTime;
    }
    public String getRecordDate() {
        return this.recordDate;
    }
    public int getUpLoadState() {
        return this.upLoadState;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public Long getId() {
        return this.recordId;
    }
    public void setAvgCorrectRate(Float avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }
    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
    public void setDidQuestionCount(Integer didQuestionCount) {
        this.didQuestionCount = didQuestionCount;
    }
    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }
    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public void setId(Long recordId) {
        this.recordId = recordId;
    }

}
