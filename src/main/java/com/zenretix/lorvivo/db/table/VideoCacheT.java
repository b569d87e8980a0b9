/*
 * Describes one cached course video section. The string constants give the table name and column
 * names, and the public fields hold a row's values under the same names, with plain getters and
 * setters. Every column constant's text equals its field name, including the spelling
 * section_paly_time. The one exception is ID, which has no field. The phone_name field is filled
 * at construction from the current user's phone, so each new record carries a per-user key without
 * the caller setting it.
 */
package com.zenretix.lorvivo.db.table;

import com.zenretix.lorvivo.util.HaoOuBaUtils;

import java.io.Serializable;

public class VideoCacheT implements Serializable{
    /**
     * Table name, used together with the column constants below.
     */
    public static final String TABLE="VideoCacheT";
    /**
     * 主键_id
     */
    public static final String ID="_id";
    /**
     * 手机号码
     */
    public static final String PHONE="phone_name";
    /**
     * 课程编号
     */
    public static final String COURSE_ID="course_id";
    /**
     * 课程名称
     */
    public static final String COURSE_NAME="course_name";
    /**
     * 节目编号
     */
    public static final String ITEM_ID="item_id";
    /**
     * 节编号
     */
    public static final String SECTION_ID="section_id";
    /**
     * 节名称
     */
    public static final String SECTION_NAME="section_name";
    /**
     * 节类型
     */
    public static final String SECTION_TYPE="section_type";
    /**
     * 栏目编号
     */
    public static final String SUBJECT_ID="subject_id";
    /**
     * 栏目名称
     */
    public static final String SUBJECT_NAME="subject_name";
    /**
     * 视频录播总时间
     */
    public static final String SECTION_PLAY_TIME="section_paly_time";
    /**
     * MP4包网络地址（原包）
     */
    public static final String SECTION_DOWN_URL="section_down_url";
    /**
     * MP4包网络地址（解密包）
     */
    public static final String SECTION_DOWN_OVER_URL="section_down_over_url";
    /**
     * MP4包网络地址（key）
     */
    public static final String SECTION_DOWN_FRAME_ID="section_down_frame_id";
    /**
     * 下载状态
     */
    public static final String SECTION_DOWN_STATUS="section_down_status";

    /**
     * The numeric fields use Integer rather than int, so an unset value stays null instead of
     * reading as 0.
     */
    public Integer course_id;//课程编号
    public String course_name;//课程名称
    public Integer item_id;//节目编号
    public Integer section_id;//节编号
    public String section_name;//节名称
    public String section_type;//节类型
    public Integer subject_id;//栏目编号
    public String subject_name;//栏目名称
    public String section_paly_time;//视频录播总时间
    public String section_down_url;//MP4包网络
    public String section_down_over_url;//MP4包网络地址（解密包）
    public String section_down_frame_id;//MP4包网络地址（KEY）
    /**
     * The status is kept as a String. This class attaches no meaning to particular values.
     */
    public String section_down_status;//下载状态
    /**
     * Evaluated for every new instance by joining the fixed prefix with
     * HaoOuBaUtils.getUserPhone(). A returned value "123" gives "MY_COURSE_ITEM_IDS123". A null
     * return gives "MY_COURSE_ITEM_IDSnull", because Java string concatenation renders null that
     * way.
     */
    public String phone_name="MY_COURSE_ITEM_IDS"+HaoOuBaUtils.getUserPhone();//手机号码

    public Integer getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public Integer getItem_id() {
        return item_id;
    }

    /**
     * Returns phone_name as stored, which is the prefixed key unless setPhone replaced it. No
     * accessor is named after phone_name itself.
     */
    public String getPhone() {
        return  phone_name;
    }

    public String getSection_down_frame_id() {
        return section_down_frame_id;
    }

    public String getSection_down_over_url() {
        return section_down_over_url;
    }

    public String getSection_down_status() {
        return section_down_status;
    }

    public String getSection_down_url() {
        return section_down_url;
    }

    public Integer getSection_id() {
        return section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getSection_paly_time() {
        return section_paly_time;
    }

    public String getSection_type() {
        return section_type;
    }

    public Integer getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    /**
     * Overwrites the whole value, including the prefix set at construction. A caller passing a
     * bare phone number stores it without the prefix.
     */
    public void setPhone(String phone) {
        this.phone_name=phone;
    }

    public void setSection_down_frame_id(String section_down_frame_id) {
        this.section_down_frame_id = section_down_frame_id;
    }

    public void setSection_down_over_url(String section_down_over_url) {
        this.section_down_over_url = section_down_over_url;
    }

    public void setSection_down_status(String section_down_status) {
        this.section_down_status = section_down_status;
    }

    public void setSection_down_url(String section_down_url) {
        this.section_down_url = section_down_url;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setSection_paly_time(String section_paly_time) {
        this.section_paly_time = section_paly_time;
    }

    public void setSection_type(String section_type) {
        this.section_type = section_type;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
