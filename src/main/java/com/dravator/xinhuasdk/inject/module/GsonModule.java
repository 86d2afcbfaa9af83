/*
 * Creates a fresh Gson on each call, after letting the configuration adjust a new GsonBuilder.
 */
package com.dravator.xinhuasdk.inject.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the app's Gson.
 */
public final class GsonModule {

    public interface GsonConfiguration {
        void configure(Context context, GsonBuilder builder);
    }

    private GsonModule() {
    }

    public static Gson provideGson(Context context, GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        // The configuration runs before create, so its settings are in the returned Gson; it must
        // be non-null.
        configuration.configure(context, builder);
        return builder.create();
    }
}
