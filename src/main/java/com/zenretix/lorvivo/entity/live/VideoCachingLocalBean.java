/*
 * Carries the display state of one locally cached video: the VideoCacheT record it belongs to, the
 * current and total sizes, a network speed kept as text, and a checked flag for selection in a
 * list.
 */
package com.zenretix.lorvivo.entity.live;

import com.zenretix.lorvivo.db.table.VideoCacheT;

public class VideoCachingLocalBean {
    private String networkSpeed;

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize;
    }


    /**
     * Both sizes are doubles that start at 0.0. No ratio is computed here, so a progress value
     * built from them has to deal with a totalSize of 0.
     */
    private double currentSize;
    private double totalSize;


    public String getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(String networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public VideoCacheT getVideoCache() {
        return videoCache;
    }

    public void setVideoCache(VideoCacheT videoCache) {
        this.videoCache = videoCache;
    }

    private VideoCacheT videoCache;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Starts unchecked. The accessors are isChecked()/setChecked(), so the bean property name is
     * checked.
     */
    private boolean isChecked = false;
}
