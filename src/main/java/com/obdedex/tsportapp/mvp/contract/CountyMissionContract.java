/*
 * Declares the view callbacks and model calls for county missions: submitting one, loading its
 * finish result and loading its mission list.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CountyMissionContract {
    interface View2 extends IView {
    void onCountyMissionSubmitted(BaseResult result);

    void onCountyMissionFinishLoaded(BaseResult_exFinish result);

    void onCountyMissionListLoaded(BaseResult<List<CountyMissionEntity>> result);
}

    interface Model extends IModel {
    Observable<BaseResult> submitCountyMission(BaseReqParam param);

    /**
     * The finish fetch returns BaseResult_exFinish, which onCountyMissionFinishLoaded takes
     * directly, while the list fetch wraps a list of CountyMissionEntity in BaseResult.
     */
    Observable<BaseResult_exFinish> fetchCountyMissionFinish(long taskId, int start, int limit);

    Observable<BaseResult<List<CountyMissionEntity>>> fetchCountyMissionList(long taskId, int start, int limit);
}
}
