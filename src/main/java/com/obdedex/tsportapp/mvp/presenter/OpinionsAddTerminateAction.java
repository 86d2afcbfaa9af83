/*
 * Holds one OpinionsAddPresenter. When doAfterTerminate runs it, it passes that presenter to the
 * static onAddTerminate, which hides loading on that presenter's view.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class OpinionsAddTerminateAction
  implements Action {
  private final OpinionsAddPresenter presenter;

  private OpinionsAddTerminateAction(OpinionsAddPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(OpinionsAddPresenter presenter) {
    return new OpinionsAddTerminateAction(presenter);
  }

  @Override
  public void run() throws Exception {
    OpinionsAddPresenter.onAddTerminate(presenter);
  }
}
