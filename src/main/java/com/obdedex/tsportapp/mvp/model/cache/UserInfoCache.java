package com.obdedex.tsportapp.mvp.model.cache;

import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

import io.reactivex.Observable;
import io.rx_cache2.b_2;
import io.rx_cache2.h;
import io.rx_cache2.j;
import io.rx_cache2.m;

import java.util.concurrent.TimeUnit;

/**
 * Wraps a User stream; the source Observable comes first, then the two extra arguments.
 */
public interface UserInfoCache {

    /**
     * The annotation pairs 1L with TimeUnit.MINUTES, which together denote one minute.
     */
    @j(a = 1L, b = TimeUnit.MINUTES)
    @m(a = "userInfo")
    Observable<User> loadUserInfo(Observable<User> userInfoList, b_2 incrementEvictTime,h evictDynamicKey);

}
