/*
 * RxJava Action bound to one CommonTaskDetailPresenter; running it calls
 * CommonTaskDetailPresenter.loadTerminate with that presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class TerminateActionForPresenter implements Action {
    private final CommonTaskDetailPresenter presenter;

    private TerminateActionForPresenter(CommonTaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call makes a new Action for the given presenter.
     */
    public static Action create(CommonTaskDetailPresenter presenter) {
        return new TerminateActionForPresenter(presenter);
    }

    @Override
    public void run() throws Exception {
        CommonTaskDetailPresenter.loadTerminate(presenter);
    }
}
