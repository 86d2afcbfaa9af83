/*
 * Loads dispatched task records through the model and hands the wrapped list to the view.
 * loadTasks fetches on the io scheduler, retries through RetryWithDelay, and shows loading via
 * ShowStatusProgressConsumer when subscribed. It observes on the main thread and delivers each
 * result to a raw ErrorHandleSubscriber backed by the errorHandler field. The errorHandler,
 * application and appManager fields are set by the constructor and kept until onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksListContract;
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
 * Loads dispatched task records. hideLoading() is called from onNext, before the records are handed
 * on, and again when the request ends, failed or not.
 */
public class TaskStatusPresenter extends BasePresenter<DispatchedTasksListContract.Model, DispatchedTasksListContract.View2> {

    /**
     * Supplied to each ErrorHandleSubscriber made in loadTasks, which hands stream errors to it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * model and view go up to BasePresenter; loadTasks uses them as the inherited model and
     * rootView fields.
     */
    public TaskStatusPresenter(DispatchedTasksListContract.Model model, DispatchedTasksListContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Clears the held references after super.onDestroy(). A later loadTasks would hand a null errorHandler
     * to ErrorHandleSubscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Each call subscribes a separate chain, so two calls start two requests; requestParam goes to
     * the model without checks.
     */
    public void loadTasks(ReqTaskParamBean requestParam) {
        // The fetch runs on io. The subscribeOn(mainThread) after doOnSubscribe makes the loading
        // hook run on the main thread. RetryWithDelay(1, 2) resubscribes a failed fetch once after
        // 2 seconds, and because retryWhen lies above doOnSubscribe, loading is not shown again on
        // that retry.
        model.fetchDispatchedTaskRecords(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(ShowStatusProgressConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber passes an Object that is cast unchecked; only a
                        // non-BaseResult item fails at this line.
                        onLoaded((BaseResult<List<Dispatched_tasks>>)o);
                    }

                    public void onLoaded(BaseResult<List<Dispatched_tasks>> baseResult) {
                        // Takes the view out of its loading state before it renders the records.
                        rootView.hideLoading();
                        rootView.onDispatchedTaskRecordsLoaded(baseResult);
                    }
                });
    }

    // Shows the loading view when the request is subscribed.
    static void showLoading(TaskStatusPresenter presenter, Disposable disposable) throws Exception {
        // Static so ShowStatusProgressConsumer.accept can call it with the presenter it holds and
        // reach that presenter's rootView.
        presenter.rootView.showLoading();
    }
}
