package com.taltevan.base.callback;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.h1;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.utils.ApiConverterFactory;
import com.taltevan.base.utils.RequestSigner;
import com.taltevan.base.utils.SharedPrefs;
import com.tencent.mmkv.MMKV;

import e.e.c.f_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.f0;
import k.i0;
import k.k0;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit2.0的网络层封装
 */
public class RetrofitClient {

    /**
     * Neither this field nor lock below is read by the code shown, since createRetrofit builds a
     * new Retrofit on every call.
     */
    private static volatile Retrofit retrofit;  //Retrofit
    private static f0.b_2 clientBuilder;                //OkhttpClient的创建者
    private static k.h_2 httpCache;              //OKhttp的缓存
    private static f0 httpClient;                        //OKhttp实例
    private static final Object lock = new Object();
    private static final String SESSION_ID_KEY = "JSESSIONID";
    private static final String SET_COOKIE_HEADER = "Set-Cookie";

    //保存服务端返回的JSESSIONID
    private static final c0 sessionCookieInterceptor = chain -> {

        // The request goes on unchanged, and the Set-Cookie headers are only inspected once the
        // response returns.
        k0 response = chain.d(chain.request());//获取请求结果

        if (response.J0()) {
            for (String header : response.n0().p(SET_COOKIE_HEADER)) {//获取响应头返回值的Set-Cookie
                if (header.startsWith(SESSION_ID_KEY)) {//如果是JSESSIONID
                    // Only the text before the first ";" is kept, e.g. "JSESSIONID=abc; Path=/" is
                    // stored as "JSESSIONID=abc".
                    String[]  parts = header.split(";"); //分割数据
                    if (!h1.g(parts[0])) {
                        SharedPrefs.getInstance(BaseApplication.getAppContext()).putString("Session",parts[0].toString());//保存sessionid
                    }
                }
            }
        }
        return response;
    };

    private static class HeaderInterceptor implements c0 {

        public HeaderInterceptor() {

        }

        @Override
        public k0 intercept(c0.a_2 chain) throws IOException {

            i0.a_2 builder = chain.request().h();

            // This reads the value that sessionCookieInterceptor stored, so the cookie reaches
            // only requests made after a response that set it.
            String Session = "" + SharedPrefs.getInstance(BaseApplication.getAppContext()).getString("Session");
            //追加返回的session
            if (!TextUtils.isEmpty(Session)) {
                builder.a("Cookie", Session);
            }

            // If token creation or the MMKV read throws, the request is still sent, just without
            // these two headers.
            try {
                builder.a("token", createToken());
                builder.a("userSignToken", MMKV.defaultMMKV().decodeString("UserSignToken",""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These headers are added on every request, whatever happened above.
            builder.a("encFlag", "1");
            builder.a("xkwphone", "app");

            builder.a("Accept", "application/json,text/javascript,*/*;charset=UTF-8");
            builder.a("Accept-Encoding", "gzip, deflate");

            return chain.d(builder.b());
        }
    }

    /**
     * 缓存拦截器
     * 没网读缓存数据，有网去接口请求
     */
    private static class CacheInterceptor implements c0 {

        @Override
        public k0 intercept(c0.a_2 chain) throws IOException {

            k0 response;
            i0 request = chain.request();

            com.blankj.utilcode.util.k0.F("NetworkUtils", NetworkUtils.x());
            if (NetworkUtils.x()) {
                // The cache-control choice depends on connectivity at the time of the check, and
                // that state is checked again below when rewriting the response.
                response = chain.d(request.h().c(k.i_2.a).b());
            } else {
                response = chain.d(request.h().c(k.i_2.b).b());
            }

            if (NetworkUtils.x()) {
                int maxAge = 10;// 有网络时，缓存最长保存10秒
                return response.a1().q("Pragma")
                        .i("Cache-Control", "public, max-age=" + maxAge)
                        .i("Connection", "close").c();
            } else {
                int maxStale = 10; // 无网络时，缓存过期10秒内仍可读取
                return response.a1().q("Pragma")
                        .i("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .i("Connection", "close").c();

            }
        }
    }

    static {
        if (httpClient == null) {
            synchronized (RetrofitClient.class) {
                if (httpClient == null) {
                    //设置缓存路径
                    k.h_2 cache = new k.h_2(new File(BaseApplication.getAppContext().getCacheDir(), "HttpCache"), 100 * 1024 * 1024);
                    f0.b_2 builder = new f0.b_2();
                    builder
                            .e(cache)
                            .a(new k.r0.a_2().d(k.r0.a_2.a_3.BODY))
                            .a(sessionCookieInterceptor)//保存服务端返回的JSESSIONID
                            .a(new HeaderInterceptor())
                            .b(new CacheInterceptor())//缓存拦截器
                            .i(60L, TimeUnit.SECONDS)//连接超时
                            .I(60L, TimeUnit.SECONDS)//写入超时
                            .C(60L, TimeUnit.SECONDS)//读取超时
                            .k(new k.p(32, 5, TimeUnit.MINUTES))
                            .H(SslSettings.getSslSocketFactory(), SslSettings.getTrustManager())
                            .t(SslSettings.getHostnameVerifier())
                            .E(true)
                            .o(new CustomDns());

                    // One client, with its cache and interceptors, is built once per class load
                    // and shared by every Retrofit from createRetrofit.
                    httpClient = builder.d();
                }
            }
        }

    }

    /**
     * 创建Retrofit
     */
    @SuppressLint("SuspiciousIndentation")
    public static Retrofit createRetrofit(int mType) {
        // Retrofit uses the first converter factory that accepts a type, so String return types go
        // to StringConverterFactory and never reach ApiConverterFactory.
        return new Retrofit.Builder()
                .baseUrl(mType == 2 ? "https://service.example/formal/" : "https://question-bank.example/")
                .client(httpClient)
                .addConverterFactory(StringConverterFactory.create())                  //增加返回值为String的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.create(new f_2(),mType))
                .build();
    }

    // 由应用id加当前时间戳的前8位生成签名
    public static String createToken() {
        // The first 8 of the 13 millisecond digits change every 100 seconds, e.g. 1234567890123
        // becomes "12345678", so the signed token is the same within each 100-second window.
        return RequestSigner.sign("YOUR_WX_APP_ID" + String.valueOf(System.currentTimeMillis()).substring(0, 8));
    }
}
