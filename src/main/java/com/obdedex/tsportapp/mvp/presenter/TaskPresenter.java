/*
 * Drives the county mission screen: each public method sends one model request, runs the network
 * call on the io scheduler, shows and hides the view's loading state on the main thread, and hands
 * the result to a matching View2 callback. All three methods share the same pipeline. Failures go
 * to the RxErrorHandler instead of onNext. The error handler and view must still be set when a
 * method runs, so calls are valid only between construction and onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskPresenter extends BasePresenter<CountyMissionContract.Model, CountyMissionContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public TaskPresenter(CountyMissionContract.Model model, CountyMissionContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager cacheManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these ends the presenter's use; any later load would build its
        // ErrorHandleSubscriber with a null handler.
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    /**
     * Fetches one page of finished missions for userId; pageSize and pageNum reach the model
     * unchanged, and each emitted result goes to onCountyMissionFinishLoaded.
     */
    public void loadFinishedMissions(long userId, int pageSize, int pageNum) {
        // The first subscribeOn decides where the model call runs, so the request goes to io; the
        // second subscribeOn only moves the doOnSubscribe step, so showLoading runs on the main
        // thread. retryWhen sits upstream of doOnSubscribe, so its single retry after a two-second
        // delay resubscribes to the model without calling showLoading again. doAfterTerminate
        // hides the loading state after both success and error.
        model.fetchCountyMissionFinish( userId,  pageSize,  pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult_exFinish>(errorHandler) {
                    @Override
                    public void onNext(BaseResult_exFinish finish) {
                        handleFinished(finish);
                    }

                    // Called only from onNext above; errors never reach it because
                    // ErrorHandleSubscriber routes them to the error handler.
                    public void handleFinished(BaseResult_exFinish finish) {
                        rootView.onCountyMissionFinishLoaded(finish);
                    }
                });
    }


    /**
     * Same pipeline as loadFinishedMissions, for the paged mission list; each BaseResult is passed
     * whole to onCountyMissionListLoaded, so an empty list still reaches the view.
     */
    public void loadCountyMissions(long userId, int pageSize, int pageNum) {
        model.fetchCountyMissionList(userId,  pageSize,  pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<CountyMissionEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<CountyMissionEntity>> baseResult) {
                        handleCountyMissions(baseResult);
                    }

                    public void handleCountyMissions(BaseResult<List<CountyMissionEntity>> baseResult) {
                        rootView.onCountyMissionListLoaded(baseResult);
                    }
                });
    }


    /**
     * Submits reqBean through the model with the same retry and loading steps as the loaders and
     * reports the response to onCountyMissionSubmitted. Because of retryWhen, a failed submission
     * is sent a second time.
     */
    public void sendTaskRemind(Context context, TaskRemindReqBean reqBean) {
        model.submitCountyMission(reqBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(errorHandler) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleRemindResult(baseResult);
                    }

                    public void handleRemindResult(BaseResult baseResult) {
                        rootView.onCountyMissionSubmitted(baseResult);
                    }
                });
    }
}
