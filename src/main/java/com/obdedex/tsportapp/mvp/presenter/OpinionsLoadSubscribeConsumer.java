package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passes each Disposable to HomePresenter.handleSubscribe, together with the HomePresenter given
 * to create. Make one instance per presenter.
 */
final class OpinionsLoadSubscribeConsumer
  implements Consumer {
  private final HomePresenter presenter;

  private OpinionsLoadSubscribeConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HomePresenter presenter) {
    return new OpinionsLoadSubscribeConsumer(presenter);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    HomePresenter.handleSubscribe(presenter, (Disposable) disposable);
  }
}
