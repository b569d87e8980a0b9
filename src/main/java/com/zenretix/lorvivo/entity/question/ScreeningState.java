/*
 * Pairs an int tid with a String tname and carries a map from Integer to Integer. Equality and
 * hashing use only tid and tname, so the map's contents never decide whether two states match as
 * set members or map keys.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ScreeningState implements Serializable {


    private static final long serialVersionUID = -5751178621271879128L;
    private int tid;
    private String tname;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScreeningState)) {
            return false;
        }
        ScreeningState oo = (ScreeningState) obj;
        // The names are compared null-safely, so two states with the same tid and null names are
        // equal.
        if (this.tid == oo.tid && (this.tname == null ? oo.tname == null : this.tname.equals(oo.tname))) {
            return true;
        }
        return false;
    }

    Map<Integer, Integer> secrenmap = new HashMap<Integer, Integer>();

    public ScreeningState() {
        super();
    }

    public Map<Integer, Integer> getSecrenmap() {
        return this.secrenmap;
    }

    public int getTid() {
        return this.tid;
    }

    public String getTname() {
        return this.tname;
    }

    @Override
    public int hashCode() {
        // Concatenation turns tid 3 with name "ab" into "3ab", and a null name into "3null", so
        // equal states always get the same hash. Tid 1 with "23" and tid 12 with "3" also share a
        // hash without being equal.
        return (this.tid + this.tname).hashCode();
    }

    public void setSecrenmap(final Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public void setTid(final int tid) {
        this.tid = tid;
    }

    public void setTname(final String tname) {
        this.tname = tname;
    }

    public ScreeningState(int tid, String tname) {
        super();
        this.tid = tid;
        this.tname = tname;
    }

}
