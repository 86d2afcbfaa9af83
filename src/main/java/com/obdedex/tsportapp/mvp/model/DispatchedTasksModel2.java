/*
 * Implements DispatchListContract.Model with one read. It converts the caller's BaseReqParam into
 * a request body and returns the Observable of a BaseResult list of Dispatched_tasks unchanged.
 * Any filtering or paging is carried inside that parameter object, since the method adds no
 * arguments of its own.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DispatchListContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * List model for dispatched tasks. It shares TaskApi.getTaskList with TaskListModel and
 * TaskQueryModel, so a change to that endpoint affects all three.
 */
public class DispatchedTasksModel2 extends BaseModel implements DispatchListContract.Model {

    /**
     * Set by the constructor and nulled by onDestroy, like application below.
     */
    private Gson gson;
    private Application application;

    public DispatchedTasksModel2(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedList(BaseReqParam bean) {
        // bean must be non-null because createRequesBody is called immediately. The Observable is
        // returned without mapping, so an error reported inside BaseResult reaches the subscriber
        // as ordinary data.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getTaskList(bean.createRequesBody());
    }


}
