package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

import java.util.List;

/**
 * Same request and result types as the other Dispatched_tasks list contracts; only method names
 * differ.
 */
public interface DispatchedTaskListContract {
    interface View2 extends e {
    void onDispatchedTaskListLoaded(BaseResult<List<Dispatched_tasks>> result);
}

    interface Model extends c_2 {
    Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTaskList(BaseReqParam param);
}
}
