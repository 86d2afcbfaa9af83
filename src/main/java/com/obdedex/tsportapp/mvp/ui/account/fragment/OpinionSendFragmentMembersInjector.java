/*
 * Implements Dagger's MembersInjector for OpinionSendFragment. It keeps a Provider of
 * OpinionsAddPresenter and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.OpinionsAddPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OpinionSendFragmentMembersInjector implements MembersInjector<OpinionSendFragment> {
  private final Provider<OpinionsAddPresenter> presenterProvider;

  public OpinionSendFragmentMembersInjector(Provider<OpinionsAddPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<OpinionSendFragment> create(
      Provider<OpinionsAddPresenter> presenterProvider) {
    return new OpinionSendFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpinionSendFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
