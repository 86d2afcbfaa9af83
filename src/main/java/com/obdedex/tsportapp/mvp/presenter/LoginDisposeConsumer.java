/*
 * A single shared, stateless RxJava consumer. The logout request's doOnSubscribe step calls it,
 * and it passes the Disposable it receives to LoginPresenter.onLogoutSubscribe.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoginDisposeConsumer implements Consumer {
    private static final LoginDisposeConsumer INSTANCE = new LoginDisposeConsumer();

    private LoginDisposeConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object disposable) throws Exception {
        LoginPresenter.onLogoutSubscribe((Disposable) disposable);
    }
}
