/*
 * Dagger members injector for MessageListFragment. The static create factory wraps a Provider of
 * UnreadPresenter. injectMembers passes the fragment and that provider on to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.UnreadPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the UnreadPresenter into MessageListFragment through the base fragment's injector.
 */
public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<UnreadPresenter> presenterProvider;

  public MessageListFragment_MembersInjector(Provider<UnreadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageListFragment> create(Provider<UnreadPresenter> presenterProvider) {
    return new MessageListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    if (instance == null) {
      // Rejects a null fragment with a NullPointerException first, so injectPresenter is never
      // called with null.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
