/*
 * Model behind the prepare-create-task contract, with two TaskApi calls on the service from the
 * RepositoryManager. One loads the data needed before creating a task, and the other submits the
 * new task. Both turn the BaseReqParam into a body with createRequesBody and return the Observable
 * as is. Gson and Application are held until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

public class PrepareCreateTaskModel extends BaseModel implements PrepareCreateTaskContract.Model {
    private Gson gson;
    private Application application;

    public PrepareCreateTaskModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the stored references are released.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResult> submitPrepareTask(BaseReqParam baseReqParam) {
        // The submission goes to TaskApi.createTask and yields a plain BaseResult with no typed
        // payload.
        return repositoryManager.obtainService(TaskApi.class).createTask(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult<PrepareCreateTaskEntity>> fetchPrepareCreateTask(BaseReqParam baseReqParam) {
        // This makes the same prepareCreateTask call as HomeModel.fetchPrepareCreateTask and
        // returns a PrepareCreateTaskEntity inside the result.
        return repositoryManager.obtainService(TaskApi.class).prepareCreateTask(baseReqParam.createRequesBody());
    }


}
