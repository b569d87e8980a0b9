package com.lorvivo.greendao.entity;

/**
 * The course-video player's play record (with subCourseId and materiaProper). It is a PlayRecord,
 * so PlayRecordDao stores it in the same PLAY_RECORD table.
 */
public class VideoPlayRecord extends PlayRecord {
}
