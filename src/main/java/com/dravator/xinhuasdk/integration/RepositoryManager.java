/*
 * Creates Retrofit and RxCache service proxies on demand and caches each one under its interface
 * class, so every caller that asks for the same interface shares one instance. The two lookup
 * methods are synchronized on the manager, so two first requests made at the same time cannot
 * create two proxies for one interface.
 */
package com.dravator.xinhuasdk.integration;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

/**
 * Hands models their Retrofit and RxCache services, one instance per interface.
 */
public class RepositoryManager {
    private final Retrofit retrofit;
    private final RxCache rxCache;
    private final Map<Class<?>, Object> retrofitServices = new HashMap<>();
    private final Map<Class<?>, Object> cacheServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, RxCache rxCache) {
        this.retrofit = retrofit;
        this.rxCache = rxCache;
    }

    /**
     * The check and the put run under the same lock, so Retrofit.create runs at most once for each
     * interface class.
     */
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = retrofitServices.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            retrofitServices.put(service, instance);
        }
        return service.cast(instance);
    }

    /**
     * Alias of obtainRetrofitService; it shares the same cache.
     */
    public <T> T obtainService(Class<T> service) {
        return obtainRetrofitService(service);
    }

    public synchronized <T> T obtainCacheService(Class<T> cache) {
        Object instance = cacheServices.get(cache);
        if (instance == null) {
            instance = rxCache.using(cache);
            cacheServices.put(cache, instance);
        }
        return cache.cast(instance);
    }
}
