/*
 * Declares loading task-creation preparation data and submitting a prepared task, both driven by a
 * BaseReqParam.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PrepareCreateTaskContract {
    interface View2 extends IView {
    void onPrepareTaskSubmitted(BaseResult result);

    void onPrepareCreateTaskLoaded(BaseResult<PrepareCreateTaskEntity> result);
}

    interface Model extends IModel {
    Observable<BaseResult> submitPrepareTask(BaseReqParam param);

    /**
     * Emits BaseResult<PrepareCreateTaskEntity>, the same type HomeTasksContract's
     * fetchPrepareCreateTask yields, so either contract's view can consume it.
     */
    Observable<BaseResult<PrepareCreateTaskEntity>> fetchPrepareCreateTask(BaseReqParam param);
}
}
