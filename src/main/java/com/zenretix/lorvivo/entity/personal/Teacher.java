/*
 * Serializable holder of one nickName string, with a getter and no setter.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;

/**
 * 主讲老师 of a course item.
 */
public class Teacher implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
