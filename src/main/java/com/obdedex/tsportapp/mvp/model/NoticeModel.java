/*
 * Model for NoticeContract backed by the NoticeApi Retrofit service: one method posts a notice
 * built from a request-parameter object, the other reads one page of notices. Both fetch the
 * service from the repository manager at call time and return its Observable unsubscribed. Gson
 * and Application are injected and then cleared in onDestroy after the base class.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.api.NoticeApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class NoticeModel extends BaseModel implements NoticeContract.NoticeModel {
    private Gson gson;
    private Application application;

    public NoticeModel(RepositoryManager repositoryManager,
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
        // The body comes from param.createRequesBody(); with a null param this throws
        // NullPointerException after the service lookup and before any Observable is returned.
        return repositoryManager.obtainRetrofitService(NoticeApi.class).createNotice(param.createRequesBody());
    }

    @Override
    public Observable<BaseResult<List<NoticeBean>>> fetchNotices(int page, int search) {
        // page and search are forwarded unchanged to getNoticeList; no range or sign check happens
        // here.
        return repositoryManager.obtainRetrofitService(NoticeApi.class).getNoticeList(page, search);
    }
}
