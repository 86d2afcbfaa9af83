/*
 * Implements CommonContract.Model with a single call. It sends a BaseReqParam, serialized by
 * createRequesBody, to TaskApi.submitManualMission and hands back the resulting Observable for the
 * caller to subscribe to. The constructor stores gson and application, and onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

public class DispatchModel extends BaseModel implements CommonContract.Model {

    private Gson gson;
    private Application application;

    public DispatchModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult> submitRequest(BaseReqParam baseReqParam) {
        // The body is built eagerly at call time, and the TaskApi service is looked up from the
        // RepositoryManager on every call instead of being kept in a field.
        return repositoryManager.obtainRetrofitService(TaskApi.class).submitManualMission(baseReqParam.createRequesBody());
    }
}
