/*
 * Serves as the doAfterTerminate hook of MissionSummaryPresenter.loadMissionSummary. run() fires
 * after the summary request completes or errors, so the presenter can hide the view's loading
 * indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class MissionSummaryHideLoadingAction implements Action {
    private final MissionSummaryPresenter presenter;

    private MissionSummaryHideLoadingAction(MissionSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(MissionSummaryPresenter presenter) {
        return new MissionSummaryHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        MissionSummaryPresenter.onSummaryTerminate(presenter);
    }
}
