/*
 * RxJava Consumer handed to doOnSubscribe in SubmitMissionPresenter.submitMission. When the
 * request is subscribed it calls showSubmitLoading on its presenter, which shows the view's
 * loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubmitMissionSubscribeConsumer implements Consumer {
    private final SubmitMissionPresenter presenter;

    private SubmitMissionSubscribeConsumer(SubmitMissionPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SubmitMissionPresenter presenter) {
        return new SubmitMissionSubscribeConsumer(presenter);
    }

    /**
     * The argument is cast to Disposable, the type that doOnSubscribe passes.
     */
    @Override
    public void accept(Object t) throws Exception {
        SubmitMissionPresenter.showSubmitLoading(presenter, (Disposable) t);
    }
}
