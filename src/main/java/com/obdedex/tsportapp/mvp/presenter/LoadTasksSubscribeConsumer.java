/*
 * RxJava Consumer passed to doOnSubscribe in DispatchedTasksPresenter.loadDispatchedTasks. On
 * subscription it calls showTasksLoading, so the view's loading indicator appears before the
 * request runs.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadTasksSubscribeConsumer implements Consumer {
    private final DispatchedTasksPresenter presenter;

    private LoadTasksSubscribeConsumer(DispatchedTasksPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Makes one Consumer per call, bound to the given presenter.
     */
    public static Consumer create(DispatchedTasksPresenter presenter) {
        return new LoadTasksSubscribeConsumer(presenter);
    }

    @Override
    public void accept(Object t) throws Exception {
        DispatchedTasksPresenter.showTasksLoading(presenter, (Disposable) t);
    }
}
