/*
 * Builds the form-field maps for requests and passes answer text through.
 */
package com.taltevan.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request's parameters into the form fields the API methods take. Values go as plain text
 * and answers come back as plain JSON.
 */
public class RequestParams {

    /**
     * Each value as its text; a null value is left out, since Retrofit refuses null fields.
     */
    public static Map<String, String> build(Map<String, ?> params) {
        // A LinkedHashMap keeps the caller's order. Example: {page=1, id=null, hot=true} becomes
        // {page="1", hot="true"}.
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return fields;
    }

    /**
     * The data of an answer of the given type as the JSON text it holds.
     */
    public static String decode(String data, int type) {
        // Returns the text it is given, whatever the type.
        return data;
    }
}
