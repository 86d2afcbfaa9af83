/*
 * Bridges the untyped RxJava Consumer to OpinionsPresenter.onRefreshSubscribe by casting each
 * argument to Disposable. Because it holds no state, get() always returns the same single
 * instance.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class OpinionsRefreshSubscribeConsumer
  implements Consumer {
  private static final OpinionsRefreshSubscribeConsumer instance = new OpinionsRefreshSubscribeConsumer();

  private OpinionsRefreshSubscribeConsumer() {
  }

  public static Consumer get() {
    return instance;
  }

  @Override
  public void accept(Object disposable) throws Exception {
    OpinionsPresenter.onRefreshSubscribe((Disposable) disposable);
  }
}
