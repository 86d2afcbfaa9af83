/*
 * Consumer that calls showLoading on the version-check view when checkVersion subscribes, ignoring
 * the Disposable it is passed.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class ShowVersionLoadingConsumer implements Consumer {

	private final VersionCheckPresenter presenter;

	private ShowVersionLoadingConsumer(final VersionCheckPresenter presenter) {
		this.presenter = presenter;
	}

	public static Consumer create(VersionCheckPresenter presenter) {
		return new ShowVersionLoadingConsumer(presenter);
	}

	@Override
	public void accept(Object o) throws Exception {
		presenter.rootView.showLoading();
	}

}
