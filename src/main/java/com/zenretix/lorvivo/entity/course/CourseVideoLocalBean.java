/*
 * Groups videos by chapter: a list of GroupBean, each pairing a chapterName with its Video list.
 * All accessors store and return references unchanged.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.live.Video;

import java.util.List;

public class CourseVideoLocalBean {
    private List<GroupBean> groupBeanList;

    public List<GroupBean> getGroupBeanList() {
        return groupBeanList;
    }

    public void setGroupBeanList(List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    /**
     * Each group keeps the name and the videos together. Nothing here checks that names are unique
     * or that the list is non-null.
     */
    public static class GroupBean {
        private String chapterName;
        private List<Video> videos;

        public String getChapterName() {
            return chapterName;
        }

        public List<Video> getVideos() {
            return videos;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setVideos(List<Video> videos) {
            this.videos = videos;
        }
    }
}
