/*
 * An exception for a response with a non-success code, carrying that code and its message.
 */
package com.taltevan.base.callback;

import com.taltevan.base.http.CustomHttpException;

/**
 * A response whose code is not the success code; RxResultUtils ends the stream with it.
 */
public class ApiError extends CustomHttpException {

    /**
     * Writes the code and message fields inherited from CustomHttpException.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
