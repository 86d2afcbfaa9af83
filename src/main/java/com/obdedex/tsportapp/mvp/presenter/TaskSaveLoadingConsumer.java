/*
 * Raw RxJava Consumer used by TaskPreparePresenter.saveTask in doOnSubscribe. It ignores the
 * Disposable it is given and shows loading on the presenter's current rootView.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class TaskSaveLoadingConsumer implements Consumer {
    private final TaskPreparePresenter presenter;

    private TaskSaveLoadingConsumer(TaskPreparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.rootView.showLoading();
    }

    public static Consumer create(TaskPreparePresenter presenter) {
        return new TaskSaveLoadingConsumer(presenter);
    }
}
