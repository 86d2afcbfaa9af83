/*
 * Drives the task detail screen with two requests keyed by a task id: one loads the full detail,
 * the other fetches the task's state. Both run the fetch on the io scheduler, retry once after two
 * seconds, and show loading on subscription. Both deliver results on the main thread to a
 * subscriber backed by the injected RxErrorHandler, then run a terminate action. The static
 * helpers take the presenter as an argument and forward to its view's showLoading or hideLoading.
 * onDestroy clears the error handler, application and app manager that the requests read.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskDetailPresenter
        extends
        BasePresenter<
                TaskDetailContract.Model,
                TaskDetailContract.View2> {

    @Inject
    public TaskDetailPresenter(TaskDetailContract.Model model, TaskDetailContract.View2 rootView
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
     * Returns at once; the detail reaches rootView.onTaskDetailLoaded later. A fetch that fails
     * twice, with a two-second wait between attempts, ends in errorHandler.
     */
    public void requestTaskDetail(Context activity, final long taskId) {
        // The subscribeOn on the main thread sits below doOnSubscribe, so
        // ShowTaskDetailLoadingConsumer shows loading on the main thread. The upper io subscribeOn
        // still governs the fetch itself. The TaskHideLoadingAction action runs after completion
        // or error but not if the stream is disposed first.
        model
                .fetchTaskDetail(taskId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(ShowTaskDetailLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // A value of any other type throws ClassCastException here instead of
                        // reaching the view.
                        onResult((TaskDetail_no_extend_exBaseResult) o);
                    }

                    public void onResult(
                            TaskDetail_no_extend_exBaseResult taskDetail_no_extend_exBaseResult
                    ) {
                        rootView.onTaskDetailLoaded(taskDetail_no_extend_exBaseResult);
                    }
                });
    }


    /**
     * Same chain shape as requestTaskDetail, with one retry after two seconds and loading shown on
     * the main thread at subscription. It calls fetchTaskState instead and reports through
     * onTaskStateUpdated.
     */
    public void requestTaskDetailAlt(Context activity, final long taskId) {
        model
                .fetchTaskState(taskId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Raw BaseResult cast: only the outer type is checked, and no payload type
                        // is assumed.
                        onResult((BaseResult) o);
                    }

                    public void onResult(
                            BaseResult baseResult
                    ) {
                        rootView.onTaskStateUpdated(baseResult);
                    }
                });
    }

    /**
     * Hides the view's loading indicator for the given presenter; its throws clause matches the
     * Action.run signature.
     */
    static void onFirstRequestTerminate(TaskDetailPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Shows loading for the given presenter; the Disposable is accepted only to match the
     * doOnSubscribe callback shape and is not used.
     */
    static void onSecondRequestSubscribe(TaskDetailPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Hides the given presenter's loading indicator; identical in effect to
     * onFirstRequestTerminate.
     */
    static void onSecondRequestTerminate(TaskDetailPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }
}
