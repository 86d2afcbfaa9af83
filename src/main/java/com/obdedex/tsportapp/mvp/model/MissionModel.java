/*
 * Implements MissionContract.Model with two TaskApi reads: a single mission's detail by id, and a
 * paged mission list for a task. Both methods fetch the Retrofit service from the
 * RepositoryManager and return its Observable with no transformation, so response checking happens
 * in the caller. gson and application are held until onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.model.api.TaskApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

public class MissionModel extends BaseModel implements MissionContract.Model {

    /**
     * The constructor assigns gson and application, and onDestroy clears them after the base
     * teardown.
     */
    private Gson gson;
    private Application application;

    public MissionModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<TaskDetail_no_extend_exBaseResult> fetchMissionDetail(long missionID) {
        // Takes only an id, with no request body, and returns TaskDetail_no_extend_exBaseResult.
        // TransportDataModel's CommonApi.getTaskInfo returns TaskDetail_exBaseResult instead.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getTaskInfo(missionID);
    }

    @Override
    public Observable<BaseResult<List<MissionEntity>>> fetchMissionList(long taskID,
                                                                        int currentIndex, int perPage) {
        // taskID selects the task, and currentIndex and perPage page through its missions; all
        // three go to TaskApi.getMyTaskMissions unchanged.
        return repositoryManager.obtainRetrofitService(TaskApi.class).getMyTaskMissions(taskID, currentIndex, perPage);
    }


}
