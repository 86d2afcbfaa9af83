/*
 * Adapts TaskAddPresenter.hideAddTaskLoading to RxJava's Action, so a stream can call it when it
 * terminates.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

/**
 * Hides TaskAddPresenter's loading view once addTask terminates. It holds its presenter, so each
 * request gets its own instance.
 */
final class PresenterHideLoadingAction implements Action {
    private final TaskAddPresenter presenter;

    /**
     * Private, so instances come only from of().
     */
    private PresenterHideLoadingAction(TaskAddPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action of(TaskAddPresenter presenter) {
        return new PresenterHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        // Passes the held presenter to the static method.
        TaskAddPresenter.hideAddTaskLoading(presenter);
    }
}
