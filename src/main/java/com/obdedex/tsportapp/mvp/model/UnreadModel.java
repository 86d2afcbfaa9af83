/*
 * Model for UnreadMessageContract built on the UserMessageApi Retrofit service.
 * fetchUnreadMessages reads a page of messages of a given type, and sendRequest posts a body built
 * from a request-parameter object to mark all messages read. The service is fetched at call time
 * and its Observable returned unsubscribed; onDestroy drops Gson and Application after the base
 * class.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.api.UserMessageApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exMessageUnread;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class UnreadModel extends BaseModel implements UnreadMessageContract.UnreadMessageModel {

    private Gson gson;
    private Application application;

    public UnreadModel(RepositoryManager repositoryManager,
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
    public Observable<BaseResult_exMessageUnread> fetchUnreadMessages(int type, int page) {
        // type and page go to getMessageList in the same order; the result comes back as
        // BaseResult_exMessageUnread.
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).getMessageList(type, page);
    }

    @Override
    public Observable<BaseResult> sendRequest(BaseReqParam param) {
        // param builds the body for markAllMessageRead; a null param throws NullPointerException
        // before an Observable exists.
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).markAllMessageRead(param.createRequesBody());
    }
}
