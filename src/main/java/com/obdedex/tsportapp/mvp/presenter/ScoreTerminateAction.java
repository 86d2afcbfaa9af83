/*
 * Holds one ScorePresenter. When loadScores terminates, it passes that presenter to
 * onLoadTerminate, which hides loading on its view.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Action;

final class ScoreTerminateAction
  implements Action {
  private final ScorePresenter presenter;

  private ScoreTerminateAction(ScorePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(ScorePresenter presenter) {
    return new ScoreTerminateAction(presenter);
  }

  @Override
  public void run() throws Exception {
    ScorePresenter.onLoadTerminate(presenter);
  }
}
