/*
 * Serializable pair of a document title and its downUrl string.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;

/**
 * The curriculum document of a course. downUrl is usually a path relative to the file host, and
 * an empty downUrl means there is no document to show.
 */
public class CurriculumBean implements Serializable {

    private String title;
    /**
     * Stored as given; nothing here adds a host, so a caller that needs a full URL builds it.
     */
    private String downUrl;

    public String getTitle() {
        return title;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
