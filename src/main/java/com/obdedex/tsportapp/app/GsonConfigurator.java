/*
 * Shared Gson setup. Serialized JSON keeps fields whose value is null. Map entries whose keys are
 * not primitives are written as key/value arrays instead of using the key's toString.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dravator.xinhuasdk.inject.module.GsonModule;

final class GsonConfigurator implements GsonModule.GsonConfiguration {

    private static final GsonConfigurator INSTANCE = new GsonConfigurator();

    private GsonConfigurator() {
    }

    public static GsonModule.GsonConfiguration getInstance() {
        return INSTANCE;
    }

    @Override
    public void configure(Context context, GsonBuilder gsonBuilder) {
        gsonBuilder
                .serializeNulls()
                .enableComplexMapKeySerialization();
    }
}
