/*
 * Fetches the dispatched-task list for a ReqTaskParamBean and passes it to the view on the main
 * thread. Loading is shown once on subscribe. The fetch runs on the io scheduler and is retried
 * with a delay. Errors that remain after the retries reach the RxErrorHandler through
 * ErrorHandleSubscriber. The handler, application and app manager are held from construction until
 * onDestroy nulls them.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * This presenter hides loading itself in handleResult, and again when the request ends, failed or
 * not.
 */
public class DispatchedTasksPresenter3 extends BasePresenter<DispatchedTasksContract.Model, DispatchedTasksContract.View2> {
    private Application application;
    private AppManager appManager;
    private RxErrorHandler errorHandler;

    public DispatchedTasksPresenter3(DispatchedTasksContract.Model model, DispatchedTasksContract.View2 view,
                                    RxErrorHandler rxErrorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = rxErrorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Clears the held references. Because errorHandler is null afterwards, loadDispatchedTasks
     * must not run again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }


    /**
     * RetryWithDelay(3, 2) allows up to three retries two seconds apart, so a failing request
     * reaches errorHandler after at least six seconds of waiting. Retries stay upstream of
     * doOnSubscribe, so showLoading fires once.
     */
    public void loadDispatchedTasks(ReqTaskParamBean reqTaskParamBean) {
        // subscribeOn(io), nearest the source, keeps the fetch off the main thread. The later
        // subscribeOn(mainThread) makes the subscription, and with it the showLoading callback,
        // happen on the main thread. observeOn delivers onNext and errors on the main thread.
        model.fetchDispatchedTasks(reqTaskParamBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(DispatchedTasksShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.<BaseResult<List<Dispatched_tasks>>>bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<Dispatched_tasks>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<Dispatched_tasks>> listBaseResult) {
                        // handleResult is not an override. It exists only on this anonymous
                        // subscriber.
                        handleResult(listBaseResult);
                    }

                    public void handleResult(BaseResult<List<Dispatched_tasks>> listBaseResult) {
                        // Loading is hidden before the list is handed over, so the view receives
                        // its result without the indicator showing.
                        rootView.hideLoading();
                        rootView.onDispatchedTasksLoaded(listBaseResult);
                    }
                });

    }

    // Reached from the loading callback, which cannot access the protected view itself.
    static void onTasksSubscribe(DispatchedTasksPresenter3 presenter, Disposable disposable) throws Exception {
        // Called on the main thread because of the second subscribeOn. The Disposable is passed in
        // only to match the consumer signature.
        presenter.rootView.showLoading();
    }
}
