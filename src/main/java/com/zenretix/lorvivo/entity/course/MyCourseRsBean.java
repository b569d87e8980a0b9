/*
 * Holds a course listing in three nested levels: a top-level object with the string S and a list
 * of VBean entries, each VBean with its own list of CoursesBean groups, and each group with a list
 * of ChildrensBean entries. Every level implements Serializable, so a whole tree can go through
 * Java serialization as long as its lists can. Setters store what they are given. Two getters
 * substitute defaults instead of returning null, and only getIsMateriaProper writes its default
 * back into the field.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it and makes previously serialized instances
 * unreadable.
 */
public class MyCourseRsBean implements Serializable {

    private String S;
    /**
     * May be null; getV hands back the stored list itself, so changes made through it show up in
     * this object.
     */
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(List<VBean> V) {
        this.V = V;
    }

    public static class VBean implements Serializable {

        private String bigPicUrl;
        private String config;
        private int courseId;
        private String etime;
        private int id;
        /**
         * totalVideoTime and watchedTime are boxed and may be null; assigning either getter's
         * result to an int throws NullPointerException in that case, unlike the int fields of
         * ChildrensBean, which read 0 when never set.
         */
        private Integer totalVideoTime;
        private Integer watchedTime;
        private String kcname;
        private String picUrl;
        private Integer itemsId;
        /**
         * Stays null until it is set or first read through getIsMateriaProper.
         */
        private Integer isMateriaProper;

        public Integer getIsMateriaProper() {
            // Reading has a side effect: a null field is replaced with 0 and kept, so after one
            // call the getter never returns null again for this object, even if no value was ever
            // set.
            if (isMateriaProper == null)
                isMateriaProper = 0;
            return isMateriaProper;
        }

        public void setIsMateriaProper(Integer isMateriaProper) {
            this.isMateriaProper = isMateriaProper;
        }

        /**
         * Nullable; getCourses returns it without a fallback, so callers must check it before
         * iterating.
         */
        private List<CoursesBean> courses;


        public String getBigPicUrl() {
            return bigPicUrl;
        }

        public String getConfig() {
            return config;
        }

        public int getCourseId() {
            return courseId;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public String getEtime() {
            return etime;
        }

        public int getId() {
            return id;
        }

        public Integer getItemsId() {
            return itemsId;
        }

        public String getKcname() {
            // The empty-string fallback is not stored, so the field stays null and toString still
            // prints null for it.
            return kcname == null ? "" : kcname;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Integer getTotalVideoTime() {
            return totalVideoTime;
        }

        public Integer getWatchedTime() {
            return watchedTime;
        }

        public void setBigPicUrl(String bigPicUrl) {
            this.bigPicUrl = bigPicUrl;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemsId(Integer itemsId) {
            this.itemsId = itemsId;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTotalVideoTime(Integer totalVideoTime) {
            this.totalVideoTime = totalVideoTime;
        }

        public void setWatchedTime(Integer watchedTime) {
            this.watchedTime = watchedTime;
        }

        @Override
        public String toString() {
            // Nested courses print through the list's own toString, and CoursesBean overrides
            // none, so each entry shows only its class name and hash code; isMateriaProper is not
            // part of the output.
            return "VBean{" +
                    "bigPicUrl='" + bigPicUrl + '\'' +
                    ", config='" + config + '\'' +
                    ", courseId=" + courseId +
                    ", etime='" + etime + '\'' +
                    ", id=" + id +
                    ", totalVideoTime=" + totalVideoTime +
                    ", watchedTime=" + watchedTime +
                    ", kcname='" + kcname + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", itemsId=" + itemsId +
                    ", courses=" + courses +
                    '}';
        }

        /**
         * materiaProper is a String here, as in HomeVideo, but an Integer in
         * VBean.isMateriaProper. Comparing across them needs a conversion.
         */
        public static class CoursesBean implements Serializable {
            /**
             * childrens : [{"id":14443,"name":"美容师","pid":0,"totalVideoTime":6280,"watchedTime":1253}]
             * materiaProper : 0
             * materiaProperName : 美容师（初级）
             */

            private String materiaProper;
            private String materiaProperName;
            /**
             * Nullable list; neither this getter nor the nested class supplies an empty default.
             */
            private List<ChildrensBean> childrens;

            public List<ChildrensBean> getChildrens() {
                return childrens;
            }

            public String getMateriaProper() {
                return materiaProper;
            }

            public String getMateriaProperName() {
                return materiaProperName;
            }

            public void setChildrens(List<ChildrensBean> childrens) {
                this.childrens = childrens;
            }

            public void setMateriaProper(String materiaProper) {
                this.materiaProper = materiaProper;
            }

            public void setMateriaProperName(String materiaProperName) {
                this.materiaProperName = materiaProperName;
            }

            /**
             * All fields except name are primitive ints, so a child whose values were never set
             * reports 0 for id, pid and both times rather than null.
             */
            public static class ChildrensBean implements Serializable {
                /**
                 * id : 14443
                 * name : 美容师
                 * pid : 0
                 * totalVideoTime : 6280
                 * watchedTime : 1253
                 */

                private int id;
                private String name;
                private int pid;
                private int totalVideoTime;
                private int watchedTime;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getPid() {
                    return pid;
                }

                public int getTotalVideoTime() {
                    return totalVideoTime;
                }

                public int getWatchedTime() {
                    return watchedTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public void setTotalVideoTime(int totalVideoTime) {
                    this.totalVideoTime = totalVideoTime;
                }

                public void setWatchedTime(int watchedTime) {
                    this.watchedTime = watchedTime;
                }
            }
        }
    }
}
