/*
 * Holds a parsed response as a plain object graph: a String S plus a VBean whose banXingList
 * carries BanXingListBean entries, each with a select flag, two int codes, a title, an id and a
 * list of Item. Every accessor stores or returns the reference it is given. Nothing is copied,
 * validated or defaulted, so lists stay null until a setter fills them.
 */
package com.zenretix.lorvivo.entity.course;

import java.util.List;

public class AddCourseRsBean {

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
     * VBean only wraps the list. getBanXingList returns null until setBanXingList has run, so
     * callers must null-check before they iterate.
     */
    public static class VBean {
        private List<BanXingListBean> banXingList;

        public List<BanXingListBean> getBanXingList() {
            return banXingList;
        }

        public void setBanXingList(List<BanXingListBean> banXingList) {
            this.banXingList = banXingList;
        }

        public static class BanXingListBean {

            /**
             * select starts false like any boolean field and changes only through setSelect, so
             * any selection state set by a caller lives on the bean itself.
             */
            private boolean select;
            private int banxingType;
            private int courseAttr;
            private String title;
            private int id;
            /**
             * items reuses the package's Item type, so each entry here behaves as Item does
             * elsewhere, including the blank-string handling in getDisInfo and getItemContent.
             */
            private List<Item> items;

            public boolean isSelect() {
                return select;
            }

            public int getBanxingType() {
                return banxingType;
            }

            public int getCourseAttr() {
                return courseAttr;
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public List<Item> getItems() {
                return items;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setBanxingType(int banxingType) {
                this.banxingType = banxingType;
            }

            public void setCourseAttr(int courseAttr) {
                this.courseAttr = courseAttr;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItems(List<Item> items) {
                this.items = items;
            }
        }
    }
}
