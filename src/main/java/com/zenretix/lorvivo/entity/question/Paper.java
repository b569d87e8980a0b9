/*
 * Serializable exam paper record with descriptive fields, integer status codes, a two-dimensional
 * array of question IDs and an optional nested Paper. Apart from getMateriaProper, which fills in
 * an empty string for null, every accessor stores and returns values as given.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class Paper implements Serializable {
    private static final long serialVersionUID = 5584168352315710291L;

    private int id;
    private String introduction; //试卷简介
    private String materiaProper; //试卷的性质：pdf,doc,音资.
    private String paperName;         // 试卷名称
    private int subCourseId;           // 科目Id
    private int answerTime;            // 答题时间
    private int passingScore;          // 及格分数
    private int didUserCount;          // 参做人数
    /**
     * The getter and setter pass the array reference itself, so changes to its cells are shared
     * with whoever holds it, and no row layout is enforced here.
     */
    private Integer[][] questionIdTypes;// 题目Id
    /**
     * tag, state and isBuy are raw ints, so codes outside the listed values are accepted without
     * checks.
     */
    private int tag;                    // 标签（0：最新，1：推荐，2：热门）
    private int state;                  // 状态（0：上架，1：下架）
    private int isBuy;                  // 是否购买（0：未购买，1：已购买）
    /**
     * Holds another Paper, which may be null or contain its own nested paper, and serializing
     * serializes that nested chain too.
     */
    private Paper paper;

    public int getAnswerTime() {
        return answerTime;
    }

    public int getDidUserCount() {
        return didUserCount;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getMateriaProper() {
        // A null value is replaced by "" and written back to the field, so after the first read
        // the field itself is no longer null.
        if (materiaProper == null) {
            materiaProper = "";
        }
        return materiaProper;
    }

    public Paper getPaper() {
        return paper;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public int getState() {
        return state;
    }

    public int getSubCourseId() {
        return subCourseId;
    }

    public int getTag() {
        return tag;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public void setDidUserCount(int didUserCount) {
        this.didUserCount = didUserCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubCourseId(int subCourseId) {
        this.subCourseId = subCourseId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
