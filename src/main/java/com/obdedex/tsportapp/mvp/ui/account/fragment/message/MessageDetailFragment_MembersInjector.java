/*
 * Dagger members injector for MessageDetailFragment. The static create factory wraps a Provider of
 * MessagePresenter. injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.MessagePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the MessagePresenter into MessageDetailFragment through the base fragment's injector.
 */
public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageDetailFragment_MembersInjector(Provider<MessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageDetailFragment> create(Provider<MessagePresenter> presenterProvider) {
    return new MessageDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is handed on, so
    // injectPresenter is never reached with null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
