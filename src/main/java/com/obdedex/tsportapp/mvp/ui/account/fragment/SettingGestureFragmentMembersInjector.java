/*
 * Implements Dagger's MembersInjector for SettingGestureFragment. It uses the same
 * VersionCheckPresenter provider type as the settings screen and, in injectMembers, passes the
 * fragment and that provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingGestureFragmentMembersInjector implements MembersInjector<SettingGestureFragment> {
  private final Provider<VersionCheckPresenter> presenterProvider;

  public SettingGestureFragmentMembersInjector(Provider<VersionCheckPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<SettingGestureFragment> create(
      Provider<VersionCheckPresenter> presenterProvider) {
    return new SettingGestureFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingGestureFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
