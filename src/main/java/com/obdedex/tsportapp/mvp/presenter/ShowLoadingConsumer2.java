/*
 * Consumer that shows loading on the dispatched-tasks view when the request is subscribed. It
 * ignores the value it receives, the subscription's Disposable.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer2 implements Consumer {

	private final DispatchedTasksPresenter2 presenter;

	private ShowLoadingConsumer2(final DispatchedTasksPresenter2 presenter) {
		this.presenter = presenter;
	}

	public static Consumer create(DispatchedTasksPresenter2 presenter) {
		return new ShowLoadingConsumer2(presenter);
	}

	@Override
	public void accept(Object o) throws Exception {
		presenter.rootView.showLoading();
	}

}
