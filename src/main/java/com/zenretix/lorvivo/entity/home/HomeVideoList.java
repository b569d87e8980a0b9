/*
 * Wraps a list of HomeVideo entries; getHomeVideoList returns the stored list itself, which may be
 * null.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeVideoList implements Serializable{

    private List<HomeVideo> homeVideoList;

    public List<HomeVideo> getHomeVideoList() {
        return homeVideoList;
    }

    public void setHomeVideoList(List<HomeVideo> homeVideoList) {
        this.homeVideoList = homeVideoList;
    }
}
