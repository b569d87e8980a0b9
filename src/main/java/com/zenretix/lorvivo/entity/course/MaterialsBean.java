/*
 * Serializable page holder whose rows are CourseMaterialBean.ItemsListBean entries.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * One page of course materials. The rows are the same items as CourseMaterialBean.itemsList, so
 * the material adapters take them as they are; rows stays null when absent.
 */
public class MaterialsBean implements Serializable {

    /**
     * The element type is CourseMaterialBean's nested class, so Java serialization of this bean
     * also needs ItemsListBean to be Serializable.
     */
    private List<CourseMaterialBean.ItemsListBean> rows;

    public List<CourseMaterialBean.ItemsListBean> getRows() {
        return rows;
    }

    public void setRows(List<CourseMaterialBean.ItemsListBean> rows) {
        this.rows = rows;
    }
}
