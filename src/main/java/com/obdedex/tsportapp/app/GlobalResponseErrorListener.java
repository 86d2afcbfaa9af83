/*
 * Turns any network error into a short toast message, choosing the text by the error's type, and
 * logs the throwable's message under the tag Catch-Error.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import com.dravator.xinhuasdk.utils.ToastUtils;

import org.json.JSONException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.HttpException;

final class GlobalResponseErrorListener implements ResponseErrorListener {
    /**
     * Used only to reach getHttpErrorMessage when the error is an HttpException.
     */
    private final GlobalConfiguration configuration;

    private GlobalResponseErrorListener(GlobalConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ResponseErrorListener create(GlobalConfiguration configuration) {
        return new GlobalResponseErrorListener(configuration);
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        timber.log.Timber.tag("Catch-Error")
                .w(t.getMessage());
        // Branches are tested in order; an error type that matches none of them keeps this
        // unknown-error text.
        String message="未知错误";
        if (t instanceof UnknownHostException) {
            message="网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            message="请求网络超时";
        } else if (t instanceof HttpException) {
            // The status-code text comes from GlobalConfiguration; for example, 404 gives the
            // address-not-found message.
            message = configuration.getHttpErrorMessage((HttpException) t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            message="数据解析异常";
        }
        ToastUtils.showShort(message);
    }
}
