/*
 * Mutable holder pairing a nullable numeric score with a string payload, read and written only
 * through plain accessors.
 */
package com.zenretix.lorvivo.entity;

public class AiPicBean {
    private Double aiScores;
    private String data;

    public Double getAiScores() {
        return aiScores;
    }

    public String getData() {
        return data;
    }

    public void setAiScores(Double aiScores) {
        this.aiScores = aiScores;
    }

    public void setData(String data) {
        this.data = data;
    }
}
