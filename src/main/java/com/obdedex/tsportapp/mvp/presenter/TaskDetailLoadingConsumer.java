/*
 * Raw RxJava Consumer used by TaskPreparePresenter.loadPrepareEntity in doOnSubscribe. It ignores
 * the Disposable it is given and shows loading on the presenter's current rootView.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class TaskDetailLoadingConsumer implements Consumer {
    private final TaskPreparePresenter presenter;

    private TaskDetailLoadingConsumer(TaskPreparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.rootView.showLoading();
    }

    public static Consumer create(TaskPreparePresenter presenter) {
        return new TaskDetailLoadingConsumer(presenter);
    }
}
