/*
 * Loads mission summaries and sends mission remind requests for a view. Both request methods build
 * the same RxJava chain on the model's observable: the work runs on the io scheduler with one
 * delayed retry, and loading is shown on subscribe and hidden after termination. Results arrive on
 * the main thread, the stream is tied to the view's lifecycle, and errors go to the injected
 * RxErrorHandler. The static hooks let the separate callback classes reach the view, and onDestroy
 * drops the stored references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MissionSummaryPresenter extends BasePresenter<MissionSummaryContract.Model, MissionSummaryContract.View2> {

    private Application application;
    private AppManager appManager;
    /**
     * Passed to every ErrorHandleSubscriber, which sends request failures here instead of to
     * onNext. It is null after onDestroy.
     */
    private RxErrorHandler errorHandler;

    public MissionSummaryPresenter(MissionSummaryContract.Model model, MissionSummaryContract.View2 view,
                                   RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Calls the base cleanup first, then clears this subclass's references so the presenter keeps
     * no application, manager or handler alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }


    public void loadMissionSummary(long id) {
        // The first subscribeOn(io) is nearest the source, so the request runs on io. The later
        // subscribeOn(mainThread) governs doOnSubscribe, so showLoading runs on the main thread.
        // RetryWithDelay(1, 2) resubscribes at most once after a two-second wait. Because the
        // loading hooks sit downstream of retryWhen, a retry does not fire them again.
        model.fetchMissionSummary(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(MissionSummaryShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(MissionSummaryHideLoadingAction.create(this))
                .compose(LifecycleBinder.<BaseResult<List<MissionSummaryEntity>>>bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<MissionSummaryEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<MissionSummaryEntity>> listBaseResult) {
                        handleResult(listBaseResult);
                    }

                    // Passes the whole BaseResult to the view without inspecting it, so the view
                    // decides how to treat its contents.
                    public void handleResult(BaseResult<List<MissionSummaryEntity>> listBaseResult) {
                        rootView.onMissionSummaryLoaded(listBaseResult);
                    }
                });

    }

    // Reached from the loading callbacks, which cannot access the protected view themselves.
    static void onSummarySubscribe(MissionSummaryPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void onSummaryTerminate(MissionSummaryPresenter presenter) throws Exception {
        // Called after onComplete or onError, on the main thread set by observeOn. It does not run
        // when the lifecycle binding disposes the stream first.
        presenter.rootView.hideLoading();
    }

    /**
     * Uses the same chain and retry policy as loadMissionSummary but sends remindReqBean to the
     * model. It reports through onMissionActionDone with an untyped BaseResult.
     */
    public void loadTaskRemind(Context context, TaskRemindReqBean remindReqBean) {
        model.requestMissionAction(remindReqBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskRemindShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskRemindHideLoadingAction.create(this))
                .compose(LifecycleBinder.<BaseResult>bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(errorHandler) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult baseResult) {
                        rootView.onMissionActionDone(baseResult);
                    }
                });
    }

    /**
     * Counterparts of the summary hooks, reached through TaskRemindShowLoadingConsumer and
     * TaskRemindHideLoadingAction. They drive the same view loading indicator.
     */
    static void onRemindSubscribe(MissionSummaryPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void onRemindTerminate(MissionSummaryPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

}
