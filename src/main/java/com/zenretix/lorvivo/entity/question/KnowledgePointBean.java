/*
 * Read-only holder of a knowledge point: id, title, total and answered question counts, an
 * optional video and a state code.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * 知识点: a knowledge point of a chapter, with its question counts and optional video.
 */
public class KnowledgePointBean implements Serializable {
    private int id;
    private String title;
    private int allQuestionNum;     // 题目总数
    private int didQuestionNum;     // 已做题数
    private int videoId;            // 视频id, 0 = no video
    private String videoTitle;
    /**
     * Unlike videoId, this has no sentinel value; an absent URL is null.
     */
    private String videoUrl;
    private int state;              // 3 = open without buying the course

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads 0 when absent, so a done/total ratio needs a check first: 3 / 0 in int arithmetic
     * throws ArithmeticException.
     */
    public int getAllQuestionNum() {
        return allQuestionNum;
    }

    public int getDidQuestionNum() {
        return didQuestionNum;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getState() {
        return state;
    }
}
