/*
 * Holds a string S and a list of VBean entries, each describing one video by id, display name,
 * server address and a relative url path.
 */
package com.zenretix.lorvivo.entity.course;

import java.util.List;

/**
 * Unlike MyCourseRsBean, neither this class nor its VBean implements Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
public class VideoCourseDataRsBean {

    private String S;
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
        /**
         * id : 20850
         * name : 01　美容职业基础知识(一)
         * serverAddress : 10.10.113.159
         * url : /course/1/01%E3%80%80%E7%BE%8E%E5%AE%B9%E8%81%8C%E4%B8%9A%E5%9F%BA%E7%A1%80%E7%9F%A5%E8%AF%86%EF%BC%88%E4%B8%80%EF%BC%89.mp4
         */

        private int id;
        private String name;
        private String serverAddress;
        /**
         * Kept separate from serverAddress and never joined to it here; the sample path is already
         * percent-encoded, so code that builds a full address must not encode it a second time.
         */
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServerAddress() {
            return serverAddress;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
