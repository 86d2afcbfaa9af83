/*
 * Adapts DispatchedTasksPresenter.showLoading to an RxJava Consumer for doOnSubscribe: accept
 * casts the raw item to Disposable and forwards it along with the held presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowProgressConsumer implements Consumer  {
    private final DispatchedTasksPresenter presenter;

    private ShowProgressConsumer(DispatchedTasksPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DispatchedTasksPresenter presenter) {
        return new ShowProgressConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        DispatchedTasksPresenter.showLoading(this.presenter, (Disposable) o);
    }
}
