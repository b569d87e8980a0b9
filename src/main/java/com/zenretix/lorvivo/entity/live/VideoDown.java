/*
 * Describes a downloadable video as a serializable node that can nest further VideoDown entries in
 * an insertion-ordered map keyed by Integer, alongside names, play time, cache flags, size and a
 * download path. Each accessor only reads or writes its field, and defaults are set in the field
 * initializers.
 */
package com.zenretix.lorvivo.entity.live;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VideoDown implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = -2041029301882267360L;
    private String vname;//课程名
    private String chptname;//章节名
    private int playtime; //视频观看时间
    /**
     * A LinkedHashMap keeps entries in insertion order when iterated. Capacity 0 is only a sizing
     * hint, and the map grows on first put. Because its values are VideoDown objects, serializing
     * an instance also writes every nested entry.
     */
    private LinkedHashMap<Integer, VideoDown> vmap = new LinkedHashMap<Integer, VideoDown>(0);  //视频信息
    private int vid; //视频id
    /**
     * These flags are Boolean wrappers that start as false, but their setters accept null, and
     * unboxing a null result in a condition throws NullPointerException.
     */
    private Boolean cacheState = false;//视频是否已缓存完成
    private Boolean iscachedown = false;  //是否已缓存,true为该视频在缓存列表中
    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    private int cacheSize;//视频缓存当前大小


    //设置下载地址
    private String path = "";


    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getChptname() {
        return chptname;
    }

    public void setChptname(String chptname) {
        this.chptname = chptname;
    }


    public int getPlaytime() {
        return playtime;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public LinkedHashMap<Integer, VideoDown> getVmap() {
        return vmap;
    }

    public void setVmap(LinkedHashMap<Integer, VideoDown> vmap) {
        this.vmap = vmap;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public Boolean getCacheState() {
        return cacheState;
    }

    public void setCacheState(Boolean cacheState) {
        this.cacheState = cacheState;
    }

    public Boolean getIscachedown() {
        return iscachedown;
    }

    public void setIscachedown(Boolean iscachedown) {
        this.iscachedown = iscachedown;
    }

    /**
     * Returns "" rather than null until setPath is called, because the field is initialised to an
     * empty string.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilecacheSize() {
        return filecacheSize;
    }

    public void setFilecacheSize(String filecacheSize) {
        this.filecacheSize = filecacheSize;
    }

    /**
     * Display text that starts as "0 MB". It is independent of the int cacheSize, and nothing here
     * keeps the two consistent.
     */
    private String filecacheSize = "0 MB";
}
