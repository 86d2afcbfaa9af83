/*
 * Stateless singleton Consumer for doOnSubscribe in UserInfoPresenter.updateUserInfo; it forwards
 * the Disposable to onUpdateSubscribe, whose body is empty.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NoOpSubscribeConsumer implements Consumer {

    /**
     * One shared instance is enough because the class holds no state.
     */
    private static final NoOpSubscribeConsumer INSTANCE = new NoOpSubscribeConsumer();

    private NoOpSubscribeConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object t) throws Exception {
        UserInfoPresenter.onUpdateSubscribe((Disposable) t);
    }
}
