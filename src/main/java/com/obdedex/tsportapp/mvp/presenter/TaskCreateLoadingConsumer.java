/*
 * Raw RxJava Consumer used by TaskCreatePresenter.prepareCreateTask in doOnSubscribe. It ignores
 * the Disposable it is given and shows loading on the presenter's current rootView.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class TaskCreateLoadingConsumer implements Consumer {
    private final TaskCreatePresenter presenter;

    private TaskCreateLoadingConsumer(TaskCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.rootView.showLoading();
    }

    public static Consumer create(TaskCreatePresenter presenter) {
        return new TaskCreateLoadingConsumer(presenter);
    }
}
