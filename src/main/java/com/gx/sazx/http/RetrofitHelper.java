/*
 * Builds Retrofit service proxies that share one OkHttpClient, convert JSON bodies with Gson and
 * return RxJava Observables; getHttpPostService is the shortcut for the root address.
 */
package com.gx.sazx.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit帮助类
 */
public class RetrofitHelper {
    private static final OkHttpClient client = new OkHttpClient();

    public static HttpPostService getHttpPostService() {
        return createApi(HttpPostService.class, HttpUrl.HTTP_ROOT + "/");
    }

    /**
     * A new Retrofit is built on every call; baseUrl must end with "/" or Retrofit's builder
     * rejects it.
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
