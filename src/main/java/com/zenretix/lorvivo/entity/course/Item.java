/*
 * Describes a purchasable item with names, picture URLs, int prices and counts, text fields, a
 * Teacher list and an xkwMoneyPercent value. It declares Serializable with a fixed
 * serialVersionUID. Most getters return fields as stored. getDisInfo and getItemContent turn null
 * into an empty string, and getDisInfo also strips markup and writes the result back into the
 * field.
 */
package com.zenretix.lorvivo.entity.course;

import com.zenretix.lorvivo.entity.personal.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {
    private static final long serialVersionUID = 1868232922337379600L;
    private Integer id;
    private String kcname;
    private Integer banxingType;
    private String banxingTypeName;
    private String bigPicUrl;
    private String picUrl;
    private int price;
    private int disPrice;
    private String disInfo;
    private int kcValid;
    private int keshi;
    private String description;
    private String itemContent;
    private String learnContent;
    /**
     * teachers starts as an empty list, so getTeachers is non-null until setTeachers stores null.
     */
    private List<Teacher> teachers = new ArrayList<>(0);
    private String config;
    /**
     * The field is a primitive double defaulting to 0.0, so getXkwMoneyPercent never returns null.
     */
    private double xkwMoneyPercent = 0.0d;


    public Item() {
    }

    public Integer getBanxingType() {
        return banxingType;
    }

    public String getBanxingTypeName() {
        return banxingTypeName;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The getter rewrites the field. A null or empty value is replaced by "" and returned.
     * Otherwise every literal "<br>" is removed and the shortened text is stored, so later calls
     * see the cleaned value. For example, "a<br>b" becomes "ab". The match is case-sensitive, so
     * "<BR>" and "<br/>" are kept.
     */
    public String getDisInfo() {
        if (disInfo == null || disInfo.equals("")) {
            disInfo = "";
            return "";
        }
        disInfo = disInfo.replaceAll("\\<br>", "");
        return disInfo;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public Integer getId() {
        return id;
    }

    public String getLearnContent() {
        return learnContent;
    }

    /**
     * Returns "" in place of null without changing the field.
     */
    public String getItemContent() {
        return itemContent == null ? "" : itemContent;
    }

    public int getKcValid() {
        return kcValid;
    }

    public String getKcname() {
        return kcname;
    }

    public int getKeshi() {
        return keshi;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    /**
     * The primitive field is boxed on return, so callers receive a non-null Double.
     */
    public Double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setBanxingType(Integer banxingType) {
        this.banxingType = banxingType;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setKcValid(int kcValid) {
        this.kcValid = kcValid;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }

    /**
     * The boxed overload unboxes into the primitive field, so passing null throws
     * NullPointerException. Passing a plain double literal picks the primitive overload above.
     */
    public void setXkwMoneyPercent(Double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }
}
