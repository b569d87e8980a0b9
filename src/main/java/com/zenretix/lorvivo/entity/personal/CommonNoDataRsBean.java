/*
 * Keeps the three strings S, V and msg with plain accessors and no defaults, so each reads null
 * until set; LearnRecordRsBean uses the same names.
 */
package com.zenretix.lorvivo.entity.personal;

public class CommonNoDataRsBean {

    private String S;
    private String V;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getS() {
        return S;
    }

    public String getV() {
        return V;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(String v) {
        V = v;
    }
}
