/*
 * Wraps the encoded payload of a response in one untyped field.
 */
package com.taltevan.base.callback;

/**
 * Envelope of an encoded answer: data holds the encoded payload, a String when the server sends
 * one, and stays null when absent. RequestParams.decode turns it into the JSON text.
 */
public class ResponseEntity {
    /**
     * Declared as Object, so readers must check its type before using it.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
