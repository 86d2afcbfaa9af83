/*
 * An RxJava Action bound to one TaskFeedbackPresenter. requestTaskDetail registers it with
 * doAfterTerminate, so once the request completes or fails,
 * TaskFeedbackPresenter.hideDetailLoading hides the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskDetailHideLoadingAction implements Action {
    private final TaskFeedbackPresenter presenter;

    private TaskDetailHideLoadingAction(TaskFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(TaskFeedbackPresenter presenter) {
        return new TaskDetailHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskFeedbackPresenter.hideDetailLoading(this.presenter);
    }
}
