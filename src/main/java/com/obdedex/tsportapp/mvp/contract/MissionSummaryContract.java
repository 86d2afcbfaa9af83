/*
 * Declares loading a user's mission summaries and sending a mission action, with results delivered
 * to the two View2 callbacks.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MissionSummaryContract {
    interface View2 extends IView {
    void onMissionSummaryLoaded(BaseResult<List<MissionSummaryEntity>> result);

    void onMissionActionDone(BaseResult result);
}

    interface Model extends IModel {
    Observable<BaseResult<List<MissionSummaryEntity>>> fetchMissionSummary(long userId);

    /**
     * Actions carry all their data in BaseReqParam and return a bare BaseResult, so
     * onMissionActionDone receives an outcome with no typed payload.
     */
    Observable<BaseResult> requestMissionAction(BaseReqParam param);
}
}
