/*
 * Groups VideoTeach records for transport or storage: three lists named Living, Notice and Replay,
 * a map from a string key to a list of sessions, and two id strings. The accessors shown hand the
 * stored objects in and out directly, without copying or checks.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VideoTeachData implements Serializable {
    private List<VideoTeach> Living;
    private List<VideoTeach> Notice;
    private List<VideoTeach> Replay;

    public String getVideoTeachIds() {
        return videoTeachIds;
    }

    public void setVideoTeachIds(String videoTeachIds) {
        this.videoTeachIds = videoTeachIds;
    }

    public String getVideoTeachIdsOfTeaching() {
        return videoTeachIdsOfTeaching;
    }

    public void setVideoTeachIdsOfTeaching(String videoTeachIdsOfTeaching) {
        this.videoTeachIdsOfTeaching = videoTeachIdsOfTeaching;
    }

    /**
     * Both id collections are single strings, and their format is not parsed or checked in this
     * class.
     */
    private String videoTeachIds;
    private String videoTeachIdsOfTeaching;
    /**
     * Returns the stored map itself, so changes made through it affect this object. Each key maps
     * to a list, so one key can group several sessions.
     */
    public Map<String, List<VideoTeach>> getVideoTeachs() {
        return videoTeachs;
    }

    public void setVideoTeachs(Map<String, List<VideoTeach>> videoTeachs) {
        this.videoTeachs = videoTeachs;
    }
    private Map<String, List<VideoTeach>> videoTeachs;

}
