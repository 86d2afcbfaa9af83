/*
 * Implements Dagger's MembersInjector for OpinionDetailFragment. It keeps a Provider of
 * RoutePresenter and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.RoutePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OpinionDetailFragmentMembersInjector implements MembersInjector<OpinionDetailFragment> {
  private final Provider<RoutePresenter> presenterProvider;

  public OpinionDetailFragmentMembersInjector(Provider<RoutePresenter> presenterProvider) {
    // This check only runs when Java assertions are on. Otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<OpinionDetailFragment> create(
      Provider<RoutePresenter> presenterProvider) {
    return new OpinionDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpinionDetailFragment instance) {
    // A null fragment fails early with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
