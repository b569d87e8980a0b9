/*
 * Holds a string S together with a VBean of four contact strings: domain, teacherPhone,
 * weiXinContent and weiXinNum. Each value is exposed through a plain getter and setter.
 */
package com.zenretix.lorvivo.entity;

import java.io.Serializable;

public class CustomerServiceBean implements Serializable {

    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * VBean is static, so it can be created without an outer CustomerServiceBean. Because both
     * classes are Serializable, the outer object and its VBean can be written as one object graph.
     * Its fields stay null until their setters run.
     */
    public static class VBean implements Serializable{

        private String domain;
        private String teacherPhone;
        private String weiXinContent;
        private String weiXinNum;

        public String getDomain() {
            return domain;
        }

        public String getTeacherPhone() {
            return teacherPhone;
        }

        public String getWeiXinContent() {
            return weiXinContent;
        }

        public String getWeiXinNum() {
            return weiXinNum;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setTeacherPhone(String teacherPhone) {
            this.teacherPhone = teacherPhone;
        }

        public void setWeiXinContent(String weiXinContent) {
            this.weiXinContent = weiXinContent;
        }

        public void setWeiXinNum(String weiXinNum) {
            this.weiXinNum = weiXinNum;
        }
    }
}
