/*
 * Serializable pair of a paper type id and a paper count.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * Paper count of one paper type; id is the type (8 = sync training) and count the number of
 * papers. Absent ints read 0.
 */
public class PageCountTypeBean implements Serializable {

    private int id;
    /**
     * Primitive, so a missing count and a real 0 look the same.
     */
    private int count;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
