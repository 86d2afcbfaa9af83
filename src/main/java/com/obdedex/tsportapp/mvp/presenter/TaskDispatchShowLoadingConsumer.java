/*
 * An RxJava Consumer used as the dispatched-tasks doOnSubscribe hook, which forwards to
 * HomePresenter.onDispatchedTasksSubscribe so the view shows its loading state.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TaskDispatchShowLoadingConsumer implements Consumer {
  private final HomePresenter presenter;

  private TaskDispatchShowLoadingConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HomePresenter presenter) {
    return new TaskDispatchShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The cast holds because doOnSubscribe passes the upstream Disposable.
    HomePresenter.onDispatchedTasksSubscribe(presenter, (Disposable) o);
  }
}
