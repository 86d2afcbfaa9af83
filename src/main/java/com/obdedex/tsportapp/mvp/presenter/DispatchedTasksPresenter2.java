/*
 * Loads the dispatched task list for a set of request parameters and passes it to the view. The
 * request shows loading when subscribed and fetches on the io scheduler with up to three delayed
 * retries. It delivers results on the main thread and hides loading when the stream ends. Errors
 * go to the injected RxErrorHandler. onDestroy clears the held references, so requests rely on
 * them only before that call.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DispatchedTasksPresenter2 extends BasePresenter<DispatchedTasksContract2.DispatchedTasksModel, DispatchedTasksContract2.DispatchedTasksView> {


    @Inject
    public DispatchedTasksPresenter2(DispatchedTasksContract2.DispatchedTasksModel model, DispatchedTasksContract2.DispatchedTasksView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


    /**
     * Returns immediately; the task list arrives later through rootView.showDispatchedTasks.
     */
    public void requestDispatchedTasks(final ReqTaskParamBean reqTaskParamBean) {
        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, so a fetch that
        // keeps failing runs four times over about six seconds of waiting before errorHandler sees
        // the error. The second subscribeOn sits below doOnSubscribe, so subscription reaches
        // ShowLoadingConsumer2 on the main thread and showLoading touches the view there. The
        // first subscribeOn, nearest the source, still decides where the fetch runs.
        // doAfterTerminate fires after completion or error but not on disposal.
        model
                .fetchDispatchedTasks(reqTaskParamBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ShowLoadingConsumer2.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The cast checks only for BaseResult; the List<Dispatched_tasks> argument
                        // is erased at runtime.
                        onResult((BaseResult<List<Dispatched_tasks>>) o);
                    }

                    public void onResult(
                            BaseResult<List<Dispatched_tasks>> listBaseResult
                    ) {
                        // Loading is hidden here when data arrives, and again by doAfterTerminate
                        // when the stream ends.
                        rootView.hideLoading();
                        rootView.showDispatchedTasks(listBaseResult);
                    }
                });
    }
}
