package com.syvinor.shake.internal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Interceptor which adds apiKey header to network requests.
public final class ApiKeyInterceptor implements Interceptor {

    /**
     * Copies the chain's request and adds the X-API-KEY header.
     */
    private Request buildRequest(Interceptor.Chain chain) {
        Request.Builder builder = chain.request().newBuilder();
        String apiKey = ActiveScreenTracker.getApiKey();
        builder.header("X-API-KEY", apiKey);
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The rebuilt request, not the original, is passed down the chain.
        Request request = buildRequest(chain);
        return chain.proceed(request);
    }
}
