/*
 * Retrofit service for opinions, with two form-encoded paged reads (inOpinions and outOpinions)
 * and submitOpinion, which posts a caller-built body. All three repeat CommonApi declarations with
 * the same types.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OpinionsApi {

    @FormUrlEncoded
    @POST("rest/opn/inOpinions")
    public Observable<BaseResult<List<OpinionsBean>>> getInOpinions(@Field("page_index") int page_index,@Field("page_count") int page_count);

    /**
     * The submission's content and media type come entirely from the RequestBody the caller
     * builds.
     */
    @POST("rest/opn/submitOpinion")
    public Observable<BaseResult> submitOpinion(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("rest/opn/outOpinions")
    public Observable<BaseResult<List<OpinionsBean>>> getOutOpinions(@Field("page_index") int page_index,@Field("page_count") int page_count);
}
