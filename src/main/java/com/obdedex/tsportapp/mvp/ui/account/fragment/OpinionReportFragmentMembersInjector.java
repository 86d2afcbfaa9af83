/*
 * Implements Dagger's MembersInjector for OpinionReportFragment. It keeps a Provider of
 * OpinionsPresenter and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.OpinionsPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OpinionReportFragmentMembersInjector implements MembersInjector<OpinionReportFragment> {
  private final Provider<OpinionsPresenter> presenterProvider;

  public OpinionReportFragmentMembersInjector(Provider<OpinionsPresenter> presenterProvider) {
    // The assert only fires when Java assertions are enabled. Otherwise a null provider is
    // accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<OpinionReportFragment> create(
      Provider<OpinionsPresenter> presenterProvider) {
    return new OpinionReportFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpinionReportFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
