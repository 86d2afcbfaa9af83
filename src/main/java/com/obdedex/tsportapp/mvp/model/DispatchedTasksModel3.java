/*
 * Model behind the dispatched-tasks list contract. Its one request method turns the caller's
 * BaseReqParam into a body with createRequesBody. It sends that body to TaskApi.getTaskList on the
 * service the RepositoryManager supplies. The Gson and Application passed in are kept until
 * onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksListContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

public class DispatchedTasksModel3 extends BaseModel implements DispatchedTasksListContract.Model {
    private Gson gson;
    private Application application;

    public DispatchedTasksModel3(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the two references are dropped.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTaskRecords(BaseReqParam baseReqParam) {
        // Nothing is subscribed here. The Observable from getTaskList goes straight back to the
        // caller, who handles its result and any error.
        return repositoryManager.obtainService(TaskApi.class).getTaskList(baseReqParam.createRequesBody());
    }
}
