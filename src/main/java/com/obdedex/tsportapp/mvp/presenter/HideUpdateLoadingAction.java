/*
 * RxJava Action used as the doAfterTerminate step of UserInfoPresenter.updateUserInfo; each run
 * hides the loading indicator of the presenter it was created with.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideUpdateLoadingAction implements Action {
    private final UserInfoPresenter presenter;

    private HideUpdateLoadingAction(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(UserInfoPresenter presenter) {
        return new HideUpdateLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        UserInfoPresenter.hideUpdateLoading(presenter);
    }
}
