/*
 * Keeps the Application and base URL in static fields for the library to read; call init first,
 * since the getters return null until then.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

public class RxRetrofitApp {

    private static Application application;
    private static String mBaseUrl;

    /**
     * 初始化app
     */
    public static void init(Application app,String baseUrl) {
        setApplication(app);
        mBaseUrl=baseUrl;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getmBaseUrl() {
        return mBaseUrl;
    }

    private static void setApplication(Application application) {
        RxRetrofitApp.application = application;
    }

}
