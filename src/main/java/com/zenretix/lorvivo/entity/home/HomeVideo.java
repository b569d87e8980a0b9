/*
 * Holds one video category entry in which every field, numeric ones included, is a String, and
 * each getter returns the stored value, null included.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

/**
 * Unlike AppAD, no serialVersionUID is declared, so changing the fields changes the computed one
 * and breaks reading older serialized copies.
 */
public class HomeVideo implements Serializable {

    /**
     * description :
     * dlItemDesImg :
     * id : 1
     * materiaProper :
     * name : 中小学教师资格证
     * sort : 1
     * state : 1
     */

    private String description;
    private String dlItemDesImg;
    /**
     * id, sort and state hold numbers as text, so comparing them as strings orders "10" before
     * "2"; parse them before comparing or sorting numerically.
     */
    private String id;
    /**
     * A String, as the sample sends it empty, which an Integer can't be read from.
     */
    private String materiaProper;
    private String name;
    private String sort;
    private String state;

    public String getDescription() {
        return description;
    }

    public String getDlItemDesImg() {
        return dlItemDesImg;
    }

    public String getId() {
        return id;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getState() {
        return state;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDlItemDesImg(String dlItemDesImg) {
        this.dlItemDesImg = dlItemDesImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }
}
