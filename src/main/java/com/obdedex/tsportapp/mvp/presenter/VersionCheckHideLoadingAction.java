/*
 * An RxJava Action that hides the version-check loading state by calling
 * HomePresenter.onVersionCheckTerminate for the presenter passed to create.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class VersionCheckHideLoadingAction implements Action {
  private final HomePresenter presenter;

  private VersionCheckHideLoadingAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(HomePresenter presenter) {
    return new VersionCheckHideLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    HomePresenter.onVersionCheckTerminate(presenter);
  }
}
