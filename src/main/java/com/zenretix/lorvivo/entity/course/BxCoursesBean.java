/*
 * Serializable page holder with one rows list of Item.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the courses of a class type (banxing). rows stays null when absent; a page shorter
 * than the requested size is the last one.
 */
public class BxCoursesBean implements Serializable {

    /**
     * The getter and setter pass the list by reference, so a caller's changes show in this bean.
     */
    private List<Item> rows;

    public List<Item> getRows() {
        return rows;
    }

    public void setRows(List<Item> rows) {
        this.rows = rows;
    }
}
