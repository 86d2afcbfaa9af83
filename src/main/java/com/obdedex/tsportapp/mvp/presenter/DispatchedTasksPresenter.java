/*
 * Loads the dispatched task list through the model and hands the wrapped result to the view.
 * loadTasks runs the fetch on the io scheduler, retries it, shows loading through
 * ShowProgressConsumer on subscribe, and delivers on the main thread to a raw
 * ErrorHandleSubscriber. The errorHandler, application and appManager fields come from the
 * constructor and stay set until onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchedTaskListContract;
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
 * Loads the dispatched task list. hideLoading() runs from onNext, before the list is passed on, and
 * again when the request ends, failed or not.
 */
public class DispatchedTasksPresenter extends BasePresenter<DispatchedTaskListContract.Model, DispatchedTaskListContract.View2> {

    /**
     * Handed to each ErrorHandleSubscriber that loadTasks builds, which passes stream errors to
     * it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * model and rootView go to BasePresenter, and loadTasks reads them back as inherited fields.
     */
    public DispatchedTasksPresenter(DispatchedTaskListContract.Model model, DispatchedTaskListContract.View2 rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Clears the held references after super.onDestroy(). Calling loadTasks afterwards hands a null
     * errorHandler to ErrorHandleSubscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Every call builds and subscribes a fresh chain, so two calls in a row start two requests;
     * requestParam goes to the model unchecked.
     */
    public void loadTasks(ReqTaskParamBean requestParam) {
        // The first subscribeOn runs the fetch on io. The later subscribeOn(mainThread) comes
        // after doOnSubscribe, so the loading hook runs on the main thread. RetryWithDelay(1, 2)
        // resubscribes a failed fetch once after 2 seconds, and because retryWhen sits above
        // doOnSubscribe, the retry does not show loading again.
        model.fetchDispatchedTaskList(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(ShowProgressConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each item arrives as Object and is cast
                        // unchecked; only a non-BaseResult item fails here.
                        onTasksLoaded((BaseResult<List<Dispatched_tasks>>)o);
                    }

                    public void onTasksLoaded(BaseResult<List<Dispatched_tasks>> baseResult) {
                        // Hiding loading first means the view is out of its loading state when it
                        // renders the list.
                        rootView.hideLoading();
                        rootView.onDispatchedTaskListLoaded(baseResult);
                    }
                });
    }

    // Shows the loading view when the request is subscribed.
    static void showLoading(DispatchedTasksPresenter presenter, Disposable disposable) throws Exception {
        // Static so that ShowProgressConsumer.accept can call it with the presenter it holds and
        // reach that presenter's rootView.
        presenter.rootView.showLoading();
    }

}
