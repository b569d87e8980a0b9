/*
 * Serializable daily practice record pairing an issue time and a completion state with the
 * AppDailyPracticeSet describing that day's questions.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * 每日一练实体类
 *
 */
public class AppDailyPractice implements Serializable {
    private static final long serialVersionUID = 2596881814970119503L;
    private String recordTime;                 // 出题时间
    /**
     * Built eagerly so getAppDailyPracticeSet returns a non-null empty set until the setter
     * replaces it, possibly with null.
     */
    private AppDailyPracticeSet appDailyPracticeSet = new AppDailyPracticeSet();     // 科目
    private int state;                          //是否已完成答题(0:未完成,1:完成)

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getState() {
        return state;
    }

    public void setAppDailyPracticeSet(AppDailyPracticeSet appDailyPracticeSet) {
        this.appDailyPracticeSet = appDailyPracticeSet;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
