/*
 * Mission-summary data source for MissionSummaryContract with two TaskApi calls.
 * fetchMissionSummary returns the service's getTaskMissionSummary Observable for an id.
 * requestMissionAction builds a request body from the parameters and sends it through the
 * service's remind call. Both methods obtain the service from the repository manager on each call,
 * and Gson and Application are held until onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class MissionSummaryModel extends BaseModel implements MissionSummaryContract.Model{
    private Gson gson ;
    private Application application ;

    public MissionSummaryModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<List<MissionSummaryEntity>>> fetchMissionSummary(long id) {
        return repositoryManager.obtainService(TaskApi.class).getTaskMissionSummary(id);
    }

    @Override
    public Observable<BaseResult> requestMissionAction(BaseReqParam param) {
        // createRequesBody runs at call time, before any subscription, and the result carries an
        // untyped BaseResult.
        return repositoryManager.obtainService(TaskApi.class).remind(param.createRequesBody());
    }
}
