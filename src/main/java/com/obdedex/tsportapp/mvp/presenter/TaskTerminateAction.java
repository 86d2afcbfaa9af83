/*
 * RxJava Action that calls TaskDetailPresenter.onSecondRequestTerminate with the presenter
 * captured by create.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskTerminateAction implements Action {
    private final TaskDetailPresenter presenter;

    private TaskTerminateAction(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The only way to construct this class, since its constructor is private. Each call makes a
     * new wrapper.
     */
    public static Action create(TaskDetailPresenter presenter) {
        return new TaskTerminateAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskDetailPresenter.onSecondRequestTerminate(presenter);
    }
}
