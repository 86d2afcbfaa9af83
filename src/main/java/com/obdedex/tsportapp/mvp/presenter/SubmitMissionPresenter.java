/*
 * Sends a manual mission request to CommonContract.Model and reports the BaseResult to
 * CommonContract.View2. submitMission shows loading at subscription through
 * SubmitMissionSubscribeConsumer, which calls showSubmitLoading. It runs the request on an IO
 * thread, delivers on the main thread, and hides loading both in the success handler and after
 * termination.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.entity.ReqSubmitManualMission;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SubmitMissionPresenter extends BasePresenter<CommonContract.Model, CommonContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public SubmitMissionPresenter(CommonContract.Model model, CommonContract.View2 rootView, RxErrorHandler handler, Application application, AppManager cacheManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    /**
     * The base teardown runs first; the presenter then drops its handler, application and
     * AppManager references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    public void submitMission(ReqSubmitManualMission requestMission) {
        // RetryWithDelay(1, 2) gives one retry two seconds after a failure, so there are at most
        // two attempts. The second subscribeOn moves the subscription, and with it showLoading,
        // onto the main thread, while the request stays on IO. doAfterTerminate runs after
        // onComplete or onError, so on success hideLoading is called twice: once in handleResult
        // and once after completion.
        model.submitRequest(requestMission)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(SubmitMissionSubscribeConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleResult((BaseResult) t);
                    }

                    public void handleResult(BaseResult result) {
                        // Loading is hidden here, before the result is passed on. An error
                        // hides it through doAfterTerminate.
                        rootView.hideLoading();
                        rootView.onRequestFinished(result);
                    }
                });

    }

    /**
     * Target of SubmitMissionSubscribeConsumer; the Disposable is not used.
     */
    static void showSubmitLoading(SubmitMissionPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }
}
