/*
 * Serializable pair of a type id and its name, readable through getters only.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * 题型: its id is the list item type of a QuestionLib.
 */
public class QuestionType implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
