/*
 * Holds one serializable map from integer to integer that starts empty; the setter swaps in the
 * caller's map reference, null included.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class APPSHARE implements Serializable {
    private static final long serialVersionUID = 3690979901605023016L;
    private Map<Integer, Integer> shmap = new HashMap<>(0);

    public Map<Integer, Integer> getShmap() {
        return shmap;
    }

    public void setShmap(Map<Integer, Integer> shmap) {
        this.shmap = shmap;
    }
}
