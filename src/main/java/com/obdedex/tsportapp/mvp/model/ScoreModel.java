/*
 * Score-list source for ScoreContract. fetchScores forwards the type and page numbers unchanged to
 * the CommonApi service's getScoreList, obtained from the repository manager, and returns its
 * Observable. The Gson and Application given at construction are released in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class ScoreModel extends BaseModel implements ScoreContract.ScoreModel{
   private Gson gson ;
    private Application application ;

    public ScoreModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson ;
        this.application = application ;
    }
    @Override
    public void onDestroy() {
        super.onDestroy() ;
        this.gson = null ;
        this.application = null ;
    }

    @Override
    public Observable<BaseResult<List<ScoreEntity>>> fetchScores(int type, int page) {
        // No paging arithmetic happens here: type and page reach the service exactly as passed.
        return   repositoryManager.obtainService(CommonApi.class).getScoreList(type,page) ;
    }
}
