/*
 * Adapts TaskAddPresenter to RxJava's Action interface so a stream hook can call the presenter's
 * static hidePrepareLoading helper.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

/**
 * Forwards run() to TaskAddPresenter.hidePrepareLoading, holding a strong reference to the
 * presenter.
 */
final class MissionHideLoadingAction implements Action {
    private final TaskAddPresenter presenter;

    private MissionHideLoadingAction(TaskAddPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance. Each call
     * wraps the given presenter in a new object.
     */
    public static Action create(TaskAddPresenter presenter) {
        return new MissionHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        TaskAddPresenter.hidePrepareLoading(presenter);
    }
}
