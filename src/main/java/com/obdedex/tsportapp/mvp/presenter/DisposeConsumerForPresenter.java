/*
 * RxJava Consumer that forwards the Disposable received at subscription, together with the
 * presenter it was created for, to CommonTaskDetailPresenter.onSubscribe.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DisposeConsumerForPresenter implements Consumer {
    private final CommonTaskDetailPresenter presenter;

    private DisposeConsumerForPresenter(CommonTaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(CommonTaskDetailPresenter presenter) {
        return new DisposeConsumerForPresenter(presenter);
    }

    /**
     * Casts the raw argument to Disposable, the type that doOnSubscribe passes.
     */
    @Override
    public void accept(Object t) throws Exception {
        CommonTaskDetailPresenter.onSubscribe(presenter, (Disposable) t);
    }
}
