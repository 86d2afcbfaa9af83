/*
 * Reads and updates user data for UserContract.Model. fetchUser calls UserMessageApi.getUserInfo,
 * and fetchUserDetail narrows that envelope to its User and routes it through the RxCache provider
 * UserInfoCache. That way repeated reads for the same id can be answered from the cache. Building
 * the remote Observable does not send anything by itself; the cache layer decides whether to
 * subscribe to it or return a stored User. changeUserInfo writes through CommonApi.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.cache.UserInfoCache;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.api.UserMessageApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

public class UserModel2 extends BaseModel implements UserContract.Model {

    /**
     * Both gson and application are assigned in the constructor and cleared in onDestroy.
     */
    private Gson gson;
    private Application application;

    public UserModel2(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * This is the raw network read that fetchUserDetail wraps. It returns the whole BaseResult
     * envelope, not just the User.
     */
    public Observable<BaseResult<User>> fetchUser(long accountID) {
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).getUserInfo(accountID);
    }

    @Override
    public Observable<User> fetchUserDetail(long userID, boolean shouldRefresh) {

        // The map step runs before caching, so UserInfoCache stores and returns bare User objects,
        // not BaseResult envelopes.
        Observable<User> remoteObservable = fetchUser(userID)
                .map(new Function<BaseResult<User>, User>() {
                    @Override
                    public User apply(@NonNull BaseResult<User> normalBean) throws Exception {
                        // Delegates to extractData so that the unwrapping logic is kept in one
                        // named method.
                        return extractData(normalBean);
                    }

                    public User extractData(@NonNull BaseResult<User> normalBean) throws Exception {
                        // When the envelope or its data is null, the mapper returns null. RxJava
                        // 2's map then signals a NullPointerException through onError instead of
                        // emitting a value.
                        if(normalBean == null) {
                            return null;
                        }
                        return normalBean.getData();
                    }
                });

        // cached per user id; shouldRefresh evicts the cached entry
        return repositoryManager.obtainCacheService(UserInfoCache.class)
                .loadUserInfo(remoteObservable,new DynamicKey(userID),new EvictProvider(shouldRefresh));
    }

    /**
     * Arguments go to CommonApi.updateUser in the same order: head_photo, phone, email.
     * Keep this in step with that signature.
     */
    @Override
    public Observable<BaseResult> changeUserInfo(String headPhoto, String phone, String email) {
        // This write goes through CommonApi and does not touch UserInfoCache, so a cached User
        // keeps its old values until fetchUserDetail is called with shouldRefresh set to true.
        return repositoryManager.obtainRetrofitService(CommonApi.class).updateUser(headPhoto, phone, email);
    }

}
