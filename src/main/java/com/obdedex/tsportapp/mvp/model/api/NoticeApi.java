/*
 * Retrofit service for notices: getNoticeList reads pages through form fields, and createNotice
 * posts a caller-built RequestBody.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoticeApi {

    @FormUrlEncoded
    @POST("rest/sys/getNoticeList")
    public Observable<BaseResult<List<NoticeBean>>> getNoticeList(@Field("page_index") int page_index, @Field("page_count") int page_count);

    /**
     * The raw BaseResult response exposes no typed payload for the created notice.
     */
    @POST("rest/sys/createNotice")
    public Observable<BaseResult> createNotice(@Body RequestBody requestBody);
}
