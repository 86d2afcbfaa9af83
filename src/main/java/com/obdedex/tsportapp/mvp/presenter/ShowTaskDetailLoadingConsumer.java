/*
 * Consumer that calls showLoading on the task detail view. requestTaskDetail runs it on
 * subscription, and the incoming Disposable is ignored.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class ShowTaskDetailLoadingConsumer implements Consumer {

	private final TaskDetailPresenter presenter;

	private ShowTaskDetailLoadingConsumer(final TaskDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static Consumer create(TaskDetailPresenter presenter) {
		return new ShowTaskDetailLoadingConsumer(presenter);
	}

	@Override
	public void accept(Object o) throws Exception {
		presenter.rootView.showLoading();
	}

}
