/*
 * Ties one OpinionsPresenter to the doAfterTerminate step of loadOpinions. When run, it calls
 * onLoadTerminate with that presenter, which hides loading on its view.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class OpinionsTerminateAction
  implements Action {
  private final OpinionsPresenter presenter;

  private OpinionsTerminateAction(OpinionsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(OpinionsPresenter presenter) {
    return new OpinionsTerminateAction(presenter);
  }

  @Override
  public void run() throws Exception {
    OpinionsPresenter.onLoadTerminate(presenter);
  }
}
