/*
 * Runs the message centre. One call pages through messages and another asks the server to mark all
 * of them read; each passes its result to the view on the main thread. Both fetches run on the io
 * scheduler with one retry after two seconds and send errors to the injected RxErrorHandler. Only
 * markAllRead shows loading on subscribe, and both hide it when their stream ends. onDestroy
 * clears the handler and the other references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exMessageUnread;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Message centre: pages through the messages (rest/user/getMessageList) and marks them all read
 * (rest/user/markAllMessageRead).
 */
public class UnreadPresenter extends BasePresenter<UnreadMessageContract.UnreadMessageModel, UnreadMessageContract.UnreadMessageView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public UnreadPresenter(UnreadMessageContract.UnreadMessageModel model, UnreadMessageContract.UnreadMessageView rootView,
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
     * page is 0-based; the page goes to showUnreadMessages.
     */
    public void loadMessages(Context context, int page, int pageSize) {
        // There is no doOnSubscribe, so this call never shows loading and its terminate step only
        // hides it. observeOn moves both the result and hideLoading to the main thread.
        model
                .fetchUnreadMessages(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Cast to BaseResult_exMessageUnread. Any other result type throws
                        // ClassCastException inside onNext.
                        rootView.showUnreadMessages((BaseResult_exMessageUnread) o);
                    }
                });
    }

    /**
     * The answer goes to showResult.
     */
    public void markAllRead(Context context) {
        // Builds a fresh ReqEmptyParamBean on each call. A failed request is resubscribed once
        // after two seconds, which sends it again. showLoading still fires once, because the retry
        // sits above doOnSubscribe.
        model
                .sendRequest(new ReqEmptyParamBean())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // A raw BaseResult cast, so no type argument is checked. A non-BaseResult
                        // item throws ClassCastException.
                        rootView.showResult((BaseResult) o);
                    }
                });
    }
}
