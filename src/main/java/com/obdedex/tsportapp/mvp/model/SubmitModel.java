/*
 * Model for ProfileContract that submits an opinion through the OpinionsApi Retrofit service. Gson
 * and Application are held with the repository manager and nulled in onDestroy after the base
 * class tears down.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.model.api.OpinionsApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class SubmitModel extends BaseModel implements ProfileContract.ProfileModel {

    private Gson gson;
    private Application application;

    public SubmitModel(RepositoryManager repositoryManager,
                       Gson gson,
                       Application application
    ) {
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
    public Observable<BaseResult> sendRequest(BaseReqParam param) {
        // The body is built by param.createRequesBody() and posted via submitOpinion; a null param
        // throws NullPointerException and no Observable is returned, otherwise the request waits
        // for a subscriber.
        return repositoryManager.obtainRetrofitService(OpinionsApi.class).submitOpinion(param.createRequesBody());
    }
}
