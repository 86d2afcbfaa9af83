/*
 * An RxJava Action bound to one LoginPresenter. The logout chain registers it with
 * doAfterTerminate, so LoginPresenter.hideLogoutLoading hides that presenter's loading indicator
 * once the request ends.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class LoginHideLoadingAction implements Action {
    private final LoginPresenter presenter;

    private LoginHideLoadingAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(LoginPresenter presenter) {
        return new LoginHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        LoginPresenter.hideLogoutLoading(this.presenter);
    }
}
