/*
 * Two form-posted requests that return the raw response String for the caller to parse. The first
 * shares its endpoint with HomeApi.getBanXingAndItemInfosNoLogin.
 */
package com.zenretix.lorvivo.api;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PersonalApi {

    @FormUrlEncoded
    @POST("/front/banxing/getBanXingAndItemInfosNoLogin.do")
    Flowable<String> getBanXingAndItemInfosNoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/tiku/currentState/getUserCurrentStateNoLogin.do")
    Flowable<String> getUserCurrentState(@FieldMap Map<String, String> params);

}
