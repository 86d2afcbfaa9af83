/*
 * Model for MessageContract that looks up one message by its numeric id through the UserMessageApi
 * Retrofit service. Besides the repository manager held by the base class, it stores Gson and
 * Application, and onDestroy clears both after the base class has torn down.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.model.api.UserMessageApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class MessageModel extends BaseModel implements MessageContract.Model {
    private Gson gson;
    private Application application;

    public MessageModel(RepositoryManager repositoryManager,
                        Gson gson,
                        Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // Base teardown comes first; the two fields are nulled afterwards.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResult<MessageEntity>> fetchMessage(long id) {
        // The service interface is fetched from the repository manager at call time, and the id
        // goes unchanged to getMessageInfo; the returned Observable only issues the request when
        // subscribed.
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).getMessageInfo(id);
    }
}
