/*
 * Static factories the Component calls in order: the client first, then Retrofit over that client
 * and the shared Gson, then RxCache. Each one starts with fixed defaults and then hands the
 * builder to the matching configuration from GlobalConfigModule, so module code can add to them or
 * override them.
 */
package com.dravator.xinhuasdk.inject.module;

import android.content.Context;

import com.dravator.xinhuasdk.http.RequestInterceptor;
import com.google.gson.Gson;

import java.io.File;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OkHttp client, Retrofit and RxCache from the global configuration.
 */
public final class HttpClientModule {

    public interface OkHttpConfiguration {
        void configure(Context context, OkHttpClient.Builder builder);
    }

    public interface RetrofitConfiguration {
        void configure(Context context, Retrofit.Builder builder);
    }

    public interface RxCacheConfiguration {
        void configure(Context context, RxCache.Builder builder);
    }

    private HttpClientModule() {
    }

    public static OkHttpClient provideClient(Context context, GlobalConfigModule config) {
        // The RequestInterceptor is added before the configuration runs, so it is the first
        // application interceptor and sees each request before any interceptor the configuration
        // adds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(config.httpHandler(), config.logLevel()));
        config.okHttpConfiguration().configure(context, builder);
        return builder.build();
    }

    public static Retrofit provideRetrofit(Context context, GlobalConfigModule config, OkHttpClient client, Gson gson) {
        // Retrofit tries converter factories in the order they are added, and Gson accepts any
        // type, so this Gson converter takes precedence over factories the configuration adds. A
        // null base URL makes Retrofit throw at this call.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        config.retrofitConfiguration().configure(context, builder);
        return builder.build();
    }

    public static RxCache provideRxCache(Context context, GlobalConfigModule config) {
        RxCache.Builder builder = new RxCache.Builder();
        config.rxCacheConfiguration().configure(context, builder);
        // The directory lives under the app's cache dir; mkdirs returns false when it already
        // exists, and that result is not checked.
        File dir = new File(context.getCacheDir(), "RxCache");
        dir.mkdirs();
        // persistence finishes the builder with this directory and returns the RxCache.
        return builder.persistence(dir);
    }
}
