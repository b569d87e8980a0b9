/*
 * Serializable holder of one content string, readable through its getter only.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * 情景材料: the shared rich-text material of a situation question.
 */
public class SituationData implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
