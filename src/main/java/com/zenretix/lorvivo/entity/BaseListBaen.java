/*
 * Groups a list of BanXing items, a list of Paper objects and one Subcourse into a single
 * Serializable object. Each field can be reached directly or through its getter and setter.
 * Nothing is created by default, so all three stay null until set.
 */
package com.zenretix.lorvivo.entity;

import com.zenretix.lorvivo.entity.question.BanXing;
import com.zenretix.lorvivo.entity.question.Paper;

import java.io.Serializable;
import java.util.List;

public class BaseListBaen implements Serializable{
    public List<BanXing> itemList;

    public List<Paper> papers;

    public Subcourse subcourse;


    public List<BanXing> getItemList() {
        return itemList;
    }

    public List<Paper> getPapers() {
        return papers;
    }
    public Subcourse getSubcourse() {
        return subcourse;
    }
    public void setItemList(List<BanXing> itemList) {
        this.itemList = itemList;
    }

    public void setPapers(List<Paper> papers) {
        this.papers = papers;
    }

    public void setSubcourse(Subcourse subcourse) {
        this.subcourse = subcourse;
    }
    /**
     * Subcourse is a non-static inner class, so each instance is tied to an enclosing
     * BaseListBaen. Being package-private, it cannot be named outside this package, even though
     * getSubcourse is public.
     */
    class Subcourse implements Serializable {
        int id;
        String name;

        public int getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
