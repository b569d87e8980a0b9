/*
 * Holds one teaching session record as a serializable bean: identifiers, title and teacher, course
 * and subcourse, price, live and playback addresses, room and QR code URL, buy and state flags.
 * Most accessors read or write a field directly. Three getters adjust what they return without
 * changing the stored value: getLiveAddress and getPlaybackAddress turn null into an empty string,
 * and getRoomId trims surrounding whitespace.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;

public class VideoTeach implements Serializable {
    /**
     * Fixed serialization id, so stored or passed instances stay compatible while it is unchanged.
     */
    private static final long serialVersionUID = 8741763619810713488L;
    /**
     * Unlike the other numeric fields, the id is an Integer, and getId returns null when it was
     * never set, with no default substituted.
     */
    private Integer id;
    private String userId;
    private String title;
    private String teacherName;
    /**
     * Primitive ints default to 0, so an unset course, subcourse, price, state or isBuy reads as
     * 0.
     */
    private int courseId;
    private int subCourseId;
    private int xkwMoney;
    private String teacherPic;
    private String enclosure;
    private String viewMode;
    private String playbackAddress;
    private String liveId;
    private String liveType;
    private String liveAddress;
    private String recordId;
    private String videoUrl;
    private String bTime;
    private int state;
    private int isBuy;
    private String publisherpass;
    private String roomId;
    private String qrcodeUrl;
    /**
     * A string form kept alongside the int subCourseId; nothing in this class derives one from the
     * other.
     */
    private String subCourseIdStr;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Null becomes "" only in the returned value; the field itself stays null.
     */
    public String getLiveAddress() {
        if (liveAddress == null) {
            return "";
        }
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * Same null-to-empty rule as getLiveAddress, and again the field is not rewritten.
     */
    public String getPlaybackAddress() {
        if (playbackAddress == null) {
            return "";
        }
        return playbackAddress;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public String getPublisherpass() {
        return publisherpass;
    }

    public void setPublisherpass(String publisherpass) {
        this.publisherpass = publisherpass;
    }

    /**
     * Trims on every call and leaves the stored value untouched, so " 1024 " set through setRoomId
     * comes back as "1024". A null room id is returned as null.
     */
    public String getRoomId() {
        if (roomId != null) {
            return roomId.trim();
        }
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(int subCourseId) {
        this.subCourseId = subCourseId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getViewMode() {
        return viewMode;
    }

    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(int xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    /**
     * The accessor names keep the lowercase b directly after get/set, matching the field name
     * bTime.
     */
    public String getbTime() {
        return bTime;
    }

    public void setbTime(String bTime) {
        this.bTime = bTime;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSubCourseIdStr() {
        return subCourseIdStr;
    }

    public void setSubCourseIdStr(String subCourseIdStr) {
        this.subCourseIdStr = subCourseIdStr;
    }
}
