/*
 * Declares an opinions pair with two paged fetches of OpinionsBean lists, each with its own view
 * callback: showOpinions and showOpinionsPage.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface OpinionsContract {
    interface OpinionsView extends IView{


        void showOpinions(BaseResult<List<OpinionsBean>> d);

        void showOpinionsPage(BaseResult<List<OpinionsBean>> d);
    }

    interface OpinionsModel extends IModel{
        Observable<BaseResult<List<OpinionsBean>>> fetchOpinions(int pageNumber,int pageSize);

        /**
         * Has the same signature as fetchOpinions, so a caller chooses between the two by name,
         * not by type.
         */
        Observable<BaseResult<List<OpinionsBean>>> fetchOpinionsByPage(int pageNumber,int pageSize);
    }
}
