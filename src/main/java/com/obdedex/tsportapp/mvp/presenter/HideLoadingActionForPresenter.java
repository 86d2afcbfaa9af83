/*
 * RxJava Action bound to one CommonTaskDetailPresenter; each run calls
 * CommonTaskDetailPresenter.hideLoading with that presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideLoadingActionForPresenter implements Action {
    private final CommonTaskDetailPresenter presenter;

    private HideLoadingActionForPresenter(CommonTaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new instance on each call, bound to the given presenter.
     */
    public static Action create(CommonTaskDetailPresenter presenter) {
        return new HideLoadingActionForPresenter(presenter);
    }

    @Override
    public void run() throws Exception {
        CommonTaskDetailPresenter.hideLoading(presenter);
    }
}
