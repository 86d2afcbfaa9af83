/*
 * Pairs a view callback and a model call for one generic request: submitRequest yields an
 * Observable of BaseResult, the same type onRequestFinished takes.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CommonContract {
    interface View2 extends IView {
    void onRequestFinished(BaseResult result);
}

    interface Model extends IModel {
    Observable<BaseResult> submitRequest(BaseReqParam param);
}
}
