/*
 * Declares a profile pair in which the model sends a BaseReqParam and returns an Observable of an
 * untyped BaseResult for the view's showResult.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface ProfileContract {

    interface ProfileView extends IView {
        void showResult(BaseResult baseResult);
    }

    interface ProfileModel extends IModel {
        Observable<BaseResult> sendRequest(BaseReqParam param);
    }
}
