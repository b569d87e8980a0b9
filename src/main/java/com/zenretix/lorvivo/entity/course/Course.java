/*
 * Models one node of a course tree. The same class is the element type of the childrens, chapters
 * and subCourses lists, and pid and level are stored alongside them. Each node also carries
 * videos, knowledge points, a PaperInfoBean of four int counters, a two-dimensional
 * questionIdTypes array and int flags such as isBuy, isHot and isDl. It declares Serializable with
 * a fixed serialVersionUID. getId and isBooleanHot are the only getters that derive a value
 * instead of returning a field as stored.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Course implements Serializable {
    private String subCourseName;
    private int courseAttrId;
    private Integer id;
    private String name;
    private static final long serialVersionUID = 3802679747765084630L;
    /**
     * childrens, chapters, videos and subCourses start as empty lists, so their getters return a
     * usable list until a setter stores null or another list in their place.
     */
    private List<Course> childrens = new ArrayList<>(0);
    private int pid;
    private int level;
    private int isHot;
    private int showMyProfile;
    private String shortName;
    private int wrongNum;
    private List<Course> chapters = new ArrayList<>(0);
    /**
     * The array is kept and returned by reference, so writing into the array a caller gets back
     * changes this Course.
     */
    private Integer[][] questionIdTypes;
    private int collectNum;
    private List<Video> videos = new ArrayList<>(0);
    private PaperInfoBean paperInfo;
    /**
     * A new Course starts unchosen and open. These defaults hold only until setChoose or setOpen
     * is called.
     */
    private boolean isChoose = false;
    private boolean isOpen = true;
    private int chapterCount;
    private int isBuy;
    private List<Course> subCourses = new ArrayList<>();
    private String courseName;

    private int isDl;

    public int getIsDl() {
        return isDl;
    }

    public void setIsDl(int isDl) {
        this.isDl = isDl;
    }

    /**
     * This accessor pair is named after the field getKnowledgePoint, so bean introspection sees a
     * property called getKnowledgePoint, not knowledgePoint.
     */
    public List<KnowledgePointBean> getGetKnowledgePoint() {
        return getKnowledgePoint;
    }

    public void setGetKnowledgePoint(List<KnowledgePointBean> getKnowledgePoint) {
        this.getKnowledgePoint = getKnowledgePoint;
    }

    private List<KnowledgePointBean> getKnowledgePoint;


    private String type;
    private String value;
    private int subCourseId;
    private int isType;

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    /**
     * The no-arg constructor leaves id null, so getId reports -1 until setId is called.
     */
    public Course() {

    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public void setSubCourseName(String subCourseName) {
        this.subCourseName = subCourseName;
    }

    public int getCourseAttrId() {
        return courseAttrId;
    }

    public void setCourseAttrId(int courseAttrId) {
        this.courseAttrId = courseAttrId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(int subCourseId) {
        this.subCourseId = subCourseId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public List<Course> getSubCourses() {
        return subCourses;
    }

    public void setSubCourses(List<Course> subCourses) {
        this.subCourses = subCourses;
    }

    /**
     * The fields are isChoose and isOpen, but these accessors expose bean properties named choose
     * and open. Renaming either side changes which name tools that go by fields or by accessors
     * will see.
     */
    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public boolean isChoose() {
        return this.isChoose;
    }

    public List<Course> getChildrens() {
        return childrens;
    }

    public int getLevel() {
        return level;
    }

    public void setChildrens(List<Course> childrens) {
        this.childrens = childrens;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getShowMyProfile() {
        return showMyProfile;
    }

    public void setShowMyProfile(int showMyProfile) {
        this.showMyProfile = showMyProfile;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public List<Course> getChapters() {
        return chapters;
    }

    public void setChapters(List<Course> chapters) {
        this.chapters = chapters;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * Only the exact value 1 counts as hot. For example, isHot 1 gives true, while 0, 2 and -1 all
     * give false.
     */
    public boolean isBooleanHot() {
        return isHot == 1 ? true : false;
    }

    public PaperInfoBean getPaperInfo() {
        return paperInfo;
    }

    public void setPaperInfo(PaperInfoBean paperInfo) {
        this.paperInfo = paperInfo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Nested Course lists are printed through their own toString, so the output grows with the
     * whole subtree, and a Course placed in its own descendants would recurse without end. isHot,
     * isBuy, courseName, isType and the knowledge-point list are not printed.
     */
    @Override
    public String toString() {
        return "Course{" +
                "subCourseName='" + subCourseName + '\'' +
                ", courseAttrId=" + courseAttrId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", childrens=" + childrens +
                ", pid=" + pid +
                ", level=" + level +
                ", showMyProfile=" + showMyProfile +
                ", shortName='" + shortName + '\'' +
                ", wrongNum=" + wrongNum +
                ", chapters=" + chapters +
                ", questionIdTypes=" + Arrays.toString(questionIdTypes) +
                ", collectNum=" + collectNum +
                ", videos=" + videos +
                ", paperInfo=" + paperInfo +
                ", isChoose=" + isChoose +
                ", isOpen=" + isOpen +
                ", isDl=" + isDl +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", subCourseId=" + subCourseId +
                ", chapterCount=" + chapterCount +
                ", subCourses=" + subCourses +
                '}';
    }

    /**
     * Four plain int counters that default to 0. The class implements Serializable so it can be
     * written out as part of a Course.
     */
    public static class PaperInfoBean implements Serializable {
        private int type1;
        private int type2;
        private int type3;
        private int type4;

        public int getType1() {
            return type1;
        }

        public void setType1(int type1) {
            this.type1 = type1;
        }

        public int getType2() {
            return type2;
        }

        public void setType2(int type2) {
            this.type2 = type2;
        }

        public int getType3() {
            return type3;
        }

        public void setType3(int type3) {
            this.type3 = type3;
        }

        public int getType4() {
            return type4;
        }

        public void setType4(int type4) {
            this.type4 = type4;
        }

    }

    /**
     * Both constructors set only id and maybe name. Every other field keeps its declared default,
     * including the empty lists and isOpen true.
     */
    public Course(Integer id) {
        this.id = id;
    }

    public Course(Integer id, String name) {
        this.id = id;
        this.name = name;

    }

    /**
     * A null id is reported as -1. For example, new Course() gives -1 and new Course(5) gives 5. A
     * caller therefore cannot tell an unset id from an explicit -1, and setId(null) also leads to
     * -1.
     */
    public Integer getId() {
        return id == null ? -1 : id;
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


}
