/*
 * Wraps a list of Topic rows.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.question.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserSocialBean implements Serializable {
    public List<Topic> rows;

    public List<Topic> getRows() {
        // The fallback list is new on each call and is not stored, so items added to it are lost.
        return rows == null ? new ArrayList<>() : rows;
    }

    public void setRows(List<Topic> rows) {
        this.rows = rows;
    }
}
