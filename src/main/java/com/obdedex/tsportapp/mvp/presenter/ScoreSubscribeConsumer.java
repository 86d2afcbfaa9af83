/*
 * Forwards each Disposable from a loadScores subscription to the empty
 * ScorePresenter.onLoadSubscribe. It is stateless, so get() shares one instance across all calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ScoreSubscribeConsumer
  implements Consumer {
  private static final ScoreSubscribeConsumer instance = new ScoreSubscribeConsumer();

  private ScoreSubscribeConsumer() {
  }

  public static Consumer get() {
    return instance;
  }

  @Override
  public void accept(Object disposable) throws Exception {
    ScorePresenter.onLoadSubscribe((Disposable) disposable);
  }
}
