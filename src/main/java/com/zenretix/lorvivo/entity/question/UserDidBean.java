/*
 * Serializable wrapper around a list of ProblemInfoLocalBean chapters. The list is stored and
 * returned as the same reference.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;
import java.util.List;

public class UserDidBean implements Serializable{

    private List<ProblemInfoLocalBean> chapters;

    public List<ProblemInfoLocalBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ProblemInfoLocalBean> chapters) {
        this.chapters = chapters;
    }
}
