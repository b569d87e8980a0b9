/*
 * Builds one shared OkHttpClient in the static initializer and hands it to every Retrofit instance
 * made by createRetrofit. Each request passes through the application interceptors in the order
 * they are added: URL rewrite via ServerAddress, body logging, JSESSIONID capture, header
 * injection, then cache policy. The session id captured from one response is saved in SharedPrefs
 * under "Session" and read back by HeaderInterceptor as the Cookie header of later requests.
 * createToken feeds the per-request "token" header.
 */
package com.taltevan.base.callback;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.common.ServerAddress;
import com.taltevan.base.utils.ApiConverterFactory;
import com.taltevan.base.utils.RequestSigner;
import com.taltevan.base.utils.SharedPrefs;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit2.0的网络层封装
 */
public class RetrofitClient {

    private static volatile Retrofit retrofit;  //Retrofit
    private static OkHttpClient.Builder clientBuilder;                //OkhttpClient的创建者
    private static Cache httpCache;              //OKhttp的缓存
    /**
     * Built once in the static block and passed to every Retrofit from createRetrofit, so all of
     * them share its cache, connection pool and interceptors.
     */
    private static OkHttpClient httpClient;                        //OKhttp实例
    private static final Object lock = new Object();
    private static final String SESSION_ID_KEY = "JSESSIONID";
    private static final String SET_COOKIE_HEADER = "Set-Cookie";

    //保存服务端返回的JSESSIONID
    private static final Interceptor sessionCookieInterceptor = chain -> {

        // The request goes on first, so the cookie is read from the finished response, after every
        // later interceptor and the network call.
        Response response = chain.proceed(chain.request());//获取请求结果

        if (response.isSuccessful()) {
            // If several matching Set-Cookie headers arrive, each one overwrites the stored value,
            // so the last one wins.
            for (String header : response.headers().values(SET_COOKIE_HEADER)) {//获取响应头返回值的Set-Cookie
                if (header.startsWith(SESSION_ID_KEY)) {//如果是JSESSIONID
                    // Only the name=value pair before the first ';' is kept; for example
                    // "JSESSIONID=abc; Path=/" stores "JSESSIONID=abc", which HeaderInterceptor
                    // later sends unchanged as the Cookie header.
                    String[]  parts = header.split(";"); //分割数据
                    if (!StringUtils.isEmpty(parts[0])) {
                        SharedPrefs.getInstance(BaseApplication.getAppContext()).putString("Session",parts[0].toString());//保存sessionid
                    }
                }
            }
        }
        return response;
    };

    private static class HeaderInterceptor implements Interceptor {

        public HeaderInterceptor() {

        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request.Builder builder = chain.request().newBuilder();

            String Session = "" + SharedPrefs.getInstance(BaseApplication.getAppContext()).getString("Session");
            //追加返回的session
            if (!TextUtils.isEmpty(Session)) {
                builder.addHeader("Cookie", Session);
            }

            // If createToken or MMKV throws, the trace is printed and the request still goes out.
            // A token already added before the failure stays on the request.
            try {
                builder.addHeader("token", createToken());
                builder.addHeader("userSignToken", MMKV.defaultMMKV().decodeString("UserSignToken",""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            builder.addHeader("encFlag", "1");
            builder.addHeader("xkwphone", "app");

            builder.addHeader("Accept", "application/json,text/javascript,*/*;charset=UTF-8");
            builder.addHeader("Accept-Encoding", "gzip, deflate");

            return chain.proceed(builder.build());
        }
    }

    /**
     * 缓存拦截器
     * 没网读缓存数据，有网去接口请求
     */
    private static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Response response;
            Request request = chain.request();

            // Connectivity is checked separately here and again below, so the request policy and
            // the rewritten response headers can disagree if the network changes in between.
            LogUtils.dTag("NetworkUtils", NetworkUtils.isConnected());
            if (NetworkUtils.isConnected()) {
                response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
            } else {
                // With FORCE_CACHE and no stored response, OkHttp answers with a 504 instead of
                // going to the network.
                response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
            }

            if (NetworkUtils.isConnected()) {
                // Rewriting Cache-Control on the response makes OkHttp store it as fresh for 10
                // seconds, no matter what the server sent.
                int maxAge = 10;// 有网络时，缓存最长保存10秒
                return response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .header("Connection", "close").build();
            } else {
                int maxStale = 10; // 无网络时，缓存过期10秒内仍可读取
                return response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .header("Connection", "close").build();

            }
        }
    }

    static {
        if (httpClient == null) {
            synchronized (RetrofitClient.class) {
                if (httpClient == null) {
                    //设置缓存路径
                    Cache cache = new Cache(new File(BaseApplication.getAppContext().getCacheDir(), "HttpCache"), 100 * 1024 * 1024);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Application interceptors run in the order added, so the logger sees the
                    // request before the Cookie and token headers are added. The same
                    // CacheInterceptor class is also registered as a network interceptor, where it
                    // rewrites the response before OkHttp writes it to the cache.
                    builder
                            .cache(cache)
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(ServerAddress.of(chain.request().url().toString())).build()))
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                            .addInterceptor(sessionCookieInterceptor)//保存服务端返回的JSESSIONID
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new CacheInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor())//缓存拦截器
                            .connectTimeout(60L, TimeUnit.SECONDS)//连接超时
                            .writeTimeout(60L, TimeUnit.SECONDS)//写入超时
                            .readTimeout(60L, TimeUnit.SECONDS)//读取超时
                            .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                            .sslSocketFactory(SslSettings.getSslSocketFactory(), SslSettings.getTrustManager())
                            .hostnameVerifier(SslSettings.getHostnameVerifier())
                            .retryOnConnectionFailure(true)
                            .dns(new CustomDns());

                    httpClient = builder.build();
                }
            }
        }

    }

    /**
     * 创建Retrofit
     */
    @SuppressLint("SuspiciousIndentation")
    public static Retrofit createRetrofit(int mType) {
        // An mType of 2 selects the first base URL and any other value selects the second. mType
        // is also passed to ApiConverterFactory. Converter factories are tried in the order added,
        // so StringConverterFactory gets the first chance at each type.
        return new Retrofit.Builder()
                .baseUrl(mType == 2 ? "https://service.example/formal/" : "https://question-bank.example/")
                .client(httpClient)
                // Call callbacks on the main thread, as Retrofit does by itself on a device (on a
                // JVM it would answer on OkHttp's thread)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(StringConverterFactory.create())                  //增加返回值为String的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.create(new Gson(),mType))
                .build();
    }

    // 由应用id加当前时间戳的前8位生成签名
    public static String createToken() {
        // Keeping the first 8 of the 13 digits of the millisecond clock drops the last 5, so the
        // signed input changes only once every 100,000 ms (100 seconds).
        return RequestSigner.sign("YOUR_WX_APP_ID" + String.valueOf(System.currentTimeMillis()).substring(0, 8));
    }
}
