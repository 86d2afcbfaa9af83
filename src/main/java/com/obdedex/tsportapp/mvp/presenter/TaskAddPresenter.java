/*
 * Submits a task-add request and loads a prepare record for the PrepareContract view. Both addTask
 * and loadPrepareEntity run the model call on the io scheduler and retry it through
 * RetryWithDelay. Each passes helper objects built from this presenter to doOnSubscribe and
 * doAfterTerminate, observes on the main thread, and hands each BaseResult to rootView through a
 * raw ErrorHandleSubscriber. The static show and hide methods reach rootView through a presenter
 * argument. The constructor arguments are held until onDestroy clears them.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskAddPresenter extends BasePresenter<PrepareContract.Model, PrepareContract.View2> {

    /**
     * Passed to the ErrorHandleSubscriber of both requests.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * model and view are handed to BasePresenter and read back as the inherited model and rootView
     * fields.
     */
    public TaskAddPresenter(PrepareContract.Model model, PrepareContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Clears the held references after super.onDestroy(). Calling addTask or loadPrepareEntity afterwards
     * hands a null errorHandler to ErrorHandleSubscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Each call subscribes a new chain, so calling it again submits the request again; nothing
     * here guards against duplicates.
     */
    public void addTask(TaskAddReqBean requestParam) {
        // subscribeOn(io) sets where submitPrepare runs, and the later subscribeOn(mainThread)
        // after doOnSubscribe sets the thread for the subscribe hook. RetryWithDelay(1, 2) retries
        // a failed submit once after 2 seconds. Because retryWhen sits above doOnSubscribe, that
        // retry does not rerun the hook.
        model.submitPrepare(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(PrepareLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(PresenterHideLoadingAction.of(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Items arrive as Object from the raw subscriber and are cast to
                        // BaseResult.
                        onSubmitted((BaseResult) o);
                    }

                    public void onSubmitted(BaseResult result) {
                        // Loading is not hidden here, so the view gets the result first. The
                        // doAfterTerminate action runs only after completion.
                        rootView.onPrepareSubmitted(result);
                    }
                });
    }

    // Shows the loading view when the add request is subscribed.
    static void showAddTaskLoading(TaskAddPresenter presenter, Disposable disposable) throws Exception {
        // Static and given the presenter, so a helper object can call it from outside an instance
        // method.
        presenter.rootView.showLoading();
    }

    // Hides the loading view once the add request has terminated.
    static void hideAddTaskLoading(TaskAddPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Loads the prepare entity for the given id.
     * @param reqId id of the entity to load.
     */
    public void loadPrepareEntity(long reqId) {
        // Uses its own subscribe and terminate helpers, separate from those in addTask, but the
        // same scheduler, retry and lifecycle steps.
        model.fetchPrepare(reqId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(OpinionsLoadSubscribeConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(MissionHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The cast to a raw BaseResult is unchecked, so the PrepareEntity payload
                        // type is not verified until the view reads it.
                        onLoaded((BaseResult)o);
                    }

                    public void onLoaded(BaseResult<PrepareEntity> result) {
                        rootView.onPrepareLoaded(result);
                    }
                });
    }

    // Shows the loading view when the load request is subscribed.
    static void showPrepareLoading(TaskAddPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    // Hides the loading view once the load request has terminated.
    static void hidePrepareLoading(TaskAddPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }
}
