/*
 * Stateless singleton Consumer for doOnSubscribe in UserInfoPresenter.getUserInfo; it forwards the
 * Disposable to onUserInfoSubscribe, whose body is empty.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NoOpDisposeConsumer implements Consumer {

    /**
     * One shared instance is enough because the class holds no state.
     */
    private static final NoOpDisposeConsumer INSTANCE = new NoOpDisposeConsumer();

    private NoOpDisposeConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object t) throws Exception {
        UserInfoPresenter.onUserInfoSubscribe((Disposable) t);
    }
}
