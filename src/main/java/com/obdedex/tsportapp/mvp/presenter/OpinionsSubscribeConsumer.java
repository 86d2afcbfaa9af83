/*
 * Passes each Disposable from a loadOpinions subscription to OpinionsPresenter.onLoadSubscribe. It
 * keeps no state, so the one instance returned by get() is reused for every call.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class OpinionsSubscribeConsumer
  implements Consumer {
  private static final OpinionsSubscribeConsumer instance = new OpinionsSubscribeConsumer();

  private OpinionsSubscribeConsumer() {
  }

  public static Consumer get() {
    return instance;
  }

  @Override
  public void accept(Object disposable) throws Exception {
    OpinionsPresenter.onLoadSubscribe((Disposable) disposable);
  }
}
