/*
 * A Retrofit converter factory that turns a response body into a String for methods whose return
 * type is String.
 */
package com.taltevan.base.callback;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands a response body to methods that return String as its plain text.
 */
class StringConverterFactory extends Converter.Factory {

    static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact String type matches; null tells Retrofit to try its next factory.
        // ResponseBody.string reads the whole body into memory.
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }
}
