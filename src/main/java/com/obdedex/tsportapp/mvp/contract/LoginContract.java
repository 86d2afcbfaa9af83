package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

/**
 * Declares the login view and model. login emits a raw BaseResult, which is the type showLogin
 * accepts.
 */
public interface LoginContract {

    interface LoginView extends e {
        void showLogin(BaseResult loginResult);
    }

    interface LoginModel extends c_2 {
        Observable<BaseResult>login(String mobile, String password);
    }
}
