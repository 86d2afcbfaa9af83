/*
 * Implements Dagger's MembersInjector for TestFragment. It keeps a Provider of AppPresenter and
 * passes the fragment and that provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.AppPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestFragmentMembersInjector implements MembersInjector<TestFragment> {
  private final Provider<AppPresenter> presenterProvider;

  public TestFragmentMembersInjector(Provider<AppPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<TestFragment> create(
      Provider<AppPresenter> presenterProvider) {
    return new TestFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
