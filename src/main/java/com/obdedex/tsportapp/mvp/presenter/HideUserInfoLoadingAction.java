/*
 * RxJava Action used as the doAfterTerminate step of UserInfoPresenter.getUserInfo; running it
 * calls hideUserInfoLoading, which hides the view's loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideUserInfoLoadingAction implements Action {
    private final UserInfoPresenter presenter;

    private HideUserInfoLoadingAction(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(UserInfoPresenter presenter) {
        return new HideUserInfoLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        UserInfoPresenter.hideUserInfoLoading(presenter);
    }
}
