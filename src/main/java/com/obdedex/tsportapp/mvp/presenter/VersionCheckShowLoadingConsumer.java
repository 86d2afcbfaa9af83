/*
 * An RxJava Consumer used as the version-check doOnSubscribe hook, which forwards the subscription
 * to HomePresenter.onVersionCheckSubscribe to show the view's loading state.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class VersionCheckShowLoadingConsumer implements Consumer {
  private final HomePresenter presenter;

  private VersionCheckShowLoadingConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HomePresenter presenter) {
    return new VersionCheckShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The cast holds because doOnSubscribe passes the upstream Disposable.
    HomePresenter.onVersionCheckSubscribe(presenter, (Disposable) o);
  }
}
