/*
 * Implements DispatchedTaskListContract.Model by converting a BaseReqParam into a request body and
 * returning the TaskApi list Observable of Dispatched_tasks as is. The method only forwards, so
 * filters and paging come from the parameter object the caller fills in. gson and application are
 * released in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DispatchedTaskListContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Dispatched-task list model. It uses the same TaskApi.getTaskList call as
 * DispatchedTasksModel2 and TaskQueryModel, so all three change together.
 */
public class TaskListModel extends BaseModel implements DispatchedTaskListContract.Model {

    /**
     * Held from construction until onDestroy nulls it, together with application.
     */
    private Gson gson;
    private Application application;

    public TaskListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTaskList(BaseReqParam bean) {
        // createRequesBody runs when this method is called rather than on subscription, so a null
        // bean fails at once.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getTaskList(bean.createRequesBody());
    }
}
