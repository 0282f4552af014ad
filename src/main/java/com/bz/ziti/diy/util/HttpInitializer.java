/*
 * Sets up the app-wide RxHttp client from an Application. It builds an OkHttpClient with cookies
 * stored in files under the external cache directory, 10-second timeouts, SSL parameters from
 * HttpsUtils and two interceptors. That client goes to RxHttp, and then a response cache is
 * configured.
 */
package com.bz.ziti.diy.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

import cookie.FileCookieJar;
import https.HttpsUtils;
import app.common.ParamSignInterceptor;
import app.common.ResponseInterceptor;

public class HttpInitializer {
    public static void initHttp(Application application) {
        final String cacheDir = "RxHttpCache";
        final String cookieDir = "RxHttpCookie";
        // getExternalCacheDir can return null when external storage is unavailable; File(null,
        // name) then treats the name as a relative path.
        File file = new File(application.getExternalCacheDir(), cookieDir);
        HttpsUtils.SslParams sslParams = HttpsUtils.getSslSocketFactory();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new FileCookieJar(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                .hostnameVerifier((s, sslSession) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession))
                .addInterceptor(new ParamSignInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(false,true);
        // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and reads the cache only when
        // the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), cacheDir), 100_000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The time parameter is left out of cache keys, so requests that differ only in time share
        // one cache entry.
        RxHttpPlugins.setExcludeCacheKeys( "time");
    }
}
