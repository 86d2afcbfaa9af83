/*
 * Adapts TaskStatusPresenter.showLoading to an RxJava Consumer for doOnSubscribe: accept casts the
 * raw item to Disposable and forwards it along with the held presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowStatusProgressConsumer implements Consumer {
    private final TaskStatusPresenter presenter;

    private ShowStatusProgressConsumer(TaskStatusPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskStatusPresenter presenter) {
        return new ShowStatusProgressConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        TaskStatusPresenter.showLoading(this.presenter, (Disposable) o);
    }
}
