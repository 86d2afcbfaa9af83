/*
 * An RxJava Consumer bound to one LoginPresenter and passed to the login request's doOnSubscribe.
 * When the subscription starts, it forwards the presenter and the Disposable to
 * LoginPresenter.showLoginLoading, which shows the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoginShowLoadingConsumer implements Consumer {
    private final LoginPresenter presenter;

    private LoginShowLoadingConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new LoginShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        LoginPresenter.showLoginLoading(this.presenter, (Disposable) disposable);
    }
}
