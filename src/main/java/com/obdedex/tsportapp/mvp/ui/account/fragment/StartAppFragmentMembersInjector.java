/*
 * Implements Dagger's MembersInjector for StartAppFragment. It keeps a Provider of LoginPresenter
 * and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.LoginPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartAppFragmentMembersInjector implements MembersInjector<StartAppFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public StartAppFragmentMembersInjector(Provider<LoginPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<StartAppFragment> create(
      Provider<LoginPresenter> presenterProvider) {
    return new StartAppFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartAppFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
