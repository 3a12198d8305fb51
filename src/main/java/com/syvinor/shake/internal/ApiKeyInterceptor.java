package com.syvinor.shake.internal;

import httpbuilder.HttpRequestBuilder;
import httpchain.HttpInterceptorChain;
import httpclient.HttpChain;
import httpclient.HttpInterceptor;
import httpclient.HttpRequest;
import httpclient.HttpResponse;

// Interceptor which adds apiKey header to network requests.
public final class ApiKeyInterceptor implements HttpInterceptor {

    /**
     * Copies the chain's request and adds the X-API-KEY header. The chain must be an
     * HttpInterceptorChain, or the cast fails.
     */
    private HttpRequest buildRequest(HttpChain chain) {
        HttpRequestBuilder builder = ((HttpInterceptorChain) chain).request.newBuilder();
        String apiKey = ChatScreenState.getApiKey();
        builder.header("X-API-KEY", apiKey);
        return builder.build();
    }

    @Override
    public HttpResponse intercept(HttpChain chain) {
        // The rebuilt request, not the original, is passed down the chain.
        HttpRequest request = buildRequest(chain);
        return ((HttpInterceptorChain) chain).proceed(request);
    }
}
