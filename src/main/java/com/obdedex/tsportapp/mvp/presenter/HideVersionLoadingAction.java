/*
 * Action that hides the version-check view's loading indicator; checkVersion runs it after its
 * request completes or fails.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HideVersionLoadingAction implements Action {

	private final VersionCheckPresenter presenter;

	private HideVersionLoadingAction(final VersionCheckPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action create(VersionCheckPresenter presenter) {
		return new HideVersionLoadingAction(presenter);
	}

	@Override
	public void run() throws Exception {
		presenter.rootView.hideLoading();
	}

}
