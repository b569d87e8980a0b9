/*
 * A serializable bean with five boxed fields, each with an unchecked getter and setter, so any
 * field read before it is set is null.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;

public class AppMoneySource implements Serializable {

    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class. Changing it makes Java reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 7684816380214216410L;
    private Integer id;
    private String actionName;
    private Integer xkwMoney;
    private String memo;
    private Integer state;

    public Integer getId() {
        return id;
    }

    public String getActionName() {
        return actionName;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getState() {
        return state;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
