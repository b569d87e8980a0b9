/*
 * Serializable wrapper around an insertion-ordered Integer-to-Integer map used on the answering
 * screen, built empty or from a copy of a given map.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 存储问题集合在答题界面
 */
public class Bookmarks implements Serializable {
    private static final long serialVersionUID = -4540976504233345598L;
    LinkedHashMap<Integer, Integer> booMap;

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not show here,
     * and passing null makes putAll throw NullPointerException.
     */
    public Bookmarks(LinkedHashMap<Integer, Integer> booMaps) {
        booMap = new LinkedHashMap<>(0);
        booMap.putAll(booMaps);
    }

    public LinkedHashMap<Integer, Integer> getBooMap() {
        return booMap;
    }

    /**
     * Unlike the constructor, this stores the caller's map by reference, so outside changes to it
     * are visible through getBooMap.
     */
    public void setBooMap(LinkedHashMap<Integer, Integer> booMap) {
        this.booMap = booMap;
    }

    public Bookmarks() {
        booMap = new LinkedHashMap<>(0);
    }

}
