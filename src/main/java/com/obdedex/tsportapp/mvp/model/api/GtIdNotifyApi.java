/*
 * Single-endpoint Retrofit service that posts a caller-built RequestBody to
 * rest/common/notifyGtId, exactly as CommonApi.notifyGtId does.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GtIdNotifyApi {

    @POST("rest/common/notifyGtId")
    public Observable<BaseResult> notifyGtId(@Body RequestBody requestBody);
}
