/*
 * Loads the task summary for its view: loadTaskSummary sends an empty-parameter request through
 * the model and passes the BaseResult of TaskSummaryEntity to onTaskSummaryLoaded. The stream runs
 * on the io scheduler with retries, shows loading on subscribe and delivers on the main thread.
 * Errors go to the RxErrorHandler held until onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.TaskSummaryContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskSummaryPresenter extends BasePresenter<TaskSummaryContract.Model, TaskSummaryContract.View2> {
    /**
     * Used for the ErrorHandleSubscriber in loadTaskSummary, so that call needs to happen before
     * onDestroy clears it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public TaskSummaryPresenter(TaskSummaryContract.Model model, TaskSummaryContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager cacheManager) {
        super(model,  view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    public void loadTaskSummary(ReqEmptyParamBean bean) {
        // RetryWithDelay gets 3 as its first argument here, so a failed fetch is re-subscribed up
        // to three times. The hide step is an inline lambda rather than an Action class, and it
        // reads rootView when it runs on the main thread after observeOn.
        model.fetchTaskSummary(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked generic cast on the raw subscriber's Object value. Only the
                        // BaseResult type itself is verified at run time.
                        BaseResult<TaskSummaryEntity> result = (BaseResult<TaskSummaryEntity>) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult<TaskSummaryEntity> entity) {
                        // hideLoading runs here and again in doAfterTerminate, which an error
                        // also passes; a disposal passes neither.
                        rootView.hideLoading();
                        // The view receives the summary after its loading indicator has already
                        // been hidden.
                        rootView.onTaskSummaryLoaded(entity);
                    }
                });
    }

}
