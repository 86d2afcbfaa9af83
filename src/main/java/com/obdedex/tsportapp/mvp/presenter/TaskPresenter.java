package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.dravator.xinhuasdk.cache.CacheManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskPresenter extends BasePresenter<CountyMissionContract.Model, CountyMissionContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private CacheManager cacheManager;

    public TaskPresenter(CountyMissionContract.Model model, CountyMissionContract.View view, RxErrorHandler errorHandler, Application application, CacheManager cacheManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    public void loadFinishedMissions(long userId, int pageSize, int pageNum) {
        mModel.fetchCountyMissionFinish( userId,  pageSize,  pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(mView))
                .subscribe(new ErrorHandleSubscriber<BaseResult_exFinish>(errorHandler) {
                    @Override
                    public void onNext(BaseResult_exFinish finish) {
                        handleFinished(finish);
                    }

                    public void handleFinished(BaseResult_exFinish finish) {
                        mView.onCountyMissionFinishLoaded(finish);
                    }
                });
    }


    public void loadCountyMissions(long userId, int pageSize, int pageNum) {
        mModel.fetchCountyMissionList(userId,  pageSize,  pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(mView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<CountyMissionEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<CountyMissionEntity>> baseResult) {
                        handleCountyMissions(baseResult);
                    }

                    public void handleCountyMissions(BaseResult<List<CountyMissionEntity>> baseResult) {
                        mView.onCountyMissionsLoaded(baseResult);
                    }
                });
    }


    public void sendTaskRemind(Context context, TaskRemindReqBean reqBean) {
        mModel.submitCountyMission(reqBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(mView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(errorHandler) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleRemindResult(baseResult);
                    }

                    public void handleRemindResult(BaseResult baseResult) {
                        mView.onCountyMissionSubmitted(baseResult);
                    }
                });
    }
}
