/*
 * Declares loading a task's detail and its state, both keyed by a long task id.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface TaskDetailContract {
    interface View2 extends IView {
    void onTaskDetailLoaded(TaskDetail_no_extend_exBaseResult result);

    void onTaskStateUpdated(BaseResult result);
}

    interface Model extends IModel {
    Observable<TaskDetail_no_extend_exBaseResult> fetchTaskDetail(long taskId);

    /**
     * fetchTaskState returns an untyped BaseResult, which the view receives through
     * onTaskStateUpdated.
     */
    Observable<BaseResult> fetchTaskState(long taskId);
}
}
