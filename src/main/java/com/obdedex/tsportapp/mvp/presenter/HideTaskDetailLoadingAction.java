/*
 * RxJava Action passed to doAfterTerminate in TaskPreparePresenter.loadPrepareEntity. When it
 * runs, it reads the presenter's current rootView and hides its loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideTaskDetailLoadingAction implements Action {
    private final TaskPreparePresenter presenter;

    private HideTaskDetailLoadingAction(TaskPreparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.rootView.hideLoading();
    }

    public static Action create(TaskPreparePresenter presenter) {
        return new HideTaskDetailLoadingAction(presenter);
    }
}
