/*
 * Serializable holder of one int state returned by a toggle.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

/**
 * Result of the collect toggle: state 1 means the question is now collected, any other value
 * that it was removed. An absent state reads 0.
 */
public class StateBean implements Serializable {

    /**
     * Primitive, so a missing state reads 0, the same as an explicit 0.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
