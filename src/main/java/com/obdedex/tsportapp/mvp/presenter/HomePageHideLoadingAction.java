/*
 * An RxJava Action that hides the home-page loading state by calling
 * HomePresenter.onHomePageTerminate for the presenter passed to create.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class HomePageHideLoadingAction implements Action {
  private final HomePresenter presenter;

  private HomePageHideLoadingAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(HomePresenter presenter) {
    return new HomePageHideLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    HomePresenter.onHomePageTerminate(presenter);
  }
}
