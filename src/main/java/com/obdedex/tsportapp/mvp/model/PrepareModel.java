/*
 * Model for PrepareContract that loads and submits task preparation data through the TaskApi
 * Retrofit service. fetchPrepare reads the data for a task id, and submitPrepare sends an update
 * built from a request-parameter object. Both return unsubscribed Observables, and onDestroy nulls
 * the injected Gson and Application after the base class.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class PrepareModel extends BaseModel implements PrepareContract.Model {
    private Gson gson;
    private Application application;

    public PrepareModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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

    @Override
    public Observable<BaseResult> submitPrepare(BaseReqParam param) {
        // The parameter object builds the body passed to updateTask; a null param throws
        // NullPointerException before any Observable is returned.
        return repositoryManager.obtainRetrofitService(TaskApi.class).updateTask(param.createRequesBody());
    }

    @Override
    public Observable<BaseResult<PrepareEntity>> fetchPrepare(long taskId) {
        // The task id goes unchanged to prepareUpdateTask.
        return repositoryManager.obtainRetrofitService(TaskApi.class).prepareUpdateTask(taskId);
    }
}
