/*
 * Declares loading a PrepareEntity by task id and two submissions, a new prepare form and an
 * update, each with its own View2 callback.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PrepareTaskContract {
    interface View2 extends IView {
    void onPrepareTaskLoaded(BaseResult<PrepareEntity> result);

    void onPrepareTaskSubmitted(BaseResult result);

    void onPrepareUpdateSubmitted(BaseResult result);
}

    interface Model extends IModel {
    /**
     * submitPrepareForm pairs with onPrepareTaskSubmitted and submitPrepareUpdate with
     * onPrepareUpdateSubmitted; both send a BaseReqParam and return a bare BaseResult.
     */
    Observable<BaseResult> submitPrepareForm(BaseReqParam param);

    Observable<BaseResult<PrepareEntity>> fetchPrepareTask(long taskId);

    Observable<BaseResult> submitPrepareUpdate(BaseReqParam param);
}
}
