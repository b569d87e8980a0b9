/*
 * Serializable holder of one content string with a getter and setter; nothing here renders or
 * escapes it.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * One expert suggestion; content is shown as HTML text and stays null when absent.
 */
public class ExpertsSuggest implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
