/*
 * Models a paged list of activities. The outer object holds a string S and a VBean. VBean holds
 * the paging figures plus the rows of the current page, and each RowsBean describes one activity.
 * All three classes are Serializable, with getters and setters that store and return values
 * unchanged and do no checks.
 */
package com.zenretix.lorvivo.entity.active;

import java.io.Serializable;
import java.util.List;

public class ActiveBean implements Serializable{
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String s) {
        S = s;
    }

    public void setV(VBean v) {
        V = v;
    }

    /**
     * The paging ints default to 0 and rows defaults to null. An object whose setters were never
     * called therefore reports total 0 with no list at all, rather than an empty one.
     */
    public static class VBean implements Serializable{
        /**
         * Stored exactly as given. Nothing here derives startRow, endRow or total from pageIndex
         * and pageSize, or from the size of rows.
         */
        private int endRow;
        private int pageIndex;
        private int pageSize;
        private int startRow;
        private int total;
        /**
         * The list reference is stored and returned directly, so changes made through getRows show
         * up in this object.
         */
        private List<RowsBean> rows;

        public int getEndRow() {
            return endRow;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * RowsBean has the same field names and types as ActiveDetailBean.VBean plus one extra,
         * banner.
         */
        public static class RowsBean implements Serializable{
            private String activityName;
            /**
             * Sign-up and start times are kept as strings. This class does no parsing and no
             * ordering check between sign-up start, sign-up end and activity start.
             */
            private String signUpStartTime;
            private int id;
            private String banner;
            private String explanation;
            private String signUpEndTime;
            private String activityStartTime;
            private String address;

            public String getActivityName() {
                return activityName;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getAddress() {
                return address;
            }

            /**
             * This getter appears before the dlId field it reads. That is legal, because Java
             * fields are visible throughout the class body wherever they are declared.
             */
            public int getDlId() {
                return dlId;
            }

            /**
             * Like isJoin below, organizer is declared between methods. Where a field is declared
             * has no effect on behavior.
             */
            private String organizer;

            public int getIsJoin() {
                return isJoin;
            }

            /**
             * Kept as an int rather than a boolean. This class defines no meaning for particular
             * values.
             */
            private int isJoin; //是否已经报名过了
            private String poster;
            private int state;
            /**
             * state and type are plain ints with no defined set of values here. Unset, they read
             * as 0.
             */
            private int type;
            /**
             * isShowWorkUnit and isShowPost are int flags, stored and returned as given.
             */
            private int isShowWorkUnit;
            private int isShowPost;
            private int dlId;
            private String createTime;
            /**
             * numberOfPeople and surplusPeople are independent. Nothing here keeps surplusPeople
             * at or below numberOfPeople, or updates one when the other changes.
             */
            private int numberOfPeople;
            /**
             * unlimitedTime is an int with no meaning assigned in this class. Unset, it reads as
             * 0.
             */
            private int unlimitedTime;
            private int surplusPeople;

            public String getBanner() {
                return banner;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getExplanation() {
                return explanation;
            }

            public int getId() {
                return id;
            }

            public int getIsShowPost() {
                return isShowPost;
            }

            public int getIsShowWorkUnit() {
                return isShowWorkUnit;
            }

            public int getNumberOfPeople() {
                return numberOfPeople;
            }

            public String getOrganizer() {
                return organizer;
            }

            public String getPoster() {
                return poster;
            }

            public String getSignUpEndTime() {
                return signUpEndTime;
            }

            public String getSignUpStartTime() {
                return signUpStartTime;
            }

            public int getState() {
                return state;
            }

            public int getSurplusPeople() {
                return surplusPeople;
            }

            public int getType() {
                return type;
            }

            public int getUnlimitedTime() {
                return unlimitedTime;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }

            public void setIsShowPost(int isShowPost) {
                this.isShowPost = isShowPost;
            }

            public void setIsShowWorkUnit(int isShowWorkUnit) {
                this.isShowWorkUnit = isShowWorkUnit;
            }

            public void setNumberOfPeople(int numberOfPeople) {
                this.numberOfPeople = numberOfPeople;
            }

            public void setOrganizer(String organizer) {
                this.organizer = organizer;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public void setSignUpEndTime(String signUpEndTime) {
                this.signUpEndTime = signUpEndTime;
            }

            public void setSignUpStartTime(String signUpStartTime) {
                this.signUpStartTime = signUpStartTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSurplusPeople(int surplusPeople) {
                this.surplusPeople = surplusPeople;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnlimitedTime(int unlimitedTime) {
                this.unlimitedTime = unlimitedTime;
            }
        }
    }

}
