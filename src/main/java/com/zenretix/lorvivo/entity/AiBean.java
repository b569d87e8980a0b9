/*
 * Holds a decoded AI reply: a data object with a text string and a boxed aiScores number.
 */
package com.zenretix.lorvivo.entity;

/**
 * Decoded AI reply: data holds the recognised text of a picture or the score of an answer. data
 * stays null when absent.
 */
public class AiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * aiScores is a boxed Double, as in AiPicBean, so a reply without a score shows "null".
     */
    public static class DataBean {
        private String text;
        /**
         * Boxed, so it is null when absent, and unboxing it into a double then throws
         * NullPointerException, as in double s = getAiScores().
         */
        private Double aiScores;

        public String getText() {
            return text;
        }

        public Double getAiScores() {
            return aiScores;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setAiScores(Double aiScores) {
            this.aiScores = aiScores;
        }
    }
}
