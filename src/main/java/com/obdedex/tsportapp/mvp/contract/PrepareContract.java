/*
 * Declares loading one PrepareEntity by id and submitting a prepare request; each Model Observable
 * emits the type its matching View2 callback receives.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PrepareContract {
    interface View2 extends IView {
    void onPrepareLoaded(BaseResult<PrepareEntity> result);

    void onPrepareSubmitted(BaseResult result);
}

    interface Model extends IModel {
    Observable<BaseResult<PrepareEntity>> fetchPrepare(long id);

    /**
     * Submission sends a BaseReqParam and gets back an untyped BaseResult.
     */
    Observable<BaseResult> submitPrepare(BaseReqParam param);
}
}
