/*
 * RxJava Consumer that forwards a subscription's Disposable, together with the captured presenter,
 * to TaskDetailPresenter.onSecondRequestSubscribe.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskShowLoadingConsumer implements Consumer {
    private final TaskDetailPresenter presenter;

    private TaskShowLoadingConsumer(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskDetailPresenter presenter) {
        return new TaskShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A ClassCastException would occur if this consumer received anything other than a
        // Disposable, which doOnSubscribe never passes.
        TaskDetailPresenter.onSecondRequestSubscribe(presenter, (Disposable) o);
    }
}
