package com.evlevel.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit service. The system property api.base.url, when set, replaces the
 * base address that the caller names.
 */
public class ApiClient {
    public static final String BASE_URL = "http://mapi.example/";

    /**
     * Builds a fresh Retrofit and service on every call.
     */
    public static Api getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
