/*
 * OkHttp interceptor that routes each call through a GlobalHttpHandler. The handler rewrites the
 * request before it goes out and receives the response, with its JSON text, before the caller
 * does. Logging through Timber happens only at Level.ALL.
 */
package com.dravator.xinhuasdk.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Lets the GlobalHttpHandler rewrite each request and inspect each response; logs when asked.
 */
public class RequestInterceptor implements Interceptor {

    public enum Level {
        NONE, ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Rewriting comes before logging, so the log shows the request actually sent.
        request = handler.addRequestHeaders(chain, request);
        if (level == Level.ALL) {
            Timber.d("--> %s %s", request.method(), request.url());
        }
        Response response = chain.proceed(request);
        // Only JSON bodies are read (peeked, so the caller still gets the whole body).
        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isJson(body.contentType())) {
            // Reads the whole JSON body into memory, however large it is.
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        if (level == Level.ALL) {
            Timber.d("<-- %d %s %s", response.code(), response.request().url(), bodyString);
        }
        // Whatever the handler returns replaces the response passed on to the caller.
        return handler.parseResponse(bodyString, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        // Matches on the subtype only, case-insensitively: "application/json; charset=utf-8" and
        // "application/vnd.api+json" match, while "text/plain" and a null type do not.
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
