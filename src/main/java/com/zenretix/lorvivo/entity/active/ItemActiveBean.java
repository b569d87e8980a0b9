/*
 * Pairs two PTActiveBean values, oneActive and twoActive, in one Serializable object. Neither has
 * a default, so each stays null until its setter is called.
 */
package com.zenretix.lorvivo.entity.active;

import java.io.Serializable;

public class ItemActiveBean implements Serializable{
    private PTActiveBean oneActive;
    private PTActiveBean twoActive;

    public PTActiveBean getOneActive() {
        return oneActive;
    }

    public PTActiveBean getTwoActive() {
        return twoActive;
    }

    public void setOneActive(PTActiveBean oneActive) {
        this.oneActive = oneActive;
    }

    public void setTwoActive(PTActiveBean twoActive) {
        this.twoActive = twoActive;
    }
}
