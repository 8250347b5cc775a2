package com.sydara.autopaint.phone.http;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the app; a reply outside 200-299 is tried again up to
 * mRetryIntercepter.maxRetry times (the network setting passed to IdeaApiService.setNetConfig).
 */
public class CommonOkHttpClient {
    public static final RetryIntercepter mRetryIntercepter = new RetryIntercepter(3);

    public static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(mRetryIntercepter)
            .build();
}
