/*
 * RxJava Action that calls TaskDetailPresenter.onFirstRequestTerminate with the presenter captured
 * at creation.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskHideLoadingAction implements Action {
    private final TaskDetailPresenter presenter;

    private TaskHideLoadingAction(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The only way to build this class, since its constructor is private.
     */
    public static Action create(TaskDetailPresenter presenter) {
        return new TaskHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskDetailPresenter.onFirstRequestTerminate(presenter);
    }
}
