/*
 * Serializable FAQ entry holding an int id and a title.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;

/**
 * A common question (FAQ) entry. Its page is addressed by id alone, and title is shown in the
 * list and as the page title.
 */
public class AppQuestion implements Serializable {

    /**
     * Primitive, so an absent id reads 0 rather than null.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
