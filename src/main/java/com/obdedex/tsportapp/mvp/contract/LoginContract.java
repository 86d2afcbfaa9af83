/*
 * Declares a login pair: the model takes a mobile number and a password and returns an Observable
 * of an untyped BaseResult, which the view then receives.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {

    interface LoginView extends IView {
        void showLogin(BaseResult loginResult);
    }

    interface LoginModel extends IModel {
        Observable<BaseResult>login(String mobile, String password);
    }
}
