package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Publishes a notice (rest/sys/createNotice) and pages through the sent notices
 * (rest/sys/getNoticeList).
 */
public class NoticePresenter extends BasePresenter<NoticeContract.NoticeModel, NoticeContract.NoticeView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public NoticePresenter(NoticeContract.NoticeModel model, NoticeContract.NoticeView rootView,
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
     * page is 0-based; the page goes to showNotices.
     */
    public void loadNotices(Context context, int page, int pageSize) {
        model
                .fetchNotices(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object o) {
                        rootView.showNotices((BaseResult<List<NoticeBean>>) o);
                    }
                });
    }

    /**
     * Sends the notice once (no retry, so a slow answer can't publish it twice); the answer goes
     * to showResult.
     */
    public void sendNotice(Context context, BaseReqParam param) {
        model
                .sendRequest(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        rootView.showResult((BaseResult) o);
                    }
                });
    }
}
