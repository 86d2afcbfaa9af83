package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Forwards the Disposable from doOnSubscribe to onTasksSubscribe; a non-Disposable argument fails
 * the cast with ClassCastException.
 */
final class DispatchedTasksShowLoadingConsumer implements Consumer {
    private final DispatchedTasksPresenter presenter;

    private DispatchedTasksShowLoadingConsumer(DispatchedTasksPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DispatchedTasksPresenter presenter) {
        return new DispatchedTasksShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        DispatchedTasksPresenter.onTasksSubscribe(presenter, (Disposable) o);
    }
}
