package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adapts HomePresenter.onPrepareCreateTaskSubscribe to an RxJava Consumer, with the presenter bound, so it can
 * be passed to doOnSubscribe.
 */
final class PresenterDisposeConsumer implements Consumer {
    private final HomePresenter presenter;

    private PresenterDisposeConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(HomePresenter presenter) {
        return new PresenterDisposeConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // The cast relies on doOnSubscribe handing this consumer a Disposable.
        HomePresenter.onPrepareCreateTaskSubscribe(this.presenter, (Disposable) disposable);
    }
}
