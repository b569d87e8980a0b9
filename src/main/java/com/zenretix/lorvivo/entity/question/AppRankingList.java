/*
 * Serializable leaderboard row holding one user's display name, photo, rank, answered-question
 * count and time, with no ordering or ranking logic of its own.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class AppRankingList implements Serializable {
    private static final long serialVersionUID = 4095247569916680819L;

    private String userName;              // 用户昵称
    private String userPhoto;             // 用户头像地址
    /**
     * The rank is stored as given and is not computed from didQuestionNum, so sorting rows is up
     * to callers.
     */
    private int ranking;                  // 用户排名
    private int didQuestionNum;           // 答题数
    /**
     * Kept as a String, so comparisons on it are textual unless callers parse it.
     */
    private String recordTime;            // 答题时间

    public int getDidQuestionNum() {
        return didQuestionNum;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setDidQuestionNum(int didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
