/*
 * Holds one video viewing record of a user, as stored through ReadVideoRecordDao.
 * ReadVideoRecordManager.insert fills recordTime with the current time before saving. queryLatest
 * always filters by userId; for a non-negative videoId it also filters by itemId, and by videoId
 * unless that is 0, then sorts on recordTime. The remaining viewing fields are plain values passed
 * through unchanged.
 */
package com.lorvivo.greendao.model;

/**
 * 视频播放记录
 */
public class ReadVideoRecord {
    /**
     * Row id; null on a record built with the no-arg constructor.
     */
    private Long videoReadId;               //记录id
    private Integer userId;                 //用户id
    private Integer itemId;                 //科目
    private Integer subcourseId;            //课程id
    /**
     * In queryLatest, 0 means any video, and a negative value means any video and any item.
     */
    private Integer videoId;                //视频id
    /**
     * Reached through getMateriaProperId and setMateriaProperId, whose names differ from the
     * field's name.
     */
    private Integer materialPropertyId;     //视频种类id(微讲座、习题课、串讲等)
    private String videoName;               //视频讲记
    private Integer readTime;               //已经观看的时间
    private Integer readAllTime;            //已经观看的累计时间
    private Integer allTime;                //视频总时间
    /**
     * A primitive, so it is 0 on a record built with the no-arg constructor.
     */
    private int upLoadState;                //同步状态：0=未同步 1=显示已同步
    /**
     * Set by ReadVideoRecordManager.insert in the yyyy-MM-dd HH:mm:ss pattern, replacing any
     * caller value. Because that text sorts the same way as the time, queryLatest orders on it
     * directly.
     */
    private String recordTime;              //记录时间

    /**
     * Takes all twelve fields in their declared order; the parameters ItemId and materiaProperId
     * fill itemId and materialPropertyId.
     */
    public ReadVideoRecord(Long videoReadId, Integer userId, Integer ItemId,
            Integer subcourseId, Integer videoId, Integer materiaProperId,
            String videoName, Integer readTime, Integer readAllTime,
            Integer allTime, int upLoadState, String recordTime) {
        this.videoReadId = videoReadId;
        this.userId = userId;
        this.itemId = ItemId;
        this.subcourseId = subcourseId;
        this.videoId = videoId;
        this.materialPropertyId = materiaProperId;
        this.videoName = videoName;
        this.readTime = readTime;
        this.readAllTime = readAllTime;
        this.allTime = allTime;
        this.upLoadState = upLoadState;
        this.recordTime = recordTime;
    }

    public ReadVideoRecord() {
    }

    public Integer getAllTime() {
        return this.allTime;
    }

    public Integer getItemId() {
        return this.itemId;
    }

    public Integer getMateriaProperId() {
        return this.materialPropertyId;
    }

    public Integer getReadAllTime() {
        return this.readAllTime;
    }

    public Integer getReadTime() {
        return this.readTime;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public Long getVideoReadId() {
        return this.videoReadId;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public void setItemId(Integer ItemId) {
        this.itemId = ItemId;
    }

    public void setMateriaProperId(Integer materiaProperId) {
        this.materialPropertyId = materiaProperId;
    }

    public void setReadAllTime(Integer readAllTime) {
        this.readAllTime = readAllTime;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoReadId(Long videoReadId) {
        this.videoReadId = videoReadId;
    }

}
