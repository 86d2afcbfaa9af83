/*
 * RxJava Consumer tied to one CommonTaskDetailPresenter; on each call it passes that presenter and
 * the received Disposable to CommonTaskDetailPresenter.showLoading.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubscribeConsumerForPresenter implements Consumer {
    private final CommonTaskDetailPresenter presenter;

    private SubscribeConsumerForPresenter(CommonTaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A new Consumer is made on each call, bound to the given presenter.
     */
    public static Consumer create(CommonTaskDetailPresenter presenter) {
        return new SubscribeConsumerForPresenter(presenter);
    }

    @Override
    public void accept(Object t) throws Exception {
        CommonTaskDetailPresenter.showLoading(presenter, (Disposable) t);
    }
}
