/*
 * Serializable sub-course with an int id, a name and a list of Video entries.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * One sub-course with its live replay videos. id is an int, so it can be compared with ==
 * against the id kept in SharedPreferences.
 */
public class LiveReviewRsBean implements Serializable {

    /**
     * Primitive, so an absent id reads 0.
     */
    private int id;
    private String name;
    /**
     * null when absent; getVideos returns the stored list itself, not a copy.
     */
    private List<Video> videos;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
