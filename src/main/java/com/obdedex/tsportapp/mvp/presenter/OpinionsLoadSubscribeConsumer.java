package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passes each Disposable to TaskAddPresenter.showPrepareLoading, together with the presenter given
 * to create. Make one instance per presenter.
 */
final class OpinionsLoadSubscribeConsumer
  implements Consumer {
  private final TaskAddPresenter presenter;

  private OpinionsLoadSubscribeConsumer(TaskAddPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(TaskAddPresenter presenter) {
    return new OpinionsLoadSubscribeConsumer(presenter);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    TaskAddPresenter.showPrepareLoading(presenter, (Disposable) disposable);
  }
}
