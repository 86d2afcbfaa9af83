/*
 * RxJava doOnSubscribe callback that passes the presenter and the new subscription's Disposable to
 * DispatchedTasksPresenter3.onTasksSubscribe.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DispatchedTasksShowLoadingConsumer implements Consumer {
    private final DispatchedTasksPresenter3 presenter;

    private DispatchedTasksShowLoadingConsumer(DispatchedTasksPresenter3 presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DispatchedTasksPresenter3 presenter) {
        return new DispatchedTasksShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer receives Object. doOnSubscribe always passes a Disposable, so the cast
        // holds there; any other argument would throw ClassCastException.
        DispatchedTasksPresenter3.onTasksSubscribe(presenter, (Disposable) o);
    }
}
