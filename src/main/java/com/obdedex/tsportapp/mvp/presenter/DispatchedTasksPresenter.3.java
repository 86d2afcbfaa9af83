/*
 * Loads the dispatched-task list for DispatchListContract.View. loadDispatchedTasks fetches the
 * list from the model on an IO thread and shows loading at subscription through
 * LoadTasksSubscribeConsumer, which calls back into showTasksLoading. It delivers the BaseResult
 * or the error on the main thread, where the view's loading indicator is hidden on either path.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchListContract;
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

public class DispatchedTasksPresenter extends
        BasePresenter<DispatchListContract.Model, DispatchListContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber created in loadDispatchedTasks; cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public DispatchedTasksPresenter(DispatchListContract.Model model, DispatchListContract.View rootView, RxErrorHandler handler, Application application, AppManager cacheManager) {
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

    public void loadDispatchedTasks(ReqTaskParamBean beanParm) {
        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, so a failing
        // fetch is tried at most four times before onError. The first subscribeOn runs the fetch
        // on IO. The later subscribeOn(mainThread) governs the subscription that starts below it,
        // so doOnSubscribe, and with it showLoading, runs on the main thread.
        model.fetchDispatchedList(beanParm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(LoadTasksSubscribeConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleResult((BaseResult<List<Dispatched_tasks>>) t);
                    }

                    // Reached only after the retries are used up, because retryWhen sits upstream.
                    @Override
                    public void onError(Throwable t) {
                        rootView.hideLoading();
                        super.onError(t);
                    }

                    public void handleResult(BaseResult<List<Dispatched_tasks>> result) {
                        // Hides loading before the list reaches the view. An error hides it in
                        // onError before going to the handler.
                        rootView.hideLoading();
                        rootView.onDispatchedTasksResult(result);
                    }
                });
    }

    /**
     * Target of LoadTasksSubscribeConsumer; the Disposable is received but not used.
     */
    static void showTasksLoading(DispatchedTasksPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }
}
