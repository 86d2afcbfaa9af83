/*
 * Retrofit service for the user session and messages. goLogin and access post caller-built bodies
 * and return extended result types, while message and profile reads use form fields.
 * getMessageList shares its path with CommonApi but is bound to BaseResult_exMessageUnread.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exMessageUnread;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exUser;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserMessageApi {

    @FormUrlEncoded
    @POST("rest/user/getMessageList")
    public Observable<BaseResult_exMessageUnread> getMessageList(@Field("page_index") int page_index, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("rest/user/info")
    public Observable<BaseResult<User>> getUserInfo(@Field("user_id") long user_id);

    /**
     * The caller builds the login body, including any credentials, and the response arrives as
     * BaseResult_exUser.
     */
    @POST("rest/login/goLogin")
    public Observable<BaseResult_exUser> goLogin(@Body RequestBody requestBody);



    @FormUrlEncoded
    @POST("rest/user/getMessageInfo")
    public Observable<BaseResult<MessageEntity>> getMessageInfo(@Field("message_id") long message_id);

    @POST("rest/common/access")
    public Observable<BaseResult_exStartApp> access(@Body RequestBody requestBody);

    /**
     * This posts a RequestBody rather than form fields, and the raw BaseResult exposes no typed
     * payload.
     */
    @POST("rest/user/markAllMessageRead")
    public Observable<BaseResult> markAllMessageRead(@Body RequestBody requestBody);
}
