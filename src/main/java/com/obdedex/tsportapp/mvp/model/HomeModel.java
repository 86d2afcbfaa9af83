/*
 * Model behind the home-tasks contract. Each method builds a request body from its BaseReqParam
 * with createRequesBody and forwards it to one call on a service obtained from the
 * RepositoryManager. CommonApi handles the home page, the status update and the version check.
 * TaskApi handles the dispatched task list and the prepare-create data, and GtIdNotifyApi handles
 * the task report. Results go back as Observables with no further processing, and the stored Gson
 * and Application are cleared in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.api.GtIdNotifyApi;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends BaseModel implements HomeTasksContract.Model {
    private Gson gson;
    private Application application;

    public HomeModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<HomePageBean_exBaseResult> fetchHomePage(BaseReqParam baseReqParam) {
        // The home page request goes through CommonApi.getHomePage, not TaskApi.
        return repositoryManager.obtainService(CommonApi.class).getHomePage(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTasks(BaseReqParam baseReqParam) {
        // This uses the same TaskApi.getTaskList call as
        // DispatchedTasksModel3.fetchDispatchedTaskRecords, so a change to that endpoint affects
        // both models.
        return repositoryManager.obtainService(TaskApi.class).getTaskList(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult> submitTaskReport(BaseReqParam baseReqParam) {
        // The report body is sent to GtIdNotifyApi.notifyGtId rather than to TaskApi.
        return repositoryManager.obtainService(GtIdNotifyApi.class).notifyGtId(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult> updateTaskStatus(BaseReqParam baseReqParam) {
        // The status update is sent through CommonApi.remind, and only a plain BaseResult comes
        // back.
        return repositoryManager.obtainService(CommonApi.class).remind(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<BaseResult<PrepareCreateTaskEntity>> fetchPrepareCreateTask(BaseReqParam baseReqParam) {
        // This is the same TaskApi.prepareCreateTask call that
        // PrepareCreateTaskModel.fetchPrepareCreateTask makes.
        return repositoryManager.obtainService(TaskApi.class).prepareCreateTask(baseReqParam.createRequesBody());
    }

    @Override
    public Observable<VersionCheck_RxBaseResult> checkAppVersion(BaseReqParam baseReqParam) {
        // The version check goes to CommonApi.checkAppUpdate and returns its own
        // VersionCheck_RxBaseResult type rather than a BaseResult.
        return repositoryManager.obtainService(CommonApi.class).checkAppUpdate(baseReqParam.createRequesBody());
    }
}
