/*
 * An RxJava Consumer used as the home-page doOnSubscribe hook, which forwards the subscription to
 * HomePresenter.onHomePageSubscribe so the view shows its loading state.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class HomePageShowLoadingConsumer implements Consumer {
  private final HomePresenter presenter;

  private HomePageShowLoadingConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HomePresenter presenter) {
    return new HomePageShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The cast holds because doOnSubscribe passes the upstream Disposable to its consumer.
    HomePresenter.onHomePageSubscribe(presenter, (Disposable) o);
  }
}
