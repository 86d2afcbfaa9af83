/*
 * Retrofit service for tasks and their missions, each method a POST relative to the base URL that
 * returns an RxJava Observable. Reads such as getFinishedUsers, getUnfinishedUsers and
 * getMyTaskMissions take a task_id plus page_index and page_count form fields. Creation, update,
 * reminder, listing and summary calls take a caller-built RequestBody instead. Several paths
 * repeat CommonApi's but map to different types, for example rest/task/info and
 * rest/task/prepareCreateTask.
 */
package com.obdedex.tsportapp.mvp.model.api;

import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BasePagerResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {
    /**
     * The Java parameter id is sent under form key task_id, and the other task_id methods below
     * rename it the same way.
     */
    @FormUrlEncoded
    @POST("rest/task/prepareUpdateTask")
    public Observable<BaseResult<PrepareEntity>> prepareUpdateTask(@Field("task_id") long id);

    /**
     * Unlike getUnfinishedUsers, the finished list comes back in BaseResult_exFinish rather than a
     * BaseResult wrapping a list.
     */
    @FormUrlEncoded
    @POST("rest/task/getFinishedUsers")
    public Observable<BaseResult_exFinish> getFinishedUsers(@Field("task_id") long id, @Field("page_index") int page_index, @Field("page_count") int page_count);

    @POST("rest/task/getList")
    public Observable<BaseResult<List<Dispatched_tasks>>> getTaskList(@Body RequestBody body);

    /**
     * This shares its path with CommonApi.getTaskInfo, but here the response is bound to
     * TaskDetail_no_extend_exBaseResult.
     */
    @FormUrlEncoded
    @POST("rest/task/info")
    public Observable<TaskDetail_no_extend_exBaseResult> getTaskInfo(@Field("task_id") long id);

    @FormUrlEncoded
    @POST("rest/task/getUnfinishedUsers")
    public Observable<BaseResult<List<CountyMissionEntity>>> getUnfinishedUsers(@Field("task_id") long id, @Field("page_index") int page_index, @Field("page_count") int page_count);

    @POST("rest/task/getSummary")
    public Observable<BaseResult<TaskSummaryEntity>> getSummary(@Body RequestBody body);

    /**
     * Only task_id is sent, and the raw BaseResult carries no typed payload.
     */
    @FormUrlEncoded
    @POST("rest/task/disableTask")
    public Observable<BaseResult> disableTask(@Field("task_id") long id);

    @FormUrlEncoded
    @POST("rest/task/getMyTaskMissions")
    public Observable<BaseResult<List<MissionEntity>>> getMyTaskMissions(@Field("task_id") long id, @Field("page_index") int page_index, @Field("page_count") int page_count);

    @POST("rest/task/prepareCreateTask")
    public Observable<BaseResult<PrepareCreateTaskEntity>> prepareCreateTask(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("rest/task/getTaskMissionSummary")
    public Observable<BaseResult<List<MissionSummaryEntity>>> getTaskMissionSummary(@Field("task_id") long id);

    @POST("rest/task/createTask")
    public Observable<BaseResult> createTask(@Body RequestBody requestBody);

    /**
     * The argument is sent under form key mission_id rather than task_id.
     */
    @FormUrlEncoded
    @POST("rest/task/disableMission")
    public Observable<BaseResult> disableMission(@Field("mission_id") long id);

    @POST("rest/task/createChildTask")
    Observable<BaseResult> createChildTask(@Body RequestBody requestBody);

    /**
     * updateTask, and remind below, match CommonApi's declarations exactly. The missing public
     * modifier has no effect because interface methods are implicitly public.
     */
    @POST("rest/task/updateTask")
    Observable<BaseResult> updateTask(@Body RequestBody requestBody);

    @POST("rest/task/remind")
    Observable<BaseResult> remind(@Body RequestBody requestBody);

    /**
     * This is the only method here whose response is a BasePagerResult rather than a BaseResult.
     */
    @POST("rest/common/getTaskMissionsBySlide")
    Observable<BasePagerResult<List<TaskDealBean>>> getTaskMissionsBySlide(@Body RequestBody requestBody);

    @POST("rest/task/submitManualMission")
    Observable<BaseResult> submitManualMission(@Body RequestBody requestBody);
}
