package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

public interface TaskSummaryContract {
    interface View2 extends e {
    void onTaskSummaryLoaded(BaseResult<TaskSummaryEntity> result);
}

    interface Model extends c_2 {
    /**
     * Returns a single TaskSummaryEntity, not a list.
     */
    Observable<BaseResult<TaskSummaryEntity>> fetchTaskSummary(BaseReqParam param);
}
}
