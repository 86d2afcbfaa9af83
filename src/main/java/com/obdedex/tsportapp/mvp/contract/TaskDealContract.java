/*
 * Declares paging through task deal records and completing one deal by task id.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BasePagerResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface TaskDealContract {
    interface View2 extends IView {
    void onTaskDealsLoaded(BasePagerResult<List<TaskDealBean>> result);

    void onTaskDealCompleted(BaseResult result);
}

    interface Model extends IModel {
    /**
     * Returns a BasePagerResult rather than a BaseResult, the same type onTaskDealsLoaded takes.
     */
    Observable<BasePagerResult<List<TaskDealBean>>> fetchTaskDeals(BaseReqParam param);

    /**
     * Completion needs only the long task id and reports an untyped BaseResult.
     */
    Observable<BaseResult> completeTaskDeal(long taskId);
}
}
