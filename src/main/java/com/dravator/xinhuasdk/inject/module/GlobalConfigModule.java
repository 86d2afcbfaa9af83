/*
 * Immutable snapshot of the network settings that every ConfigModule writes into one shared
 * Builder during HBaseApplication.onCreate. build copies the Builder's fields once, so later
 * Builder changes do not affect a built instance. The Component then reads the settings. logLevel
 * and httpHandler go to RequestInterceptor, baseUrl and retrofitConfiguration to Retrofit, and
 * gsonConfiguration to GsonModule. okHttpConfiguration goes to the OkHttp client,
 * rxCacheConfiguration to RxCache and responseErrorListener to the error handler.
 */
package com.dravator.xinhuasdk.inject.module;

import com.dravator.xinhuasdk.http.GlobalHttpHandler;
import com.dravator.xinhuasdk.http.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Network settings collected from the ConfigModules.
 */
public final class GlobalConfigModule {
    /**
     * NONE unless a module chose otherwise.
     */
    private final RequestInterceptor.Level logLevel;
    /**
     * May be replaced after the modules run by the app.baseUrl system property.
     */
    private final String baseUrl;
    /**
     * RequestInterceptor calls it for every request and response, so a module must provide it.
     */
    private final GlobalHttpHandler httpHandler;
    private final ResponseErrorListener responseErrorListener;
    /**
     * Each of the four configurations is invoked unconditionally by GsonModule or
     * HttpClientModule, so all four must be set before the component is built.
     */
    private final GsonModule.GsonConfiguration gsonConfiguration;
    private final HttpClientModule.RetrofitConfiguration retrofitConfiguration;
    private final HttpClientModule.OkHttpConfiguration okHttpConfiguration;
    private final HttpClientModule.RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.logLevel = builder.logLevel;
        this.baseUrl = builder.baseUrl;
        this.httpHandler = builder.httpHandler;
        this.responseErrorListener = builder.responseErrorListener;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.okHttpConfiguration = builder.okHttpConfiguration;
        this.rxCacheConfiguration = builder.rxCacheConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RequestInterceptor.Level logLevel() {
        return logLevel;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public GlobalHttpHandler httpHandler() {
        return httpHandler;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    public GsonModule.GsonConfiguration gsonConfiguration() {
        return gsonConfiguration;
    }

    public HttpClientModule.RetrofitConfiguration retrofitConfiguration() {
        return retrofitConfiguration;
    }

    public HttpClientModule.OkHttpConfiguration okHttpConfiguration() {
        return okHttpConfiguration;
    }

    public HttpClientModule.RxCacheConfiguration rxCacheConfiguration() {
        return rxCacheConfiguration;
    }

    /**
     * Setters overwrite rather than merge: when two modules both call baseUrl, the second call's
     * value is the one built. Only logLevel has a default; the rest start null.
     */
    public static final class Builder {
        private RequestInterceptor.Level logLevel = RequestInterceptor.Level.NONE;
        private String baseUrl;
        private GlobalHttpHandler httpHandler;
        private ResponseErrorListener responseErrorListener;
        private GsonModule.GsonConfiguration gsonConfiguration;
        private HttpClientModule.RetrofitConfiguration retrofitConfiguration;
        private HttpClientModule.OkHttpConfiguration okHttpConfiguration;
        private HttpClientModule.RxCacheConfiguration rxCacheConfiguration;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {
        }

        public Builder logLevel(RequestInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpHandler(GlobalHttpHandler httpHandler) {
            this.httpHandler = httpHandler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public Builder gsonConfiguration(GsonModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(HttpClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okHttpConfiguration(HttpClientModule.OkHttpConfiguration okHttpConfiguration) {
            this.okHttpConfiguration = okHttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(HttpClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /**
         * No validation happens here; unset fields are copied as null.
         */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
