/*
 * Serializable description of one day's question set for a subject, holding IDs, names, counts and
 * time as plain values with no checks or derived fields.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class AppDailyPracticeSet implements Serializable {
    private static final long serialVersionUID = -3811526568459430717L;
    private int id;                        // 自增ID
    private int subcourseId;               // 科目ID
    private String subcourseName;          // 科目名称
    /**
     * The day's question IDs are kept as one String, and nothing in this class parses or validates
     * its format.
     */
    private String questionIdSet;          // 今日题组
    /**
     * Stored separately from questionIdSet, and nothing here keeps the two in step, so callers
     * that change one must update the other themselves.
     */
    private int questionNum;               // 题量
    /**
     * A plain counter with no increment logic here, so callers set the full value.
     */
    private int didUserNum;                // 参做人数
    /**
     * Kept as text, and no date parsing or formatting happens in this class.
     */
    private String recordTime;             // 出题时间

    public int getDidUserNum() {
        return didUserNum;
    }

    public int getId() {
        return id;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getSubcourseId() {
        return subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setDidUserNum(int didUserNum) {
        this.didUserNum = didUserNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionIdSet(String questionIdSet) {
        this.questionIdSet = questionIdSet;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }
}
