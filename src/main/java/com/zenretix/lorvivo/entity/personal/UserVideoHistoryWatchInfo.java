/*
 * Holds four int ids (courseId, itemsId, subCourseId, videoId), two strings (videoTitle,
 * materiaProper) and a long videoWatchTime with plain accessors. Nothing is defaulted or checked,
 * so unset ints read 0 and unset strings read null.
 */
package com.zenretix.lorvivo.entity.personal;

public class UserVideoHistoryWatchInfo {

    private int courseId;

    private String materiaProper;

    private int itemsId;

    private int subCourseId;

    private int videoId;

    /**
     * Kept as long while the ids are int, so values above Integer.MAX_VALUE (2147483647) fit
     * without overflow; the class applies no unit or range to it.
     */
    private long videoWatchTime;

    private String videoTitle;

    public int getCourseId() {
        return courseId;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public int getItemsId() {
        return itemsId;
    }

    public int getSubCourseId() {
        return subCourseId;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public long getVideoWatchTime() {
        return videoWatchTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setItemsId(int itemsId) {
        this.itemsId = itemsId;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public void setSubCourseId(int subCourseId) {
        this.subCourseId = subCourseId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }


    public void setVideoWatchTime(long videoWatchTime) {
        this.videoWatchTime = videoWatchTime;
    }
}
