/*
 * Loads a single TaskSummaryEntity, not a list, for a BaseReqParam; the Model's Observable emits
 * exactly the BaseResult type onTaskSummaryLoaded accepts.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface TaskSummaryContract {
    interface View2 extends IView {
    void onTaskSummaryLoaded(BaseResult<TaskSummaryEntity> result);
}

    interface Model extends IModel {
    Observable<BaseResult<TaskSummaryEntity>> fetchTaskSummary(BaseReqParam param);
}
}
