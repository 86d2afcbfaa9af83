/*
 * Loads task statistics for one time type, given as a String, emitting a list of TaskStaticsBean
 * in the same BaseResult type onTaskStatisticsLoaded takes.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface TaskStaticsContract {
    interface View2 extends IView {
    void onTaskStatisticsLoaded(BaseResult<List<TaskStaticsBean>> result);
}

    interface Model extends IModel {
    Observable<BaseResult<List<TaskStaticsBean>>> fetchTaskStatistics(String timeType);
}
}
