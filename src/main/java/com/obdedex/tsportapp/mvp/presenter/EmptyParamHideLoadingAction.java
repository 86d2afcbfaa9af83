/*
 * Adapts the prepare-create-task hide-loading hook to an RxJava Action: it holds the presenter so
 * that doAfterTerminate can call HomePresenter.onPrepareCreateTaskTerminate on it.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class EmptyParamHideLoadingAction implements Action {
  private final HomePresenter presenter;

  private EmptyParamHideLoadingAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(HomePresenter presenter) {
    return new EmptyParamHideLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    HomePresenter.onPrepareCreateTaskTerminate(presenter);
  }
}
