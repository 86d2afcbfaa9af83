/*
 * Model behind the prepare-task contract, built on three TaskApi calls from the
 * RepositoryManager's service. It loads an existing task by id, submits the form through
 * updateTask, and submits through createChildTask. The two submit methods turn their BaseReqParam
 * into a body with createRequesBody. The fetch method passes only a numeric id. Gson and
 * Application are kept until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

public class PrepareModel2 extends BaseModel implements PrepareTaskContract.Model {
    private Gson gson;
    private Application application;

    public PrepareModel2(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult> submitPrepareForm(BaseReqParam baseReqParam) {
        // The form body is sent to TaskApi.updateTask.
        return repositoryManager.obtainService(TaskApi.class).updateTask(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult<PrepareEntity>> fetchPrepareTask(long id) {
        // Unlike the other calls here, no request body is built. The raw id is handed directly to
        // prepareUpdateTask, and a PrepareEntity is returned inside the result.
        return repositoryManager.obtainService(TaskApi.class).prepareUpdateTask(id);
    }

    @Override
    public Observable<BaseResult> submitPrepareUpdate(BaseReqParam baseReqParam) {
        // Despite the method name, the body is sent to TaskApi.createChildTask, so any change here
        // must match that endpoint.
        return repositoryManager.obtainService(TaskApi.class).createChildTask(baseReqParam.createRequesBody());

    }
}
