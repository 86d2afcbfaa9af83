/*
 * Shared OkHttp setup: sets a 10-second write timeout and registers the client builder with
 * RetrofitUrlManager, whose hooks let request base URLs be changed at runtime.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;

import com.dravator.xinhuasdk.inject.module.HttpClientModule;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

final class OkHttpConfigurator implements HttpClientModule.OkHttpConfiguration {
    private static final OkHttpConfigurator INSTANCE = new OkHttpConfigurator();

    private OkHttpConfigurator() {
    }

    public static HttpClientModule.OkHttpConfiguration getInstance() {
        return INSTANCE;
    }

    @Override
    public void configure(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is set; connect and read timeouts keep OkHttp's defaults.
        builder.writeTimeout(10, TimeUnit.SECONDS);
        me.jessyan.retrofiturlmanager.RetrofitUrlManager.getInstance().with(builder);
    }
}
