/*
 * Declares a notice pair with two paths: a paged fetch of NoticeBean lists for showNotices, and a
 * generic request taking a BaseReqParam whose untyped BaseResult goes to showResult.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NoticeContract {

    interface NoticeView extends IView {

        void showResult(BaseResult result);

        void showNotices(BaseResult<List<NoticeBean>> result);

    }

    interface NoticeModel extends IModel {

        /**
         * Paging is by pageNumber and pageSize, and this interface fixes no base or bounds for
         * either.
         */
        Observable<BaseResult<List<NoticeBean>>> fetchNotices(int pageNumber, int pageSize);

        Observable<BaseResult>sendRequest(BaseReqParam baseReqParam);

    }
}
