/*
 * Loads task-deal records and completes a task deal by id for the task-deal view. Both requests
 * have one shape. The model call runs on the io scheduler with one retry after two seconds, and
 * the loading indicator is shown on subscription and hidden after termination through the
 * TaskFeedback* and TaskDetail* helper classes. Results arrive on the main thread, and the chain
 * is tied to the view's lifecycle. Responses go to the view unchanged, and failures go to the
 * injected RxErrorHandler.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BasePagerResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskFeedBackGalleryReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskFeedbackPresenter extends BasePresenter<TaskDealContract.Model, TaskDealContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager dataManager;

    public TaskFeedbackPresenter(TaskDealContract.Model model, TaskDealContract.View2 rootView,
                                 RxErrorHandler errorHandler,
                                 Application application,
                                 AppManager dataManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.dataManager = dataManager;
    }

    @Override
    public void onDestroy() {
        // The fields are cleared after the base cleanup. A request started after this would pass a
        // null error handler to ErrorHandleSubscriber.
        super.onDestroy();
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }

    /**
     * Fetches the task deals described by galleryReqBean and hands the BasePagerResult to
     * view.onTaskDealsLoaded without inspecting it.
     */
    public void requestTaskFeedbackGallery(final Context context, TaskFeedBackGalleryReqBean galleryReqBean) {
        ((TaskDealContract.Model) this.model).fetchTaskDeals(galleryReqBean).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskFeedbackShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskFeedbackHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(this.rootView))
                .subscribe(new ErrorHandleSubscriber(this.errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Generics are erased, so this cast checks only that the item is a
                        // BasePagerResult, not the element type of its list.
                        handleResult((BasePagerResult<List<TaskDealBean>>) o);
                    }

                    public void handleResult(BasePagerResult<List<TaskDealBean>> result) {
                        ((TaskDealContract.View2) TaskFeedbackPresenter.this.rootView).onTaskDealsLoaded(result);
                    }
                });
    }

    /**
     * Reached through TaskFeedbackShowLoadingConsumer when the gallery request is subscribed. The
     * hide method below pairs with it through TaskFeedbackHideLoadingAction.
     */
    static void showFeedbackLoading(TaskFeedbackPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void hideFeedbackLoading(TaskFeedbackPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Sends taskFeedbackId to model.completeTaskDeal and passes the resulting BaseResult to
     * view.onTaskDealCompleted. Threading, retry and loading behave as in the gallery request, but
     * through the TaskDetail helper classes.
     */
    public void requestTaskDetail(final Context context, long taskFeedbackId) {
        ((TaskDealContract.Model) this.model).completeTaskDeal(taskFeedbackId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskDetailShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskDetailHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(this.rootView))
                .subscribe(new ErrorHandleSubscriber(this.errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        ((TaskDealContract.View2) TaskFeedbackPresenter.this.rootView).onTaskDealCompleted(result);
                    }
                });
    }

    /**
     * Reached through TaskDetailShowLoadingConsumer on subscription, and paired with
     * hideDetailLoading through TaskDetailHideLoadingAction.
     */
    static void showDetailLoading(TaskFeedbackPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void hideDetailLoading(TaskFeedbackPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }
}
