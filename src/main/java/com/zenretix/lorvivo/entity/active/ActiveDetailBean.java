/*
 * Models the details of one activity: a string S together with a VBean. The VBean holds the
 * activity's name, time strings, address, organizer and poster, plus int counts and flags. Its
 * field names and types match ActiveBean's RowsBean, except that there is no banner. The getters
 * and setters only read and write fields, with no validation.
 */
package com.zenretix.lorvivo.entity.active;

import java.io.Serializable;

public class ActiveDetailBean implements Serializable {

    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * VBean is static, so it can be built without an outer object. Ints default to 0 and strings
     * to null, so an unfilled object reads as id 0, state 0 and type 0.
     */
    public static class VBean implements Serializable{
        private String activityName;
        /**
         * Times are kept as strings. This class does not parse them or check that sign-up start,
         * sign-up end and activity start are in order.
         */
        private String signUpStartTime;
        private int id;
        private String explanation;
        private String signUpEndTime;
        private String activityStartTime;
        private String address;
        private String organizer;
        private String poster;
        private int state;
        private int type;
        private int isShowWorkUnit;
        /**
         * Kept as an int rather than a boolean. This class gives no meaning to particular values.
         */
        private int isJoin; //是否已经报名过了
        private int isShowPost;
        private int dlId;
        private String createTime;
        /**
         * numberOfPeople and surplusPeople are stored independently. Nothing here keeps
         * surplusPeople within numberOfPeople.
         */
        private int numberOfPeople;
        /**
         * unlimitedTime, like the isShow flags, is an int stored and returned as given.
         */
        private int unlimitedTime;
        private int surplusPeople;

        /**
         * Accessors are grouped as a getter and setter pair per field, in an order that does not
         * follow the field declarations.
         */
        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getSurplusPeople() {
            return surplusPeople;
        }

        public void setSurplusPeople(int surplusPeople) {
            this.surplusPeople = surplusPeople;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getSignUpStartTime() {
            return signUpStartTime;
        }

        public void setSignUpStartTime(String signUpStartTime) {
            this.signUpStartTime = signUpStartTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getSignUpEndTime() {
            return signUpEndTime;
        }

        public void setSignUpEndTime(String signUpEndTime) {
            this.signUpEndTime = signUpEndTime;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public int getIsShowPost() {
            return isShowPost;
        }

        public void setIsShowPost(int isShowPost) {
            this.isShowPost = isShowPost;
        }

        public int getIsShowWorkUnit() {
            return isShowWorkUnit;
        }

        public void setIsShowWorkUnit(int isShowWorkUnit) {
            this.isShowWorkUnit = isShowWorkUnit;
        }


        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }


        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


        public String getOrganizer() {
            return organizer;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        public int getUnlimitedTime() {
            return unlimitedTime;
        }

        public void setUnlimitedTime(int unlimitedTime) {
            this.unlimitedTime = unlimitedTime;
        }


        public int getNumberOfPeople() {
            return numberOfPeople;
        }

        public void setNumberOfPeople(int numberOfPeople) {
            this.numberOfPeople = numberOfPeople;
        }


        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
