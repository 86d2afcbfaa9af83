/*
 * Model for UserStartContract that spans two Retrofit services. Login and start-up requests go to
 * UserMessageApi with bodies built from request-parameter objects, while fetchUserStatus sends a
 * user id to CommonApi.logout. All three look up their service at call time and return
 * unsubscribed Observables. onDestroy clears the injected Gson and Application after the base
 * class has finished.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.api.UserMessageApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exUser;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class UserModel extends BaseModel implements UserStartContract.Model {
    private Gson gson;
    private Application application;

    public UserModel(RepositoryManager repositoryManager,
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
    public Observable<BaseResult_exUser> loginUser(BaseReqParam param) {
        // param builds the body for goLogin; the reply type is BaseResult_exUser. A null param
        // throws NullPointerException while the body is built.
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).goLogin(param.createRequesBody());
    }

    @Override
    public Observable<BaseResult_exStartApp> fetchStartInfo(BaseReqParam param) {
        // Same body-building step, posted to access, with a BaseResult_exStartApp reply.
        return repositoryManager.obtainRetrofitService(UserMessageApi.class).access(param.createRequesBody());
    }

    @Override
    public Observable<BaseResult> fetchUserStatus(long userId) {
        // Uses CommonApi rather than UserMessageApi, forwarding userId unchanged to logout.
        return repositoryManager.obtainRetrofitService(CommonApi.class).logout(userId);
    }
}
