/*
 * Serializable titled group of course Item entries, readable through getters only.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.course.Item;

import java.io.Serializable;
import java.util.List;

/**
 * 班型: a titled group of course items (a group of the package list).
 */
public class BanXing implements Serializable {
    private String title;
    /**
     * null when absent; getItems returns the stored list itself.
     */
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }
}
