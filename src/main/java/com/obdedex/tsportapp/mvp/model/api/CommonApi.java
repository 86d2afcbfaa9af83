/*
 * Retrofit service declarations for the app's general endpoints: each method maps to a POST on a
 * path relative to the Retrofit base URL and returns an RxJava Observable of the parsed response.
 * Methods marked FormUrlEncoded send their Field arguments as form key/value pairs. The others
 * send a caller-built RequestBody unchanged, so the caller sets its content and media type.
 * Several paths are also declared in TaskApi, OpinionsApi, NoticeApi, GtIdNotifyApi and
 * UserMessageApi, some with different parameters or result types.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskAddConfigBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    /**
     * The int user_flag is sent as its decimal text, and the response holds a single Department
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("rest/common/getDepartmentTree")
    public Observable<BaseResult<Department>> getDepartmentTree(@Field("user_flag") int user_flag);

    /**
     * Neither paging value is range-checked here; both are passed straight into the form.
     */
    @FormUrlEncoded
    @POST("rest/opn/inOpinions")
    public Observable<BaseResult<List<OpinionsBean>>> getInOpinions(@Field("page_index") int page_index,@Field("page_count") int page_count);

    /**
     * The raw BaseResult has no type argument, so only its non-generic fields are available to the
     * caller.
     */
    @FormUrlEncoded
    @POST("rest/login/logout")
    public Observable<BaseResult> logout(@Field("user_id") long user_id);

    /**
     * Both passwords travel as plain form fields in the request body, so any transformation must
     * be done before the call.
     */
    @FormUrlEncoded
    @POST("rest/user/changePwd")
    public Observable<BaseResult> changePwd(@Field("old_password") String old_password, @Field("new_password") String new_password);

    /**
     * Retrofit skips a Field whose value is null, so passing null for one of these leaves that key
     * out of the form instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("rest/user/update")
    public Observable<BaseResult> updateUser(@Field("head_photo") String head_photo, @Field("phone") String phone, @Field("email") String email);

    /**
     * Without FormUrlEncoded, the RequestBody becomes the whole request body with whatever media
     * type the caller gave it.
     */
    @POST("rest/common/getDepartmentUsers")
    public Observable<BaseResult<List<User>>> getDepartmentUsers(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("rest/opn/outOpinions")
    public Observable<BaseResult<List<OpinionsBean>>> getOutOpinions(@Field("page_index") int page_index, @Field("page_count") int page_count);

    /**
     * The Java parameter id is sent under form key task_id. TaskApi.getTaskInfo posts to this same
     * path but binds the response to a different result class.
     */
    @FormUrlEncoded
    @POST("rest/task/info")
    public Observable<TaskDetail_exBaseResult> getTaskInfo(@Field("task_id") long id);


    @POST("rest/common/checkAppUpdate")
    public Observable<VersionCheck_RxBaseResult> checkAppUpdate(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("rest/sys/getNoticeList")
    public Observable<BaseResult<List<NoticeBean>>> getNoticeList(@Field("page_index") int page_index, @Field("page_count") int page_count);

    /**
     * TaskApi.prepareCreateTask posts a RequestBody to this path and expects
     * PrepareCreateTaskEntity, while this version sends a form user_id and expects
     * TaskAddConfigBean.
     */
    @FormUrlEncoded
    @POST("rest/task/prepareCreateTask")
    public Observable<BaseResult<TaskAddConfigBean>> prepareCreateTask(@Field("user_id") long user_id);

    /**
     * This declaration is identical to GtIdNotifyApi.notifyGtId, so either interface issues the
     * same request.
     */
    @POST("rest/common/notifyGtId")
    public Observable<BaseResult> notifyGtId(@Body RequestBody requestBody);


    @FormUrlEncoded
    @POST("rest/user/getScoreList")
    public Observable<BaseResult<List<ScoreEntity>>> getScoreList(@Field("page_index") int page_index, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("rest/sys/getNoticeInfo")
    public Observable<BaseResult<NoticeBean>> getNoticeInfo(@Field("notice_id") long notice_id);

    @POST("rest/home/index")
    public Observable<HomePageBean_exBaseResult> getHomePage(@Body RequestBody requestBody);

    /**
     * UserMessageApi.getMessageList uses this path too, but reads the response as
     * BaseResult_exMessageUnread.
     */
    @FormUrlEncoded
    @POST("rest/user/getMessageList")
    public Observable<BaseResult<List<MessageEntity>>> getMessageList(@Field("page_index") int page_index, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("rest/user/info")
    public Observable<BaseResult<User>> getUserInfo(@Field("user_id") long user_id);


    /**
     * This method and the ones after it omit public, which changes nothing because interface
     * methods are implicitly public.
     */
    @POST("rest/task/remind")
    Observable<BaseResult> remind(@Body RequestBody requestBody);

    @POST("rest/task/createTask")
    Observable<BaseResult> createTask(@Body RequestBody requestBody);

    @POST("rest/task/updateTask")
    Observable<BaseResult> updateTask(@Body RequestBody requestBody);

    @POST("rest/opn/submitOpinion")
    public Observable<BaseResult> submitOpinion(@Body RequestBody requestBody);


}
