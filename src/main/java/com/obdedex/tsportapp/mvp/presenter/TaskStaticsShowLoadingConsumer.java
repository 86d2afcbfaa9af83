/*
 * doOnSubscribe hook of TaskStaticsPresenter.loadTaskStatics. On subscription it calls
 * onStaticsSubscribe, which shows the view's loading indicator alongside the progress dialog.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskStaticsShowLoadingConsumer implements Consumer {
    private final TaskStaticsPresenter presenter;

    private TaskStaticsShowLoadingConsumer(TaskStaticsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskStaticsPresenter presenter) {
        return new TaskStaticsShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast holds because doOnSubscribe passes the subscription's Disposable.
        TaskStaticsPresenter.onStaticsSubscribe(presenter, (Disposable) o);
    }
}
