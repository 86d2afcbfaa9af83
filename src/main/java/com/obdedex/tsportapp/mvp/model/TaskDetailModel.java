/*
 * Task-detail source for TaskDetailContract. fetchTaskDetail returns the TaskApi getTaskInfo
 * Observable for an id, and fetchTaskState returns the same service's disableTask Observable for
 * an id. Each method fetches the service from the repository manager when called, and the Gson and
 * Application references are cleared by onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class TaskDetailModel extends BaseModel implements TaskDetailContract.Model {
    private Gson gson ;
    private Application application ;

    public TaskDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<TaskDetail_no_extend_exBaseResult> fetchTaskDetail(long id) {
        return repositoryManager.obtainService(TaskApi.class).getTaskInfo(id);
    }

    @Override
    public Observable<BaseResult> fetchTaskState(long id) {
        // This call goes to disableTask and yields a BaseResult with no type argument.
        return repositoryManager.obtainService(TaskApi.class).disableTask(id);
    }

}
