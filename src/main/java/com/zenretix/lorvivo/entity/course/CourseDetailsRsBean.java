/*
 * Holds a parsed details response: a String S and a list of VBean, each with an id, a name, a list
 * of ChaptersBean and a list of VideoMateriaPropersBean. Each chapter in turn holds a list of
 * Video. The classes only store and return references, and lists stay null until set.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.live.Video;

import java.util.List;

public class CourseDetailsRsBean {

    private String S;
    /**
     * Here V is a list of VBean, whereas AddCourseRsBean holds a single VBean under the same name.
     * The two nested VBean classes are unrelated types.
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

    public static class VBean {

        private int id;
        private String name;
        private List<ChaptersBean> chapters;
        private List<VideoMateriaPropersBean> videoMateriaPropers;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<VideoMateriaPropersBean> getVideoMateriaPropers() {
            return videoMateriaPropers;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        public void setVideoMateriaPropers(List<VideoMateriaPropersBean> videoMateriaPropers) {
            this.videoMateriaPropers = videoMateriaPropers;
        }

        /**
         * Holds two strings, materiaProper and materiaProperName, side by side. No lookup or check
         * ties one to the other.
         */
        public static class VideoMateriaPropersBean {

            private String materiaProper;
            private String materiaProperName;

            public String getMateriaProper() {
                return materiaProper;
            }

            public String getMateriaProperName() {
                return materiaProperName;
            }

            public void setMateriaProper(String materiaProper) {
                this.materiaProper = materiaProper;
            }

            public void setMateriaProperName(String materiaProperName) {
                this.materiaProperName = materiaProperName;
            }
        }

        /**
         * Each chapter is an id, a name and its Video list. getVideos returns the stored list
         * itself, so changes made through it affect this chapter.
         */
        public static class ChaptersBean {

            private int id;
            private String name;
            private List<Video> videos;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Video> getVideos() {
                return videos;
            }

            public void setVideos(List<Video> videos) {
                this.videos = videos;
            }
        }
    }
}
