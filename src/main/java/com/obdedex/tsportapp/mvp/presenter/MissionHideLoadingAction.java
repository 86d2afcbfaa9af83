package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

/**
 * Forwards run() to a static hook on MissionPresenter, holding a strong reference to the
 * presenter.
 */
final class MissionHideLoadingAction implements Action {
    private final MissionPresenter presenter;

    private MissionHideLoadingAction(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(MissionPresenter presenter) {
        return new MissionHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        MissionPresenter.onSecondRequestTerminate(presenter);
    }
}
