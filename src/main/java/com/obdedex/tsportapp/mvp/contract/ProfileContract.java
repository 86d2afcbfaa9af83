package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

/**
 * Declares the profile view and model. sendRequest takes any BaseReqParam and emits a raw
 * BaseResult.
 */
public interface ProfileContract {

    interface ProfileView extends e {
        void showResult(BaseResult baseResult);
    }

    interface ProfileModel extends c_2 {
        Observable<BaseResult> sendRequest(BaseReqParam param);
    }
}
