/*
 * Groups a subject's question maps by type (single choice, multiple choice, true/false, fill-in
 * and short answer) and merges them on demand into one map through getSecrenmap. Each typed map is
 * a LinkedHashMap, so its entries keep insertion order, and the merged map keeps the
 * first-insertion position of each key. The merge writes into the secrenmap field itself, so its
 * contents build up across calls. secrenmaps separately holds whole maps keyed per subject, and
 * nothing in this class links it to the typed maps.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 集合存储子节点
 */
public class Filter implements Serializable {
    private static final long serialVersionUID = 5486813045676092807L;

    /**
     * Boxed, so it is null until setSubid is called.
     */
    private Integer subid; //科目id

    private ProblemInfoLocalBean inforprobm;

    private Map<Integer, Integer> tidanMap = new LinkedHashMap<>();// 单选

    private Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();// 多选

    private Map<Integer, Integer> tipanMap = new LinkedHashMap<>();// 判断

    private Map<Integer, Integer> tibuMap = new LinkedHashMap<>();// 填空

    private Map<Integer, Integer> tijianeMap = new LinkedHashMap<>();// 简答

    /**
     * Target of the merge in getSecrenmap, so entries added there stay in this map across calls.
     */
    private Map<Integer, Integer> secrenmap = new LinkedHashMap<>(5);// 存放所有集合

    /**
     * A HashMap, so iteration over subjects follows no particular order, unlike the typed
     * LinkedHashMaps.
     */
    private Map<Integer, Map<Integer, Integer>> secrenmaps = new HashMap<>();// 存放科目的问题集合

    /**
     * Boxed and null until set, and never derived from the maps here.
     */
    private Integer quesIdTypessize;


    public ProblemInfoLocalBean getInforprobm() {
        return inforprobm;
    }

    public Integer getQuesIdTypessize() {
        return quesIdTypessize;
    }

    /**
     * Merges in the order short answer, fill-in, true/false, multiple choice, single choice, so
     * for a shared key the later map wins. For example, with tijianeMap {5=4} and tidanMap {5=1},
     * key 5 ends as 1. The size checks only skip empty maps, which putAll would leave unchanged.
     * Because secrenmap is never cleared, entries from earlier calls stay, even after a typed map
     * is emptied. A typed map set to null makes the size call throw NullPointerException.
     */
    public Map<Integer, Integer> getSecrenmap() {
        if (tijianeMap.size() != 0) {
            secrenmap.putAll(tijianeMap);
        }
        if (tibuMap.size() !=0) {
            secrenmap.putAll(tibuMap);
        }
        if (tipanMap.size() !=0) {
            secrenmap.putAll(tipanMap);
        }
        if (tiduoMap.size() !=0) {
            secrenmap.putAll(tiduoMap);
        }
        if (tidanMap.size() !=0) {
            secrenmap.putAll(tidanMap);
        }
        return secrenmap;
    }

    public Map<Integer, Map<Integer, Integer>> getSecrenmaps() {
        return secrenmaps;
    }

    public Integer getSubid() {
        return subid;
    }

    public Map<Integer, Integer> getTibuMap() {
        return tibuMap;
    }

    public Map<Integer, Integer> getTidanMap() {
        return tidanMap;
    }

    public Map<Integer, Integer> getTiduoMap() {
        return tiduoMap;
    }

    public Map<Integer, Integer> getTijianeMap() {
        return tijianeMap;
    }

    public Map<Integer, Integer> getTipanMap() {
        return tipanMap;
    }

    public void setInforprobm(ProblemInfoLocalBean inforprobm) {
        this.inforprobm = inforprobm;
    }

    public void setQuesIdTypessize(Integer quesIdTypessize) {
        this.quesIdTypessize = quesIdTypessize;
    }

    /**
     * Replaces the merge target, and the next getSecrenmap call merges the typed maps into this
     * new map.
     */
    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public void setSecrenmaps(Map<Integer, Map<Integer, Integer>> secrenmaps) {
        this.secrenmaps = secrenmaps;
    }

    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    public void setTibuMap(Map<Integer, Integer> tibuMap) {
        this.tibuMap = tibuMap;
    }

    public void setTidanMap(Map<Integer, Integer> tidanMap) {
        this.tidanMap = tidanMap;
    }

    public void setTiduoMap(Map<Integer, Integer> tiduoMap) {
        this.tiduoMap = tiduoMap;
    }

    public void setTijianeMap(Map<Integer, Integer> tijianeMap) {
        this.tijianeMap = tijianeMap;
    }

    public void setTipanMap(Map<Integer, Integer> tipanMap) {
        this.tipanMap = tipanMap;
    }
}
