/*
 * Version and session calls on the CommonApi service for VersionCheckContract. checkVersion turns
 * the request parameters into a body and returns the checkAppUpdate Observable. fetchVersionState
 * returns the service's logout Observable for a user id. The service is looked up through the
 * repository manager on each call, and Gson and Application are released in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class VersionModel extends BaseModel implements VersionCheckContract.Model {
      private Gson gson ;
    private Application application ;

    public VersionModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult> fetchVersionState(long uid) {
        // The uid is passed straight to logout, and the result is a BaseResult with no type
        // argument.
        return repositoryManager.obtainService(CommonApi.class).logout(uid);
    }

    @Override
    public Observable<VersionCheck_RxBaseResult> checkVersion(BaseReqParam param) {
        // The request body is built here at call time, so a null param throws before any
        // Observable exists.
        return repositoryManager.obtainService(CommonApi.class).checkAppUpdate(param.createRequesBody()) ;
    }
}
