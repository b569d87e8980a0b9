/*
 * Response envelope: S holds the status code as text, msg a message and V a payload of type T. A
 * null msg reads as "" and a null S as code 0.
 */
package com.taltevan.base.http;

import java.io.Serializable;

public class BaseResponseData<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String S;
    private String msg;
    private T V;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        // For example, S "200" gives 200, while a non-numeric S makes Integer.parseInt throw
        // NumberFormatException.
        return S == null ? 0 : Integer.parseInt(S);
    }

    public void setS(String s) {
        this.S = s;
    }

    public T getV() {
        return this.V;
    }

    public void setV(T v) {
        this.V = v;
    }
}
