package com.sydara.autopaint.phone.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: <重试拦截器，失败时重试>
 */
public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数
    private static String TAG  = "sydara_debug";

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        System.out.println("retryNum=" + retryNum);
        Response response = chain.proceed(request);
        // Only responses outside 200-299 trigger another attempt, each request counting its own.
        // An IOException from proceed propagates without retry, and the last response is returned
        // even when unsuccessful.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            System.out.println("retryNum=" + retryNum);
            // The failed reply is closed first; OkHttp refuses a new request while it is open.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
