/*
 * Declares app start-up and login: fetching start info, logging a user in and fetching the user's
 * status, each reported to a View2 callback.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exUser;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UserStartContract {
    interface View2 extends IView {
    void onStartInfoLoaded(BaseResult_exStartApp result);

    void onUserLoggedIn(BaseResult<User> result);

    void onUserStatusUpdated(BaseResult result);

    /**
     * Has an empty default body, so implementing views need not override it.
     */
    default void onStartAppFinished() {
    }
}

    interface Model extends IModel {
    Observable<BaseResult_exUser> loginUser(BaseReqParam param);

    Observable<BaseResult> fetchUserStatus(long userId);

    /**
     * Start info comes back as BaseResult_exStartApp, the same type onStartInfoLoaded takes.
     */
    Observable<BaseResult_exStartApp> fetchStartInfo(BaseReqParam param);
}
}
