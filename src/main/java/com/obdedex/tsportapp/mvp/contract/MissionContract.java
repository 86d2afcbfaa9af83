/*
 * Declares mission detail and mission list loading, each Model call emitting the exact type its
 * View2 callback accepts.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MissionContract {
    interface View2 extends IView {
    void onMissionDetailLoaded(TaskDetail_no_extend_exBaseResult result);

    void onMissionListLoaded(BaseResult<List<MissionEntity>> result);
}

    interface Model extends IModel {
    Observable<TaskDetail_no_extend_exBaseResult> fetchMissionDetail(long mId);

    /**
     * The list is scoped to one taskId and paged by page and pageSize, while the detail fetch
     * takes a single mission id.
     */
    Observable<BaseResult<List<MissionEntity>>> fetchMissionList(long taskId, int page, int pageSize);
}
}
