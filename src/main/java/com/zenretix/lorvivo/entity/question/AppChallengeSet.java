/*
 * A serializable bean for one challenge record: ids, a subcourse name, a question-id set held as
 * one String, counts and a rule text, each exposed by an unchecked getter and setter. Several keys
 * in the sample above have no field here, so values under them are not held by this class. These
 * are casualtyNum, maxTotalNum, minTotalNum, questionSetId, questionType and questYearSet.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class AppChallengeSet implements Serializable {


    /**
     * casualtyNum : 0
     * maxTotalNum : 2147483647
     * id : 3
     * minTotalNum : 0
     * subcourseId : 4
     * subcourseName : null
     * questionSetId : 32
     * questionIdSet : ]
     * questionType : ]
     * questYearSet : ]
     * questionNum : 0
     * demand : ]
     * reward : 3
     * rule : 每天答对的题数达到3题
     * recordTime : null
     * level : 1
     */

    private Integer id;
    /**
     * It is a boxed Integer, like every numeric field here, so an absent value reads as null
     * rather than 0.
     */
    private Integer subcourseId;
    private String subcourseName;
    /**
     * The set is kept as one String rather than a list, so splitting it into ids is left to
     * whoever reads it.
     */
    private String questionIdSet;
    private Integer questionNum;
    private Integer demand;
    private Integer reward;
    private String rule;
    /**
     * recordTime is a String, not a date type, and the sample shows null both for it and for
     * subcourseName.
     */
    private String recordTime;
    private Integer level;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public void setQuestionIdSet(String questionIdSet) {
        this.questionIdSet = questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }

    public Integer getDemand() {
        return demand;
    }

    public void setDemand(Integer demand) {
        this.demand = demand;
    }

    public Integer getReward() {
        return reward;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
