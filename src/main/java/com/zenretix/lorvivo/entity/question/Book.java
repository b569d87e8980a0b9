/*
 * Serializable e-book record whose String getters replace null with an empty string, while numeric
 * fields and state codes are stored exactly as set.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class Book implements Serializable {
    private static final long serialVersionUID = 8421930560653918618L;

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String bookName;     // 电子书名称
    private int pages;          // 电子书包含总页数或集数
    private String materiaProper;//电子书的性质：,pdf,doc,音资
    private String introduction; // 电子书简介
    private int readCount;      // 阅读数
    private String coverImg;    // 封面图片
    /**
     * Kept as a raw int, so values other than 0 and 1 are accepted and returned unchanged.
     */
    private int state;          // 电子书状态，（0：上架，1：下架）

    /**
     * Returns "" when the field is null without writing it back, so the field can still hold null
     * after setBookName(null) but readers never see it. getCoverImg, getIntroduction and
     * getMateriaProper follow the same rule.
     */
    public String getBookName() {
        return bookName == null ? "" : bookName;
    }

    public String getCoverImg() {
        return coverImg == null ? "" : coverImg;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getMateriaProper() {
        return materiaProper == null ? "" : materiaProper;
    }

    public int getPages() {
        return pages;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getState() {
        return state;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setState(int state) {
        this.state = state;
    }
}
