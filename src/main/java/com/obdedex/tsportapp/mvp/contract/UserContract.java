/*
 * Declares loading a user's details and changing the user's name, phone and address.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UserContract {
    interface View2 extends IView {
    void onUserDetailLoaded(BaseResult<User> result);

    void onUserInfoChanged(BaseResult result);
}

    interface Model extends IModel {
    Observable<User> fetchUserDetail(long userId, boolean flag);

    /**
     * Profile changes go as three separate strings and report back through onUserInfoChanged as an
     * untyped BaseResult.
     */
    Observable<BaseResult> changeUserInfo(String name, String phone, String address);
}
}
