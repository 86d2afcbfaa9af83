/*
 * Task-list source for DispatchedTasksContract.Model. fetchDispatchedTasks converts the request
 * parameters into a body and returns the TaskApi getTaskList Observable for it. Gson and
 * Application are stored at construction and set to null in onDestroy after the base teardown.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class TaskDispatchModel extends BaseModel implements DispatchedTasksContract.Model {
    private Gson gson ;
    private Application application ;

    public TaskDispatchModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson ;
        this.application = application ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy() ;
        this.gson = null ;
        this.application = null ;
    }

    @Override
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTasks(BaseReqParam param) {
            // createRequesBody is evaluated immediately, so a null param fails on this call rather
            // than on subscription.
            return repositoryManager.obtainService(TaskApi.class).getTaskList(param.createRequesBody());
    }
}
