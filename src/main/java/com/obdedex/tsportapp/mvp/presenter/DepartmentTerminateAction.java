/*
 * Action run after the department request completes or fails; it tells the presenter's view to
 * hide its loading indicator.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class DepartmentTerminateAction implements Action {

	private final DepartmentPresenter presenter;

	private DepartmentTerminateAction(final DepartmentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action create(DepartmentPresenter presenter) {
		return new DepartmentTerminateAction(presenter);
	}

	@Override
	public void run() throws Exception {
		presenter.rootView.hideLoading();
	}

}
