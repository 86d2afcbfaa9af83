/*
 * Provides task statistics for TaskStaticsContract without any service call. fetchTaskStatistics
 * builds a fixed three-entry list locally and emits it wrapped in a BaseResult through an
 * Observable. Gson and Application are held from construction and cleared in onDestroy after the
 * base teardown.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TaskStaticsModel extends BaseModel implements TaskStaticsContract.Model {
    private Gson gson ;
    private Application application ;

    public TaskStaticsModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson ;
        this.application = application ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy() ;
        this.gson = null ;
        this.application = null ;
    }

    @Override
    public Observable<BaseResult<List<TaskStaticsBean>>> fetchTaskStatistics(String days) {
        // Fixed sample statistics, wrapped in a successful result
        List<TaskStaticsBean> list = new ArrayList<>() ;
        // Entries carry ids 1, 2 and 3, and their values are preformatted strings such as "50",
        // "78%" and "10:30", so no number formatting happens here.
        TaskStaticsBean dispatchTaskCount =  new TaskStaticsBean(1,"发布任务数","50") ;
        TaskStaticsBean taskCompleteRate =  new TaskStaticsBean(2,"任务完成率","78%") ;
        TaskStaticsBean taskAverDuration =  new TaskStaticsBean(3,"完成平均耗时","10:30") ;
        list.add(dispatchTaskCount) ;
        list.add(taskCompleteRate) ;
        list.add(taskAverDuration) ;
        // Observable.just emits the one list and completes, and flatMap swaps it for a single
        // result, so subscribers get exactly one item. Each subscription reruns apply and makes a
        // new BaseResult, but every result wraps this same list instance.
        return Observable.just(list).flatMap(new Function<List<TaskStaticsBean>, ObservableSource<BaseResult<List<TaskStaticsBean>>>>() {
            @Override
            public ObservableSource<BaseResult<List<TaskStaticsBean>>> apply(@NonNull List<TaskStaticsBean> data) throws Exception {
                BaseResult<List<TaskStaticsBean>> baseResult = new BaseResult<>();
                // Only the error code, set to 0, and the data are filled. Every other BaseResult
                // field keeps its default.
                baseResult.setError_code(0);
                baseResult.setData(data);
                return Observable.just(baseResult);
            }
        });
    }
}
