/*
 * Loads a task's detail and its pages of missions through the model and hands each result to the
 * view. Both loads follow the same RxJava path: the fetch runs on the io scheduler, one retry
 * follows after two seconds, callbacks and results run on the main thread, and errors go to the
 * injected RxErrorHandler through ErrorHandleSubscriber. Each load passes this presenter into
 * callback objects for its subscribe step and its terminate step. The static methods at the end
 * take the presenter as an argument, so they can reach its view from outside an instance.
 * onDestroy nulls the handler, so a load started afterwards would hand null to its subscriber.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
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
 * Commenter's task detail: the task (rest/task/info) and the user's own submitted missions
 * (rest/task/getMyTaskMissions), page by page.
 */
public class CommonTaskDetailPresenter extends BasePresenter<MissionContract.Model, MissionContract.View2> {
    /**
     * Shared by both loads as the target for every error they raise. It is cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public CommonTaskDetailPresenter(MissionContract.Model model, MissionContract.View2 rootView,
                                     RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void getMissionDetail(Context context, long taskId) {
        // The first subscribeOn runs the fetch on the io scheduler. The second, placed after
        // doOnSubscribe, makes the subscribe callback run on the main thread. retryWhen sits above
        // doOnSubscribe, so a retry resubscribes only the fetch and the subscribe callback fires
        // once per call.
        model
                .fetchMissionDetail(taskId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(SubscribeConsumerForPresenter.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideLoadingActionForPresenter.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The item arrives as Object and is cast here. Any other type throws
                        // ClassCastException inside onNext.
                        rootView.onMissionDetailLoaded((TaskDetail_no_extend_exBaseResult) o);
                    }
                });
    }

    /**
     * page is 0-based, pageSize rows per page.
     */
    public void getMissionList(Context context, long taskId, int page, int pageSize) {
        // Same pipeline as the detail load, but with its own subscribe and terminate callbacks.
        // With 0-based pages, page 2 and pageSize 20 ask for rows 40 to 59.
        model
                .fetchMissionList(taskId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(DisposeConsumerForPresenter.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TerminateActionForPresenter.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object o) {
                        // Because of erasure, the cast checks only BaseResult at run time. A wrong
                        // element type shows up later, when the view reads the list.
                        rootView.onMissionListLoaded((BaseResult<List<MissionEntity>>) o);
                    }
                });
    }

    /**
     * Static and package-private, so it gets the view through the presenter argument. The
     * Disposable parameter lets it match a subscribe-callback signature.
     */
    static void showLoading(CommonTaskDetailPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void hideLoading(CommonTaskDetailPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    // The list loads quietly under the pull-to-refresh header, so nothing is shown on subscribe.
    static void onSubscribe(CommonTaskDetailPresenter presenter, Disposable disposable) throws Exception {
    }

    /**
     * Has the same effect as hideLoading, kept under a separate name for the terminate step.
     */
    static void loadTerminate(CommonTaskDetailPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }
}
