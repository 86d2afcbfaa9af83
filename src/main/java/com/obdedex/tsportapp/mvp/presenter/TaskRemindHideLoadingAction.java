/*
 * doAfterTerminate hook of MissionSummaryPresenter.loadTaskRemind. After the remind request
 * completes or errors, run() calls onRemindTerminate to hide the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TaskRemindHideLoadingAction implements Action {
    private final MissionSummaryPresenter presenter;

    private TaskRemindHideLoadingAction(MissionSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(MissionSummaryPresenter presenter) {
        return new TaskRemindHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        MissionSummaryPresenter.onRemindTerminate(presenter);
    }
}
