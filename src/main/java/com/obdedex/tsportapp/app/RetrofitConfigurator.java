/*
 * Shared Retrofit hook. configure adds nothing, so the Retrofit builder keeps whatever the
 * framework already set, such as the base url given in GlobalConfiguration.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;

import com.dravator.xinhuasdk.inject.module.HttpClientModule;

import retrofit2.Retrofit;

final class RetrofitConfigurator implements HttpClientModule.RetrofitConfiguration {
    private static final RetrofitConfigurator INSTANCE = new RetrofitConfigurator();

    private RetrofitConfigurator() {
    }

    public static HttpClientModule.RetrofitConfiguration getInstance() {
        return INSTANCE;
    }

    @Override
    public void configure(Context context, Retrofit.Builder builder) {

    }
}
