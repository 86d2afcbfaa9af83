/*
 * Fetches opinions through the opinions model and shows them on the view, in two separate flows.
 * loadOpinions calls fetchOpinionsByPage and delivers to showOpinionsPage; refreshOpinions calls
 * fetchOpinions and delivers to showOpinions. Each flow has its own shared subscribe consumer,
 * which reaches an empty static hook, and its own per-call terminate action, which reaches a
 * static hook that hides loading. onDestroy releases the injected handler, application and app
 * manager after the base cleanup.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OpinionsPresenter extends com.dravator.xinhuasdk.mvp.BasePresenter<OpinionsContract.OpinionsModel, OpinionsContract.OpinionsView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.dravator.xinhuasdk.manager.AppManager appManager;

    public OpinionsPresenter(OpinionsContract.OpinionsModel model, OpinionsContract.OpinionsView rootView,
                          RxErrorHandler handler, Application application, com.dravator.xinhuasdk.manager.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The fields are cleared after the base cleanup, so any later load or refresh subscribes
        // with a null errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void loadOpinions(Context context, int page, int size) {
        // page and size are passed to the model unchanged. The fetch runs on the io scheduler, and
        // an error is retried once after two seconds. The subscribe hook sits below retryWhen, so
        // it fires once per call, while results and hideLoading are delivered on the main thread.
        model
                .fetchOpinionsByPage(page, size)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(OpinionsSubscribeConsumer.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(OpinionsTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The raw item is cast to BaseResult and then passed on as a list of
                        // OpinionsBean without any check of its contents.
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult<List<OpinionsBean>> data) {
                        rootView.showOpinionsPage(data);
                    }
                });
    }

    // Runs when loadOpinions subscribes; nothing is done here.
    static void onLoadSubscribe(Disposable disposable) throws Exception {
    }

    static void onLoadTerminate(OpinionsPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    public void refreshOpinions(Context context, int page, int size) {
        // Uses the same scheduling, retry and lifecycle steps as loadOpinions. The data instead
        // comes from fetchOpinions and goes to showOpinions through the refresh-specific hooks.
        model
                .fetchOpinions(page, size)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(OpinionsRefreshSubscribeConsumer.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(OpinionsRefreshTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult<List<OpinionsBean>> data) {
                        rootView.showOpinions(data);
                    }
                });
    }

    // Runs when refreshOpinions subscribes; nothing is done here.
    static void onRefreshSubscribe(Disposable disposable) throws Exception {
    }

    static void onRefreshTerminate(OpinionsPresenter presenter) throws Exception {
        // Runs after the refresh ends with either success or error. It does not run when the chain
        // is disposed first, because doAfterTerminate skips disposed chains.
        presenter.rootView.hideLoading();
    }
}
