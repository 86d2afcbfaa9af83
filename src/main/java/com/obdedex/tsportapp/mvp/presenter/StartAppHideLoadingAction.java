/*
 * An RxJava Action that hides the start-report loading state by calling
 * HomePresenter.onStartAppTerminate for the presenter passed to create.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class StartAppHideLoadingAction implements Action {
  private final HomePresenter presenter;

  private StartAppHideLoadingAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(HomePresenter presenter) {
    return new StartAppHideLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    HomePresenter.onStartAppTerminate(presenter);
  }
}
