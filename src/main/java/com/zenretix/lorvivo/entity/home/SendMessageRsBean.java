/*
 * Carries one string result field, S, as in the sample value success.
 */
package com.zenretix.lorvivo.entity.home;

public class SendMessageRsBean {


    /**
     * S : success
     */

    private String S;

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }
}
