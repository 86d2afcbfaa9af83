/*
 * An RxJava Action bound to one TaskFeedbackPresenter. requestTaskFeedbackGallery registers it
 * with doAfterTerminate, so TaskFeedbackPresenter.hideFeedbackLoading hides the view's loading
 * indicator after the gallery request completes or fails.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskFeedbackHideLoadingAction implements Action {
    private final TaskFeedbackPresenter presenter;

    private TaskFeedbackHideLoadingAction(TaskFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(TaskFeedbackPresenter presenter) {
        return new TaskFeedbackHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskFeedbackPresenter.hideFeedbackLoading(this.presenter);
    }
}
