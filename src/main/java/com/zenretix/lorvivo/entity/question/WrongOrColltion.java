/*
 * Serializable record of one listed question: its question-lib id as a string, its question type
 * id, a wrong-answer count and a time string.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * One wrong or collected question of the user. Lists of these travel in Bundles, so the class is
 * Serializable.
 */
public class WrongOrColltion implements Serializable {

    /**
     * A String, while QuestionLib.getId() is an Integer, so QuestionLib.getId().equals(this
     * value) is always false.
     */
    private String questionLibId;
    private int questionTypeId;
    /**
     * Primitive, so an absent count reads 0.
     */
    private int didWrongCount;
    /**
     * Kept as text as received; parse it before sorting or comparing, since string order can
     * differ from time order when field widths vary.
     */
    private String wrongTime;

    public String getQuestionLibId() {
        return questionLibId;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public int getDidWrongCount() {
        return didWrongCount;
    }

    public String getWrongTime() {
        return wrongTime;
    }

    public void setQuestionLibId(String questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public void setDidWrongCount(int didWrongCount) {
        this.didWrongCount = didWrongCount;
    }

    public void setWrongTime(String wrongTime) {
        this.wrongTime = wrongTime;
    }
}
