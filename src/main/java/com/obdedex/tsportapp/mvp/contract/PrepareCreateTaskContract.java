package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

public interface PrepareCreateTaskContract {
    interface View2 extends e {
    /**
     * Submitting reports only a plain BaseResult; the loaded entity arrives through a separate
     * callback.
     */
    void onPrepareTaskSubmitted(BaseResult result);

    void onPrepareCreateTaskLoaded(BaseResult<PrepareCreateTaskEntity> result);
}

    interface Model extends c_2 {
    Observable<BaseResult> submitPrepareTask(BaseReqParam param);

    /**
     * Both calls take a BaseReqParam; loading yields one PrepareCreateTaskEntity.
     */
    Observable<BaseResult<PrepareCreateTaskEntity>> fetchPrepareCreateTask(BaseReqParam param);
}
}
