/*
 * Declares a single BaseReqParam-driven fetch of the dispatched task list, emitting
 * BaseResult<List<Dispatched_tasks>>, which onDispatchedTaskListLoaded consumes unchanged.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface DispatchedTaskListContract {
    interface View2 extends IView {
    void onDispatchedTaskListLoaded(BaseResult<List<Dispatched_tasks>> result);
}

    interface Model extends IModel {
    /**
     * The request has no id or paging arguments of its own; BaseReqParam carries them all.
     */
    Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTaskList(BaseReqParam param);
}
}
