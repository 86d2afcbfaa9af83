/*
 * doAfterTerminate hook of TaskStaticsPresenter.loadTaskStatics. Once the statistics request
 * completes or errors, run() calls onStaticsTerminate, which hides the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskStaticsHideLoadingAction implements Action {
    private final TaskStaticsPresenter presenter;

    private TaskStaticsHideLoadingAction(TaskStaticsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(TaskStaticsPresenter presenter) {
        return new TaskStaticsHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskStaticsPresenter.onStaticsTerminate(presenter);
    }
}
