/*
 * Wraps one OpinionsPresenter so that refreshOpinions can pass it to doAfterTerminate. Running the
 * action forwards that presenter to onRefreshTerminate, which hides loading on its view.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class OpinionsRefreshTerminateAction
  implements Action {
  private final OpinionsPresenter presenter;

  private OpinionsRefreshTerminateAction(OpinionsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(OpinionsPresenter presenter) {
    return new OpinionsRefreshTerminateAction(presenter);
  }

  @Override
  public void run() throws Exception {
    OpinionsPresenter.onRefreshTerminate(presenter);
  }
}
