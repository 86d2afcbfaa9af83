/*
 * A shared, stateless Consumer for the reminder request's doOnSubscribe, which forwards the
 * Disposable to HomePresenter.onTaskRemindSubscribe.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  /**
   * One instance serves every request because the consumer keeps no state.
   */
  private static final NoOpConsumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomePresenter.onTaskRemindSubscribe((Disposable) o);
  }
}
