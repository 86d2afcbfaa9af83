/*
 * Declares a score pair: the model fetches one page of ScoreEntity items by pageNumber and
 * pageSize as an Observable, and the view receives the wrapped list.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface ScoreContract {
    interface ScoreView extends IView {
        void showScores(BaseResult<List<ScoreEntity>> result);
    }

    interface ScoreModel extends IModel {

        Observable<BaseResult<List<ScoreEntity>>> fetchScores(int pageNumber, int pageSize);
    }
}
