/*
 * Raw RxJava Consumer used by TaskSummaryPresenter.loadTaskSummary in doOnSubscribe. It ignores
 * the Disposable it receives and shows the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
    private final TaskSummaryPresenter presenter;

    private ShowLoadingConsumer(TaskSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.rootView.showLoading();
    }

    public static Consumer create(TaskSummaryPresenter presenter) {
        return new ShowLoadingConsumer(presenter);
    }
}
