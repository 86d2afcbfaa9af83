/*
 * RxCache provider for User data under provider key userInfo, stored separately for each
 * DynamicKey.
 */
package com.obdedex.tsportapp.mvp.model.cache;

import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;

import java.util.concurrent.TimeUnit;

public interface UserInfoCache {

    /**
     * Entries expire after one minute. On expiry or eviction, userInfoList is subscribed to fetch
     * fresh data.
     */
    @LifeCache(duration = 1L, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("userInfo")
    Observable<User> loadUserInfo(Observable<User> userInfoList, DynamicKey incrementEvictTime,EvictProvider evictDynamicKey);

}
