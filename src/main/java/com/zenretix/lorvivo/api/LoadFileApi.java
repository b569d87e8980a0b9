/*
 * Downloads a file from a caller-supplied URL as an unparsed byte stream.
 */
package com.zenretix.lorvivo.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 下载文件
 */

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String ulr);


}
