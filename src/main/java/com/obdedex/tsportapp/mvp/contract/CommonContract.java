package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

/**
 * Single-call contract: any BaseReqParam in, a plain BaseResult out.
 */
public interface CommonContract {
    interface View2 extends e {
    void onRequestFinished(BaseResult result);
}

    interface Model extends c_2 {
    Observable<BaseResult> submitRequest(BaseReqParam param);
}
}
