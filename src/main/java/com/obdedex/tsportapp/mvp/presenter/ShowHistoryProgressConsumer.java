/*
 * Adapts TaskHistoryPresenter.showLoading to an RxJava Consumer for doOnSubscribe: accept casts
 * the raw item to Disposable and forwards it along with the held presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowHistoryProgressConsumer implements Consumer {
    private final TaskHistoryPresenter presenter;

    private ShowHistoryProgressConsumer(TaskHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskHistoryPresenter presenter) {
        return new ShowHistoryProgressConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        TaskHistoryPresenter.showLoading(this.presenter, (Disposable) o);
    }
}
