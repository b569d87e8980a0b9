/*
 * Mirrors a playback report as an int code plus a list of YkyVideoStateBean entries, each a
 * type/value pair of strings.
 */
package com.zenretix.lorvivo.entity;

import java.util.List;

/**
 * Playback report passed back by the web player. code 0 means success; data is a list of
 * type/value pairs whose first entry carries the report type.
 */
public class YkyVideoData {
    private int code;
    /**
     * null when absent, so a caller must check that it is non-null and non-empty before reading
     * get(0).
     */
    private List<YkyVideoStateBean> data;

    public int getCode() {
        return code;
    }

    public List<YkyVideoStateBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<YkyVideoStateBean> data) {
        this.data = data;
    }

    /**
     * One pair, e.g. type "duration" with its value. Both are kept as text.
     */
    public static class YkyVideoStateBean {
        private String type;
        /**
         * Kept as a String even when numeric, so callers parse it, e.g. with
         * Long.parseLong(value), which throws NumberFormatException on non-numeric text.
         */
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
