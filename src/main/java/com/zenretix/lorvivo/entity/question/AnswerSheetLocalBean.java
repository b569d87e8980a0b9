/*
 * Plain answer-sheet entry holding a question's position, type ID, type name and result status,
 * filled either all at once through the four-argument constructor or field by field through
 * setters.
 */
package com.zenretix.lorvivo.entity.question;

/**
 * 答案卡对象
 */
public class AnswerSheetLocalBean {

    private int position;// 位置
    private int type;// 题型-必须用ID号，名称暂定
    private int resultType;//对错界面问题状态
    private String typeName;//问题类型名

    /**
     * The argument order (typeName, type, position, resultType) differs from the field declaration
     * order, so check it when calling with literal ints.
     */
    public AnswerSheetLocalBean(String typeName, int type, int position, int resultType) {
        this.typeName = typeName;
        this.type = type;
        this.position = position;
        this.resultType = resultType;
    }

    /**
     * Leaves every int at 0 and typeName null until the setters are called.
     */
    public AnswerSheetLocalBean() {
    }

    public int getPosition() {
        return position;
    }

    public int getResultType() {
        return resultType;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
