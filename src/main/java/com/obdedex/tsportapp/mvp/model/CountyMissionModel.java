/*
 * Implements CountyMissionContract.Model with three network calls. Each one gets the TaskApi
 * Retrofit service from the RepositoryManager inherited from BaseModel and returns that endpoint's
 * Observable unchanged. Subscribing, threading and error handling are therefore left to the
 * caller. The two list reads are paged by a sub-task id plus currentIndex and perPage. The submit
 * call turns a BaseReqParam into a request body.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

public class CountyMissionModel extends BaseModel implements CountyMissionContract.Model {

    /**
     * The constructor sets gson and application once, and onDestroy nulls both, so neither may be
     * used after teardown.
     */
    private Gson gson;
    private Application application;

    public CountyMissionModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Runs the base class teardown before dropping the two references held here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResult_exFinish> fetchCountyMissionFinish(long subTaskID,
                                                                    int currentIndex, int perPage) {
        // The page values go to TaskApi.getFinishedUsers as given, so the caller must supply
        // whatever page base and size the server expects.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getFinishedUsers(subTaskID, currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult<List<CountyMissionEntity>>> fetchCountyMissionList(long subTaskID,
                                                                                    int currentIndex, int perPage) {
        // This is the unfinished counterpart of fetchCountyMissionFinish, with the same three
        // arguments, but it returns a plain BaseResult list of CountyMissionEntity instead of
        // BaseResult_exFinish.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getUnfinishedUsers(subTaskID, currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult> submitCountyMission(BaseReqParam baseReqParam) {
        // createRequesBody runs as soon as this method is called, before any subscription, so a
        // null baseReqParam throws here rather than inside the stream.
        return repositoryManager.obtainRetrofitService(TaskApi.class).remind(baseReqParam.createRequesBody());
    }

}
