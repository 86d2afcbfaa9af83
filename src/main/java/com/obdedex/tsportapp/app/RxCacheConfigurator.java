/*
 * Shared RxCache setup: when a cached entry has expired and loading fresh data fails, the expired
 * entry is returned instead of an error.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;

import com.dravator.xinhuasdk.inject.module.HttpClientModule;

import io.rx_cache2.internal.RxCache;

final class RxCacheConfigurator implements HttpClientModule.RxCacheConfiguration {
    private static final RxCacheConfigurator INSTANCE = new RxCacheConfigurator();

    private RxCacheConfigurator() {
    }

    public static HttpClientModule.RxCacheConfiguration getInstance() {
        return INSTANCE;
    }

    @Override
    public void configure(Context context, RxCache.Builder builder) {
        builder
                .useExpiredDataIfLoaderNotAvailable(true);
    }
}
