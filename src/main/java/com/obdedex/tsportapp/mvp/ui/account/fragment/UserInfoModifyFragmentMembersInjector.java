/*
 * Implements Dagger's MembersInjector for UserInfoModifyFragment. It uses the same
 * UserInfoPresenter provider type as UserInfoFragment and passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.UserInfoPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserInfoModifyFragmentMembersInjector implements MembersInjector<UserInfoModifyFragment> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public UserInfoModifyFragmentMembersInjector(Provider<UserInfoPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<UserInfoModifyFragment> create(
      Provider<UserInfoPresenter> presenterProvider) {
    return new UserInfoModifyFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoModifyFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
