/*
 * Serializable holder for a single String of answered question IDs, stored and returned unparsed.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class DidRecord implements Serializable{
    private static final long serialVersionUID = -871951660770689286L;
    private String didQuestionIdSet;       // 已做题目Id

    public String getDidQuestionIdSet() {
        return didQuestionIdSet;
    }

    public void setDidQuestionIdSet(String didQuestionIdSet) {
        this.didQuestionIdSet = didQuestionIdSet;
    }
}
