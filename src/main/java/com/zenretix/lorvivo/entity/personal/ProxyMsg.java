/*
 * Holds a set of string and int settings for a User, which keeps one through getDialMSg and
 * setDialMSg. Since User is Serializable and stores this object in a field, this class has to stay
 * Serializable for a User to be serialized.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;

public class ProxyMsg implements Serializable {
    private String logoLink;
    private String logo;
    /**
     * The field is named logostate but its accessors are getLogoState and setLogoState, so
     * accessor-based binding sees a property logoState while field-based binding sees logostate.
     */
    private int logostate;
    private String domain;
    private String teacherPhone;
    private int hidePayBtn;
    private int isHzCollege;
    private String videoLogo;

    public int getHidePayBtn() {
        return hidePayBtn;
    }

    public void setHidePayBtn(int hidePayBtn) {
        this.hidePayBtn = hidePayBtn;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public int getIsHzCollege() {
        return isHzCollege;
    }

    public void setIsHzCollege(int isHzCollege) {
        this.isHzCollege = isHzCollege;
    }

    public String getLogoLink() {
        return this.logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public int getLogoState() {
        return this.logostate;
    }

    public void setLogoState(int logoState) {
        this.logostate = logoState;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
