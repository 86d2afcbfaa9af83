/*
 * RxJava Action passed to doAfterTerminate in TaskCreatePresenter.createTask. It reads the
 * presenter's rootView when it runs and hides that view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideTaskAddLoadingAction implements Action {
    private final TaskCreatePresenter presenter;

    private HideTaskAddLoadingAction(TaskCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.rootView.hideLoading();
    }

    public static Action create(TaskCreatePresenter presenter) {
        return new HideTaskAddLoadingAction(presenter);
    }
}
