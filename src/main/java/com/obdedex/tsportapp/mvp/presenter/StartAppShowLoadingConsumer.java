/*
 * An RxJava Consumer used as the start-report doOnSubscribe hook, which forwards the subscription
 * to HomePresenter.onStartAppSubscribe to show the view's loading state.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class StartAppShowLoadingConsumer implements Consumer {
  private final HomePresenter presenter;

  private StartAppShowLoadingConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HomePresenter presenter) {
    return new StartAppShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The cast holds because doOnSubscribe passes the upstream Disposable.
    HomePresenter.onStartAppSubscribe(presenter, (Disposable) o);
  }
}
