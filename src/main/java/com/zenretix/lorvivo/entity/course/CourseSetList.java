/*
 * A serializable bean holding one course node: ids and names, plus a list of nested nodes of the
 * same type and a list of Video items, so one instance can describe a whole tree. All members are
 * plain getters and setters with no checks, so either list stays null until set. Java
 * serialization of the whole tree succeeds only if each nested node and Video, and each list
 * object, is serializable.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.live.Video;

import java.io.Serializable;
import java.util.List;

public class CourseSetList implements Serializable {


    /**
     * subcourseId : 29
     * materiaProper : 861
     * materiaProperName : 第五章  交易性金融资产的计量及核算
     * subcourseName : 18年 中级会计实务
     * id : 17939
     * name : 交易性金融资产的计量及核算
     * videoMateriaPropers : []
     * videos : []
     */

    private int subcourseId;
    /**
     * It is held as a String although the sample shows a number such as 861, so an absent value
     * stays null instead of 0.
     */
    private String materiaProper;
    private String materiaProperName;
    private String subcourseName;
    /**
     * It is an Integer, unlike subcourseId's int, so a missing id reads as null while a missing
     * subcourseId reads as 0.
     */
    private Integer id;
    private String name;
    /**
     * The children are of the same type, so nodes nest to any depth; the sample shows an empty
     * list.
     */
    private List<CourseSetList> videoMateriaPropers;
    private List<Video> videos;


    public int getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseSetList> getVideoMateriaPropers() {
        return videoMateriaPropers;
    }

    public void setVideoMateriaPropers(List<CourseSetList> videoMateriaPropers) {
        this.videoMateriaPropers = videoMateriaPropers;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }


}
