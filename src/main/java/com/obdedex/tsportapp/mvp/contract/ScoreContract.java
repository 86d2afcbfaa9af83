package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

import java.util.List;

/**
 * Declares the score view and model. fetchScores takes a page number and size, and emits a list of
 * ScoreEntity.
 */
public interface ScoreContract {
    interface ScoreView extends e {
        void showScores(BaseResult<List<ScoreEntity>> result);
    }

    interface ScoreModel extends c_2 {

        Observable<BaseResult<List<ScoreEntity>>> fetchScores(int pageNumber, int pageSize);
    }
}
