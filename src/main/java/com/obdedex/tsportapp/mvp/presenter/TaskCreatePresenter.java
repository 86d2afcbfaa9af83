/*
 * Drives the task-creation screen: prepareCreateTask fetches the data the form needs, and
 * createTask submits the filled TaskAddReqBean. Both run the model's stream through one pipeline.
 * Network work runs on the io scheduler. A loading indicator is shown on subscribe and hidden
 * after the stream ends. Results reach the view on the main thread, and errors go to the
 * RxErrorHandler. Collaborators are held from construction until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskCreatePresenter extends BasePresenter<PrepareCreateTaskContract.Model, PrepareCreateTaskContract.View2> {
    /**
     * Passed to each ErrorHandleSubscriber this presenter creates, so a request started after
     * onDestroy would hand the subscriber null.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public TaskCreatePresenter(PrepareCreateTaskContract.Model model, PrepareCreateTaskContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager cacheManager) {
        super(model,  view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. The references are cleared afterwards so the presenter
        // stops holding the Application and its managers.
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    public void createTask(Context context, TaskAddReqBean bean) {
        // Order matters in this chain. retryWhen re-subscribes only what sits above it, so a
        // failed call repeats on the io scheduler while doOnSubscribe shows loading just once. The
        // second subscribeOn runs that showLoading on the main thread, and observeOn moves onNext
        // and the hide action there too.
        model.submitPrepareTask(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskAddLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideTaskAddLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so the value arrives as Object. Any other type
                        // emitted by the model throws a ClassCastException here.
                        BaseResult result = (BaseResult) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult result) {
                        // The result is handed to the view as received, without any status check
                        // here.
                        rootView.onPrepareTaskSubmitted(result);
                    }
                });


    }

    /**
     * Same pipeline as createTask, but it fetches with an empty-parameter request and reports
     * through onPrepareCreateTaskLoaded.
     */
    public void prepareCreateTask(Context context, ReqEmptyParamBean bean) {

        model.fetchPrepareCreateTask(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskCreateLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideTaskCreateLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // This generic cast is unchecked: at run time only the raw BaseResult type
                        // is verified, so a wrong payload type shows up later when the view reads
                        // the entity.
                        BaseResult<PrepareCreateTaskEntity> result = (BaseResult<PrepareCreateTaskEntity>) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult<PrepareCreateTaskEntity> result) {
                        rootView.onPrepareCreateTaskLoaded(result);
                    }
                });


    }

}
