/*
 * Sends an opinion-add request through the profile model and hands the resulting BaseResult to the
 * view's showResult. addOpinions builds an RxJava chain with two hooks: a shared subscribe
 * consumer that ends in the empty onAddSubscribe, and a per-call terminate action that calls
 * onAddTerminate to hide loading. onDestroy drops the injected handler, application and app
 * manager after the base cleanup.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.OpinionsAddReqBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OpinionsAddPresenter extends com.dravator.xinhuasdk.mvp.BasePresenter<ProfileContract.ProfileModel, ProfileContract.ProfileView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.dravator.xinhuasdk.manager.AppManager appManager;

    public OpinionsAddPresenter(ProfileContract.ProfileModel model, ProfileContract.ProfileView rootView,
                             RxErrorHandler handler, Application application, com.dravator.xinhuasdk.manager.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first and the fields are cleared after it, so any addOpinions call
        // made after this point subscribes with a null errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void addOpinions(Context context, OpinionsAddReqBean data) {
        // The request runs on the io scheduler and, on error, is retried once after a two-second
        // delay. The subscribe hook sits below retryWhen, so it fires once per call rather than
        // once per retry. Results and the terminate hook run on the main thread.
        model
                .sendRequest(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(OpinionsAddSubscribeConsumer.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(OpinionsAddTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Each item is cast to BaseResult, so an item of any other type throws
                        // ClassCastException here.
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult data) {
                        rootView.showResult(data);
                    }
                });
    }

    // Runs when addOpinions subscribes; nothing is done here.
    static void onAddSubscribe(Disposable disposable) throws Exception {
    }

    static void onAddTerminate(OpinionsAddPresenter presenter) throws Exception {
        // Runs after either success or error. doAfterTerminate does not fire when the chain is
        // disposed before it ends, so in that case loading is not hidden here.
        presenter.rootView.hideLoading();
    }
}
