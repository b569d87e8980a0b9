/*
 * Holds one course video as a serializable value object: links to its course, subcourse and
 * chapter, its title and URLs, watch progress, counters such as plays and ratings, and a selection
 * flag for lists. Most accessors only read or write a field. Three getters change what they hand
 * back: getId turns a null id into -1 and writes it back, getVideoUrl turns an empty URL into null
 * and writes it back, and getTimeLog returns an empty string for null without storing it. toString
 * prints every instance field straight from the fields, so it can show values that the getters
 * would replace.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;

public class Video implements Serializable {
    private String introduction;
    /**
     * The id is an Integer rather than an int, so it can be null until set, which getId handles
     * lazily.
     */
    private Integer id;
    /**
     * The accessors are isSelect() and setSelect(), so JavaBeans-style tools see a property named
     * select, not isSelect.
     */
    private boolean isSelect = false;

    @Override
    public String toString() {
        // Fields are read directly here, not through the getters, so calling toString triggers no
        // normalisation: a fresh Video prints id=null and timeLog='null', and a video whose URL
        // was set to "" prints videoUrl=''.
        return "Video{" +
                "id=" + id +
                ", courseId=" + courseId +
                ", subcourseId=" + subcourseId +
                ", chapterId=" + chapterId +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", timeLog='" + timeLog + '\'' +
                ", materiaProper='" + materiaProper + '\'' +
                ", state=" + state +
                ", coursewareUrl='" + coursewareUrl + '\'' +
                ", watchTime=" + watchTime +
                ", duration='" + duration + '\'' +
                ", totalVideoTime=" + totalVideoTime +
                ", lastWatchTime=" + lastWatchTime +
                ", isSelect=" + isSelect +
                ", isLastWatch=" + isLastWatch +
                ", occ_video_id='" + occ_video_id + '\'' +
                ", occ_video_state='" + occ_video_state + '\'' +
                ", occ_video_url='" + occ_video_url + '\'' +
                ", occ_video_url_state='" + occ_video_url_state + '\'' +
                ", paperId='" + paperId + '\'' +
                ", coursewareUrlName='" + coursewareUrlName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", upLoadTime='" + upLoadTime + '\'' +
                ", diggDown=" + diggDown +
                ", diggUp=" + diggUp +
                ", playedCount=" + playedCount +
                ", rating=" + rating +
                ", upShow=" + upShow +
                ", videoType=" + videoType +
                ", xteacherId=" + xteacherId +
                '}';
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public int getDiggDown() {
        return diggDown;
    }

    public void setDiggDown(int diggDown) {
        this.diggDown = diggDown;
    }

    public int getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(int diggUp) {
        this.diggUp = diggUp;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getUpShow() {
        return upShow;
    }

    public void setUpShow(int upShow) {
        this.upShow = upShow;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getXteacherId() {
        return xteacherId;
    }

    public void setXteacherId(int xteacherId) {
        this.xteacherId = xteacherId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * The counters and type codes below are primitive ints, so a value that was never set reads as
     * 0 and can't be told apart from a real zero.
     */
    private String upLoadTime;
    private int diggDown;
    private int diggUp;
    private int playedCount;
    private int rating;
    private int upShow;
    private int videoType;
    private int xteacherId;
    private String thumbUrl;

    public String getCoursewareUrlName() {
        return coursewareUrlName;
    }

    public void setCoursewareUrlName(String coursewareUrlName) {
        this.coursewareUrlName = coursewareUrlName;
    }

    private String coursewareUrlName;


    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    private String paperId;

    public String getOcc_video_id() {
        return occ_video_id;
    }

    public void setOcc_video_id(String occ_video_id) {
        this.occ_video_id = occ_video_id;
    }

    public String getOcc_video_state() {
        return occ_video_state;
    }

    public void setOcc_video_state(String occ_video_state) {
        this.occ_video_state = occ_video_state;
    }

    private String occ_video_id;

    public String getOcc_video_url() {
        return occ_video_url;
    }

    public void setOcc_video_url(String occ_video_url) {
        this.occ_video_url = occ_video_url;
    }

    private String occ_video_state;


    public String getOcc_video_url_state() {
        return occ_video_url_state;
    }

    public void setOcc_video_url_state(String occ_video_url_state) {
        this.occ_video_url_state = occ_video_url_state;
    }

    private String occ_video_url;
    private String occ_video_url_state;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * This flag is stored as an int, not a boolean, and any value passes through unchecked.
     */
    public int getIsLastWatch() {
        return isLastWatch;
    }

    public void setIsLastWatch(int isLastWatch) {
        this.isLastWatch = isLastWatch;
    }

    private int isLastWatch;

    public int getLastWatchTime() {
        return lastWatchTime;
    }

    public void setLastWatchTime(int lastWatchTime) {
        this.lastWatchTime = lastWatchTime;
    }

    private int lastWatchTime;

    /**
     * A fixed serialVersionUID keeps serialized instances readable after field edits; changing it
     * makes Java deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1631091153989176992L;
    private int courseId;
    private int subcourseId;
    private int chapterId;

    private String videoTitle;
    private String videoUrl;
    private String timeLog;
    private String materiaProper;
    private int state;
    private String coursewareUrl;
    private int watchTime;//最后观看时间
    /**
     * Duration is kept as text, while totalVideoTime below is an int; nothing in this class
     * converts between them or keeps them in step.
     */
    private String duration;//时长
    private int totalVideoTime;//总时间

    /**
     * Leaves every field at its default: references null, ints 0 and isSelect false.
     */
    public Video() {
    }

    public int getTotalVideoTime() {
        return totalVideoTime;
    }

    public void setTotalVideoTime(int totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Lazily replaces a null id with -1 and stores it, so the field is never null after the first
     * call. For example, new Video().getId() returns -1, and a later toString shows id=-1 instead
     * of id=null.
     */
    public Integer getId() {
        if (id == null) {
            id = -1;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * An empty URL is rewritten to null and stored, so callers only need a null check afterwards.
     * Only the exact empty string matches: a URL of " " is not equal to "" and is returned
     * unchanged.
     */
    public String getVideoUrl() {
        if ("".equals(videoUrl)){
            videoUrl = null;
        }
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns "" for a missing log but does not write it back, so the field stays null and
     * toString still shows null.
     */
    public String getTimeLog() {
        if (timeLog == null) {
            return "";
        }
        return timeLog;
    }

    public void setTimeLog(String timeLog) {
        this.timeLog = timeLog;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCoursewareUrl() {
        return coursewareUrl;
    }

    public void setCoursewareUrl(String coursewareUrl) {
        this.coursewareUrl = coursewareUrl;
    }

    /**
     * Static accessor for the serialization constant; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
