/*
 * Holds an order entry's id, config string and end-time string.
 */
package com.zenretix.lorvivo.entity.course;

import java.io.Serializable;

public class OrderDetails implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 3900394381665182030L;
    private int id;// id
    private String config;// 格式 子id_类型_是否可见(是否可听){都是可听可看}
    private String etime;// 结束时间

    public String getConfig() {
        // Replaces null with "" and stores it, so after the first read the field itself is no
        // longer null.
        if (config == null)
            config = "";
        return config;
    }

    public String getEtime() {
        return etime;
    }

    public int getId() {
        return id;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setId(int id) {
        this.id = id;
    }
}
