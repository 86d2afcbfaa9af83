/*
 * Adapts the untyped RxJava Consumer interface to OpinionsAddPresenter.onAddSubscribe by casting
 * each argument to Disposable. It holds no state, so the one instance returned by get() is shared
 * by every request.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class OpinionsAddSubscribeConsumer
  implements Consumer {
  private static final OpinionsAddSubscribeConsumer instance = new OpinionsAddSubscribeConsumer();

  private OpinionsAddSubscribeConsumer() {
  }

  public static Consumer get() {
    return instance;
  }

  @Override
  public void accept(Object disposable) throws Exception {
    OpinionsAddPresenter.onAddSubscribe((Disposable) disposable);
  }
}
