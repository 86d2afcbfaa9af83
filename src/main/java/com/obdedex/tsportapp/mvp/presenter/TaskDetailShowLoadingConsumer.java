/*
 * An RxJava Consumer bound to one TaskFeedbackPresenter and handed to doOnSubscribe by
 * requestTaskDetail. On subscription it forwards the presenter and the Disposable to
 * TaskFeedbackPresenter.showDetailLoading, which shows the view's loading indicator before the
 * request runs.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskDetailShowLoadingConsumer implements Consumer {
    private final TaskFeedbackPresenter presenter;

    private TaskDetailShowLoadingConsumer(TaskFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(TaskFeedbackPresenter presenter) {
        return new TaskDetailShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        TaskFeedbackPresenter.showDetailLoading(this.presenter, (Disposable) disposable);
    }
}
