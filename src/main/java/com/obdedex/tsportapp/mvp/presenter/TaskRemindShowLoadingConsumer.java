/*
 * doOnSubscribe hook of MissionSummaryPresenter.loadTaskRemind. On subscription it calls
 * onRemindSubscribe, which shows the view's loading indicator on the main thread.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskRemindShowLoadingConsumer implements Consumer {
    private final MissionSummaryPresenter presenter;

    private TaskRemindShowLoadingConsumer(MissionSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(MissionSummaryPresenter presenter) {
        return new TaskRemindShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The Object argument is the subscription's Disposable, cast to match the helper's
        // signature.
        MissionSummaryPresenter.onRemindSubscribe(presenter, (Disposable) o);
    }
}
