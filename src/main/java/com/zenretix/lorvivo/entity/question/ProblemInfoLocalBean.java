/*
 * Serializable record of a user's answered question IDs for one subject, requiring the subject ID
 * at construction and never returning a null ID array.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * 问题
 */
public class ProblemInfoLocalBean implements Serializable {
    private static final long serialVersionUID = -7915678426223857484L;


    /**
     * Boxed, so id stays null until setId is called because the constructor does not set it.
     */
    private Integer id;//用户Id
    private Integer subcourseId;//科目
    /**
     * Starts as an empty array so a new bean reports no answered questions.
     */
    private Integer[] didQuestionIds = new Integer[0];//已做问题Id

    /**
     * The only constructor takes the subject ID, so there is no no-argument way to create this
     * bean.
     */
    public ProblemInfoLocalBean(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer[] getDidQuestionIds() {
        // setDidQuestionIds(null) is allowed, and the next read swaps in an empty array and stores
        // it, so callers can loop over the result without a null check.
        if (didQuestionIds == null) {
            didQuestionIds = new Integer[]{};
        }
        return didQuestionIds;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setDidQuestionIds(Integer[] didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }


}
