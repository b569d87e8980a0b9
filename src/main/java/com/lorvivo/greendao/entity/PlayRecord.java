/*
 * Holds one play record, whose fields PlayRecordDao binds to and reads from the PLAY_RECORD
 * columns in declaration order. The extra setters write the same fields as the plain ones, so each
 * value has exactly one getter, whichever setter filled it.
 */
package com.lorvivo.greendao.entity;

/**
 * 视频播放记录: where a user stopped in a video or section, and how long was watched. Stored by
 * PlayRecordDao in PLAY_RECORD.
 * The players name some values differently: setWatchTime is setStudyTime, setVideoDuration is
 * setDuration, and setState and setUploadState are setStatus.
 */
public class PlayRecord {

    /**
     * Null until PlayRecordDao's insert sets the generated row id; once an id is set, save updates
     * that row instead of adding one.
     */
    private Long id;                        //记录id
    private Integer userId;                 //用户id
    private Integer type;                   //记录类型
    private Integer courseId;               //课程id
    private Integer itemsId;                //科目id
    private Integer courseItemsId;          //课程所属科目id
    private Integer subCourseId;            //子课程id
    private Integer sectionId;              //小节id
    private String sectionName;             //小节名称
    private Integer videoId;                //视频id
    private String videoTitle;              //视频标题
    private Integer materiaProper;          //视频种类
    /**
     * Filled by setStudyTime or setWatchTime and read only through getStudyTime.
     */
    private Integer studyTime;              //本次学习时长(毫秒)
    /**
     * Nullable like the other Integer fields; PlayRecordDao stores null as a NULL column and reads
     * it back as null.
     */
    private Integer playPosition;           //播放位置(毫秒)
    private Integer remainingTime;          //剩余时长(毫秒)
    private Integer duration;               //视频总时长(毫秒)
    /**
     * A primitive, so a record that is never given a status stores 0; setStatus, setState and
     * setUploadState all write it.
     */
    private int status;                     //同步状态：0=未同步 1=已同步

    public Long getId() {
        return this.id;
    }
    public Integer getUserId() {
        return this.userId;
    }
    public Integer getType() {
        return this.type;
    }
    public Integer getCourseId() {
        return this.courseId;
    }
    public Integer getItemsId() {
        return this.itemsId;
    }
    public Integer getCourseItemsId() {
        return this.courseItemsId;
    }
    public Integer getSubCourseId() {
        return this.subCourseId;
    }
    public Integer getSectionId() {
        return this.sectionId;
    }
    public String getSectionName() {
        return this.sectionName;
    }
    public Integer getVideoId() {
        return this.videoId;
    }
    public String getVideoTitle() {
        return this.videoTitle;
    }
    public Integer getMateriaProper() {
        return this.materiaProper;
    }
    public Integer getStudyTime() {
        return this.studyTime;
    }
    public Integer getPlayPosition() {
        return this.playPosition;
    }
    public Integer getRemainingTime() {
        return this.remainingTime;
    }
    public Integer getDuration() {
        return this.duration;
    }
    public int getStatus() {
        return this.status;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }
    public void setCourseItemsId(Integer courseItemsId) {
        this.courseItemsId = courseItemsId;
    }
    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }
    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }
    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
    public void setMateriaProper(Integer materiaProper) {
        this.materiaProper = materiaProper;
    }
    public void setStudyTime(Integer studyTime) {
        this.studyTime = studyTime;
    }
    /**
     * Whichever of setWatchTime and setStudyTime is called last decides the stored time.
     */
    public void setWatchTime(Integer watchTime) {
        this.studyTime = watchTime;
    }
    public void setPlayPosition(Integer playPosition) {
        this.playPosition = playPosition;
    }
    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    /**
     * Same field as setDuration, so the value passed is in the same milliseconds.
     */
    public void setVideoDuration(Integer videoDuration) {
        this.duration = videoDuration;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Same field as setStatus and setUploadState, so the three overwrite one another.
     */
    public void setState(int state) {
        this.status = state;
    }
    public void setUploadState(int uploadState) {
        this.status = uploadState;
    }

}
