/*
 * doOnSubscribe callback for loadMissionSummary. When the request is subscribed, it calls
 * MissionSummaryPresenter.onSummarySubscribe, which shows the view's loading indicator on the main
 * thread.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class MissionSummaryShowLoadingConsumer implements Consumer {
    private final MissionSummaryPresenter presenter;

    private MissionSummaryShowLoadingConsumer(MissionSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(MissionSummaryPresenter presenter) {
        return new MissionSummaryShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast holds because doOnSubscribe supplies a Disposable.
        MissionSummaryPresenter.onSummarySubscribe(presenter, (Disposable) o);
    }
}
