/*
 * An RxJava Consumer bound to one TaskFeedbackPresenter and handed to doOnSubscribe by
 * requestTaskFeedbackGallery. On subscription it passes the presenter and the Disposable to
 * TaskFeedbackPresenter.showFeedbackLoading, which shows the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskFeedbackShowLoadingConsumer implements Consumer {
    private final TaskFeedbackPresenter presenter;

    private TaskFeedbackShowLoadingConsumer(TaskFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskFeedbackPresenter presenter) {
        return new TaskFeedbackShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        TaskFeedbackPresenter.showFeedbackLoading(this.presenter, (Disposable) disposable);
    }
}
