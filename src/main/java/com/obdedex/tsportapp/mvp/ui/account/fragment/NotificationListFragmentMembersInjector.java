/*
 * Implements Dagger's MembersInjector for NotificationListFragment. It keeps a Provider of
 * NoticePresenter and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationListFragmentMembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<NoticePresenter> presenterProvider;

  public NotificationListFragmentMembersInjector(Provider<NoticePresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<NotificationListFragment> create(
      Provider<NoticePresenter> presenterProvider) {
    return new NotificationListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
