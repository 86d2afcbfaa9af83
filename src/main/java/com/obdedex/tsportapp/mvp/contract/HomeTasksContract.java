/*
 * Declares the task home screen's contract: six Model calls, each taking a BaseReqParam, and six
 * View2 callbacks whose parameter types match those Observables one for one. It covers loading the
 * home page and dispatched tasks, checking the app version, updating a task's status, submitting a
 * task report and preparing task creation.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeTasksContract {
    interface View2 extends IView {
    void onHomePageLoaded(HomePageBean_exBaseResult result);

    void onAppVersionChecked(VersionCheck_RxBaseResult result);

    void onDispatchedTasksLoaded(BaseResult<List<Dispatched_tasks>> result);

    void onTaskStatusUpdated(BaseResult result);

    void onTaskReportSubmitted(BaseResult result);

    void onPrepareCreateTaskLoaded(BaseResult<PrepareCreateTaskEntity> result);
}

    interface Model extends IModel {
    Observable<HomePageBean_exBaseResult> fetchHomePage(BaseReqParam param);

    Observable<VersionCheck_RxBaseResult> checkAppVersion(BaseReqParam param);

    Observable<BaseResult<List<Dispatched_tasks>>> fetchDispatchedTasks(BaseReqParam param);

    /**
     * Status updates and reports return a payload-less BaseResult, so the view learns only the
     * outcome, not the changed task.
     */
    Observable<BaseResult> updateTaskStatus(BaseReqParam param);

    Observable<BaseResult> submitTaskReport(BaseReqParam param);

    Observable<BaseResult<PrepareCreateTaskEntity>> fetchPrepareCreateTask(BaseReqParam param);
}
}
