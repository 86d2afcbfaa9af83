/*
 * Model behind the task summary contract. Its one method builds a request body from the
 * BaseReqParam with createRequesBody and sends it to TaskApi.getSummary on the RepositoryManager's
 * service, returning the Observable of TaskSummaryEntity to the caller. Gson and Application are
 * held until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.TaskSummaryContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

public class TaskSummaryModel extends BaseModel implements TaskSummaryContract.Model {
    private Gson gson;
    private Application application;

    public TaskSummaryModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references are released.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResult<TaskSummaryEntity>> fetchTaskSummary(BaseReqParam baseReqParam) {
        // The result arrives typed as a TaskSummaryEntity within the BaseResult. No mapping is
        // applied before it reaches the caller.
        return repositoryManager.obtainService(TaskApi.class).getSummary(baseReqParam.createRequesBody());
    }


}
