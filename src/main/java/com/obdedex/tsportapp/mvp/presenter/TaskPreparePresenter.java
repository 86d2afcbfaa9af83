/*
 * Drives the prepared-task screen: loadPrepareEntity fetches one prepared task by id, saveTask
 * sends the form as an update and submitTask sends it as the final submission. Each method reports
 * its BaseResult through a different view callback. All three share one pipeline: the model call
 * runs on the io scheduler under RetryWithDelay, loading is shown on subscribe and hidden after
 * termination, and results and errors arrive on the main thread. The presenter holds its
 * collaborators until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskPreparePresenter extends BasePresenter<PrepareTaskContract.Model, PrepareTaskContract.View2> {
    /**
     * Handed to every ErrorHandleSubscriber built below, so the request methods need a non-null
     * handler. That holds only before onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public TaskPreparePresenter(PrepareTaskContract.Model model, PrepareTaskContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager cacheManager) {
        super(model,  view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.cacheManager = cacheManager;
    }



    @Override
    public void onDestroy() {
        // Base cleanup runs before the fields are cleared. After this, a new request would pass a
        // null error handler.
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }




    /**
     * Submits the form through submitPrepareForm and reports the outcome via
     * onPrepareTaskSubmitted, the same view callback name TaskCreatePresenter.createTask uses.
     */
    public void submitTask(TaskAddReqBean bean) {
        // retryWhen re-subscribes only the part above it, so a failed submit repeats on the io
        // scheduler while loading is shown only once. The second subscribeOn runs that showLoading
        // on the main thread. Because of observeOn, onNext and HideTaskSubmitLoadingAction also
        // run on the main thread.
        model.submitPrepareForm(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskSubmitLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideTaskSubmitLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber delivers Object. A non-BaseResult value from the
                        // model throws ClassCastException at this cast.
                        BaseResult result = (BaseResult) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult entity) {
                        // Passed to the view without inspecting the result's status.
                        rootView.onPrepareTaskSubmitted(entity);
                    }
                });

    }

    /**
     * Same pipeline as submitTask, except RetryWithDelay gets 3 instead of 1 as its first
     * argument, so a failing save is re-subscribed up to three times instead of once.
     */
    public void saveTask(Context context, TaskAddReqBean bean){
        model.submitPrepareUpdate(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(TaskSaveLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideTaskSaveLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult result = (BaseResult) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult result) {
                        // The save result goes to onPrepareUpdateSubmitted, a different callback
                        // from the one submitTask uses, so the view can tell the two outcomes
                        // apart.
                        rootView.onPrepareUpdateSubmitted(result);
                    }
                });
    }

    /**
     * Fetches the prepared task identified by prepareId and hands the result to
     * onPrepareTaskLoaded. Loading is shown and hidden by the detail consumer and action.
     */
    public void loadPrepareEntity(long prepareId){
        model.fetchPrepareTask(prepareId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskDetailLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideTaskDetailLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: erasure means only BaseResult itself is checked here,
                        // and a wrong entity type surfaces only when the view reads it.
                        BaseResult<PrepareEntity> result = (BaseResult<PrepareEntity>) o;
                        onSuccess(result);
                    }

                    public void onSuccess(BaseResult<PrepareEntity> result) {
                        // The whole BaseResult is forwarded, not just its entity, so the view
                        // receives the wrapper's other fields as well.
                        rootView.onPrepareTaskLoaded(result);
                    }
                });

    }
}
