/*
 * Loads dispatched task items through the model and passes the wrapped list to the view. loadTasks
 * fetches on the io scheduler, retries through RetryWithDelay, and shows loading via
 * ShowHistoryProgressConsumer on subscribe. It then observes on the main thread and hands each
 * result to a raw ErrorHandleSubscriber that uses the errorHandler field. The constructor fills
 * errorHandler, application and appManager, and they stay set until onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchedListContract;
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
 * Loads dispatched task items. hideLoading() runs from onNext, ahead of passing the items on, and
 * again when the request ends, failed or not.
 */
public class TaskHistoryPresenter extends BasePresenter<DispatchedListContract.Model, DispatchedListContract.View2> {

    /**
     * Given to every ErrorHandleSubscriber that loadTasks creates, which forwards stream errors to
     * it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * model and view pass to BasePresenter and come back as the inherited model and rootView
     * fields.
     */
    public TaskHistoryPresenter(DispatchedListContract.Model model, DispatchedListContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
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
     * A new chain is subscribed on each call, so repeated calls overlap as separate requests;
     * requestParam reaches the model as given.
     */
    public void loadTasks(ReqTaskParamBean requestParam) {
        // io runs the fetch. The second subscribeOn(mainThread), placed after doOnSubscribe, keeps
        // the loading hook on the main thread. RetryWithDelay(1, 2) allows one retry after 2
        // seconds, and since retryWhen is above doOnSubscribe, that retry does not show loading a
        // second time.
        model.fetchDispatchedTaskItems(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(ShowHistoryProgressConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Raw subscriber: the item is an Object cast unchecked, failing here only
                        // if it is not a BaseResult.
                        onLoaded((BaseResult<List<Dispatched_tasks>>)o);
                    }

                    public void onLoaded(BaseResult<List<Dispatched_tasks>> baseResult) {
                        // Leaves the loading state before the view renders the items.
                        rootView.hideLoading();
                        rootView.onDispatchedTaskItemsLoaded(baseResult);
                    }
                });
    }

    // Shows the loading view when the request is subscribed.
    static void showLoading(TaskHistoryPresenter presenter, Disposable disposable) throws Exception {
        // Static so ShowHistoryProgressConsumer.accept can call it with its held presenter and
        // reach that presenter's rootView.
        presenter.rootView.showLoading();
    }
}
