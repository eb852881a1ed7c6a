/*
 * Keeps the running Application in a static field for code that has no Context. At process start
 * it also gives the network library the root address as its base URL.
 */
package com.gx.sazx.config;

import android.app.Application;

import com.gx.sazx.http.HttpUrl;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * 应用入口
 */
public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Retrofit的baseUrl需以"/"结尾
        RxRetrofitApp.init(this, HttpUrl.HTTP_ROOT + "/");
    }
}
