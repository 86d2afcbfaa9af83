/*
 * Model for OpinionsContract that reads pages of opinions through the OpinionsApi Retrofit
 * service. Its two fetch methods share a signature and differ only in the service method they
 * call. Both return the service's Observable unsubscribed, and the injected Gson and Application
 * are cleared in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.api.OpinionsApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class OpinionModel extends BaseModel implements OpinionsContract.OpinionsModel {
    private Gson gson;
    private Application application;

    public OpinionModel(RepositoryManager repositoryManager,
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
    public Observable<BaseResult<List<OpinionsBean>>> fetchOpinions(int page, int search) {
        // Sends page and search unchanged to getOutOpinions.
        return repositoryManager.obtainRetrofitService(OpinionsApi.class).getOutOpinions(page, search);
    }

    @Override
    public Observable<BaseResult<List<OpinionsBean>>> fetchOpinionsByPage(int page, int search) {
        // Same two ints as fetchOpinions, but routed to getInOpinions, so the two methods can
        // return different lists for the same page.
        return repositoryManager.obtainRetrofitService(OpinionsApi.class).getInOpinions(page, search);
    }
}
