/*
 * Pairs one videoUrl string with a list of VideoBean entries, each holding a playurl and a quality
 * string. All accessors store and return references unchanged.
 */
package com.zenretix.lorvivo.entity.course;

import java.util.List;

public class CCVideoInfo {


    private List<VideoBean> videoList;
    private String videoUrl;

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    /**
     * VideoBean is a non-static, package-private inner class, so each instance keeps a reference
     * to an enclosing CCVideoInfo and can only be created through one.
     */
    class VideoBean{
        private String playurl;
        private String quality;
        public String getPlayurl() {
            return playurl;
        }

        public String getQuality() {
            return quality;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }
}
