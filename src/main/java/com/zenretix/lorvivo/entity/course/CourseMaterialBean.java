/*
 * Describes a material set: an int itemid, a kcname, a subid string and a list of ItemsListBean
 * entries. Each entry has price fields as int, several ids and index values as String, and two
 * download URL strings. Both classes implement Serializable and only store and return values.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and copies serialized before such a change will fail to
 * deserialize.
 */
public class CourseMaterialBean implements Serializable {

    private int itemid;
    private String kcname;
    private String subid;
    private List<ItemsListBean> itemsList;

    public int getItemid() {
        return itemid;
    }

    public String getKcname() {
        return kcname;
    }

    public String getSubid() {
        return subid;
    }

    public List<ItemsListBean> getItemsList() {
        return itemsList;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public void setItemsList(List<ItemsListBean> itemsList) {
        this.itemsList = itemsList;
    }

    /**
     * ItemsListBean must implement Serializable as well, because serializing the outer bean writes
     * each element of itemsList. A non-serializable element, or a list implementation that is not
     * serializable, would make writeObject throw NotSerializableException.
     */
    public static class ItemsListBean implements Serializable {

        /**
         * cashPrice, xkwMoney and zkbPrice are separate ints. None is computed from another here,
         * so each must be set on its own.
         */
        private int cashPrice;
        private String courseId;
        private int dataType;
        /**
         * downUrl and fullDownUrl are independent strings. fullDownUrl is not built from downUrl
         * in this class.
         */
        private String downUrl;
        private String fullDownUrl;
        private String id;
        private int isBuy;
        private int isCoursesTable;
        /**
         * itemIds is a single String and is not split or parsed here. Any separator format is left
         * to the code that reads it.
         */
        private String itemIds;
        /**
         * orderIndex is a String, so sorting on it compares text and not numbers. For example,
         * "10" sorts before "9".
         */
        private String orderIndex;
        /**
         * recordTime is kept as raw text, with no date parsing or format check.
         */
        private String recordTime;
        private String state;
        private String sysUserId;
        private String title;
        private String type;
        private int xkwMoney;
        private int zkbPrice;

        public int getCashPrice() {
            return cashPrice;
        }

        public String getCourseId() {
            return courseId;
        }

        public int getDataType() {
            return dataType;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getFullDownUrl() {
            return fullDownUrl;
        }

        public String getId() {
            return id;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getIsCoursesTable() {
            return isCoursesTable;
        }

        public String getItemIds() {
            return itemIds;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getState() {
            return state;
        }

        public String getSysUserId() {
            return sysUserId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getXkwMoney() {
            return xkwMoney;
        }

        public int getZkbPrice() {
            return zkbPrice;
        }

        public void setCashPrice(int cashPrice) {
            this.cashPrice = cashPrice;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setFullDownUrl(String fullDownUrl) {
            this.fullDownUrl = fullDownUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setIsCoursesTable(int isCoursesTable) {
            this.isCoursesTable = isCoursesTable;
        }

        public void setItemIds(String itemIds) {
            this.itemIds = itemIds;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSysUserId(String sysUserId) {
            this.sysUserId = sysUserId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setXkwMoney(int xkwMoney) {
            this.xkwMoney = xkwMoney;
        }

        public void setZkbPrice(int zkbPrice) {
            this.zkbPrice = zkbPrice;
        }
    }
}
