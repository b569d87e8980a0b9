/*
 * Serializable pair of a step name and a content string.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

/**
 * One step of the registration process: name is the step title and content its HTML text.
 */
public class AppSignFlow implements Serializable {

    private String name;
    /**
     * Stored as given; any markup in it is left for the view to render.
     */
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
