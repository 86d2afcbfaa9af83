/*
 * Implements Dagger's MembersInjector for ScoreRecordListFragment. It keeps a Provider of
 * ScorePresenter and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.ScorePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScoreRecordListFragmentMembersInjector implements MembersInjector<ScoreRecordListFragment> {
  private final Provider<ScorePresenter> presenterProvider;

  public ScoreRecordListFragmentMembersInjector(Provider<ScorePresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<ScoreRecordListFragment> create(
      Provider<ScorePresenter> presenterProvider) {
    return new ScoreRecordListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScoreRecordListFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
