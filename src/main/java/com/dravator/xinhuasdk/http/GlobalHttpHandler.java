/*
 * Hooks that RequestInterceptor calls on every call.
 */
package com.dravator.xinhuasdk.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees every request before it is sent and every response before it is returned.
 */
public interface GlobalHttpHandler {
    /**
     * httpResult is the JSON body, or null without one; the returned Response reaches the caller.
     */
    Response parseResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request addRequestHeaders(Interceptor.Chain chain, Request request);
}
