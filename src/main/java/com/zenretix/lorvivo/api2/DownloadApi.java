/*
 * Queues a GET of a full file URL through LoadFileApi from createRetrofit(1); the outcome goes to
 * the caller's Callback.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.zenretix.lorvivo.api.LoadFileApi;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Fetches a file by its full URL for the PPT and document viewers, through LoadFileApi on
 * createRetrofit(1). The request runs in the background and the callback gets the unconverted
 * body, which it must read and close.
 */
public class DownloadApi {

    public static void download(String url, Callback<ResponseBody> callback) {
        // Retrofit passes any HTTP reply, a 404 included, to onResponse, where body() is null
        // unless the status is 2xx; only I/O failures reach onFailure.
        RetrofitClient.createRetrofit(1).create(LoadFileApi.class)
                .loadPdfFile(url)
                .enqueue(callback);
    }

    /**
     * Same request as download.
     */
    public static void downloadFile(String url, Callback<ResponseBody> callback) {
        download(url, callback);
    }
}
