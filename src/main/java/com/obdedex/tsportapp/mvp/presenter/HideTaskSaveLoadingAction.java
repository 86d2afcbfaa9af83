/*
 * RxJava Action passed to doAfterTerminate in TaskPreparePresenter.saveTask. When it runs, it
 * reads the presenter's current rootView and hides the loading indicator shown for the save.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideTaskSaveLoadingAction implements Action {
    private final TaskPreparePresenter presenter;

    private HideTaskSaveLoadingAction(TaskPreparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.rootView.hideLoading();
    }

    public static Action create(TaskPreparePresenter presenter) {
        return new HideTaskSaveLoadingAction(presenter);
    }
}
