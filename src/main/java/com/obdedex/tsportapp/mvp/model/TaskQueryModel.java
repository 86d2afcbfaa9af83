/*
 * Implements DispatchedListContract.Model with a single read. It serializes a BaseReqParam with
 * createRequesBody and returns the TaskApi list Observable of Dispatched_tasks without
 * transformation. It keeps gson and application only until onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DispatchedListContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Query model for dispatched tasks. It calls the same TaskApi.getTaskList as TaskListModel
 * and DispatchedTasksModel2, so an endpoint change touches all three.
 */
public class TaskQueryModel extends BaseModel implements DispatchedListContract.Model {

    /**
     * The constructor assigns this, and onDestroy resets it to null after the base teardown.
     */
    private Gson gson;
    private Application application;

    public TaskQueryModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTaskItems(BaseReqParam bean) {
        // No paging arguments appear here, so page position and size must travel inside bean. The
        // BaseResult wrapper reaches the subscriber unchanged.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getTaskList(bean.createRequesBody());
    }
}
