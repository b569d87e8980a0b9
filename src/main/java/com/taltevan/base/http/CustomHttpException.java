/*
 * Carries a server error code and message along the Rx error path; getMessage returns the message
 * field, not the text Exception itself keeps.
 */
package com.taltevan.base.http;

/**
 * An error the server reported: its code and message reach CommonSubscriber.onFail.
 */
public class CustomHttpException extends Exception {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
