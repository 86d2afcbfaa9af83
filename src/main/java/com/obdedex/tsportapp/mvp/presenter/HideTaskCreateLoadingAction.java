/*
 * RxJava Action passed to doAfterTerminate in TaskCreatePresenter.prepareCreateTask. When it runs,
 * it reads the presenter's current rootView and hides its loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideTaskCreateLoadingAction implements Action {
    private final TaskCreatePresenter presenter;

    private HideTaskCreateLoadingAction(TaskCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.rootView.hideLoading();
    }

    public static Action create(TaskCreatePresenter presenter) {
        return new HideTaskCreateLoadingAction(presenter);
    }
}
