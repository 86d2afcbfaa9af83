/*
 * Fetches one message by id and passes it to the view as a BaseResult<MessageEntity>, showing
 * loading while the request runs. The fetch runs on the io scheduler with one retry after two
 * seconds. The subscribe callback, the terminate callback and the result all run on the main
 * thread. Errors go to the injected RxErrorHandler, which onDestroy clears along with the other
 * references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Loads one message (rest/user/getMessageInfo) for the message-detail screen.
 */
public class MessagePresenter extends BasePresenter<MessageContract.Model, MessageContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public MessagePresenter(MessageContract.Model model, MessageContract.View2 rootView,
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

    /**
     * retryWhen sits above doOnSubscribe, so a retry repeats only the fetch and showLoading is
     * called once. hideLoading runs after success or error, but not after disposal.
     */
    public void loadMessage(long messageId) {
        model
                .fetchMessage(messageId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object o) {
                        // The cast checks only BaseResult at run time. Any other item type throws
                        // ClassCastException here, and the message type inside is not checked.
                        rootView.onMessageLoaded((BaseResult<MessageEntity>) o);
                    }
                });
    }
}
