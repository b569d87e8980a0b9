/*
 * Chooses the Retrofit converter for an API.
 */
package com.taltevan.base.utils;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiConverterFactory {

    /**
     * Answers of every API type are plain JSON, read and written with the given Gson.
     */
    public static Converter.Factory create(Gson gson, int type) {
        // The same Gson converter is returned for every type value.
        return GsonConverterFactory.create(gson);
    }
}
