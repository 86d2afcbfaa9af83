/*
 * Loads a page of score entries through the score model and shows them with the view's showScores.
 * loadScores builds an RxJava chain with two hooks: a shared subscribe consumer that reaches the
 * empty onLoadSubscribe, and a per-call terminate action that reaches onLoadTerminate to hide
 * loading. onDestroy releases the injected handler, application and app manager after the base
 * cleanup.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ScorePresenter extends com.dravator.xinhuasdk.mvp.BasePresenter<ScoreContract.ScoreModel, ScoreContract.ScoreView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.dravator.xinhuasdk.manager.AppManager appManager;

    public ScorePresenter(ScoreContract.ScoreModel model, ScoreContract.ScoreView rootView,
                             RxErrorHandler handler, Application application, com.dravator.xinhuasdk.manager.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first and the fields are nulled afterwards, so a loadScores call
        // made after destroy subscribes with a null errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void loadScores(Context context, int page, int size) {
        // page and size are passed to fetchScores unchanged. The work runs on the io scheduler,
        // and an error is retried once after a two-second delay. The subscribe hook sits below
        // retryWhen, so it fires once per call, and results and hideLoading are delivered on the
        // main thread.
        model
                .fetchScores(page, size)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(ScoreSubscribeConsumer.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ScoreTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The item is cast to BaseResult and treated as a list of ScoreEntity; an
                        // item of another type throws ClassCastException.
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult<List<ScoreEntity>> data) {
                        rootView.showScores(data);
                    }
                });
    }

    // Runs when loadScores subscribes; nothing is done here.
    static void onLoadSubscribe(Disposable disposable) throws Exception {
    }

    static void onLoadTerminate(ScorePresenter presenter) throws Exception {
        // Reached once the request has succeeded or failed. If the chain is disposed before it
        // ends, doAfterTerminate does not fire and loading stays visible.
        presenter.rootView.hideLoading();
    }
}
