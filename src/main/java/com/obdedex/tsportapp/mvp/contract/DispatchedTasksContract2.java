/*
 * Declares the two halves of a dispatched-task list: the model turns a BaseReqParam into an
 * Observable of a BaseResult holding a list of Dispatched_tasks, and the view receives that same
 * wrapped list.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface DispatchedTasksContract2 {

    interface DispatchedTasksView extends IView{

        void showDispatchedTasks(BaseResult<List<Dispatched_tasks>> dispatched_tasks_list);

    }

    interface DispatchedTasksModel extends IModel{
        Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTasks(BaseReqParam param);
    }

}
