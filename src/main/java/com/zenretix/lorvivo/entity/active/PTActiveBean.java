/*
 * Serializable parent holding a list of child entries, each with an int id and a name.
 */
package com.zenretix.lorvivo.entity.active;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团活动: a parent whose childrens are the activity courses shown in the grid pages.
 */
public class PTActiveBean implements Serializable {
    /**
     * There is no setter here, so the list comes from decoding or deserialization and may be null.
     */
    private List<ChildrensBean> childrens;

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public static class ChildrensBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
