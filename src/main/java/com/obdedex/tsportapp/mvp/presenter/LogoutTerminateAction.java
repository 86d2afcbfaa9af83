/*
 * Action that calls hideLoading on the version-check view; logout runs it once its request has
 * completed or failed.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class LogoutTerminateAction implements Action {

	private final VersionCheckPresenter presenter;

	private LogoutTerminateAction(final VersionCheckPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action create(VersionCheckPresenter presenter) {
		return new LogoutTerminateAction(presenter);
	}

	@Override
	public void run() throws Exception {
		presenter.rootView.hideLoading();
	}

}
