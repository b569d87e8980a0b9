/*
 * Holds a large and a small image URL; each getter turns a null field into an empty string without
 * storing it, so getters never return null.
 */
package com.zenretix.lorvivo.entity.personal;

public class UploadPhotoBean {

    private String bigImageUrl;
    private String smalImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl == null ? "" : bigImageUrl;
    }

    public String getSmalImageUrl() {
        return smalImageUrl == null ? "" : smalImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }
}
