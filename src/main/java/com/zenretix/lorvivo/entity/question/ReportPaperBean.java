/*
 * Serializable, mutable record of one practice or exam result: questions done and answered
 * correctly, the score, a correct rate, the paper and a comprehensive evaluation object. Every
 * value is set and read through plain accessors with no checks or derived fields.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.personal.UserColligationScore;

import java.io.Serializable;

/**
 * 试题报告类
 */

public class ReportPaperBean implements Serializable {

    private int didQuestionIds;//用户总做题数

    private int answerCorrectNum;//正确题目

    /**
     * The setter accepts any int, so the 0/1 meaning noted here is kept only by callers.
     */
    private int doTypeId;//做题类型0练习1考试

    private int reportId;

    private double examScore;//考试分数

    /**
     * Stored as given and never computed from answerCorrectNum and didQuestionIds here, so callers
     * must keep the three values consistent.
     */
    private int correctRate;//正确率

    /**
     * Java serialization of this bean also serializes this object and paper, so both referenced
     * types must be serializable for it to succeed.
     */
    private UserColligationScore userColligationScore;//综合测评

    private Paper paper;

    private int selectedQuestionIds;

    public int getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public int getDidQuestionIds() {
        return didQuestionIds;
    }

    public int getDoTypeId() {
        return doTypeId;
    }

    public double getExamScore() {
        return examScore;
    }

    public Paper getPaper() {
        return paper;
    }

    public int getReportId() {
        return reportId;
    }

    public int getSelectedQuestionIds() {
        return selectedQuestionIds;
    }

    public UserColligationScore getUserColligationScore() {
        return userColligationScore;
    }

    public void setAnswerCorrectNum(int answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public void setDidQuestionIds(int didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public void setDoTypeId(int doTypeId) {
        this.doTypeId = doTypeId;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setSelectedQuestionIds(int selectedQuestionIds) {
        this.selectedQuestionIds = selectedQuestionIds;
    }

    public void setUserColligationScore(UserColligationScore userColligationScore) {
        this.userColligationScore = userColligationScore;
    }
}
