/*
 * Declares fetching a version state by id and running a version check, with each Model Observable
 * matching its View2 callback's type.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface VersionCheckContract {
    interface View2 extends IView {
    void onVersionStateFetched(BaseResult result);

    void onVersionChecked(VersionCheck_RxBaseResult result);
}

    interface Model extends IModel {
    Observable<BaseResult> fetchVersionState(long id);

    /**
     * The check takes a BaseReqParam and yields VersionCheck_RxBaseResult, the same type
     * HomeContract's checkVersion emits.
     */
    Observable<VersionCheck_RxBaseResult> checkVersion(BaseReqParam param);
}
}
