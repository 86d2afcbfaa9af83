/*
 * Raw RxJava Consumer that shows the loading indicator on a TaskAddPresenter's rootView each time
 * it accepts a value. The accepted value itself is ignored.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class PrepareLoadingConsumer implements Consumer {
    private final TaskAddPresenter presenter;

    private PrepareLoadingConsumer(TaskAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.rootView.showLoading();
    }

    public static Consumer create(TaskAddPresenter presenter) {
        return new PrepareLoadingConsumer(presenter);
    }
}
