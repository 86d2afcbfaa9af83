/*
 * Model for TaskDealContract that works with task missions through the TaskApi Retrofit service.
 * fetchTaskDeals posts a body built from a request-parameter object and receives a paged list
 * result, while completeTaskDeal sends a single mission id. Both fetch the service at call time
 * and return unsubscribed Observables; onDestroy clears Gson and Application.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BasePagerResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class TaskDealModel extends BaseModel implements TaskDealContract.Model {
    private Gson gson;
    private Application application;

    public TaskDealModel(RepositoryManager repositoryManager,
                         Gson gson,
                         Application application) {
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
    public Observable<BasePagerResult<List<TaskDealBean>>> fetchTaskDeals(BaseReqParam param) {
        // Result type is BasePagerResult, not BaseResult, so paging data arrives with the list; a
        // null param throws NullPointerException while the body is built.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getTaskMissionsBySlide(param.createRequesBody());
    }

    @Override
    public Observable<BaseResult> completeTaskDeal(long id) {
        // The id goes unchanged to disableMission.
        return repositoryManager.obtainRetrofitService(TaskApi.class).disableMission(id);
    }
}
