/*
 * A serializable bean for one paper report: an id, a name and three int counters, with plain
 * getters and setters. Because the counters and id are primitives, an unset value reads as 0, not
 * null. The sample above also lists subcourseId, which has no field here.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class PaperRepot implements Serializable {

    /**
     * The fixed version id keeps serialized forms readable after compatible edits; changing it
     * makes older forms fail to load.
     */
    private static final long serialVersionUID = 2806406774531392000L;
    /**
     * examCount : 1
     * examScore : 100
     * subcourseId : 13
     * name : 整卷练习
     * id : 1
     * requireExamNum : 90
     */

    private int id;
    private int examCount;
    private int examScore;
    private String name;
    private int requireExamNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRequireExamNum() {
        return requireExamNum;
    }

    public void setRequireExamNum(int requireExamNum) {
        this.requireExamNum = requireExamNum;
    }


}
